/*
 * Builds a purchase history through direct server calls as the logged-in user, then opens the
 * wallet and each record screen from it and checks what they show. api adds the token to every
 * form, and open clicks a row and asserts which activity came next. tab finds a fragment by class
 * in an activity and returns its list. The last two tests cover a ticket list that refreshes on
 * resume and an auto-subscription list that is managed and emptied.
 */
package com.dorvezo.reader.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.AppTest;
import com.dorvezo.reader.R;
import com.dorvezo.reader.Screens;
import com.dorvezo.reader.ui.activity.*;
import com.dorvezo.reader.ui.fragment.SpecialSubRecordFragment;
import com.dorvezo.reader.ui.fragment.WeekRecordFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The wallet's record screens list what the server holds after sign-in, a code and purchases. */
public class RecordsTest extends AppTest {

    private void api(String path, String form) throws Exception {
        // Every call is made as the current user, with form appended after the token.
        post(path, "token=" + token() + "&" + form);
    }

    private Activity open(Activity from, int id, Class<?> expected) throws Exception {
        click(from.findViewById(id));
        Activity a = next();
        assertEquals(expected, a.getClass());
        return a;
    }

    private static RecyclerView tab(FragmentActivity a, Class<?> cls) {
        // Takes the first fragment of that class; its view must already exist, so the tab has to
        // be created before the call.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return f.getView().findViewById(R.id.swipe_target);
        // Failing here names the missing tab instead of giving a null list later.
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    @Test
    public void walletRecordsAfterSignInCodeAndPurchases() throws Exception {
        String phone = loggedIn();
        api("api/v2/sign/sign", "");
        api("api/v2/Sys/RedeemCode", "Code=WELCOME100");
        api("api/OperationCenter/SubscribeChapter", "bid=11&cids=1103");
        api("api/v2/OperationCenter/BuySpecialOfferBook", "bid=13");
        // Read after all four calls, so the wallet's balance should match what sign-in and the
        // code added minus what the purchases spent.
        int left = server().vouchers(phone);

        PersonAccountActivity wallet = start(PersonAccountActivity.class);
        assertShows(wallet, String.valueOf(left));
        Activity spent = open(wallet, R.id.consume_record_rl, CustomerRecordActivity.class);
        assertShows(spent, "订阅《星河剑主》第三章 下山");
        FragmentActivity subs = (FragmentActivity) open(wallet, R.id.sub_record_rl, SubscribeRecordActivity.class);
        RecyclerView chapters = tab(subs, WeekRecordFragment.class), books = tab(subs, SpecialSubRecordFragment.class);
        // The book tab fills in asynchronously, so the test polls for up to three seconds for both
        // texts before reading the chapter tab directly.
        assertTrue(Screens.idleUntil(() -> Screens.visibleTexts(books).containsAll(List.of("古道行", "整本购买")), 3000));
        assertTrue(Screens.visibleTexts(chapters).contains("第三章 下山"));
        // The whole-book purchase appears only in the book tab.
        assertFalse(Screens.visibleTexts(chapters).contains("整本购买"));
        click(chapters.findViewHolderForAdapterPosition(0).itemView);
        // Tapping a chapter record reopens the reader on that chapter.
        assertEquals("1103", Wallet.of(Wallet.started(), ReadActivity.class).getStringExtra("BookCid"));
        Activity awards = open(wallet, R.id.reward_sub_rl, RewardRecordActivity.class);
        assertShows(awards, "兑换码");
        assertShows(awards, "签到");
        // payment is by web pages that never complete here: the recharge record stays empty
        assertShows(open(wallet, R.id.pay_record_rl, PayRecordActivity.class), "暂无充值记录");

        // type 1 with BookId 11 lists the chapters subscribed in that book.
        assertShows(start(SubRecordDetailActivity.class, "BookId", "11", "type", "1"), "第三章 下山");
        assertShows(start(MyTicketActivity.class), "100书券");
    }

    @Test
    public void ticketsShowOnResumeAfterAnEmptyList() throws Exception {
        loggedIn();
        ActivityController<MyTicketActivity> tickets = Robolectric.buildActivity(MyTicketActivity.class).setup();
        assertShows(tickets.get(), "暂无可用书券");
        api("api/v2/Sys/RedeemCode", "Code=WELCOME100");
        // The list is empty after setup; only the pause and resume cycle makes it reload and show
        // the redeemed ticket.
        tickets.pause().resume();
        assertShows(tickets.get(), "100书券");
    }

    @Test
    public void autoSubscriptionManagedAndDeleted() throws Exception {
        loggedIn();
        api("api/v2/Sys/RedeemCode", "Code=WELCOME100");
        // isAuto=true marks the book for automatic subscription.
        api("api/OperationCenter/SubscribeChapter", "bid=11&cids=1103&isAuto=true");

        AutoSubRecordActivity auto = start(AutoSubRecordActivity.class);
        assertShows(auto, "星河剑主");
        Activity manage = open(auto, R.id.right_text_tv, ManageSubRecordActivity.class);
        click(((RecyclerView) manage.findViewById(R.id.sub_record_rv)).findViewHolderForAdapterPosition(0).itemView);
        assertShows(manage, "已选1本");
        click(manage.findViewById(R.id.delete_ll));
        click(ShadowDialog.getLatestDialog().findViewById(com.melbelix.libs.R.id.tvConfirm));
        // After the confirmation, deleting the selected book leaves the selection empty.
        assertShows(manage, "已选0本");

        // A fresh screen shows that the list was emptied on the server too.
        assertShows(start(AutoSubRecordActivity.class), "暂无自动订阅记录");
    }
}
