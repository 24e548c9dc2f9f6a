/*
 * Hosts a remote H5 page in a WebView inside a pull-to-refresh scroll layout and bridges it to
 * native screens. Before each page load, setHeadParams writes channel, version, device and session
 * values as cookies for the page URL so the page request carries them. The page calls the
 * "android" JavaScript bridge with a JSON path, which opens the matching native activity and, for
 * most paths, schedules a reload through the shared mCallback handler. Login, recharge and
 * event-bus login messages re-sync cookies, call the page's loginCallBack hook and refetch user
 * info through the presenter. That user info decides what the special-offer purchase dialog
 * offers.
 */
package com.dorvezo.reader.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.manager.ApkManager;
import com.zaldavia.dev.libs.manager.DialogManager;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.DeviceUtils;
import com.zaldavia.dev.libs.utils.MD5Utils;
import com.zaldavia.dev.libs.utils.NetworkUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.utils.UrlUtil;
import com.mob.tools.utils.UIHandler;
import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ClassifyBean;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.manager.ChannelConfigManager;
import com.dorvezo.reader.ui.activity.AlipaysWebActivity;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.ClassifyListActivity;
import com.dorvezo.reader.ui.activity.LoginActivity;
import com.dorvezo.reader.ui.activity.NewRankListActivity;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.ui.activity.RechargeActivity;
import com.dorvezo.reader.ui.activity.RecommondBookActivity;
import com.dorvezo.reader.ui.activity.SelectSearchActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.ui.contract.SubscribeBookDialogContract;
import com.dorvezo.reader.ui.listener.OnTwitterRefreshHeaderListener;
import com.dorvezo.reader.ui.presenter.SubscribeBookDialogPresenter;
import com.dorvezo.reader.utils.TCAgentUtils;
import com.dorvezo.reader.view.TranslucentScrollView;
import com.dorvezo.reader.view.swipetoloadlayout.header.TwitterRefreshHeaderView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, so loading, user info and purchase results come back through the
 * overridden contract methods below.
 */
public class ChoiceWebViewFragment extends BaseFragment<SubscribeBookDialogPresenter> implements OnRefreshListener, SubscribeBookDialogContract.View {

    @BindView(R.id.swipe_target)
    TranslucentScrollView bookDetailScroll;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView swipeRefreshHeader;

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.tool_bar_ll)
    LinearLayout toolBarLl;

    @BindView(R.id.top_line)
    View topLine;

    @BindView(R.id.btn_search)
    View btnSearch;

    /**
     * Shared across callers of newInstance until onDestroy clears it, so every tab request reuses
     * one fragment object.
     */
    private static ChoiceWebViewFragment instance;

    /**
     * Creates the fragment lazily on the first call; later calls return the same object while it
     * is alive.
     */
    public static ChoiceWebViewFragment newInstance() {
        if (instance == null) {
            instance = new ChoiceWebViewFragment();
        }
        return instance;
    }

    /**
     * Stays null until the presenter calls showUserInfo; subscribedTips treats null, or null data,
     * as not logged in.
     */
    private UserInfo userInfo = null;
    /**
     * Start page of the WebView; initData replaces it with the "url" argument whenever arguments
     * are present.
     */
    private String url = "https://clients.example/h5_v2/#/wellchosen";

    /**
     * Handles work posted from the JavaScript bridge and the purchase dialog: message 1 switches
     * the main screen to the classify tab, 2 re-writes cookies and reloads the start page, and 3
     * runs the page's loadCallBack hook. It returns false, so the message is not reported as
     * consumed.
     */
    private final Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MainActivity.getInstance().setCurrentItem(MainActivity.TAB_CLASSIFY);
                    break;
                case 2:
                    // Cookies are written first so the reloaded request already carries the
                    // current token and uid.
                    setHeadParams(url);
                    mWebView.loadUrl(url);
                    break;
                case 3:
                    // Guards against a callback arriving before the WebView is bound or when no
                    // start URL is set.
                    if (mWebView != null && !TextUtils.isEmpty(url)) {
                        loadCallBack();
                    }
                    break;
            }
            return false;
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_choice_webview;
    }

    @Override
    public void configViews() {
        // The presenter must exist before any event or refresh calls mPresenter.getUserInfo.
        initPresenter(new SubscribeBookDialogPresenter(this));

        // EventBus rejects registering the same subscriber twice, so the check lets configViews
        // run again on a recreated view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }

        initWebView();

        setWebViewOnTouchListener();

        // Scrolling the content fades the toolbar toward this color.
        bookDetailScroll.setTransView(toolBarLl, R.color.color_f25449);
        bookDetailScroll.setTranslucentChangedListener(new TranslucentScrollView.TranslucentChangedListener() {
            @Override
            public void onTranslucentChanged(int transSlucent) {
                // The divider under the toolbar appears only once the toolbar is fully opaque
                // (255).
                if (transSlucent >= 255) {
                    topLine.setVisibility(View.VISIBLE);
                } else {
                    topLine.setVisibility(View.GONE);
                }
                // Any scroll change stops a running refresh indicator and brings the search button
                // back.
                if (mSwipeToLoadLayout.isRefreshing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                }
                btnSearch.setVisibility(View.VISIBLE);
            }
        });

        // Search starts hidden; the translucency listener or the header's reset callback shows it.
        btnSearch.setVisibility(View.GONE);

        // While the pull header prepares its bounce animation the search button is hidden, and it
        // returns when the header resets.
        if (swipeRefreshHeader != null)
            swipeRefreshHeader.setOnTwitterRefreshHeaderListener(new OnTwitterRefreshHeaderListener() {
                @Override
                public void onPrepare() {
                    //准备好了回弹的动画
                    if (btnSearch != null)
                        btnSearch.setVisibility(View.GONE);
                }

                @Override
                public void onReset() {
                    if (btnSearch != null)
                        //回归终极形态时候
                        btnSearch.setVisibility(View.VISIBLE);
                }
            });
    }

    /**
     * Runs on the posting thread for the login-out, login-in and book-detail messages. It re-syncs
     * cookies, lets the page refresh itself through loginCallBack only if the page defines it, and
     * refetches user info when the "guide_activity" preference is true.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        if (event.getMessage().equals("RefreshLoginOut") ||
                event.getMessage().equals("RefreshLoginIn") || event.getMessage().equals("BookDetail")) {
            if (!TextUtils.isEmpty(url)) {
                setHeadParams(url);
                mWebView.loadUrl("javascript:if(window.loginCallBack) window.loginCallBack();");
                if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                    Map<String, String> params = AbsHashParams.getMap();
                    mPresenter.getUserInfo(params);
                }
            }

        }
    }

    public void initWebView() {
        // File access stays on, but pages loaded from file URLs may not read other files or
        // cross-origin content.
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // JavaScript is needed for the bridge and for the loginCallBack and loadCallBack hooks.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A finished page load ends the pull-to-refresh indicator.
                if (mSwipeToLoadLayout != null) {
                    if (mSwipeToLoadLayout.isRefreshing()) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                }
                // Re-measures the WebView with unspecified size so the scroll container can pick
                // up the new content height.
                view.measure(View.MeasureSpec.makeMeasureSpec(
                        View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
            }

            // Always returns true, so the WebView never follows a link itself. Alipay links go to
            // the Alipay app or an in-app pay page, WeChat pay links go to whatever app handles
            // them, and any other URL opens a new WebH5Activity.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (parseScheme(url)) {
                    if (checkAliPayInstalled(mContext)) {
                        try {
                            // The alipays link is parsed as an intent URI; BROWSABLE is added and
                            // component and selector are cleared, so it resolves like a link click
                            // rather than naming a target.
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Without the Alipay app, the decoded link is searched for the route token
                        // so the payment can continue in a web page instead. If no token marker is
                        // found, nothing opens but the link is still consumed.
                        url = UrlUtil.getURLDecoderString(url);
                        if (url.contains("h5_route_token=\"")) {
                            int headIndex = url.indexOf("h5_route_token=\"");
                            int footIndex = url.indexOf("\"&is_h5_route=\"");
                            // The 16 skips the marker h5_route_token=" itself; for a decoded link
                            // holding h5_route_token="abc"&is_h5_route="true", the substring is
                            // abc, cut just before the "&is_h5_route=" marker.
                            String newUrl = "https://mclient.alipay.com/h5Continue.htm?h5_route_token=" + url.substring(headIndex + 16, footIndex)
                                    + "&is_h5_route=true";
                            Bundle bundle = new Bundle();
                            bundle.putString("common_title_layout", mContext.getResources().getString(R.string.text_pay));
                            bundle.putString("url", newUrl);
                            Intent intent = new Intent();
                            intent.setClass(mContext, AlipaysWebActivity.class);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                        }
                    }
                } else if (url.startsWith("weixin://wap/pay?")) {
                    // If no app accepts the WeChat pay link, startActivity throws and the user
                    // sees a tip toast instead.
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
                    Intent intent = new Intent(getActivity(), WebH5Activity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String urlString) {
                return super.shouldInterceptRequest(view, urlString);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });

        // Exposes the bridge to page scripts as window.android.
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "android");
    }

    /**
     * Bridge methods called from page script. They run on a WebView background thread rather than
     * the main thread, which is why UI work below is posted through UIHandler or mWebView.post.
     */
    public class JavaScriptInterface {

        @JavascriptInterface
        public void open(String jsonParams) {
            try {
                JSONObject jsonObject = new JSONObject(jsonParams);
                String path = jsonObject.optString("path");
                // True unless the path shows the purchase dialog over the current page; when true,
                // the start page is reloaded after routing.
                boolean isCloseWebView = true;
                // 搜索页面
                if ("/book/search".equals(path)) {
                    startActivity(new Intent(getContext(), SelectSearchActivity.class));
                }
                // 书籍详情
                else if ("/book/detail".equals(path)) {
                    // optString returns an empty string when the key is absent, so a missing id
                    // reaches the detail screen as empty rather than null.
                    String bookId = jsonObject.optString("bookId");
                    Intent intent = new Intent(getContext(), BookDetailActivity.class);
                    intent.putExtra("BookId", bookId);
                    startActivity(intent);
                }
                // 阅读书籍详情
                else if ("/read/book".equals(path)) {
                    String bookId = jsonObject.optString("bid");
                    String bookCid = jsonObject.optString("cid");
                    Intent intent = new Intent(mContext, ReadActivity.class);
                    intent.putExtra("BookId", bookId);
                    intent.putExtra("BookCid", bookCid);
                    startActivity(intent);
                }
                // 会员中心
                else if ("/pay/vip".equals(path)) {
                    Intent intent = new Intent(getContext(), WebH5Activity.class);
                    intent.setAction("monthly");
                    startActivity(intent);
                }
                // 充值中心
                else if ("/pay/charge".equals(path)) {
                    Intent intent = new Intent(getContext(), WebH5Activity.class);
                    intent.setAction("pay");
                    startActivity(intent);
                } else if ("/webview".equals(path) || "/webviewSearch".equals(path)) {
                    // This local url shadows the field, so the start page address is untouched.
                    String url = jsonObject.optString("URLString");
                    String navTitle = jsonObject.optString("navTitle");
                    boolean showNavigationBar = jsonObject.optBoolean("showNavigationBar");
                    // Web paths open only when URLString is non-empty; webviewSearch also flags
                    // the new page as a search view.
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(getContext(), WebH5Activity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("navTitle", navTitle);
                        intent.putExtra("showNavigationBar", showNavigationBar);
                        if ("/webviewSearch".equals(path)) {
                            intent.putExtra("webViewSearch", true);
                        }
                        startActivity(intent);
                    }
                } else if ("/index/more".equals(path)) {
                    // optInt falls back to 0 when "mids" is missing or not a number.
                    int mids = jsonObject.optInt("mids");
                    String commonTitleLayout = jsonObject.optString("common_title_layout");
                    Intent intent = new Intent(getContext(), RecommondBookActivity.class);
                    intent.putExtra(RecommondBookActivity.INTENT_BEAN, commonTitleLayout);
                    intent.putExtra(RecommondBookActivity.INTENT_BEAN_ID, mids);
                    startActivity(intent);
                } else if ("/category".equals(path)) {
                    // The tab switch goes through mCallback as message 1 instead of being done on
                    // the bridge thread.
                    Message message = new Message();
                    message.what = 1;
                    UIHandler.sendMessage(message, mCallback);
                } else if ("/category/detail".equals(path)) {
                    Gson gson = new Gson();
                    // The whole bridge JSON is parsed again as a ClassifyBean; its level-1 data
                    // becomes the children list and its type becomes the id the list screen uses.
                    ClassifyBean classifyBean = gson.fromJson(jsonParams, ClassifyBean.class);
                    classifyBean.setChildren(classifyBean.getLevel1Data());
                    classifyBean.setId(classifyBean.getType());

                    Intent intent = new Intent(getContext(), ClassifyListActivity.class);
                    intent.putExtra("classifyBean", classifyBean);
                    startActivity(intent);
                } else if ("/book/rank".equals(path)) {
                    mContext.baseStartActivity(NewRankListActivity.class, false);
                } else if ("/specialOffer/buy".equals(path)) {
                    // No reload here, so the page stays in place under the dialog; the dialog is
                    // built on the WebView's thread via post.
                    isCloseWebView = false;
                    int bid = jsonObject.optInt("bid");
                    int price = jsonObject.optInt("specialPrice");
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            subscribedTips(bid, price);
                        }
                    });
                } else if ("/user/login".equals(path)) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // Request code 19 makes onActivityResult re-sync cookies and notify the page
                    // after a successful login.
                    startActivityForResult(intent, 19);
                }
                if (isCloseWebView) {
                    Message message = new Message();
                    message.what = 2;
                    // Waits 100 ms after the native screen is started before reloading the start
                    // page through message 2.
                    UIHandler.sendMessageAtTime(message, SystemClock.uptimeMillis() + 100, mCallback);
                }

            } catch (JSONException e) {
                // Malformed JSON is only logged: no screen opens and no reload is scheduled.
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void back(String isRefresh) {
        }

        @JavascriptInterface
        public void back() {
        }

        @JavascriptInterface
        public void success(String appJson) {
        }

        @JavascriptInterface
        public String signParam(String params) {
            // Appends the key parameter to the page-supplied string, URL-decodes the result and
            // returns the MD5 of its MD5 hex string to the script.
            params = MD5Utils.getMD5String(MD5Utils.getMD5String(UrlUtil.getURLDecoderString(params + "&key=YOUR_SIGN_KEY")));
            return params;
        }
    }

    /**
     * Decides who owns a drag. On touch down the parent may not intercept; on each move, mostly
     * horizontal drags stay with the WebView and mostly vertical ones go back to the parent scroll
     * and refresh layout. For example, dx 30 and dy 10 keep the gesture in the page. Returning
     * false lets the WebView still handle every event.
     */
    public void setWebViewOnTouchListener() {
        mWebView.setOnTouchListener(new View.OnTouchListener() {

            private float startx;
            private float starty;
            private float offsetx;
            private float offsety;

            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        startx = event.getX();
                        starty = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        offsetx = Math.abs(event.getX() - startx);
                        offsety = Math.abs(event.getY() - starty);
                        if (offsetx > offsety)
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        else
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Returns true when any installed activity resolves a view intent for the alipays scheme.
     */
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Matches the Alipay scheme anywhere in the URL, not only at its start.
     */
    public boolean parseScheme(String url) {
        return url.contains("alipays://platformapi");
    }

    @Override
    public void initData() {
        // Without arguments the default start page is kept.
        if (getArguments() != null)
            url = getArguments().getString("url");

    }

    @Override
    public void bindEvent() {
        // Pull gestures call onRefresh, which loads the page.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Posted so the refresh indicator is set after layout, and only when the network is
        // available.
        mSwipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isAvailable(mContext) && mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setRefreshing(true);
                }
            }
        });

        // The toolbar search button opens the same search screen as the /book/search bridge path.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SelectSearchActivity.class));
            }
        });
    }

    /**
     * Re-writes cookies and reloads the start page, then refetches user info when the
     * "guide_activity" preference is true. A fallback stops the indicator after 2000 + 3000 = 5000
     * ms in case onPageFinished never ends it.
     */
    @Override
    public void onRefresh() {
        setHeadParams(url);
        mWebView.loadUrl(url);
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            Map<String, String> params = AbsHashParams.getMap();
            mPresenter.getUserInfo(params);
        }
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mSwipeToLoadLayout && mSwipeToLoadLayout.isRefreshing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                }
            }
        }, 2000 + 3000L);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen must not leave the indicator spinning.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on RESULT_OK for request 19 (login from the bridge or dialog) or 48 (recharge
        // from the dialog); every other result is passed straight to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 19 || requestCode == 48) {
                setHeadParams(url);
                // The hook runs only if the page defines window.loginCallBack.
                mWebView.loadUrl("javascript:if(window.loginCallBack) window.loginCallBack();");
                if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                    Map<String, String> params = AbsHashParams.getMap();
                    mPresenter.getUserInfo(params);
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void hideLoading() {
        // The presenter's loading state maps to the base fragment's dialog.
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // Cached for the next purchase dialog; it is replaced, never merged.
        this.userInfo = userInfo;
    }

    @Override
    public void showBuySpecialOfferBook() {
        // After a successful purchase, cookies are re-synced and the page's loginCallBack hook
        // refreshes its state.
        setHeadParams(url);
        mWebView.loadUrl("javascript:if(window.loginCallBack) window.loginCallBack();");
    }

    public void loadCallBack() {
        // Run through message 3 of mCallback; the hook fires only if the page defines it.
        mWebView.loadUrl("javascript:if(window.loadCallBack) window.loadCallBack();");
    }

    /**
     * Shows the special-offer dialog and picks the button label from the cached user info. With no
     * user it asks for login; if vipMoney parsed as a float is below price it asks for recharge;
     * otherwise it offers to buy. For example, vipMoney "30.5" and price 50 gives the recharge
     * label.
     */
    public void subscribedTips(final int bid, final int price) {
        TCAgentUtils.onPageStart(mContext, "订购弹窗");

        View view = LayoutInflater.from(mContext).inflate(R.layout.book_subscirbe_dialog_view, null);
        final Dialog dialog = DialogManager.getInstance().initDialog(mContext, view, null);
        dialog.show();
        TextView tvPrice = view.findViewById(R.id.text_price);
        // The price shown is the integer read from specialPrice; 0 when the key was missing.
        tvPrice.setText(String.valueOf(price));
        TextView tvMoney = view.findViewById(R.id.text_money);
        final TextView subscribeText = view.findViewById(R.id.text_btn);
        subscribeText.setText(getResources().getString(R.string.text_book_subscribe_btn));
        if (userInfo == null || userInfo.getData() == null) {
            subscribeText.setText(getResources().getString(R.string.text_subscribe_login));
        } else {
            tvMoney.setText(userInfo.getData().getVipMoney());
            if (Float.parseFloat(userInfo.getData().getVipMoney()) < price) {
                subscribeText.setText(getResources().getString(R.string.text_subscribe_book_recharge));
            }

        }
        subscribeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                TCAgentUtils.onPageEnd(mContext, "订购弹窗");
                // The action is chosen by comparing the label text with the string resources, so
                // the labels set above and these comparisons must use the same resources.
                String btnText = subscribeText.getText().toString().trim();
                if (btnText.equals(getResources().getString(R.string.text_subscribe_login))) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivityForResult(intent, 19);
                } else if (btnText.equals(getResources().getString(R.string.text_subscribe_book_recharge))) {
                    Intent intent = new Intent(mContext, RechargeActivity.class);
                    // Request 48 re-syncs the page when recharge returns OK, and message 2 also
                    // reloads the start page right away.
                    startActivityForResult(intent, 48);
                    Message message = new Message();
                    message.what = 2;
                    UIHandler.sendMessage(message, mCallback);
                } else {
                    // The purchase result comes back through showBuySpecialOfferBook.
                    Map<String, String> params = AbsHashParams.getMap();
                    params.put("bid", String.valueOf(bid));
                    mPresenter.buySpecialOfferBook(params);
                }
            }
        });
    }

    /**
     * Returns false after stepping back in WebView history, meaning back was consumed here. It
     * steps back only when history exists and the current page is not the start page; true lets
     * the caller handle back.
     */
    public boolean onBackPressed() {
        if (mWebView.canGoBack() && !mWebView.getUrl().equals(url)) {
            mWebView.goBack();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in configViews.
        EventBus.getDefault().unregister(this);
        // Clears every cookie in the app's shared CookieManager, not only the ones this fragment
        // wrote.
        removeCookie(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only if it still points at this fragment.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Writes each value as its own cookie for the given URL, with the timestamp in current
     * milliseconds. The token and uid come from preferences only when "guide_activity" is true;
     * otherwise an empty token and uid 0 are sent.
     */
    public void setHeadParams(String url) {
        synCookies(mContext, url, "channel_id=" + ChannelConfigManager.getInstance().getChannelId());
        synCookies(mContext, url, "app_version=" + ApkManager.getInstance().getVersionName(AppUtils.getAppContext()));
        synCookies(mContext, url, "timestamp=" + System.currentTimeMillis());
        synCookies(mContext, url, "platform=Android");
        synCookies(mContext, url, "device_id=" + DeviceUtils.getDeviceId());
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            synCookies(mContext, url, "token=" + SharedPreferencesUtil.getInstance().getString("token", ""));
            synCookies(mContext, url, "uid=" + SharedPreferencesUtil.getInstance().getString("uid", "0"));
        } else {
            synCookies(mContext, url, "token=" + "");
            synCookies(mContext, url, "uid=" + 0);
        }
    }

    public void synCookies(Context context, String url, String cookieString) {
        // createInstance must run before CookieSyncManager.getInstance, which fails if no instance
        // was created; sync then flushes the new cookie.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookieString);
        CookieSyncManager.getInstance().sync();
    }

    public void removeCookie(Context context) {
        // Uses the same create-then-sync sequence as synCookies so the removal is flushed.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Builds the same values as setHeadParams into one string of name='value'; pairs, for example
     * channel_id='7';app_version='2.1';... with the token and uid chosen by the same preference
     * check.
     */
    public String getCookieValue() {
        String cookie = "";
        cookie += ("channel_id='" + ChannelConfigManager.getInstance().getChannelId() + "';");
        cookie += ("app_version='" + ApkManager.getInstance().getVersionName(AppUtils.getAppContext()) + "';");
        cookie += ("timestamp='" + System.currentTimeMillis() + "';");
        cookie += ("platform='" + "Android" + "';");
        cookie += ("device_id='" + DeviceUtils.getDeviceId() + "';");

        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            cookie += ("token='" + SharedPreferencesUtil.getInstance().getString("token", "") + "';");
            cookie += ("uid='" + SharedPreferencesUtil.getInstance().getString("uid", "0") + "';");
        } else {
            cookie += ("token='';");
            cookie += ("uid='" + 0 + "'");
        }
        return cookie;
    }
}
