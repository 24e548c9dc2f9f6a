/*
 * Tests WebH5Activity's JavaScript bridge, the object the page sees as "android". page starts the
 * activity on a fixed page, stores it in web and returns the bridge; webView reads that activity,
 * so page must run first. Every call a page would make goes through fromPage. The tests then check
 * which screens started, which dialogs and toasts appeared, and which URL the WebView loaded last,
 * since results reach the page as javascript: URLs.
 */
package com.dorvezo.reader.wallet;

import static com.dorvezo.reader.wallet.Wallet.of;
import static com.dorvezo.reader.wallet.Wallet.started;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.AppTest;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.CouponsInfo;
import com.dorvezo.reader.stub.Paid;
import com.dorvezo.reader.ui.activity.*;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Web pages in WebH5Activity: the login they get and the JS bridge the pages call. */
public class WebTest extends AppTest {

    /**
     * Set by page; null until page has run.
     */
    private WebH5Activity web;

    private WebH5Activity.JavaScriptInterface page() throws Exception {
        web = start(WebH5Activity.class, "url", "https://operate.example/app/lottery");
        // Fetches the object registered under the name "android", which is the name the page
        // script calls.
        return (WebH5Activity.JavaScriptInterface) webView().getJavascriptInterface("android");
    }

    private ShadowWebView webView() {
        return shadowOf((android.webkit.WebView) web.findViewById(R.id.webview));
    }

    /** A page calls the bridge on the WebView's JavaBridge thread, not the main thread. */
    private static void fromPage(Runnable call) throws Exception {
        Thread t = new Thread(call, "JavaBridge");
        t.start();
        // join returns once the bridge call has run on its own thread; idle then lets the work it
        // handed to the main thread finish.
        t.join();
        idle(800);
    }

    @Test
    public void pageGetsLoginAndOpensAppScreens() throws Exception {
        loggedIn();
        String token = SharedPreferencesUtil.getInstance().getString("token", "");
        WebH5Activity.JavaScriptInterface js = page();
        // The login token is appended to the page URL and is also offered through appToken.
        assertTrue(webView().getLastLoadedUrl().endsWith("&token=" + token));
        assertEquals(token, js.appToken());

        fromPage(() -> js.open("{\"path\":\"/read/book\",\"bid\":\"11\",\"cid\":\"1102\"}"));
        assertEquals("1102", of(started(), ReadActivity.class).getStringExtra("BookCid"));
        fromPage(() -> js.open("{\"path\":\"/book/detail\",\"bookId\":\"12\"}"));
        assertEquals("12", of(started(), BookDetailActivity.class).getStringExtra("BookId"));
        fromPage(() -> js.useCoupon("{\"dcid\":3,\"amount\":5,\"min_use_amount\":30}"));
        Intent recharge = of(started(), RechargeActivity.class);
        // The coupon from the page reaches the recharge screen as a parcelable with its amount
        // intact.
        assertEquals(5, ((CouponsInfo) recharge.getParcelableExtra("couponsInfo")).getAmount());
        fromPage(js::back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void pageWithoutLoginGetsNoTokenAndAsksForLogin() throws Exception {
        WebH5Activity.JavaScriptInterface js = page();
        assertEquals("", js.appToken());
        // Without a login, nothing follows the query mark.
        assertTrue(webView().getLastLoadedUrl().endsWith("lottery?"));
        fromPage(() -> js.open("{\"path\":\"/user/login\"}"));
        of(started(), LoginActivity.class);
    }

    private static TextView inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void pageSpecialOfferBuyOffersRechargeThenBuys() throws Exception {
        String phone = loggedIn();
        WebH5Activity.JavaScriptInterface js = page();
        String buy = "{\"path\":\"/specialOffer/buy\",\"bid\":13,\"specialPrice\":30}";
        fromPage(() -> js.open(buy));
        // A price of 30 against a balance of 0 makes the dialog offer a recharge instead of a
        // purchase.
        assertEquals("30", inDialog(R.id.text_price).getText().toString());
        assertEquals("0", inDialog(R.id.text_money).getText().toString());
        assertEquals("余额不足，去充值", inDialog(R.id.text_btn).getText().toString());
        click(inDialog(R.id.text_btn));
        of(started(), RechargeActivity.class);

        Paid.coins(server(), phone, 30); // a paid recharge, which only test code makes
        fromPage(() -> js.open(buy));
        assertEquals("30", inDialog(R.id.text_money).getText().toString());
        click(inDialog(R.id.text_btn));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // Buying at 30 spends all 30 coins credited above, leaving 0.
        assertEquals(0, server().coins(phone));
    }

    @Test
    public void pageRewardVideoPlaysToTheEnd() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        loggedIn();
        WebH5Activity.JavaScriptInterface js = page();
        fromPage(() -> js.open("{\"path\":\"startVideo\"}"));
        idle(3000);
        // After the video ends, the app tells the page by loading this call.
        assertEquals("javascript:page.startReward()", webView().getLastLoadedUrl());
    }

    @Test
    public void pageShareCompletesOrIsCancelled() throws Exception {
        loggedIn();
        WebH5Activity.JavaScriptInterface js = page();
        String share = "{\"path\":\"/share\",\"callbackFunctionName\":\"shared\",\"url\":\"https://operate.example/a\",\"text\":\"快来读\"}";
        fromPage(() -> js.open(share));
        assertShows(web, "微信好友");
        // Clicks position 1 of the share list; success makes the callback report code 0.
        click(((RecyclerView) web.findViewById(R.id.share_rv)).findViewHolderForAdapterPosition(1).itemView);
        idle(500);
        assertEquals("javascript:shared('{\"success\":true, \"data\":null, \"code\":0}')", webView().getLastLoadedUrl());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        fromPage(() -> js.open(share));
        click(web.findViewById(R.id.btn_cancel));
        idle(500);
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        // Cancelling reports code -2 to the same callback.
        assertTrue(webView().getLastLoadedUrl().contains("\"code\":-2"));
    }
}
