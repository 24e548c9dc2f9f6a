/*
 * Tests the daily sign-in page and dialog for a logged-in user, reading voucher totals from the
 * server after each step. Signing in grants vouchers, and a reward video afterwards grants the
 * same amount again. A missed earlier day of this week can be made up by video or by coins. The
 * missed-day cases depend on the weekday, so they run only after Monday.
 */
package com.dorvezo.reader.wallet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.AppTest;
import com.dorvezo.reader.R;
import com.dorvezo.reader.Screens;
import com.dorvezo.reader.ui.activity.RechargeActivity;
import com.dorvezo.reader.ui.activity.SignActivity;
import com.dorvezo.reader.ui.fragment.SignDialogFragment;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Daily sign-in: sign today, double it with a reward video, make up a missed day with a video. */
public class SignTest extends AppTest {
    /**
     * ISO weekday with Monday = 1, fixed when the class loads: false on Monday, true from Tuesday
     * to Sunday.
     */
    private static final boolean MONDAY_PASSED = LocalDate.now().getDayOfWeek().getValue() > 1;

    @Before
    public void allowAds() {
        // the reward video asks for coarse location first
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void signTodayThenDoubleByVideo() throws Exception {
        String phone = loggedIn();
        SignActivity sign = start(SignActivity.class);
        TextView balance = sign.findViewById(R.id.sign_activity_balance_text);
        assertShows(sign, "领书券");

        click(sign.findViewById(R.id.sign_activity_sign_btn));
        // The doubling check 2 * got below needs the user to start with no vouchers; the dialog
        // test asserts that zero directly.
        int got = server().vouchers(phone);
        assertTrue("sign-in grants vouchers", got > 0);
        assertShows(sign, "看视频翻倍");
        // The balance label updates asynchronously, so the test polls for up to five seconds.
        assertTrue(Screens.idleUntil(() -> balance.getText().toString().equals(String.valueOf(got)), 5000));

        // the video of the success dialog plays to the end: the server grants today's reward again
        click(sign.findViewById(R.id.view_sign_success_video_btn));
        // Waits for the video to play out before reading the server.
        idle(3000);
        assertEquals(2 * got, server().vouchers(phone));
        assertShows(sign, "幸运大抽奖");
        assertTrue(Screens.idleUntil(() -> balance.getText().toString().equals(String.valueOf(2 * got)), 5000));
    }

    @Test
    public void missedDayMadeUpByVideo() throws Exception {
        Assume.assumeTrue("a missed day needs a day before today in this week", MONDAY_PASSED);
        String phone = loggedIn();
        SignActivity sign = start(SignActivity.class);
        assertShows(sign, "漏签");

        // The first pass mask stands for the first missed day of the week.
        click(sign.findViewById(R.id.sign_activity_sign_info_pass_mask_one));
        assertShows(sign, "看视频补签");
        click(sign.findViewById(R.id.view_sign_reissue_video_btn));
        idle(3000);
        int got = server().vouchers(phone);
        assertTrue("make-up sign grants vouchers", got > 0);
        // The day's label shows the amount granted, for example +20 if the server gave 20.
        assertEquals("+" + got, ((TextView) sign.findViewById(R.id.sign_activity_sign_info_amount_day_one)).getText().toString());
    }

    @Test
    public void closedMakeUpOfferLeavesTheVideoToDoubleToday() throws Exception {
        String phone = loggedIn();
        SignActivity sign = start(SignActivity.class);
        assertShows(sign, "领书券");
        // Days of this week before today: on a Thursday, 4 - 1 = 3.
        int missed = LocalDate.now().getDayOfWeek().getValue() - 1;
        if (MONDAY_PASSED) {
            click(sign.findViewById(R.id.sign_activity_sign_info_pass_mask_one));
            assertShows(sign, "看视频补签");
            // Closing the offer leaves that day missed, so the count checked below still includes
            // it.
            click(sign.findViewById(R.id.view_sign_reissue_close_layout));
        }
        click(sign.findViewById(R.id.sign_activity_sign_btn));
        int got = server().vouchers(phone);
        assertShows(sign, "看视频翻倍");
        click(sign.findViewById(R.id.view_sign_success_video_btn));
        idle(3000);
        assertEquals(2 * got, server().vouchers(phone));
        // Checked only when there can be a missed day.
        if (MONDAY_PASSED) assertShows(sign, "有" + missed + "天漏签");
    }

    @Test
    public void signDialogRefusesMakeUpWithoutCoinsThenSigns() throws Exception {
        String phone = loggedIn();
        SignActivity host = start(SignActivity.class);
        SignDialogFragment dialog = new SignDialogFragment();
        dialog.show(host.getSupportFragmentManager(), "sign_dialog");
        // Waits for the dialog to load its days.
        idle(1500);
        View root = dialog.getView();
        if (MONDAY_PASSED) {
            RecyclerView days = root.findViewById(R.id.recycler_view);
            // The first row is a past day of the week, chosen for make-up.
            click(days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sign_item));
            TextView resign = root.findViewById(R.id.btn_resign);
            assertEquals("20书币补签", resign.getText().toString());
            click(resign);
            // no coins nor vouchers: no make-up request, the recharge page opens instead
            assertEquals("书币不足，请先充值", ShadowToast.getTextOfLatestToast());
            // The refusal opens RechargeActivity, and no vouchers arrive.
            assertEquals(RechargeActivity.class, next().getClass());
            assertEquals(0, server().vouchers(phone));
        }
        click(root.findViewById(R.id.btn_sign));
        idle(800);
        assertTrue("sign-in grants vouchers", server().vouchers(phone) > 0);
        // After pressing the sign button, the signed-days counter reads one.
        assertEquals("1", ((TextView) root.findViewById(R.id.text_singed)).getText().toString());
    }
}
