/*
 * Covers account linking. A Weibo login closes LoginActivity and opens BindPhoneActivity. There a
 * phone, the SMS code the server recorded and a password are bound to the token's account. A QQ
 * tap on BindAccountActivity must mark only QQ as bound for a phone login.
 */
package com.dorvezo.reader.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.activity.BindAccountActivity;
import com.dorvezo.reader.ui.activity.BindPhoneActivity;
import com.dorvezo.reader.ui.activity.LoginActivity;
import com.dorvezo.reader.ui.fragment.LoginFragment;

import org.junit.Test;

/** Third-party login (ShareSDK stand-in) and the bindings: phone to a third-party account, a platform to a phone account. */
public class BindTest extends AccountTest {

    @Test
    public void weiboLoginThenBindPhone() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(page(login, LoginFragment.class).findViewById(R.id.sina_login_iv));
        assertTrue(closes(login));
        // A third-party login stores "guide_activity" true and the platform name, and the server
        // flags the token's user with "sina".
        assertTrue(prefs().getBoolean("guide_activity"));
        assertEquals("SinaWeibo", prefs().getString("platformName"));
        String token = token();
        assertEquals(true, server().userInfo(token).get("sina"));

        Activity bind = next();
        assertEquals(BindPhoneActivity.class, bind.getClass());
        View root = bind.getWindow().getDecorView();
        // The password section must be shown on this path, since the test types a password into
        // it.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.set_password_ll).getVisibility());
        String phone = newPhone();
        type(root, R.id.phone_et, phone);
        click(bind.findViewById(R.id.get_verify_code_tv));
        type(root, R.id.verify_code_et, server().lastSmsCode(phone));
        type(root, R.id.password_et, "weibo123");
        click(bind.findViewById(R.id.confirm_tv));

        assertTrue(closes(bind));
        assertEquals(phone, prefs().getString("phone"));
        assertEquals(phone, server().userInfo(token).get("mob"));
        assertEquals("weibo123", server().password(phone));
    }

    @Test
    public void qqIsBoundToAPhoneAccount() throws Exception {
        String phone = loggedIn();
        BindAccountActivity bind = start(BindAccountActivity.class);
        click(bind.findViewById(R.id.qq_rl));
        // The bind must finish within an 800 ms idle; the WeChat label staying "未绑定" shows only
        // the tapped platform changed.
        idle(800);

        assertEquals(true, server().userInfo(phone).get("qq"));
        assertEquals("已绑定", ((android.widget.TextView) bind.findViewById(R.id.qq_bind_tv)).getText().toString());
        assertEquals("未绑定", ((android.widget.TextView) bind.findViewById(R.id.wx_bind_tv)).getText().toString());
    }
}
