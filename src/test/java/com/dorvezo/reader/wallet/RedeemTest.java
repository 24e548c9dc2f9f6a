/*
 * Redeems codes through RedeemCodeActivity as a logged-in user and compares the server's voucher
 * count before and after. MainActivity is started first so the success case can check which tab
 * the app switches to.
 */
package com.dorvezo.reader.wallet;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.TextView;

import com.dorvezo.reader.AppTest;
import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.activity.RedeemCodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Redeem codes: vouchers from a code; wrong, short and used codes are refused. */
public class RedeemTest extends AppTest {

    private RedeemCodeActivity redeem(String code) throws Exception {
        RedeemCodeActivity r = start(RedeemCodeActivity.class);
        ((EditText) r.findViewById(R.id.redeem_code_et)).setText(code);
        TextView button = r.findViewById(R.id.redeem_tv);
        // The button is pressed only when enabled; a code shorter than 10 characters leaves it
        // disabled, and the helper then just returns the open screen.
        if (button.isEnabled()) click(button);
        idle(500);
        return r;
    }

    @Test
    public void welcomeCodeGivesHundredVouchers() throws Exception {
        String phone = loggedIn();
        MainActivity main = start(MainActivity.class);
        int before = server().vouchers(phone);

        RedeemCodeActivity r = redeem("WELCOME100");
        assertEquals(before + 100, server().vouchers(phone));
        assertTrue(r.isFinishing());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // On success the screen closes and the main screen moves to its store tab.
        assertEquals(MainActivity.TAB_STORE, main.getCurIndex());
    }

    @Test
    public void wrongShortOrUsedCodeRefused() throws Exception {
        String phone = loggedIn();
        start(MainActivity.class);
        int before = server().vouchers(phone);

        RedeemCodeActivity wrong = redeem("WRONGCODE1");
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());

        RedeemCodeActivity shortCode = redeem("WELCOME");
        assertFalse("the button waits for 10 characters", shortCode.findViewById(R.id.redeem_tv).isEnabled());

        redeem("WELCOME100");
        // The second use of the same code is refused, and the final total shows the code counted
        // once: before + 100.
        RedeemCodeActivity again = redeem("WELCOME100");
        assertEquals("该兑换码已使用", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertEquals(before + 100, server().vouchers(phone));
    }
}
