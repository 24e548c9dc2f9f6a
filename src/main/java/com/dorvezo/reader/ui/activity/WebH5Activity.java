/*
 * Hosts a WebView for in-app web pages (membership, recharge, games and arbitrary URLs) and
 * bridges them to native screens, payments, sharing and reward ads. configViews sets up the
 * WebView, its clients and the "android" script bridge, and reads the launch intent and action
 * that initData later relies on. initData picks the URL from the action or the "url" extra,
 * appends login query parameters when the user is logged in, writes cookies with setHeadParams and
 * loads the page. Page requests come back through shouldOverrideUrlLoading and
 * JavaScriptInterface.open. Results go to the page as javascript: URLs from dealHandler, the share
 * callbacks and mCallback. The field url is shared state that event-driven and login reloads
 * reuse.
 */
package com.dorvezo.reader.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.manager.ApkManager;
import com.zaldavia.dev.libs.manager.DialogManager;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.DeviceUtils;
import com.zaldavia.dev.libs.utils.FileUtils;
import com.zaldavia.dev.libs.utils.ImageFactory;
import com.zaldavia.dev.libs.utils.MD5Utils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.zaldavia.dev.libs.utils.UrlUtil;
import com.zaldavia.dev.libs.views.TitleLayout;
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.advert.AdRewardUtils;
import com.dorvezo.reader.advert.PlayRewardAdListener;
import com.dorvezo.reader.bean.CouponsInfo;
import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.db.ReadRecordDBManager;
import com.dorvezo.reader.manager.ChannelConfigManager;
import com.dorvezo.reader.ui.contract.SubscribeBookDialogContract;
import com.dorvezo.reader.ui.listener.RedPlatformActionListener;
import com.dorvezo.reader.ui.presenter.SubscribeBookDialogPresenter;
import com.dorvezo.reader.utils.ShareUtils;
import com.dorvezo.reader.utils.TCAgentUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Returns RESULT_OK to its caller: with "isShow" true when the user backs out, with "isShow" false
 * after the page reports a completed purchase through success(), and with no extras on the login
 * and "clawloginout" exits.
 */
public class WebH5Activity extends BaseActivity {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.webview)
    WebView mWebView;
    /*WebView 父布局*/
    @BindView(R.id.webview_super)
    LinearLayout allLayout;
    @BindView(R.id.status_bar)
    View statusBarView;
    /**
     * Null until initData assigns it; onMessageEventPostThread skips reloading while it is empty,
     * and mCallback reuses it to refresh cookies.
     */
    private String url;//webview所加载url
    /**
     * Set only for the "game" action in initData and consumed once by the game WebViewClient, so
     * exactly one history clear follows the first visited-history update.
     */
    private boolean needClearHistory = false;

    /**
     * Taken from the launch intent: "monthly", "game" and "pay" pick fixed behaviour in initData,
     * any other non-empty value uses the "url" extra, and an empty action means plain URL mode
     * without a forced login.
     */
    private String action;
    private Intent intent;
    /**
     * Passed to AdRewardUtils when the ad is built; open() sets 1 for "startVideo" and 0 for
     * "signStartVideo" just before posting message 0, so the value read is the one from the latest
     * request.
     */
    private int adPosition = 1;
    /**
     * Runs on the thread that creates the activity, the main thread, so the loadUrl calls here are
     * legal even when the request came from the script bridge thread. Codes: 0 starts an ad, 1
     * reports a full view, 2 a load or playback error, 3 a close before the end; 1 to 3 each call
     * a matching page function.
     */
    private final Handler dealHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://开始播放激励视频
                    // Without coarse location the ad is not started here; applyLocationPermission
                    // asks for it, and getSucceed starts the ad once the permission is granted.
                    if (AndPermission.hasPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        playRewardAd();
                    } else {
                        applyLocationPermission();
                    }
                    break;
                case 1://播放结束
                    if (mWebView != null) {
                        mWebView.loadUrl("javascript:page.startReward()");
                    }
                    break;
                case 2://播放视频失败
                    if (mWebView != null) {
                        mWebView.loadUrl("javascript:page.videoFail()");
                    }
                    break;
                case 3://视频未播畢
                    if (mWebView != null) {
                        mWebView.loadUrl("javascript:page.videoNoEnd()");
                    }
                    break;
            }
        }
    };

    /**
     * Used only to move the "/index" navigation from the bridge thread onto the main thread; its
     * queue is cleared in onDestroy.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 19 is the login started by initData or the purchase dialog; -1 is the value of
        // RESULT_OK. A successful login rebuilds and reloads the page with the new credentials,
        // while a cancel closes this screen but still reports RESULT_OK.
        if (requestCode == 19) {
            if (resultCode == -1) {
                initData();
                setResult(RESULT_OK);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == 52) {
            if (resultCode == RESULT_OK) {
                initData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
    }

    @Override
    public void configViews() {
        // The guard avoids a duplicate registration error if configViews runs more than once;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both header views start hidden; initData (action mode), setTitleLayout and
        // onReceivedTitle are what make them visible again.
        titleLayout.setVisibility(View.GONE);
        statusBarView.setVisibility(View.GONE);
        intent = getIntent();
        action = intent.getAction();
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        // 安卓5.0以上允许加载混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets an https page load http subresources; the setter exists only from API 21, hence
            // the version guard.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Drops earlier entries each time a page finishes, so the canGoBack checks in
                // onBackPressed and the header arrow see only history made after the last finished
                // load; this client is replaced for the "game" action, so game pages skip it.
                mWebView.clearHistory();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Download and package links go to the system as a plain view intent and are never
                // loaded in the WebView.
                if (url.contains(".apk") || url.contains("pkgname")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    // Alipay scheme: when the app is missing and the title is not the membership
                    // title (set by initData for "monthly"), the payment is continued in a web
                    // page; otherwise the URL is handed to the app.
                    if (parseScheme(url)) {
                        // 当前页面是否为会员页面
                        boolean isPayCurrentPage = mContext.getResources().getString(R.string.text_my_vip).equals(titleLayout.getTitleTv().getText().toString().trim());
                        // 支付宝
                        if (!checkAliPayInstalled(mContext) && !isPayCurrentPage) {
                            // The token sits between the 16-character marker h5_route_token=" and
                            // the text "&is_h5_route=". Example: a decoded URL with
                            // h5_route_token="AB12"&is_h5_route="true" gives AB12, and the
                            // continue URL is rebuilt with that token and is_h5_route=true, then
                            // opened in AlipaysWebActivity with the current title.
                            String originUrl = UrlUtil.getURLDecoderString(url);
                            if (originUrl.contains("h5_route_token=\"")) {
                                String payUrl = "https://mclient.alipay.com/h5Continue.htm?h5_route_token=" +
                                        originUrl.substring(originUrl.indexOf("h5_route_token=\"") + 16, originUrl.indexOf("\"&is_h5_route=\"")) + "&is_h5_route=true";
                                Bundle bundle = new Bundle();
                                bundle.putString("common_title_layout", titleLayout.getTitleTv().getText().toString());
                                bundle.putString("url", payUrl);
                                baseStartActivity(AlipaysWebActivity.class, bundle);
                            } else {
                                // Without the route token there is nothing to continue in a
                                // browser, so the user only gets the install hint.
                                ToastUtils.showToast(R.string.text_alipay_tips);
                            }
                        } else {
                            try {
                                // Parsed as an intent: URI; the browsable category plus a null
                                // component makes the system resolve it by action and data, not by
                                // a class named in the URI. Any parse or launch failure shows the
                                // Alipay hint toast.
                                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                intent.addCategory("android.intent.category.BROWSABLE");
                                intent.setComponent(null);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast(R.string.text_alipay_tips);
                            }
                        }
                    } else if (url.startsWith("weixin://wap/pay?")) {
                        // The WeChat pay link is passed to the system; if no app can take it, the
                        // exception is caught and a WeChat hint is shown.
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast(R.string.text_weixin_tips);
                        }
                    } else if (url.contains("index/payIndex")) {
                        // Opens the pay index in a new instance with user data appended. Version
                        // "2.5.0" becomes "2_5_0"; a URL without "?" gains one, so
                        // "x/index/payIndex" becomes "x/index/payIndex?&uid=...". Unlike initData,
                        // the avatar is sent here too.
                        String version = ApkManager.getInstance().getVersionName(AppUtils.getAppContext()).replace(".", "_");
                        String nurl = url;
                        if (!url.contains("?")) {
                            nurl = url + "?";
                        }
                        String device_id = DeviceUtils.getDeviceId();
                        nurl = nurl + "&uid=" + SharedPreferencesUtil.getInstance().getString("uid") + "&username=" + SharedPreferencesUtil.getInstance().getString("account") +
                                "&avatar=" + SharedPreferencesUtil.getInstance().getString("avatar")
                                + "&client_ver=ANDROID_" + version + "&device_id=" + device_id + "&channel_id=" + ChannelConfigManager.getInstance().getChannelId() + "&app_scheme=dorvezo" +
                                "&token=" + SharedPreferencesUtil.getInstance().getString("token", "");
                        Intent intent = new Intent(mContext, WebH5Activity.class);
                        intent.putExtra("url", nurl);
                        intent.putExtra("showNavigationBar", true);
                        startActivity(intent);
                    } else if (url.contains("clawloginout")) {
                        // The page's logout link closes this screen with RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // Cookies are written for the new URL before it loads so its first request
                        // carries them. Because every branch returns true, the WebView never
                        // follows a link by itself; all navigation goes through this method.
                        setHeadParams(url);
                        view.loadUrl(url);
                    }

                    return true;
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any reported load error, however small, shows the same not-connected toast; the
                // page is left as it is.
                ToastUtils.showToast(R.string.network_not_connect);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Here a missing showNavigationBar extra counts as true, while setTitleLayout
                // treats it as false; so a page with a non-empty title shows the header unless the
                // extra is explicitly false.
                if (!TextUtils.isEmpty(title) && intent.getBooleanExtra("showNavigationBar", true)) {
                    titleLayout.setVisibility(View.VISIBLE);
                    statusBarView.setVisibility(View.VISIBLE);
                    titleLayout.getTitleTv().setVisibility(View.VISIBLE);
                    titleLayout.getTitleTv().setText(title);
                }
            }
        });

        if ("game".equals(action)) {
            // For games this client replaces the one above entirely, so game pages lose the URL
            // routing, cookie refresh, error toast and per-page history clearing; only the single
            // clear driven by needClearHistory remains.
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                    super.doUpdateVisitedHistory(view, url, isReload);
                    if (needClearHistory) {
                        needClearHistory = false;
                        view.clearHistory();
                    }
                }
            });
        }
        // Exposed to page scripts as window.android; only methods marked @JavascriptInterface are
        // callable, and they run on the WebView's bridge thread, not the main thread.
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "android");
    }

    /**
     * 判断是否安装支付宝App
     *
     * @param context Context
     * @return true 已安装
     */
    public static boolean checkAliPayInstalled(Context context) {
        // True when any installed activity can view an alipays: URI, which is how the app's
        // presence is detected.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    //是否为支付宝Scheme
    public boolean parseScheme(String url) {
        // A substring test, so the scheme is matched anywhere in the URL, not only as its prefix.
        return url.contains("alipays://platformapi");
    }

    @Override
    public void initData() {
        // The boolean preference "guide_activity" acts as the login flag throughout this class
        // (setHeadParams reads it as isLogin). In action mode a logged-out user is sent to login
        // with request 19, and onActivityResult calls initData again once login succeeds.
        if (!TextUtils.isEmpty(action)) {
            titleLayout.setVisibility(View.VISIBLE);
            statusBarView.setVisibility(View.VISIBLE);
            if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                if ("monthly".equals(action)) {
                    titleLayout.getTitleTv().setText(R.string.text_my_vip);
                    // The fixed URLs already end in "?", so the parameters below start straight
                    // with "uid=".
                    url = "https://m.reader.example/vip/app/vip.aspx?";
                } else if ("game".equals(action)) {
                    needClearHistory = true;
                    url = intent.getStringExtra("url");
                } else if ("pay".equals(action)) {
                    titleLayout.getTitleTv().setText(R.string.text_pay);
                    url = "https://pay.reader.example/pay/app/default_4_1_0.aspx?";
                    titleLayout.getTitleTv().setText(R.string.text_pay);
                } else {
                    // Keeps the previous url when the extra is missing or empty, then adds "?" if
                    // absent so the appended parameters start a query string.
                    if (intent.hasExtra("url") && !TextUtils.isEmpty(intent.getStringExtra("url"))) {
                        url = intent.getStringExtra("url");
                    }
                    if (!url.contains("?")) {
                        url = url + "?";
                    }
                }
                String version = ApkManager.getInstance().getVersionName(AppUtils.getAppContext()).replace(".", "_");
                String device_id = DeviceUtils.getDeviceId();
                // Example: version "3.1.0" gives client_ver=ANDROID_3_1_0; uid, account, device,
                // channel, scheme and token follow in that fixed order.
                url = url + "uid=" + SharedPreferencesUtil.getInstance().getString("uid") + "&username=" + SharedPreferencesUtil.getInstance().getString("account") +
                        "&client_ver=ANDROID_" + version + "&device_id=" + device_id + "&channel_id=" + ChannelConfigManager.getInstance().getChannelId() + "&app_scheme=dorvezo" +
                        "&token=" + SharedPreferencesUtil.getInstance().getString("token", "");
            } else {
                startActivityForResult(new Intent(this, LoginActivity.class), 19);
            }
        } else {
            // Plain URL mode never forces a login: the user parameters are appended only when
            // already logged in, otherwise the URL just gains a trailing "?".
            if (intent.hasExtra("url") && !TextUtils.isEmpty(intent.getStringExtra("url"))) {
                url = intent.getStringExtra("url");
            }
            if (!url.contains("?")) {
                url = url + "?";
            }
            if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                String version = ApkManager.getInstance().getVersionName(AppUtils.getAppContext()).replace(".", "_");
                String device_id = DeviceUtils.getDeviceId();
                url = url + "uid=" + SharedPreferencesUtil.getInstance().getString("uid") + "&username=" + SharedPreferencesUtil.getInstance().getString("account") +
                        "&client_ver=ANDROID_" + version + "&device_id=" + device_id + "&channel_id=" + ChannelConfigManager.getInstance().getChannelId() + "&app_scheme=dorvezo" +
                        "&token=" + SharedPreferencesUtil.getInstance().getString("token", "");
            }
        }
        // Cookies must be set before loadUrl so the first request carries them; clearing history
        // afterwards keeps back navigation from returning to an earlier page.
        setHeadParams(url);
        mWebView.loadUrl(url);
        setTitleLayout();
        mWebView.clearHistory();
    }

    public void setTitleLayout() {
        // Defaults to false here, so callers that want the header must pass showNavigationBar; the
        // title text changes only when a navTitle extra is present.
        if (intent.getBooleanExtra("showNavigationBar", false)) {
            if (null != titleLayout) {
                titleLayout.setVisibility(View.VISIBLE);
                statusBarView.setVisibility(View.VISIBLE);
                titleLayout.getTitleTv().setVisibility(View.VISIBLE);
                if (intent.hasExtra("navTitle")) {
                    titleLayout.getTitleTv().setText(intent.getStringExtra("navTitle"));
                }
            }
        }
    }

    @Override
    public void bindEvent() {
        // The header arrow behaves like onBackPressed: it goes back in the WebView while history
        // exists, otherwise it finishes with "isShow" true.
        titleLayout.getLeftImageIv().setOnClickListener(view -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                Intent intent = new Intent();
                intent.putExtra("isShow", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    public class JavaScriptInterface {

        /**
         * 签名参数
         */
        @JavascriptInterface
        public String signParam(String url) {
            // Appends "&key=" and the constant key, URL-decodes the whole string, then applies MD5
            // twice, the second time to the first hex digest. Example: "a=1&b=2" is signed as
            // MD5(MD5(decoded "a=1&b=2&key=...")).
            String key = "YOUR_SIGN_KEY";
            String signUrl = url + "&key=" + key;
            //URL解码
            String decodeStr = UrlUtil.getURLDecoderString(signUrl);
            //MD5签名
            String MD5Code = MD5Utils.getMD5String(decodeStr);
            //再次MD5
            String secondSign = MD5Utils.getMD5String(MD5Code);
            return secondSign;
        }

        @JavascriptInterface
        public void success(String params) {
            // Tells other screens to refresh subscription, book detail and VIP state; this
            // activity also listens for two of these events. "isShow" false lets the caller tell a
            // purchase from a plain back.
            EventBus.getDefault().post(new MessageEvent("RefreshSubscribe"));
            EventBus.getDefault().post(new MessageEvent("BookDetail"));
            EventBus.getDefault().post(new MessageEvent("RefreshRechargeVip"));
            Intent successIntent = new Intent();
            successIntent.putExtra("isShow", false);
            setResult(RESULT_OK, successIntent);
            finish();
        }

        /**
         * 页面的返回点击事件
         */
        @JavascriptInterface
        public void back(String str) {
            // Two overloads let page scripts call back with or without an argument; the argument
            // is ignored and both finish the same way.
            Intent backIntent = new Intent();
            backIntent.putExtra("isShow", true);
            setResult(RESULT_OK, backIntent);
            finish();
        }

        /**
         * 页面的返回点击事件
         */
        @JavascriptInterface
        public void back() {
            Intent backIntent = new Intent();
            backIntent.putExtra("isShow", true);
            setResult(RESULT_OK, backIntent);
            finish();
        }

        /**
         * 历史：最近阅读的书籍bid、title、cover（完整路径）
         */
        @JavascriptInterface
        public String historyInfo() {
            // Returns a JSON object for the first record from queryAllDataByTime, with the cover
            // joined to a fixed resource host, or an empty string when there are no reading
            // records.
            String history = "";
            List<RecommendBook> history_books = ReadRecordDBManager.getInstance().queryAllDataByTime();
            if (null != history_books && history_books.size() > 0) {
                RecommendBook history_book = history_books.get(0);
                if (null != history_book) {
                    history = "{\"bid\":" + history_book.getId() + ",\"title\":\"" + history_book.getBooktitle() + "\",\"cover\":\"" + "https://res.reader.example/" + history_book.getCover() + "\"}";
                }
            }
            return history;
        }

        /**
         * 使用代金券，跳转充值页面，传入代金券信息
         *
         * @param couponsInfoStr 代金券信息
         */
        @JavascriptInterface
        public void useCoupon(String couponsInfoStr) {
            // Parses the coupon JSON with Gson and passes the resulting object to RechargeActivity
            // under "couponsInfo".
            Gson gson = new Gson();
            CouponsInfo couponsInfo = gson.fromJson(couponsInfoStr, CouponsInfo.class);
            Intent couponIntent = new Intent(mContext, RechargeActivity.class);
            couponIntent.putExtra("couponsInfo", couponsInfo);
            startActivity(couponIntent);
        }

        /**
         * 获取状态栏高度
         */
        @JavascriptInterface
        public int headHeight() {
            // Lets the page lay out around the status bar, whose height UIHelper reports.
            return UIHelper.getStatusHeight(WebH5Activity.this);
        }

        /**
         * 获取app的token
         */
        @JavascriptInterface
        public String appToken() {
            // Returns an empty string when logged out, so the page never gets a stale stored
            // token.
            String appToken = "";
            if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                appToken = SharedPreferencesUtil.getInstance().getString("token", "");
            }
            return appToken;
        }

        @JavascriptInterface
        public void open(String jsonStr) {
            // optString yields "" for a missing path, so unknown or missing paths match no case
            // and do nothing; malformed JSON is caught and only logged. This runs on the bridge
            // thread, so UI work is moved to the main thread where needed.
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                String path = jsonObject.optString("path");
                switch (path) {
                    case "/specialOffer/buy":
                        int offerBid = jsonObject.optInt("bid");
                        int price = jsonObject.optInt("specialPrice");
                        // The purchase dialog builds views, so it must be built on the UI thread.
                        runOnUiThread(() -> subscribedTips(offerBid, price));
                        break;
                    case "/user/login":
                        Intent intent = new Intent();
                        intent.setClass(MobSDK.getContext(), LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        // Request 52 makes onActivityResult reload the page after a successful
                        // login.
                        startActivityForResult(intent, 52);
                        break;
                    case "/share":
                        // The page names its callback. Each result runs it with a JSON string on
                        // the UI thread: code 0 success, -1 error, -2 cancel. Example: callback
                        // "onShare" on success runs javascript:onShare('{"success":true,
                        // "data":null, "code":0}').
                        String shareCallBack = jsonObject.optString("callbackFunctionName");
                        String shareImg = jsonObject.optString("image");
                        String title = jsonObject.optString("common_title_layout");
                        String text = jsonObject.optString("text");
                        String shareUrl = jsonObject.optString("url");
                        ShareUtils.showShare(WebH5Activity.this, shareUrl, title, text, shareImg, new RedPlatformActionListener() {
                            @Override
                            public void onComplete() {
                                String jsonData = "{\"success\":true, \"data\":null, \"code\":0}";
                                String shareUrlLoad = "javascript:" + shareCallBack + "('" + jsonData + "')";
                                uiThread(shareUrlLoad, "分享成功");
                            }

                            @Override
                            public void onError() {
                                String jsonData = "{\"success\":false, \"data\":null, \"code\":-1}";
                                String shareUrlLoad = "javascript:" + shareCallBack + "('" + jsonData + "')";
                                uiThread(shareUrlLoad, "分享失败");
                            }

                            @Override
                            public void onCancel() {
                                String jsonData = "{\"success\":false, \"data\":null, \"code\":-2}";
                                String shareUrlLoad = "javascript:" + shareCallBack + "('" + jsonData + "')";
                                uiThread(shareUrlLoad, "分享取消");
                            }
                        });
                        break;
                    case "/share/image":
                        // The image arrives as base64, is decoded into a bitmap, written to the
                        // file FileUtils creates and shared by path; "values" is inserted raw into
                        // the data field of the callback, so it must itself be valid JSON.
                        String shareImgCallback = jsonObject.optString("callbackFunctionName");
                        String shareContent = jsonObject.optString("values");
                        String imgUrl = jsonObject.optString("image");
                        File shareFile = FileUtils.createRedFile();
                        Bitmap bitmap = ImageFactory.base64ToBitmap(imgUrl);
                        ImageFactory.writeToSdcard(bitmap, shareFile);
                        String shareImgPath = shareFile.getAbsolutePath();
                        ShareUtils.showShare(WebH5Activity.this, shareImgPath, new RedPlatformActionListener() {
                            @Override
                            public void onComplete() {
                                String jsonData = "{\"success\":true, \"data\":" + shareContent + ", \"code\":0}";
                                String shareUrlLoad = "javascript:" + shareImgCallback + "('" + jsonData + "')";
                                uiThread(shareUrlLoad, "分享成功");
                            }

                            @Override
                            public void onError() {
                                String jsonData = "{\"success\":false, \"data\":" + shareContent + ", \"code\":-1}";
                                String shareUrlLoad = "javascript:" + shareImgCallback + "('" + jsonData + "')";
                                uiThread(shareUrlLoad, "分享失败");
                            }

                            @Override
                            public void onCancel() {
                                String jsonData = "{\"success\":false, \"data\":" + shareContent + ", \"code\":-2}";
                                String shareUrlLoad = "javascript:" + shareImgCallback + "('" + jsonData + "')";
                                uiThread(shareUrlLoad, "分享取消");
                            }
                        });
                        break;
                    case "/index/more":
                        // optInt gives 0 when "mids" is missing, and the list screen gets that 0
                        // as its id.
                        int mids = jsonObject.optInt("mids");
                        String commonTitleLayout = jsonObject.optString("common_title_layout");
                        Bundle bundle = new Bundle();
                        bundle.putString(RecommondBookActivity.INTENT_BEAN, commonTitleLayout);
                        bundle.putInt(RecommondBookActivity.INTENT_BEAN_ID, mids);
                        baseStartActivity(RecommondBookActivity.class, bundle);
                        break;
                    case "/webview":
                        // Opens another instance of this screen; a missing showNavigationBar
                        // becomes false, so that instance shows its header only if the page title
                        // arrives via onReceivedTitle's default.
                        String urlString = jsonObject.optString("URLString");
                        String navTitle = jsonObject.optString("navTitle");
                        String navbarTintColor = jsonObject.optString("navbarTintColor");
                        String navbarBackgroundColor = jsonObject.optString("navbarBackgroundColor");
                        boolean showNavigationBar = jsonObject.optBoolean("showNavigationBar");
                        if (!TextUtils.isEmpty(urlString)) {
                            Intent webIntent = new Intent(mContext, WebH5Activity.class);
                            webIntent.putExtra("url", urlString);
                            webIntent.putExtra("navTitle", TextUtils.isEmpty(navTitle) ? "" : navTitle);
                            webIntent.putExtra("showNavigationBar", showNavigationBar);
                            webIntent.putExtra("navbarBackgroundColor", navbarBackgroundColor);
                            webIntent.putExtra("navbarTintColor", navbarTintColor);
                            startActivity(webIntent);
                        }
                        break;
                    case "/webviewSearch":
                        String webviewSearch = jsonObject.optString("URLString");
                        String searchNavTitle = jsonObject.optString("navTitle");
                        boolean searchShow = jsonObject.optBoolean("showNavigationBar");
                        if (!TextUtils.isEmpty(webviewSearch)) {
                            // Same as "/webview" but also marks the new instance with the
                            // "webViewSearch" flag.
                            Intent webIntent = new Intent(mContext, WebH5Activity.class);
                            webIntent.putExtra("url", webviewSearch);
                            webIntent.putExtra("navTitle", searchNavTitle);
                            webIntent.putExtra("showNavigationBar", searchShow);
                            if ("/webviewSearch".equals(path)) {
                                webIntent.putExtra("webViewSearch", true);
                            }
                            startActivity(webIntent);
                        }
                        break;
                    case "/book/rank":
                        Intent reg = new Intent(WebH5Activity.this, NewRankListActivity.class);
                        startActivity(reg);
                        break;
                    case "/book/detail":
                        String book_id = jsonObject.optString("bookId");
                        Bundle intent_bundle = new Bundle();
                        intent_bundle.putString("BookId", book_id);
                        // The third argument false is passed to baseStartActivity for the detail
                        // screen only; the other bridge paths use the two-argument form.
                        baseStartActivity(BookDetailActivity.class, intent_bundle, false);
                        break;
                    case "/read/book":
                        String bid = jsonObject.optString("bid");
                        String cid = jsonObject.optString("cid");
                        Bundle read_bundle = new Bundle();
                        read_bundle.putString("BookId", bid);
                        read_bundle.putString("BookCid", cid);
                        baseStartActivity(ReadActivity.class, read_bundle);
                        break;
                    case "/prize/like":
                        String prize_bid = jsonObject.optString("bid");
                        Bundle prize_bundle = new Bundle();
                        prize_bundle.putString("BookId", prize_bid);
                        // Opens the reader with only the book id; unlike "/read/book" no chapter
                        // is given.
                        baseStartActivity(ReadActivity.class, prize_bundle);
                        break;
                    case "/book/search":
                        baseStartActivity(SelectSearchActivity.class);
                        break;
                    case "/index":
                        // Posted to the main thread. The store tab is selected only if a
                        // MainActivity instance exists; CLEAR_TOP then brings MainActivity forward
                        // and closes activities above it, this one included.
                        mHandler.post(() -> {
                            if (MainActivity.getInstance() != null)
                                MainActivity.getInstance().setCurrentItem(MainActivity.TAB_STORE);
                            Intent mainIntent = new Intent(mContext, MainActivity.class);
                            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivity(mainIntent);
                        });
                        break;
                    case "/pay/charge":
                        // Recharge and membership both reopen this screen with an action, so
                        // initData picks the fixed URL and requires login.
                        Intent intentCharge = new Intent(WebH5Activity.this, WebH5Activity.class);
                        intentCharge.setAction("pay");
                        startActivity(intentCharge);
                        break;
                    case "/prize/vip":
                        // Only preference flags change here; other code that reads them decides
                        // when the expiry dialog shows.
                        SharedPreferencesUtil.getInstance().putBoolean("isHasExpired", false);
                        SharedPreferencesUtil.getInstance().putBoolean("Show_Vip_Expire_Dialog", true);
                        break;
                    case "/pay/vip":
                        Intent intentMonthly = new Intent(WebH5Activity.this, WebH5Activity.class);
                        intentMonthly.setAction("monthly");
                        startActivity(intentMonthly);
                        break;
                    case "startVideo":
                        if (dealHandler != null) {
                            adPosition = 1;
                            // The 100 ms delay moves ad startup onto dealHandler's main thread;
                            // adPosition must be set first because playRewardAd reads it.
                            dealHandler.sendEmptyMessageDelayed(0, 100L);
                        }
                        break;
                    case "signStartVideo":
                        if (dealHandler != null) {
                            adPosition = 0;
                            dealHandler.sendEmptyMessageDelayed(0, 100L);
                        }
                        break;
                    case "/pay/wxMonthly": // 在微信中打开网页
                        String wxUrl = jsonObject.optString("url");
                        if (!TextUtils.isEmpty(wxUrl)) {
                            // Asks WeChat to open the URL in its own web view via the SDK; an
                            // empty url sends nothing.
                            IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                            OpenWebview.Req req = new OpenWebview.Req();
                            req.url = wxUrl;
                            wxapi.sendReq(req);
                        }
                        break;
                    case "bigTurntable":
                        // 大转盘
                        Intent turnIntent = new Intent(mContext, WebH5Activity.class);
                        turnIntent.putExtra("url", "https://operate.reader.example/app/lottery");
                        turnIntent.putExtra("showNavigationBar", false);
                        startActivity(turnIntent);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * loadUrl on a WebView must run on the UI thread, and share results may arrive on another
         * thread, so the callback and toast are posted there together.
         */
        private void uiThread(final String shareUrlLoad, final String toastMsg) {
            runOnUiThread(() -> {
                // 执行分享回调并提示结果
                mWebView.loadUrl(shareUrlLoad);
                ToastUtils.showToast(toastMsg);
            });
        }
    }

    /**
     * These three map ad outcomes to dealHandler codes 1, 2 and 3, so the page scripts always run
     * on the main thread.
     */
    public void endVideoJS() {
        if (dealHandler != null) {
            dealHandler.sendEmptyMessage(1);
        }
    }

    public void videoFailJS() {
        if (dealHandler != null) {
            dealHandler.sendEmptyMessage(2);
        }
    }

    public void videoNoEndJS() {
        if (dealHandler != null) {
            dealHandler.sendEmptyMessage(3);
        }
    }

    /**
     * Set by playEnd and read when the ad closes to choose between the full-view and not-finished
     * page calls; reset both before each ad and after each close so a stale value cannot leak into
     * the next ad.
     */
    private boolean isPlayEnd = false;

    private void playRewardAd() {
        isPlayEnd = false;
        // close() picks the outcome from isPlayEnd, error() reports a failure, and callBack() does
        // nothing; adPosition selects the placement.
        AdRewardUtils builder = new AdRewardUtils(mContext, new PlayRewardAdListener() {
            @Override
            public void playEnd() {
                isPlayEnd = true;
            }

            @Override
            public void close() {
                if (isPlayEnd) {
                    endVideoJS();
                } else {
                    videoNoEndJS();
                }
                isPlayEnd = false;
            }

            @Override
            public void callBack() {

            }

            @Override
            public void error() {
                videoFailJS();
            }
        }, adPosition);
        builder.show();
    }

    private void applyLocationPermission() {
        // Request code 100 ties this request to the @PermissionYes(100) and @PermissionNo(100)
        // handlers; a rationale dialog appears when the system asks for one.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .rationale((requestCode, rationale) -> AndPermission.rationaleDialog(mContext, rationale).show()).send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 此对象负责把结果通知到对应的回调方法。
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(100)
    private void getSucceed(List<String> grantedPermissions) {
        playRewardAd();
    }

    /**
     * On denial no ad plays and nothing is sent to the page, so the page gets no video callback.
     */
    @PermissionNo(100)
    private void getDefeated(List<String> deniedPermissions) {
        // 拒绝后不再立即重新申请
    }

    /**
     * Replaced each time the dialog opens; showBuySpecialOfferBook unsubscribes the current
     * presenter after a purchase.
     */
    private SubscribeBookDialogPresenter presenter = null;

    public void subscribedTips(final int bookId, final int price) {
        TCAgentUtils.onPageStart(mContext, "订购弹窗");
        final TextView moneyText;
        final TextView subscribeText;
        // The dialog shows the price, the user's balance and one button whose label decides the
        // action: subscribe by default, log in when no user data came back, or recharge when the
        // balance is too low.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.book_subscirbe_dialog_view, null);
        //设置价格
        ((TextView) view.findViewById(R.id.text_price)).setText(String.valueOf(price));
        //充值按钮
        subscribeText = view.findViewById(R.id.text_btn);
        subscribeText.setText(getResources().getString(R.string.text_book_subscribe_btn));
        //余额
        moneyText = view.findViewById(R.id.text_money);

        presenter = new SubscribeBookDialogPresenter(new SubscribeBookDialogContract.View() {
            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showUserInfo(final UserInfo userInfo) {
                // Presenter results may arrive off the main thread, so the views are updated
                // through view.post.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != userInfo && null != userInfo.getData()) {
                            //设置余额
                            moneyText.setText(userInfo.getData().getVipMoney());
                            // Example: balance "3.5" and price 5 gives 3.5 < 5, so the button
                            // switches to recharge; a balance equal to the price keeps the
                            // subscribe label.
                            if (Float.parseFloat(userInfo.getData().getVipMoney()) < price) {
                                subscribeText.setText(getResources().getString(R.string.text_subscribe_book_recharge));
                            }
                        } else {
                            subscribeText.setText(getResources().getString(R.string.text_subscribe_login));
                        }
                    }
                });
            }

            @Override
            public void showBuySpecialOfferBook() {
                //发送订阅调到webview统一处理订阅状态
                Message message = new Message();
                // Message 2 reaches mCallback, which refreshes cookies and tells the page and book
                // detail screen to update.
                message.what = 2;
                UIHandler.sendMessage(message, mCallback);
                if (null != presenter) {
                    //取消订阅
                    presenter.unSubscribe();
                }
            }
        });

        //查询用户信息
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            // Logged-out users get no balance query, so the button keeps its default subscribe
            // label.
            presenter.getUserInfo(AbsHashParams.getMap());
        }


        //展示dialog
        final Dialog builder = DialogManager.getInstance().initDialog(mContext, view, null);
        builder.show();
        //按钮点击监听
        subscribeText.setOnClickListener(v -> {
            builder.dismiss();
            TCAgentUtils.onPageEnd(mContext, "订购弹窗");
            // The branch is chosen by comparing the button's current label with the string
            // resources set earlier, so these labels and the resources must stay in step.
            String currentPage = subscribeText.getText().toString().trim();
            if (currentPage.equals(getResources().getString(R.string.text_subscribe_login))) {//登录
                Intent intent = new Intent();
                intent.setClass(MobSDK.getContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivityForResult(intent, 19);
            } else if (currentPage.equals(getResources().getString(R.string.text_subscribe_book_recharge))) {
                // Request code 48 matches neither branch of onActivityResult, so returning from
                // recharge causes no reload here.
                startActivityForResult(new Intent(mContext, RechargeActivity.class), 48);
            } else {
                //购买特价书籍
                if (null != presenter) {
                    // Sends the shared hash parameters with the book id added as "bid".
                    Map<String, String> map = AbsHashParams.getMap();
                    map.put("bid", String.valueOf(bookId));
                    presenter.buySpecialOfferBook(map);
                }
            }
        });
    }

    private Handler.Callback mCallback = new Handler.Callback() {
        // Case 2 writes fresh cookies, runs the page's loginCallBack only if it is defined, and
        // posts "BookDetail", which this activity also handles by reloading url. Returning false
        // leaves the message to any other handling.
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    setHeadParams(url);
                    // 通知页面执行登录回调
                    mWebView.loadUrl("javascript:if(window.loginCallBack) window.loginCallBack();");
                    // 通知书籍详情刷新
                    EventBus.getDefault().post(new MessageEvent("BookDetail"));
                    break;
            }
            return false;
        }
    };

    /**
     * POSTING delivers on the thread that posted the event. Login, logout, book detail and VIP
     * events reload the current url with fresh cookies; an empty url means initData has not run,
     * so nothing is loaded.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent messageEvent) {
        if (messageEvent.getMessage().equals("RefreshLoginOut") || messageEvent.getMessage().equals("RefreshLoginIn")
                || messageEvent.getMessage().equals("BookDetail") || messageEvent.getMessage().equals("RefreshRechargeVip")) {
            if (!TextUtils.isEmpty(url)) {
                setHeadParams(url);
                mWebView.loadUrl(url);
                mWebView.clearHistory();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // WebView history comes first; only when it is empty does the screen finish with "isShow"
        // true.
        if (null != mWebView && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            Intent intent = new Intent();
            intent.putExtra("isShow", true);
            setResult(RESULT_OK, intent);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending handler work is cleared so no message or runnable reaches this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        if (null != mHandler) {
            //防止 Activity 泄漏
            mHandler.removeCallbacksAndMessages(null);
        }
        if (null != dealHandler) {
            //防止 Activity 泄漏
            dealHandler.removeCallbacksAndMessages(null);
        }
        try {
            if (mWebView != null) {
                // The WebView is detached from its parent and cleared before destroy; clearCookie
                // empties the process-wide cookie store, so cookies for every other WebView in the
                // app go too.
                allLayout.removeView(mWebView);
                mWebView.removeAllViews();
                clearCookie(mContext);
                mWebView.clearFormData();
                mWebView.clearHistory();
                mWebView.clearCache(true);
            }
        } catch (Exception e) {
            // 清理失败时忽略，仍在 finally 中销毁
        } finally {
            // The finally block makes sure the WebView is destroyed and super.onDestroy runs even
            // if cleanup throws.
            if (null != mWebView) {
                mWebView.destroy();
            }
            super.onDestroy();
        }
    }

    public void setHeadParams(String url) {
        // Writes each value as its own cookie for the given URL's domain. Logged out, token is
        // written empty and uid as "0"; logged in, token, uid (default "0") and nickname come from
        // preferences. "from" falls back to "dorvezo" when the package name is empty.
        String appVersion = ApkManager.getInstance().getVersionName(AppUtils.getAppContext());
        long timestamp = System.currentTimeMillis();
        String packageName = ApkManager.getInstance().getPackageName(mContext);
        synCookies(this, url, "channel_id=" + ChannelConfigManager.getInstance().getChannelId());
        synCookies(this, url, "app_version=" + appVersion);
        synCookies(this, url, "timestamp=" + timestamp);
        synCookies(this, url, "platform=Android");
        synCookies(this, url, "from=" + (TextUtils.isEmpty(packageName) ? "dorvezo" : packageName));
        synCookies(this, url, "mac=" + DeviceUtils.getMacAddress());
        synCookies(this, url, "device_id=" + DeviceUtils.getDeviceId());
        String imeiCodeOne = SharedPreferencesUtil.getInstance().getString("imei");
        String imeiCodeTwo = SharedPreferencesUtil.getInstance().getString("imei2");
        synCookies(this, url, "imei=" + imeiCodeOne);
        synCookies(this, url, "imei2=" + imeiCodeTwo);
        boolean isLogin = SharedPreferencesUtil.getInstance().getBoolean("guide_activity");
        if (isLogin) {
            String userToken = SharedPreferencesUtil.getInstance().getString("token", "");
            synCookies(mContext, url, "token=" + userToken);
            String userId = SharedPreferencesUtil.getInstance().getString("uid", "0");
            synCookies(mContext, url, "uid=" + userId);
            String userName = SharedPreferencesUtil.getInstance().getString("nickName", "");
            synCookies(mContext, url, "nickname=" + userName);
        } else {
            synCookies(mContext, url, "token=");
            synCookies(mContext, url, "uid=" + "0");
        }
    }

    public void synCookies(Context context, String url, String value) {
        try {
            // CookieSyncManager must be created before getInstance is called; any exception is
            // logged and swallowed, so one failing cookie never stops the rest of setHeadParams.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, value);
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearCookie(Context context) {
        try {
            CookieSyncManager.createInstance(context);
            // Removes all cookies without a callback, then flush writes the empty store to disk.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
