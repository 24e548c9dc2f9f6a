/*
 * Checks the purchase rules for locked chapters by driving the reader against the test server.
 * Each test resets the shared reader state, creates a user, and starts ReadActivity directly with
 * a BookId and BookCid. It then taps subscribe-panel buttons at the positions where they are drawn
 * on the page. After a 1500 ms wait it compares the server's bought chapters and voucher balance,
 * and the chapter file on disk, with what the rule allows.
 */
package com.dorvezo.reader.reader;

import static com.dorvezo.reader.reader.ReadTest.chapterFile;
import static com.dorvezo.reader.reader.ReadTest.page;
import static com.dorvezo.reader.reader.ReadTest.tapSubscribePanel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorvezo.reader.AppTest;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.activity.ReadActivity;

import org.junit.Before;
import org.junit.Test;

/** The rules paid chapters rest on: auto-subscribe, special-offer books, VIP books. */
public class ReadRulesTest extends AppTest {

    @Before
    public void freshReader() {
        ReadTest.resetReader();
    }

    @Test
    public void autoSubscribeOffBuysOnlyThisChapter() throws Exception {
        // The voucher balances asserted in this class (90, 100 - 15, 100 - 30) show that this user
        // starts with 100 vouchers.
        String phone = userWithVouchers();

        ReadActivity a = start(ReadActivity.class, "BookId", "21", "BookCid", "2103");
        // Auto-subscribe starts on, so one tap on its button turns it off; the next line checks
        // that.
        tapSubscribePanel(a, R.id.tvAutoSubscribe);
        assertFalse(page(a).getPageFactory().getSubscribeView().isSubscribe());
        tapSubscribePanel(a, R.id.tvSubscribe);
        idle(1500);
        // Only 2103 is bought and 10 vouchers are spent (100 to 90), so the following chapter is
        // not bought with auto-subscribe off.
        assertEquals(java.util.List.of(2103), server().boughtChapters(phone));
        assertEquals(90, server().vouchers(phone));
        assertTrue(chapterFile("21", 2103).contains("殿外传来通报声"));
    }

    @Test
    public void autoSubscribeBuysNoEarlierChapter() throws Exception {
        String phone = userWithVouchers();
        // chapter 4 bought with auto-subscribe on: the priced chapter 3, fetched ahead, stays unbought
        ReadActivity a = start(ReadActivity.class, "BookId", "11", "BookCid", "1104");
        tapSubscribePanel(a, R.id.tvSubscribe);
        idle(1500);
        assertFalse(page(a).isChapterVip());
        assertEquals(java.util.List.of(1104), server().boughtChapters(phone));
        // 15 is the price of chapter 1104, so 100 - 15 = 85 shows that nothing else, chapter 3
        // included, was charged.
        assertEquals(100 - 15, server().vouchers(phone));
    }

    @Test
    public void specialOfferBookIsBoughtWhole() throws Exception {
        String phone = userWithVouchers();
        ReadActivity a = start(ReadActivity.class, "BookId", "13", "BookCid", "1302");
        View auto = page(a).getPageFactory().getSubscribeView().findViewById(R.id.tvAutoSubscribe);
        // For this book the auto-subscribe button is hidden as INVISIBLE, so it keeps its space in
        // the panel.
        assertEquals(View.INVISIBLE, auto.getVisibility());
        tapSubscribePanel(a, R.id.tvSubscribe);
        idle(1500);
        assertEquals(100 - 30, server().vouchers(phone));
        // The 30 vouchers buy the whole book, so no single chapter is recorded as bought, yet the
        // chapter is unlocked and its full text saved.
        assertTrue(server().boughtChapters(phone).isEmpty());
        assertFalse(page(a).isChapterVip());
        assertTrue(chapterFile("13", 1302).contains("一口一口吃完了面"));
    }

    @Test
    public void vipBookChapterStaysLockedWithoutVip() throws Exception {
        // A logged-in user with neither VIP nor vouchers: the page shows the recharge button, the
        // chapter stays locked, and only the intro is kept on disk.
        String phone = loggedIn();
        ReadActivity a = start(ReadActivity.class, "BookId", "12", "BookCid", "1202");
        assertShows(a, "立即充值");
        assertTrue(page(a).isChapterVip());
        assertFalse(chapterFile("12", 1202).contains("豆浆"));
        assertTrue(server().boughtChapters(phone).isEmpty());
    }
}
