/*
 * Runs the my tab's feedback, reading-preference and account screens and compares them with the
 * test server. Feedback must clear a length limit, else a toast shows and nothing is sent;
 * accepted text appears in server().feedback(). The preference screen refuses to go on without a
 * choice and stores "male" for the boy option. The account screen shows the voucher count the
 * server holds after a sign-in posted straight to the API.
 */
package com.dorvezo.reader.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.activity.FeedBackActivity;
import com.dorvezo.reader.ui.activity.PersonAccountActivity;
import com.dorvezo.reader.ui.activity.SetLikeActivity;

import org.junit.Test;

/** Pages of the "my" tab: feedback reaches the server, the reading preference is kept, the account shows the server's balances. */
public class MyPagesTest extends AccountTest {

    @Test
    public void feedbackReachesTheServer() throws Exception {
        loggedIn();
        FeedBackActivity feedback = start(FeedBackActivity.class);
        View root = feedback.getWindow().getDecorView();
        // Appending a fresh phone number makes the text unique, so contains matches this test's
        // entry only.
        String text = "阅读页夜间模式下目录的字看不清楚 " + newPhone();
        type(root, R.id.editText, text);
        type(root, R.id.edit_mobile, "12345678");
        click(feedback.findViewById(R.id.submit));

        assertTrue(closes(feedback));
        assertTrue(server().feedback().contains(text));
    }

    @Test
    public void tooShortFeedbackIsNotSent() throws Exception {
        FeedBackActivity feedback = start(FeedBackActivity.class);
        int before = server().feedback().size();
        // The padded text is too short, and the server's feedback count must stay as it was.
        type(feedback.getWindow().getDecorView(), R.id.editText, "  太卡了  ");
        click(feedback.findViewById(R.id.submit));

        assertTrue(toastShows("输入内容必须大于10个字!"));
        assertFalse(feedback.isFinishing());
        assertEquals(before, server().feedback().size());
    }

    @Test
    public void readingPreferenceIsKept() throws Exception {
        // An empty "preference" extra leaves no option preselected, so confirming first must be
        // refused.
        SetLikeActivity like = start(SetLikeActivity.class, "preference", "");
        click(like.findViewById(R.id.tv_direct));
        assertTrue(toastShows("请选择阅读偏好!"));

        click(like.findViewById(R.id.rl_boy_sel));
        assertEquals(View.VISIBLE, like.findViewById(R.id.iv_boy_sel).getVisibility());
        click(like.findViewById(R.id.tv_direct));
        assertTrue(closes(like));
        assertEquals("male", prefs().getString("preference"));
    }

    @Test
    public void accountShowsTheBalancesOfTheServer() throws Exception {
        String phone = loggedIn();
        // Signs in through the API with the token so the server holds vouchers before the screen
        // loads; the other balance, zaldavia_money_tv, must read "0".
        post("api/v2/sign/sign", "token=" + token());
        int vouchers = server().vouchers(phone);
        assertTrue(vouchers > 0);
        PersonAccountActivity account = start(PersonAccountActivity.class);

        assertEquals(String.valueOf(vouchers), ((android.widget.TextView) account.findViewById(R.id.read_money_tv)).getText().toString());
        assertEquals("0", ((android.widget.TextView) account.findViewById(R.id.zaldavia_money_tv)).getText().toString());
    }
}
