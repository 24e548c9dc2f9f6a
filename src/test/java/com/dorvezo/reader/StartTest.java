/*
 * Checks where SplashActivity leads, using Screens.follow to start each requested activity with up
 * to 3 s of idling per step. The first test sets "isFirst" true and "isAgree" false so the guide
 * shows. The second uses the preferences as they stand when the test starts.
 */
package com.dorvezo.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorvezo.reader.ui.activity.GuideActivity;
import com.dorvezo.reader.ui.activity.SplashActivity;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;

import org.junit.Test;

/** The start: the first launch passes the guide to the main screen; a later launch goes straight there. */
public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsGuideThenMainScreen() throws Exception {
        SharedPreferencesUtil.getInstance().putBoolean("isFirst", true);
        SharedPreferencesUtil.getInstance().putBoolean("isAgree", false);
        Activity guide = Screens.follow(start(SplashActivity.class), 3000);
        assertEquals(GuideActivity.class, guide.getClass());

        click(guide.findViewById(R.id.enter_tv));
        Activity main = next();
        assertEquals(MainActivity.class, main.getClass());
        assertShows(main, "书城");
        // Entering from the guide must store "isAgree" as true.
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean("isAgree", false));
    }

    @Test
    public void laterLaunchOpensMainScreen() throws Exception {
        Activity main = Screens.follow(start(SplashActivity.class), 3000);
        assertEquals(MainActivity.class, main.getClass());
        assertShows(main, "书架");
    }
}
