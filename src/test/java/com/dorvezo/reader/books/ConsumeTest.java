/*
 * Drives the support dialog on a book's detail page against the test server's tickets, coins,
 * vouchers and ratings. detail() opens a page and waits for its read button. open() taps a page
 * button and finds the wanted tab among the UserConsumeDialogFragment's child fragments, and
 * text() reads a TextView. Most checks poll the tab's labels because the figures arrive after the
 * dialog shows. Accounts come from loggedIn or userWithVouchers, and two tests destroy the page on
 * purpose to check that late answers do not affect it.
 */
package com.dorvezo.reader.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.Screens;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.LoginActivity;
import com.dorvezo.reader.ui.activity.RechargeActivity;
import com.dorvezo.reader.ui.fragment.MonthTicketFragment;
import com.dorvezo.reader.ui.fragment.RewardAuthorFragment;
import com.dorvezo.reader.ui.fragment.StarRatingFragment;
import com.dorvezo.reader.ui.fragment.UserConsumeDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The book's support dialog: monthly tickets, rating, rewarding the author and its count, and what happens without coins. */
public class ConsumeTest extends BooksTest {

    /**
     * Waiting for the start-reading text makes sure the page has loaded before any of its buttons
     * is tapped.
     */
    private FragmentActivity detail(String bookId) throws Exception {
        FragmentActivity a = start(BookDetailActivity.class, "BookId", bookId);
        assertShows(a, "开始阅读");
        return a;
    }

    /** Opens the dialog from the page's button and returns the view of the wanted tab. */
    private View open(FragmentActivity a, int button, Class<? extends Fragment> tab) throws Exception {
        // The wait lets the dialog and its child tabs attach. The tab is then matched by class
        // among the dialog's children, and the first match is returned.
        click(a.findViewById(button));
        idle(1500);
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof UserConsumeDialogFragment)
                for (Fragment p : f.getChildFragmentManager().getFragments()) if (tab.isInstance(p)) return p.getView();
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void monthlyTicketCountsOnTheBook() throws Exception {
        loggedIn();
        FragmentActivity a = detail("13");
        // Every non-digit is stripped from the label before parsing, so only its number is kept.
        int before = Integer.parseInt(text(a.getWindow().getDecorView(), R.id.tvTicketCount).replaceAll("\\D", ""));
        View tab = open(a, R.id.ticket_ll, MonthTicketFragment.class);
        // The user starts with 2 tickets. Voting one must drop that to 1 and raise the page's
        // count by one.
        assertTrue(Screens.idleUntil(() -> text(tab, R.id.tv_month).equals("2"), 5000));
        click(tab.findViewById(R.id.btnTicket));
        assertTrue(Screens.idleUntil(() -> text(tab, R.id.tv_month).equals("1"), 5000));
        assertShows(a, (before + 1) + "月票");
    }

    @Test
    public void ratingFiveStarsRaisesTheScore() throws Exception {
        loggedIn();
        FragmentActivity a = detail("21");
        // Book 21 starts at a score of 4.5, and the tab below must show one rating ticket before
        // the vote.
        assertEquals("4.5", text(a.getWindow().getDecorView(), R.id.tv_score));
        View tab = open(a, R.id.starRatingBar, StarRatingFragment.class);
        assertTrue(Screens.idleUntil(() -> text(tab, R.id.tvRatingCount).equals("1"), 5000));
        View stars = tab.findViewById(R.id.starRatingBar);
        // A down event and an up event, 2 pixels in from the right end of the bar, set the rating
        // before it is sent.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long t = SystemClock.uptimeMillis();
            stars.dispatchTouchEvent(MotionEvent.obtain(t, t, action, stars.getWidth() - 2, stars.getHeight() / 2f, 0));
        }
        click(tab.findViewById(R.id.btnRating));
        // The five-star rating must raise the page's score to 5.0 and use up the rating ticket,
        // leaving 0.
        assertTrue(Screens.idleUntil(() -> text(a.getWindow().getDecorView(), R.id.tv_score).equals("5.0"), 5000));
        assertTrue(Screens.idleUntil(() -> text(tab, R.id.tvRatingCount).equals("0"), 5000));
    }

    @Test
    public void rewardsCountTheUsersWhoRewarded() throws Exception {
        // Each pass uses a new user who rewards book 22 once, so the page must count 2 rewarders.
        for (int i = 0; i < 2; i++) {
            userWithVouchers();
            FragmentActivity a = detail("22");
            View reward = open(a, R.id.reward_ll, RewardAuthorFragment.class);
            assertTrue(Screens.idleUntil(() -> text(reward, R.id.btnRewardAuthor).equals("打赏作者"), 5000));
            click(reward.findViewById(R.id.btnRewardAuthor));
            assertShows(a, "打赏成功");
            // the page is left before the next user comes, so its late answers bring back no old token
            new Instrumentation().callActivityOnDestroy(a);
        }
        assertShows(detail("22"), "2人打赏");
    }

    @Test
    public void chosenPropStaysChosenAfterARewardAndNoThanksAfterLeaving() throws Exception {
        String phone = userWithVouchers();
        ActivityController<BookDetailActivity> detail = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("BookId", "22")).setup();
        FragmentActivity a = detail.get();
        assertShows(a, "开始阅读");
        View reward = open(a, R.id.reward_ll, RewardAuthorFragment.class);
        RecyclerView props = reward.findViewById(R.id.recycler_view);
        assertTrue(Screens.idleUntil(() -> text(reward, R.id.btnRewardAuthor).equals("打赏作者"), 5000));
        // The second prop is chosen before the first reward.
        click(props.findViewHolderForAdapterPosition(1).itemView);
        click(reward.findViewById(R.id.btnRewardAuthor));
        // the dialog's figures come again after the reward, with the props spaced as before
        assertTrue(Screens.idleUntil(() -> text(reward, R.id.tvMoney).equals("50"), 5000));
        // Refreshing the figures must leave exactly one spacing decoration on the props list.
        assertEquals(1, props.getItemDecorationCount());

        // After confirm is tapped, the thanks text must be gone before the next reward is sent.
        click(a.findViewById(R.id.tv_confirm));
        assertTrue(Screens.idleUntil(() -> !thanksShow(a), 3000));
        // the 50-coin prop is still the chosen one; the page is left before the thanks show
        reward.findViewById(R.id.btnRewardAuthor).performClick();
        // The vouchers reaching 0 shows that the second reward was spent on the server.
        assertTrue(Screens.idleUntil(() -> server().vouchers(phone) == 0, 5000));
        // A short sleep and one looper pass come before the page is paused, stopped and destroyed.
        // Any thanks would therefore have to arrive after the page was left.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        detail.pause().stop().destroy();
        idle(1500);
        assertFalse(thanksShow(a));
    }

    private static boolean thanksShow(Activity a) {
        return Screens.visibleTexts(a.getWindow().getDecorView()).toString().contains("打赏成功");
    }

    @Test
    public void withoutCoinsRewardSendsToRechargeAndPaidRatingIsRefused() throws Exception {
        String phone = loggedIn();
        FragmentActivity a = detail("11");
        View reward = open(a, R.id.reward_ll, RewardAuthorFragment.class);
        // With no coins, the reward button shows the recharge label, and tapping it must open the
        // recharge screen.
        assertTrue(Screens.idleUntil(() -> text(reward, R.id.btnRewardAuthor).equals("余额不足，去充值"), 5000));
        click(reward.findViewById(R.id.btnRewardAuthor));
        assertEquals(RechargeActivity.class, next().getClass());

        click(open(detail("12"), R.id.starRatingBar, StarRatingFragment.class).findViewById(R.id.btnRating));
        // the free rating ticket went on book 12; book 11 now costs 100 coins
        View rating = open(detail("11"), R.id.starRatingBar, StarRatingFragment.class);
        click(rating.findViewById(R.id.btnRating));
        // The paid rating first shows a confirm dialog naming the 100-coin cost. Confirming with
        // no coins gives the low-balance toast and leaves the coins at 0.
        assertTrue(Screens.visibleTexts(lastDialog()).toString().contains("花费100书币"));
        click(lastDialog().findViewById(R.id.tvConfirm));
        assertTrue(toastShows("余额不足，请先充值"));
        assertEquals(0, server().coins(phone));
    }

    @Test
    public void moreMonthlyTicketsThanHeldOrLoggedOut() throws Exception {
        FragmentActivity out = detail("22");
        View tab = open(out, R.id.ticket_ll, MonthTicketFragment.class);
        // When logged out, the ticket button asks the user to log in, and tapping it opens the
        // login screen.
        assertTrue(Screens.idleUntil(() -> text(tab, R.id.btnTicket).equals("登录后投票"), 5000));
        click(tab.findViewById(R.id.btnTicket));
        assertEquals(LoginActivity.class, next().getClass());

        loggedIn();
        FragmentActivity a = detail("22");
        String before = text(a.getWindow().getDecorView(), R.id.tvTicketCount);
        View mine = open(a, R.id.ticket_ll, MonthTicketFragment.class);
        assertTrue(Screens.idleUntil(() -> text(mine, R.id.tv_month).equals("2"), 5000));
        // Choosing 3 tickets while holding 2 must be refused with a toast, and both the held count
        // and the page's count stay as they were.
        clickText(mine, "投 3 张月票");
        click(mine.findViewById(R.id.btnTicket));
        assertTrue(toastShows("月票不足"));
        assertEquals("2", text(mine, R.id.tv_month));
        assertEquals(before, text(a.getWindow().getDecorView(), R.id.tvTicketCount));
    }
}
