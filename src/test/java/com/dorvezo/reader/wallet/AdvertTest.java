/*
 * Checks the adverts the app receives through two screens: the splash screen and the main store
 * screen. The splash tests start MainActivity first, then build SplashActivity, and read each
 * screen the splash opens through Wallet. The splash counts down, opens the advert's book on a tap
 * on the image, goes on to MainActivity when that book screen returns, and skips on a tap on the
 * skip text. The store test shows a popup advert that opens a book, closes into a store icon, and
 * reopens from that icon.
 */
package com.dorvezo.reader.wallet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvezo.reader.AppTest;
import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.Screens;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.SplashActivity;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The adverts the server hands out: the splash advert of the next start, the store's popup advert. */
public class AdvertTest extends AppTest {

    @Test
    public void splashAdvertCountsDownOpensItsBookOrIsSkipped() throws Exception {
        start(MainActivity.class);
        Wallet.started();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The countdown is seen at 5 s and then at 4 s, so it ticks while the splash waits.
        assertShows(splash, "5s跳过");
        assertShows(splash, "4s跳过");
        click(splash.findViewById(R.id.advert_iv));
        // The tap opens the advert's book, here book 12.
        Intent book = Wallet.of(Wallet.started(), BookDetailActivity.class);
        assertEquals("12", book.getStringExtra("BookId"));
        // The book screen is returned as cancelled, after which the splash starts MainActivity and
        // finishes itself.
        shadowOf(splash).receiveResult(book, Activity.RESULT_CANCELED, null);
        Wallet.of(Wallet.started(), MainActivity.class);
        assertTrue(splash.isFinishing());

        SplashActivity skipped = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertShows(skipped, "5s跳过");
        // A second splash is skipped before its countdown ends and still goes on to MainActivity.
        click(skipped.findViewById(R.id.pass_tv));
        Wallet.of(Wallet.started(), MainActivity.class);
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void splashAdvertWithoutTargetGoesOnToMain() throws Exception {
        start(MainActivity.class);
        Wallet.started();
        // an advert that links nowhere
        SharedPreferencesUtil.getInstance().putString("ADVERT_DATA", "");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertShows(splash, "5s跳过");
        // With this advert data, a tap on the advert image opens MainActivity instead of a book.
        click(splash.findViewById(R.id.advert_iv));
        Wallet.of(Wallet.started(), MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storePopupAdvertOpensItsBookAndStaysAsStoreIcon() throws Exception {
        loggedIn();
        // The post is sent with the logged-in user's token before MainActivity starts.
        post("api/activity/UserReceive", "token=" + token());
        MainActivity main = start(MainActivity.class);
        // The popup image is waited for up to 5000 ms, because it appears only after the screen
        // has loaded.
        assertTrue(Screens.idleUntil(() -> main.findViewById(R.id.bg_image) != null, 5000));
        click(main.findViewById(R.id.bg_image));
        assertEquals("11", Wallet.of(Wallet.started(), BookDetailActivity.class).getStringExtra("BookId"));

        click(main.findViewById(R.id.btn_close));
        idle(1500);
        // Closing removes the popup view entirely rather than hiding it, so findViewById returns
        // null.
        assertNull(main.findViewById(R.id.bg_image));
        View icon = main.findViewById(R.id.image_view);
        assertEquals(View.VISIBLE, icon.getVisibility());
        click(icon);
        assertNotNull(main.findViewById(R.id.bg_image));
        // A fresh MainActivity does not show the popup again.
        assertNull(start(MainActivity.class).findViewById(R.id.bg_image));
    }
}
