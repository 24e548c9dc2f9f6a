/*
 * Tests the recharge, coupon, VIP and monthly-cancel screens against the test server, both logged
 * in and logged out. Each payment flow picks an amount or plan and a pay type, presses pay, and
 * reads the URL that the next activity's WebView loaded. Its query carries total and mid, which
 * the tests check. No page ever completes a payment, so the server's coin balance stays at zero
 * and the user stays non-VIP.
 */
package com.dorvezo.reader.wallet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.AppTest;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.activity.*;
import com.dorvezo.reader.ui.fragment.VipExpireDialogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Recharge and VIP: the price lists show, paying hands over to the maker's web page, nothing is paid. */
public class RechargeTest extends AppTest {

    /**
     * Searches the whole window's views, not only the activity content. It expects the row at that
     * position to be laid out already, since otherwise findViewHolderForAdapterPosition gives
     * null.
     */
    private static void pickPayType(Activity a, int recycler, int position) throws InterruptedException {
        RecyclerView types = a.getWindow().getDecorView().findViewById(recycler);
        click(types.findViewHolderForAdapterPosition(position).itemView);
    }

    private static String payPage(Activity pay) {
        // Returns the URL last passed to loadUrl on that screen's WebView.
        return shadowOf((WebView) pay.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void rechargeShowsPricesAndStaysUnpaid() throws Exception {
        String phone = loggedIn();
        RechargeActivity recharge = start(RechargeActivity.class);
        assertShows(recharge, "送300书券");

        GridView amounts = recharge.findViewById(R.id.activity_recharge_gridView);
        // the grid is as tall as its first cell, which has no gift: the next cell's gift line must lie inside it
        View gift = amounts.getChildAt(1).findViewById(R.id.payment_amount_item_reader_coin);
        int bottom = gift.getBottom();
        // Adds the top of each ancestor up to the grid, which turns the gift's bottom into grid
        // coordinates. For example, a bottom of 40 in a row at top 12, inside a cell at top 0,
        // gives 52, and that must not exceed the grid height.
        for (View v = (View) gift.getParent(); v != amounts; v = (View) v.getParent()) bottom += v.getTop();
        assertTrue(bottom + " > " + amounts.getHeight(), bottom <= amounts.getHeight());
        click(amounts.getChildAt(1));
        // Pay type 1 with the second amount gives mid=1107; the coupon test below picks type 0 and
        // gets mid=1102.
        pickPayType(recharge, R.id.activity_recharge_swipe_target, 1);
        click(recharge.findViewById(R.id.activity_recharge_pay_btn));
        Activity pay = next();
        assertEquals(RechargeDialogActivity.class, pay.getClass());
        assertTrue(payPage(pay), payPage(pay).contains("total=30&mid=1107"));

        // the page asks for the Alipay client, which is not installed: its H5 cashier opens instead
        shadowOf((WebView) pay.findViewById(R.id.webview)).getWebViewClient().shouldOverrideUrlLoading(
                pay.findViewById(R.id.webview), "alipays://platformapi/startApp?h5_route_token=\"tk1\"&is_h5_route=\"true\"");
        Activity alipay = next();
        assertEquals(AlipaysWebActivity.class, alipay.getClass());
        // The quotes around the route values are dropped when the cashier URL is built.
        assertTrue(payPage(alipay).endsWith("h5_route_token=tk1&is_h5_route=true"));

        assertEquals(0, server().coins(phone));
    }

    @Test
    public void couponCountsOnlyFromItsMinimum() throws Exception {
        loggedIn();
        post("api/v2/Sys/RedeemCode", "token=" + token() + "&Code=COUPON5OFF");
        assertShows(start(MyCouponsActivity.class), "充30抵扣5元");
        RechargeActivity recharge = start(RechargeActivity.class);
        // Before an amount is picked the coupon is listed as unusable; picking the 30 amount below
        // meets its minimum.
        assertShows(recharge, "暂无优惠券可用");

        click(((GridView) recharge.findViewById(R.id.activity_recharge_gridView)).getChildAt(1));
        assertShows(recharge, "劵后25元，立即支付");
        pickPayType(recharge, R.id.activity_recharge_swipe_target, 0);
        click(recharge.findViewById(R.id.activity_recharge_pay_btn));
        String url = payPage(next());
        // 30 minus the coupon's 5 gives total=25, and dc_id names the coupon that was used.
        assertTrue(url, url.contains("total=25&mid=1102") && url.contains("dc_id=1"));
    }

    @Test
    public void vipPlanGoesToPayPageAndUserStaysNonVip() throws Exception {
        loggedIn();
        RechargeActivity host = start(RechargeActivity.class);
        VipExpireDialogFragment expire = VipExpireDialogFragment.newInstance("3");
        // The recharge screen hosts the dialog only to supply a fragment manager; "3" is the
        // number of days left shown in its text.
        expire.show(host.getSupportFragmentManager(), "vip_expire");
        idle(500);
        assertEquals("您的会员将在3天后到期", ((TextView) expire.getView().findViewById(R.id.expireDate)).getText().toString());
        click(expire.getView().findViewById(R.id.openVip));
        Activity vip = next();
        assertEquals(VIPRechargeActivity.class, vip.getClass());
        assertShows(vip, "您还不是会员");

        RecyclerView plans = vip.findViewById(R.id.vip_recycler_view);
        click(plans.findViewHolderForAdapterPosition(0).itemView);
        assertShows(vip, "¥15");
        pickPayType(vip, R.id.activity_vip_recharge, 0);
        // The pay button is looked up through the decor view, as in pickPayType.
        click(vip.getWindow().getDecorView().findViewById(R.id.activity_payment_pay_btn));
        Activity pay = next();
        assertTrue(payPage(pay), payPage(pay).contains("total=15&mid=1102") && payPage(pay).contains("action=vip&isMonthly=1"));
        // A freshly started VIP screen still reports no membership, because the pay page never
        // finished.
        assertShows(start(VIPRechargeActivity.class), "您还不是会员");
    }

    @Test
    public void cancelMonthlyWithoutVipRefused() throws Exception {
        loggedIn();
        CancelMonthlyActivity cancel = start(CancelMonthlyActivity.class);
        click(cancel.findViewById(R.id.cancel_wechat_rl));
        // The confirm button comes from a library layout, hence the other R class.
        click(ShadowDialog.getLatestDialog().findViewById(com.melbelix.libs.R.id.tvConfirm));
        idle(800);
        assertEquals("您没有可取消的包月服务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeWithoutLoginAsksForLoginFirst() throws Exception {
        RechargeActivity recharge = start(RechargeActivity.class);
        Intent login = shadowOf(recharge).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Cancelling the login result must close the recharge screen as well.
        shadowOf(recharge).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue("no login, no recharge page", recharge.isFinishing());
    }
}
