/*
 * Drives the login and profile screens to check that a password reset and a password change both
 * end with the new password stored on the test server. Each test logs a user in, moves between
 * screens by clicking views and taking the next started activity, and fills the form. It then
 * reads the stored password back from the server. The reset test logs the app out first so that
 * the login screen is reachable. The two change tests share openChangePassword to reach the change
 * screen from the profile.
 */
package com.dorvezo.reader.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dorvezo.reader.R;
import com.dorvezo.reader.manager.UserInfoManager;
import com.dorvezo.reader.ui.activity.ChangePassWordActivity;
import com.dorvezo.reader.ui.activity.ForgetPassWordActivity;
import com.dorvezo.reader.ui.activity.LoginActivity;
import com.dorvezo.reader.ui.activity.PersonInfoActivity;
import com.dorvezo.reader.ui.fragment.LoginFragment;

import org.junit.Test;

/** Forgotten password reset by SMS code from the login screen; password change from the profile. */
public class PasswordTest extends AccountTest {

    @Test
    public void forgottenPasswordIsResetWithSmsCode() throws Exception {
        String phone = loggedIn();
        // Clearing the local user info keeps the account on the server but logs the app out, so
        // the reset runs as a logged-out user.
        UserInfoManager.getInstance().clearUserInfo();
        LoginActivity login = start(LoginActivity.class);
        click(page(login, LoginFragment.class).findViewById(R.id.forget_password_tv));
        Activity forget = next();
        assertEquals(ForgetPassWordActivity.class, forget.getClass());

        type(forget.getWindow().getDecorView(), R.id.phone_et, phone);
        click(forget.findViewById(R.id.get_verify_code_tv));
        // The code is read from the server for this phone, so it can only be read after the code
        // request on the line above has been sent.
        type(forget.getWindow().getDecorView(), R.id.verify_code_et, server().lastSmsCode(phone));
        type(forget.getWindow().getDecorView(), R.id.password_et, "newpass1");
        click(forget.findViewById(R.id.confirm_tv));

        // Success needs both results: the screen closes, and the server holds the new password for
        // the phone.
        assertTrue(closes(forget));
        assertEquals("newpass1", server().password(phone));
    }

    @Test
    public void passwordIsChangedFromTheProfile() throws Exception {
        String phone = loggedIn();
        Activity change = openChangePassword();
        // When the user is logged in, the old-password row is hidden, so only the new password and
        // its repeat are filled.
        assertEquals(View.GONE, change.findViewById(R.id.old_password_ll).getVisibility());
        type(change.getWindow().getDecorView(), R.id.new_password_et, "changed1");
        type(change.getWindow().getDecorView(), R.id.check_password_et, "changed1");
        click(change.findViewById(R.id.confirm_tv));

        assertTrue(closes(change));
        assertEquals("changed1", server().password(phone));
    }

    @Test
    public void differentNewPasswordsAreRefused() throws Exception {
        String phone = loggedIn();
        Activity change = openChangePassword();
        type(change.getWindow().getDecorView(), R.id.new_password_et, "changed1");
        type(change.getWindow().getDecorView(), R.id.check_password_et, "changed2");
        click(change.findViewById(R.id.confirm_tv));

        // The mismatch must be caught in the app: the toast shows, the screen stays open, and the
        // server keeps the password it held before the test.
        assertTrue(toastShows("两次输入的密码不一致"));
        assertFalse(change.isFinishing());
        assertEquals("123456", server().password(phone));
    }

    /**
     * Opens the profile, taps the change-password row, checks the class of the started screen and
     * returns it; both callers log in before calling it.
     */
    private Activity openChangePassword() throws Exception {
        PersonInfoActivity info = start(PersonInfoActivity.class);
        click(info.findViewById(R.id.change_password_rl));
        Activity change = next();
        assertEquals(ChangePassWordActivity.class, change.getClass());
        return change;
    }
}
