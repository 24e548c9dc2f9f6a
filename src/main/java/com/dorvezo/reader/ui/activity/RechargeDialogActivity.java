/*
 * Shows a full-screen WebView payment page and connects it to external payment apps and to the
 * activity's caller. onCreate builds the views, then initData checks the intent extras, builds the
 * gateway query from stored account data, sets cookies for that URL and loads it. The
 * WebViewClient sends Alipay and WeChat pay links to external apps or to AlipaysWebActivity. The
 * JavaScript object registered as "android" lets the page report success, mark payment ended,
 * close the screen, open a WeChat web view and sign parameters. isSuccess, set by the page,
 * decides the needShow extra returned to callers that passed fromRead, and every WebView cookie is
 * cleared when the activity is destroyed.
 */
package com.dorvezo.reader.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.manager.ApkManager;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.DeviceUtils;
import com.zaldavia.dev.libs.utils.MD5Utils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.utils.UrlUtil;
import com.zaldavia.dev.libs.views.TitleLayout;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorvezo.reader.R;
import com.dorvezo.reader.manager.ChannelConfigManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeDialogActivity extends Activity {

    /**
     * Created from the layout in configViews; initData and the back handlers use it, so
     * configViews must run before either.
     */
    private WebView webview;
    private TitleLayout titleLayout;
    /**
     * Set only by the page through payEnd; while it is false, back exits report needShow true to
     * callers that passed fromRead.
     */
    private boolean isSuccess = false;
    /**
     * Intercepts navigation so payment-app schemes leave the WebView; the page-start, page-finish
     * and request hooks only pass through to the default behaviour.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An Alipay link goes to the H5 fallback only when the Alipay app cannot be resolved
            // and the action extra is not "monthly"; in every other case, including any monthly
            // action, the external intent is tried.
            if (url.contains("alipays://platformapi")) {
                if (!checkAliPayInstalled(RechargeDialogActivity.this)
                        && (getIntent().getStringExtra("action") == null
                        || !getIntent().getStringExtra("action").equals("monthly"))) {
                    //未安装支付宝APP
                    String decodeUrl = UrlUtil.getURLDecoderString(url);
                    // The link is decoded first so the quoted token can be found; if
                    // h5_route_token=" is absent, nothing is opened and the WebView stays on its
                    // current page.
                    if (decodeUrl.contains("h5_route_token=\"")) {
                        // 16 is the length of h5_route_token=", so the token starts just after the
                        // opening quote and ends before "&is_h5_route="; for
                        // ...h5_route_token="abc"&is_h5_route="true" the token is abc.
                        String token = decodeUrl.substring(decodeUrl.indexOf("h5_route_token=\"") + 16, decodeUrl.indexOf("\"&is_h5_route=\""));
                        String h5pay = "https://mclient.alipay.com/h5Continue.htm?h5_route_token=" + token + "&is_h5_route=true";
                        Bundle bundle = new Bundle();
                        // The current title is passed on so the fallback screen can show the same
                        // heading; REORDER_TO_FRONT brings a running instance of that activity
                        // forward instead of stacking a new one.
                        bundle.putString("common_title_layout", titleLayout.getTitleTv().getText().toString());
                        bundle.putString("url", h5pay);
                        Intent intent = new Intent();
                        intent.setClass(RechargeDialogActivity.this, AlipaysWebActivity.class);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    }
                } else {
                    //已安装支付宝APP
                    try {
                        // parseUri turns the link into an intent; clearing component and selector
                        // and adding BROWSABLE makes it resolve only to activities that accept
                        // browser-launched links, not to a component named inside the link.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure or a missing handler is shown as a toast instead of
                        // crashing the page.
                        ToastUtils.showToast(R.string.text_alipay_tips);
                    }
                }
            } else if (url.startsWith("weixin://wap/pay?")) {
                // WeChat pay links go to whichever app handles the scheme; if none does,
                // startActivity throws and the toast explains it.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.text_weixin_tips);
                }
            } else {
                // Any other link loads in this same WebView, and returning true stops the default
                // handling from loading it a second time.
                view.loadUrl(url);
            }

            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView; zero padding and MATCH_PARENT remove the window's
        // default inset so the page fills the screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.activity_web);
        // configViews runs first because initData loads into the webview that configViews finds.
        configViews();
        initData();
    }

    public void configViews() {
        webview = findViewById(R.id.webview);
        // File URLs may load but may not read other file URLs or other origins; JavaScript is
        // enabled because the page reaches the native side only through the script bridge.
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setAllowFileAccessFromFileURLs(false);
        webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setGeolocationEnabled(true);
        webview.setWebViewClient(webViewClient);
        // add java script interface
        webview.addJavascriptInterface(new JavaScriptInterface(), "android");
        titleLayout = findViewById(R.id.title_layout);
        titleLayout.getTitleTv().setText("支付中心");
        ImageView left_image_iv = findViewById(R.id.left_image_iv);

        // The result is set before choosing between finishing and stepping back in web history, so
        // it is already in place whenever the activity closes; needShow is added only for callers
        // that passed fromRead.
        left_image_iv.setOnClickListener(view -> {
            Intent intent = new Intent();
            if (getIntent().getBooleanExtra("fromRead", false)) {
                intent.putExtra("needShow", !isSuccess);
            }

            setResult(RESULT_OK, intent);
            if (webview.canGoBack()) {
                if (webview.getUrl().equals(webview)) {
                    finish();
                } else {
                    webview.goBack();
                }
            } else {
                finish();
            }
        });
    }

    public void initData() {
        // Missing extras default to 0 or false; a zero payType or totalMoney closes the screen at
        // once.
        int payType = getIntent().getIntExtra("payType", 0);
        int totalMoney = getIntent().getIntExtra("totalMoney", 0);
        String action = getIntent().getStringExtra("action");
        int auth_id = getIntent().getIntExtra("auth_id", 0);
        int dcid = getIntent().getIntExtra("dcid", 0);
        boolean isMonthly = getIntent().getBooleanExtra("isMonthly", false);
        if (payType == 0 || totalMoney == 0) {
            finish();
            return;
        }
        // The page loads only when the guide_activity preference is true; otherwise the screen
        // stays open with an empty WebView.
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            // The query carries the stored uid, account name and token, along with the amount,
            // payType as mid, auth_id, device id and channel id; a missing token is sent as an
            // empty value.
            String pay_url = "http://pay.example/pay/app/gateway?uid=" + SharedPreferencesUtil.getInstance().getString("uid") +
                    "&username=" + SharedPreferencesUtil.getInstance().getString("account")
                    + "&total=" + totalMoney + "&mid=" + payType + "&auth_id=" + auth_id + "&app_scheme=dorvezo&client_ver=ANDROID_4_0&device_id=" +
                    DeviceUtils.getDeviceId() + "&channel_id=" + ChannelConfigManager.getInstance().getChannelId() + "" +
                    "&token=" + SharedPreferencesUtil.getInstance().getString("token", "");
            // action and isMonthly are sent only together and only for a non-empty action, e.g.
            // action monthly with isMonthly true appends &action=monthly&isMonthly=1; dc_id is
            // added only when nonzero.
            if (action != null && !action.equals("")) {
                pay_url = pay_url + "&action=" + action + "&isMonthly=" + (isMonthly ? "1" : "0");
            }
            if (dcid != 0) {
                pay_url = pay_url + "&dc_id=" + dcid;
            }
            // Cookies are set for the URL before loadUrl so the first request already carries
            // them.
            setHeadParams(pay_url);
            webview.loadUrl(pay_url);
        }
    }

    /**
     * 此方法用于检测用户是否安装支付宝，true代表安装支付宝
     */
    public static boolean checkAliPayInstalled(Context context) {
        // resolveActivity returns null when no installed activity handles the alipays scheme, and
        // that is taken to mean Alipay is not installed.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * js的本地接口类
     */
    public class JavaScriptInterface {

        /**
         * Called by the page after a completed payment: it posts four refresh events on the
         * default EventBus, returns needShow false to fromRead callers and closes; the string
         * argument is ignored.
         */
        @JavascriptInterface
        public void success(String str) {
            EventBus.getDefault().post(new MessageEvent("RechargeSuccess"));
            EventBus.getDefault().post(new MessageEvent("RefreshSubscribe"));
            EventBus.getDefault().post(new MessageEvent("BookDetail"));
            EventBus.getDefault().post(new MessageEvent("RefreshRechargeVip"));
            Intent intent = new Intent();
            if (getIntent().getBooleanExtra("fromRead", false)) {
                intent.putExtra("needShow", false);
            }
            setResult(RESULT_OK, intent);
            finish();
        }

        @JavascriptInterface
        public void payEnd() {
            // Only records that payment ended; the screen stays open, and any later back exit
            // reports needShow false.
            isSuccess = true;

        }

        @JavascriptInterface
        public void back(String str) {
            // Both back variants behave the same and ignore any argument: they return needShow as
            // the inverse of isSuccess to fromRead callers and close.
            Intent intent = new Intent();
            if (getIntent().getBooleanExtra("fromRead", false)) {
                intent.putExtra("needShow", !isSuccess);
            }
            setResult(RESULT_OK, intent);
            finish();
        }

        @JavascriptInterface
        public void back() {
            Intent intent = new Intent();
            if (getIntent().getBooleanExtra("fromRead", false)) {
                intent.putExtra("needShow", !isSuccess);
            }
            setResult(RESULT_OK, intent);
            finish();
        }

        /**
         * 跳转 拉起微信按包月公众号
         */
        @JavascriptInterface
        public void open(String str) {
            try {
                // Expects JSON with path and url; only path /pay/wxMonthly with a non-empty url
                // opens that url in a WeChat web view, and malformed JSON is only logged.
                JSONObject jsonObject = new JSONObject(str);
                if ("/pay/wxMonthly".equals(jsonObject.optString("path"))) {
                    try {
                        String url = jsonObject.optString("url");
                        if (!TextUtils.isEmpty(url)) {
                            // A new API object is created on each call with the app id constant
                            // and sends an OpenWebview request carrying the page's url; any SDK
                            // exception is logged and the page gets no reply.
                            IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID");
                            OpenWebview.Req req = new OpenWebview.Req();
                            req.url = url;
                            api.sendReq(req);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 用于Javascript签名参数
         */
        @JavascriptInterface
        public String signParam(String str) {
            String pay_sign;
            // The key parameter is appended before URL-decoding, then the whole string is hashed
            // with MD5 twice; for a=1&b=2 the hash input is a=1&b=2&key= followed by the key
            // constant, and the resulting string is returned to the page.
            String decodeStr = UrlUtil.getURLDecoderString(str + "&key=" + "YOUR_PAY_SECRET");
            pay_sign = MD5Utils.getMD5String(MD5Utils.getMD5String(decodeStr));
            return pay_sign;
        }
    }

    @Override
    public void onBackPressed() {
        // With web history the page steps back instead of closing; a result is set only on the
        // paths that close the activity.
        if (webview.canGoBack()) {
            if (webview.getUrl().equals(webview)) {
                Intent intent = new Intent();
                if (getIntent().getBooleanExtra("fromRead", false)) {
                    intent.putExtra("needShow", !isSuccess);
                }
                setResult(RESULT_OK, intent);
                super.onBackPressed();
            } else {
                webview.goBack();
            }
        } else {
            // Closing with no web history reports needShow true to fromRead callers whatever
            // isSuccess is, unlike the toolbar button and the page's back call.
            Intent intent = new Intent();
            if (getIntent().getBooleanExtra("fromRead", false)) {
                intent.putExtra("needShow", true);
            }
            setResult(RESULT_OK, intent);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeAllCookie clears every WebView cookie in the app, not only the ones setHeadParams
        // set.
        removeCookie(this);
    }


    /**
     * Sets one cookie per call because setCookie takes a single name=value string; the timestamp
     * is in milliseconds, a missing token becomes empty, a missing uid becomes 0, and imei and
     * imei2 are read from preferences as stored.
     */
    public void setHeadParams(String url) {
        //设置cookie
        synCookies(RechargeDialogActivity.this, url, "channel_id=" + ChannelConfigManager.getInstance().getChannelId());
        //小说对应版本
        synCookies(RechargeDialogActivity.this, url, "app_version=" + ApkManager.getInstance().getVersionName(AppUtils.getAppContext()));
        //当前时间戳
        synCookies(RechargeDialogActivity.this, url, "timestamp=" + System.currentTimeMillis());
        //系统
        synCookies(RechargeDialogActivity.this, url, "platform=Android");
        //token
        synCookies(RechargeDialogActivity.this, url, "token=" + SharedPreferencesUtil.getInstance().getString("token", ""));
        //uid
        synCookies(RechargeDialogActivity.this, url, "uid=" + SharedPreferencesUtil.getInstance().getString("uid", "0"));
        //MAC
        synCookies(RechargeDialogActivity.this, url, "mac=" + DeviceUtils.getMacAddress());

        synCookies(RechargeDialogActivity.this, url, "device_id=" + DeviceUtils.getDeviceId());
        //imei
        String imei_0 = SharedPreferencesUtil.getInstance().getString("imei");
        String imei_1 = SharedPreferencesUtil.getInstance().getString("imei2");
        synCookies(RechargeDialogActivity.this, url, "imei=" + imei_0);

        synCookies(RechargeDialogActivity.this, url, "imei2=" + imei_1);
    }


    /**
     * 支持Cookie
     */
    public void synCookies(Context context, String url, String cookieStr) {
        // createInstance must come before CookieSyncManager.getInstance, which throws otherwise;
        // sync then flushes the cookie so the next request sees it.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookieStr);
        CookieSyncManager.getInstance().sync();
    }


    /**
     * 移除Cookie
     */
    public void removeCookie(Context context) {
        // Uses the same sync setup as synCookies, then removes every stored cookie for every host.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

}
