package com.dorvezo.reader.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvezo.reader.Screens;
import com.dorvezo.reader.ui.activity.ReadActivity;

import org.junit.Test;

/** A logged-out reader who opens a paid chapter is logged in as a guest, as the server asks. */
public class GuestLoginTest extends AccountTest {

    @Test
    public void paidChapterLoggedOutLogsInAsGuest() throws Exception {
        start(ReadActivity.class, "BookId", "11", "BookCid", "1103");
        assertTrue(Screens.idleUntil(() -> prefs().getBoolean("guide_activity"), 8000));

        String account = (String) server().userInfo(token()).get("account");
        assertTrue(account, account.startsWith("Guest"));
        assertEquals(account, prefs().getString("account"));
    }
}
