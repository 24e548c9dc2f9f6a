/*
 * Drives LoginFragment and RegisterFragment of LoginActivity by typing and clicking, and reads SMS
 * codes and stored passwords back from the test server. A success ends with the activity
 * finishing, "guide_activity" set and the server's user for token() holding the phone. A failure
 * must show its toast, leave the screen open and store no login. askCode switches to the register
 * page by clicking register_tv before typing.
 */
package com.dorvezo.reader.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.Screens;
import com.dorvezo.reader.manager.UserInfoManager;
import com.dorvezo.reader.ui.activity.LoginActivity;
import com.dorvezo.reader.ui.activity.SplashActivity;
import com.dorvezo.reader.ui.fragment.LoginFragment;
import com.dorvezo.reader.ui.fragment.RegisterFragment;

import org.junit.Test;

/** Register and log in on the login screen: SMS code, password, and the errors a user sees. */
public class LoginTest extends AccountTest {

    /** Opens the register page, types the phone and asks for an SMS code; returns the page. */
    private static View askCode(LoginActivity login, String phone) throws InterruptedException {
        click(login.findViewById(R.id.register_tv));
        // The page is looked up only after the switch, once the RegisterFragment is attached.
        View page = page(login, RegisterFragment.class);
        type(page, R.id.phone_et, phone);
        click(page.findViewById(R.id.get_verify_code_tv));
        return page;
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        String phone = newPhone();
        View page = askCode(login, phone);
        // The toast confirms the request reached the server before the code is read back from it.
        assertTrue(toastShows("验证码已发送"));
        type(page, R.id.verify_code_et, server().lastSmsCode(phone));
        type(page, R.id.password_et, "abc123");
        click(page.findViewById(R.id.register_tv));

        assertTrue(closes(login));
        assertTrue(prefs().getBoolean("guide_activity"));
        assertEquals(phone, prefs().getString("phone"));
        assertEquals(phone, server().userInfo(token()).get("mob"));
        assertEquals("abc123", server().password(phone));
    }

    @Test
    public void logInWithSmsCode() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        View page = page(login, LoginFragment.class);
        // switch_login_tv puts the page into SMS mode, revealing verify_login_ll with its own
        // phone field, verify_phone_et.
        click(page.findViewById(R.id.switch_login_tv));
        assertEquals(View.VISIBLE, page.findViewById(R.id.verify_login_ll).getVisibility());
        String phone = newPhone();
        type(page, R.id.verify_phone_et, phone);
        click(page.findViewById(R.id.get_verify_code_tv));
        type(page, R.id.verify_code_et, server().lastSmsCode(phone));
        click(page.findViewById(R.id.login_tv));

        assertTrue(closes(login));
        assertTrue(toastShows("登录成功"));
        assertEquals(phone, server().userInfo(token()).get("mob"));
    }

    @Test
    public void logInWithPassword() throws Exception {
        String phone = loggedIn();
        // Clears only the app's stored login, so the account still exists on the server while the
        // screen starts logged out; "123456" must be that account's password.
        UserInfoManager.getInstance().clearUserInfo();
        LoginActivity login = start(LoginActivity.class);
        View page = page(login, LoginFragment.class);
        type(page, R.id.phone_et, phone);
        type(page, R.id.password_et, "123456");
        click(page.findViewById(R.id.login_tv));

        assertTrue(closes(login));
        assertTrue(prefs().getBoolean("guide_activity"));
        assertEquals(phone, prefs().getString("phone"));
        assertEquals(phone, server().userInfo(token()).get("mob"));
    }

    @Test
    public void loginSurvivesTheNextStart() throws Exception {
        String phone = loggedIn();
        Activity main = Screens.follow(start(SplashActivity.class), 3000);
        assertEquals(MainActivity.class, main.getClass());
        click(main.findViewById(R.id.my_layout));
        // The my tab shows "书友" followed by the phone from index 7 on, the last four digits of an
        // 11-digit number.
        assertShows(main, "书友" + phone.substring(7));
    }

    @Test
    public void wrongCodeOrPasswordShowsTheErrorAndLogsNobodyIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        String phone = newPhone();
        View page = askCode(login, phone);
        String code = server().lastSmsCode(phone);
        assertNotNull(code);
        // Picks a code that surely differs from the real one: "222222" if the sent code is
        // "111111", otherwise "111111".
        type(page, R.id.verify_code_et, code.equals("111111") ? "222222" : "111111");
        type(page, R.id.password_et, "abc123");
        click(page.findViewById(R.id.register_tv));
        assertTrue(toastShows("验证码错误"));
        assertFalse(prefs().getBoolean("guide_activity"));
        // The failed attempt must leave the server's last code for this phone unchanged.
        assertEquals(code, server().lastSmsCode(phone));

        String registered = loggedIn();
        UserInfoManager.getInstance().clearUserInfo();
        // A second register_tv click returns to the login page in the same activity; "654321" must
        // differ from the password loggedIn set.
        click(login.findViewById(R.id.register_tv));
        page = page(login, LoginFragment.class);
        type(page, R.id.phone_et, registered);
        type(page, R.id.password_et, "654321");
        click(page.findViewById(R.id.login_tv));
        assertTrue(toastShows("账号或密码错误"));
        assertFalse(login.isFinishing());
        assertFalse(prefs().getBoolean("guide_activity"));
    }
}
