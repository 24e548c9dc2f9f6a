/*
 * Shows a pull-to-refresh H5 page in a WebView and ties it to native screens and account state.
 * Before every load of url, setHeadParams writes shared parameters such as channel, version,
 * device ids, token and uid into the WebView cookie store. Login events, login or recharge results
 * and special-offer purchases re-write those cookies and call the page's loginCallBack. A full
 * reload goes through onRefresh or handler message 2. Navigations are intercepted: the alipays and
 * weixin pay schemes leave the WebView, and all other links open in WebH5Activity. The page
 * reaches native code through the "android" bridge object, and user info cached from the presenter
 * decides what the special-offer dialog offers.
 */
package com.dorvezo.reader.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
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
import android.os.SystemClock;
import androidx.annotation.RequiresApi;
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
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ReaderApplication;
import com.dorvezo.reader.bean.ClassifyBean;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.manager.ChannelConfigManager;
import com.dorvezo.reader.ui.activity.AlipaysWebActivity;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.ClassifyListActivity;
import com.dorvezo.reader.ui.activity.LoginActivity;
import com.dorvezo.reader.ui.activity.RankListActivity;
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
 * Acts as the presenter's view for user info and special-offer purchase results, and as the swipe
 * layout's refresh listener.
 */
public class BaseWebViewFragment extends BaseFragment<SubscribeBookDialogPresenter> implements OnRefreshListener, SubscribeBookDialogContract.View {

    @BindView(R.id.btn_search)
    View btnSearch;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(R.id.web_view)
    WebView mWebView;

    @BindView(R.id.swipe_target)
    TranslucentScrollView bookDetailScroll;

    @BindView(R.id.tool_bar_ll)
    LinearLayout toolBarLl;

    @BindView(R.id.top_line)
    View topLine;

    @BindView(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView swipeRefreshHeader;

    @BindView(R.id.tv_search)
    TextView tvSearch;


    /**
     * Shared by newInstance. onDestroyView clears it only when it still points at this fragment,
     * so the next newInstance call builds a new fragment.
     */
    private static BaseWebViewFragment instance;
    /**
     * Stays null until showUserInfo runs. While it is null, subscribedTips offers login instead of
     * purchase.
     */
    private UserInfo userInfo = null;

    /**
     * Default page. initData replaces it with the "url" argument whenever arguments exist.
     */
    private String url = "https://clients.reader.example/h5_v2/#/wellchosen";

    /**
     * Lazily creates the shared fragment and returns the same object until onDestroyView clears
     * it.
     */
    public static BaseWebViewFragment newInstance() {
        if (instance == null) {
            instance = new BaseWebViewFragment();
        }
        return instance;
    }

    @Override
    public void configViews() {
        // The presenter is created before anything can call mPresenter. The isRegistered check is
        // needed because EventBus throws when the same subscriber registers twice.
        initPresenter(new SubscribeBookDialogPresenter(this));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initWebView();
        setWebViewOnTouchListener();
        // The scroll view fades the toolbar toward the given colour as content scrolls. Alpha 255
        // means fully opaque, which is when the divider line appears. Any scroll change also ends
        // an active refresh and shows the search button.
        bookDetailScroll.setTransView(toolBarLl, R.color.color_f25449);
        bookDetailScroll.setTranslucentChangedListener(new TranslucentScrollView.TranslucentChangedListener() {
            @Override
            public void onTranslucentChanged(int alpha) {
                if (alpha >= 255) {
                    topLine.setVisibility(View.VISIBLE);
                } else {
                    topLine.setVisibility(View.GONE);
                }
                if (mSwipeToLoadLayout.isRefreshing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                }
                btnSearch.setVisibility(View.VISIBLE);
            }
        });
        // The search button starts hidden. It is hidden while the pull header prepares and shown
        // again when the header resets.
        btnSearch.setVisibility(View.GONE);
        if (swipeRefreshHeader != null) {
            swipeRefreshHeader.setOnTwitterRefreshHeaderListener(new OnTwitterRefreshHeaderListener() {
                @Override
                public void onPrepare() {
                    if (btnSearch != null) {
                        btnSearch.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReset() {
                    if (btnSearch != null) {
                        btnSearch.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        // These three messages all mean the login state or a book may have changed. Cookies are
        // rewritten for url so the page sees the new token and uid, and the page's loginCallBack
        // is called if it defines one. The page is not reloaded here.
        if (event.getMessage().equals("RefreshLoginOut") ||
                event.getMessage().equals("RefreshLoginIn") ||
                event.getMessage().equals("BookDetail")) {
            if (!TextUtils.isEmpty(url)) {
                setHeadParams(url);
                mWebView.loadUrl("javascript:if(window.loginCallBack) window.loginCallBack();");
                // Throughout this class, the guide_activity flag gates fetching user info and
                // sending the stored token and uid rather than empty values.
                if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                    mPresenter.getUserInfo(AbsHashParams.getMap());
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initWebView() {
        // Pages may use file access, but file URLs may not read other files or cross origins.
        // JavaScript is required for the "android" bridge, and DOM storage is enabled for the H5
        // page.
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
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
                // The refresh spinner stops as soon as any page finishes. The following measure
                // with UNSPECIFIED specs in both directions makes the WebView measure to its
                // unconstrained content size after each load.
                if (mSwipeToLoadLayout != null) {
                    if (mSwipeToLoadLayout.isRefreshing()) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                }
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(w, h);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (parseScheme(url)) {
                    // With the payment app installed, the URL is parsed as an intent URI. Clearing
                    // component and selector and adding BROWSABLE keeps the URI from naming an
                    // explicit target, so normal intent resolution picks the activity.
                    if (checkAliPayInstalled(mContext)) {
                        try {
                            Intent intent = Intent.parseUri(url,
                                    Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Without the app, the route token is cut from between h5_route_token="
                        // and "&is_h5_route=" in the decoded URL and opened in the payment web
                        // activity. For example, ...h5_route_token="abc"&is_h5_route="true"...
                        // yields abc. If the start marker is absent, the link is dropped.
                        String decoderUrlStr = UrlUtil.getURLDecoderString(url);
                        Bundle bundle;
                        if (decoderUrlStr.contains("h5_route_token=\"")) {
                            String url2 = decoderUrlStr.substring(decoderUrlStr.indexOf("h5_route_token=\"") + "h5_route_token=\"".length(),
                                    decoderUrlStr.indexOf("\"&is_h5_route=\""));
                            String urlDateStr = "https://mclient.alipay.com/h5Continue.htm?h5_route_token=" +
                                    url2 +
                                    "&is_h5_route=true";
                            bundle = new Bundle();
                            bundle.putString("common_title_layout", mContext.getResources().getString(R.string.text_pay));
                            bundle.putString("url", urlDateStr);
                            Intent intent = new Intent();
                            intent.setClass(mContext, AlipaysWebActivity.class);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                        }
                    }
                } else if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent intent= new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast(R.string.text_weixin_tips);
                    }
                } else {
                    // Every other link opens in a separate WebH5Activity.
                    Intent intent = new Intent(getActivity(), WebH5Activity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                return true;
            }

            // Both interception overrides defer to the default behaviour, so resources load
            // unchanged.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });
        // Exposed to page scripts as window.android. Only @JavascriptInterface methods are
        // reachable. They run on a WebView background thread rather than the UI thread, so open()
        // passes dialog work to mWebView.post and tab or reload work to UIHandler messages.
        mWebView.addJavascriptInterface(new BaseWebViewFragment.JavaScriptInterface(), "android");
    }

    /**
     * Arbitrates drags between the WebView and its parents. Horizontal drags stay in the page,
     * while vertical drags go back to the parent scroll and refresh layouts. For example, a move
     * of 30 px across and 10 px down blocks the parent, and 5 px across and 40 px down lets it
     * intercept. Returning false still passes every event to the WebView.
     */
    public void setWebViewOnTouchListener() {
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            private float startx;
            private float starty;
            private float offsetx;
            private float offsety;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Parents are blocked on every DOWN, so they see a gesture only once a
                        // MOVE turns out to be mostly vertical.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        startx = event.getX();
                        starty = event.getY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        offsetx = Math.abs(event.getX() - startx);
                        offsety = Math.abs(event.getY() - starty);
                        if (offsetx > offsety) {
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * An inner, non-static class so bridge methods can reach the fragment's context, WebView,
     * presenter and mCallback.
     */
    public class JavaScriptInterface {
        @JavascriptInterface
        public void back(String data) {

        }

        @JavascriptInterface
        public void back() {

        }

        @JavascriptInterface
        public String signParam(String data) {
            String key = "YOUR_SIGN_KEY";
            String str = data + "&key=" + key;
            str = UrlUtil.getURLDecoderString(str);
            String sign = MD5Utils.getMD5String(MD5Utils.getMD5String(str));
            return sign;
        }

        @JavascriptInterface
        public void success(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String orderNumber = jsonObject.optString("orderNumber");
                String payAmount = jsonObject.optString("payAmount");
                String pType = jsonObject.optString("pType");
                String uid = jsonObject.optString("uid");
                TalkingDataAppCpa.onPay(uid, orderNumber, Integer.parseInt(payAmount), "CNY", pType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void open(String json) {
            try {
                // 除订购弹窗外，处理完后都重新加载页面
                boolean reloadPage = true;
                JSONObject jsonObject = new JSONObject(json);
                String path = jsonObject.optString("path");
                if ("/book/search".equals(path)) {
                    startActivity(new Intent(getContext(), SelectSearchActivity.class));
                } else if ("/book/detail".equals(path)) {
                    String bid = jsonObject.optString("bookId");
                    Intent intent = new Intent(getContext(), BookDetailActivity.class);
                    intent.putExtra("BookId", bid);
                    startActivity(intent);
                } else if ("/read/book".equals(path)) {
                    String bid = jsonObject.optString("bid");
                    String cid = jsonObject.optString("cid");
                    Intent intent = new Intent(mContext, ReadActivity.class);
                    intent.putExtra("BookId", bid);
                    intent.putExtra("BookCid", cid);
                    startActivity(intent);
                } else if ("/pay/vip".equals(path)) {
                    Intent intent = new Intent(getContext(), WebH5Activity.class);
                    intent.setAction("monthly");
                    startActivity(intent);
                } else if ("/pay/charge".equals(path)) {
                    Intent intent = new Intent(getContext(), WebH5Activity.class);
                    intent.setAction("pay");
                    startActivity(intent);
                } else if ("/webview".equals(path) || "/webviewSearch".equals(path)) {
                    String URLString = jsonObject.optString("URLString");
                    String navTitle = jsonObject.optString("navTitle");
                    boolean showNavigationBar = jsonObject.optBoolean("showNavigationBar");
                    if (!TextUtils.isEmpty(URLString)) {
                        Intent intent = new Intent(getContext(), WebH5Activity.class);
                        intent.putExtra("url", URLString);
                        intent.putExtra("navTitle", navTitle);
                        intent.putExtra("showNavigationBar", showNavigationBar);
                        if ("/webviewSearch".equals(path)) {
                            intent.putExtra("webViewSearch", true);
                        }
                        startActivity(intent);
                    }
                } else if ("/index/more".equals(path)) {
                    // The id comes from the "mids" field, with 0 when absent, and the title from
                    // "common_title_layout".
                    int type = jsonObject.optInt("mids");
                    String name = jsonObject.optString("common_title_layout");
                    Intent intent = new Intent(getContext(), RecommondBookActivity.class);
                    intent.putExtra(RecommondBookActivity.INTENT_BEAN, name);
                    intent.putExtra(RecommondBookActivity.INTENT_BEAN_ID, type);
                    startActivity(intent);
                } else if ("/category".equals(path)) {
                    // Message 1 makes mCallback switch MainActivity to the classify tab.
                    Message message = new Message();
                    message.what = 1;
                    UIHandler.sendMessage(message, mCallback);
                } else if ("/category/detail".equals(path)){
                    // The whole message is parsed as a ClassifyBean. Its level-1 data and type are
                    // copied into children and id before ClassifyListActivity receives it.
                    ClassifyBean bean = new Gson().fromJson(json, ClassifyBean.class);
                    bean.setChildren(bean.getLevel1Data());
                    bean.setId(bean.getType());
                    Intent intent = new Intent(getContext(), ClassifyListActivity.class);
                    intent.putExtra("classifyBean", bean);
                    startActivity(intent);
                } else if ("/book/rank".equals(path)) {
                    mContext.baseStartActivity(RankListActivity.class, false);
                } else if ("/specialOffer/buy".equals(path)) {
                    // The dialog is built on the UI thread through post. reloadPage is cleared so
                    // the page is not reloaded underneath the open dialog.
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            subscribedTips(jsonObject.optInt("bid"), jsonObject.optInt("specialPrice"));
                        }
                    });
                    reloadPage = false;
                } else if ("/user/login".equals(path)) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // Request code 19 marks a login result, handled in onActivityResult.
                    startActivityForResult(intent, 19);
                }

                // The reload is message 2, delivered about 100 ms after this call by uptime.
                if (reloadPage) {
                    Message message = new Message();
                    message.what = 2;
                    UIHandler.sendMessageAtTime(message, SystemClock.uptimeMillis() + 100, mCallback);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True when some activity resolves a VIEW intent for an alipays URI; false when none does.
     */
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        boolean flag = componentName != null;
        return flag;
    }

    public boolean parseScheme(String url) {
        // Plain prefix test; a null URL returns false.
        if (url != null && url.startsWith("alipays://platformapi")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void initData() {
        // The default url is kept only when no arguments were passed. A bundle without "url" sets
        // url to null, which the isEmpty checks in the event handler and in message 3 skip over.
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void bindEvent() {
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isAvailable(mContext) && mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setRefreshing(true);
                }
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, SelectSearchActivity.class));
            }
        });
    }

    @Override
    public void onRefresh() {
        setHeadParams(url);
        mWebView.loadUrl(url);
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            mPresenter.getUserInfo(AbsHashParams.getMap());
        }
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeToLoadLayout != null) {
                    if (mSwipeToLoadLayout.isRefreshing()) {
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                }
            }
        },5000);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_choice_webview;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Code 19 (login) and code 48 (recharge) update the page the
        // same way: rewrite cookies, call loginCallBack and refetch user info. All other codes
        // pass straight to super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 19:
                    setHeadParams(url);
                    mWebView.loadUrl("javascript:if(window.loginCallBack) window.loginCallBack();");
                    if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                        mPresenter.getUserInfo(AbsHashParams.getMap());
                    }
                    break;
                case 48:
                    //充值返回刷新用户数据
                    setHeadParams(url);
                    mWebView.loadUrl("javascript:if(window.loginCallBack) window.loginCallBack();");
                    if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                        mPresenter.getUserInfo(AbsHashParams.getMap());
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void showUserInfo(UserInfo data) {
        this.userInfo = data;
    }

    @Override
    public void showBuySpecialOfferBook() {
        setHeadParams(url);
        mWebView.loadUrl("javascript:if(window.loginCallBack) window.loginCallBack();");
    }

    /**
     * Calls the page's loadCallBack only if the page defines it. mCallback message 3 routes here.
     */
    public void loadCallBack() {
        mWebView.loadUrl("javascript:if(window.loadCallBack) window.loadCallBack();");
    }

    /**
     * Shows the special-offer dialog and opens an analytics page for it, which the button click
     * closes. The button label picks the action. Without user info it offers login. If the balance
     * is below the price it offers recharge: balance "30.5" against price 50 gives 30.5 < 50, so
     * recharge. Otherwise it offers purchase.
     */
    public void subscribedTips(int bid, int price) {
        TCAgentUtils.onPageStart(mContext, "订购弹窗");
        View view = LayoutInflater.from(mContext).inflate(R.layout.book_subscirbe_dialog_view, null);
        Dialog dialog = DialogManager.getInstance().initDialog(mContext, view, null);
        dialog.show();
        TextView text_price = view.findViewById(R.id.text_price);
        text_price.setText(String.valueOf(price));

        TextView text_money = view.findViewById(R.id.text_money);
        TextView text_btn = view.findViewById(R.id.text_btn);
        text_btn.setText(getResources().getString(R.string.text_book_subscribe_btn));
        if (userInfo != null && userInfo.getData() != null) {
            text_money.setText(userInfo.getData().getVipMoney());
            if (Float.parseFloat(userInfo.getData().getVipMoney()) < price) {
                text_btn.setText(getResources().getString(R.string.text_subscribe_book_recharge));
            }
        } else {
            text_btn.setText(getResources().getString(R.string.text_subscribe_login));
        }
        text_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                TCAgentUtils.onPageEnd(mContext, "订购弹窗");
                // The branch is chosen by comparing the shown label with the string resources, so
                // the login, recharge and subscribe strings must differ from one another.
                String text_btn_str = text_btn.getText().toString().trim();
                if (text_btn_str.equals(getResources().getString(R.string.text_subscribe_login))) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivityForResult(intent, 19);
                } else if (text_btn_str.equals(getResources().getString(R.string.text_subscribe_book_recharge))) {
                    // Recharge uses request code 48. It also reloads the page at once through
                    // message 2, and reloads it again when a successful result returns.
                    Intent intent = new Intent(mContext, RechargeActivity.class);
                    startActivityForResult(intent, 48);
                    Message message = new Message();
                    message.what = 2;
                    UIHandler.sendMessage(message, mCallback);
                } else {
                    // Purchase sends the common hash parameters plus bid. The presenter answers
                    // through showBuySpecialOfferBook.
                    Map<String, String> map = AbsHashParams.getMap();
                    map.put("bid", String.valueOf(bid));
                    mPresenter.buySpecialOfferBook(map);
                }
            }
        });
    }

    /**
     * Runs bridge-requested work on the UI thread. Message 1 switches to the classify tab, 2
     * reloads url with fresh cookies, and 3 calls loadCallBack when the WebView and url exist.
     * Returning false reports the message as unhandled.
     */
    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MainActivity.getInstance().setCurrentItem(MainActivity.TAB_CLASSIFY);
                    break;
                case 2:
                    setHeadParams(url);
                    mWebView.loadUrl(url);
                    break;
                case 3:
                    if (mWebView != null && !TextUtils.isEmpty(url)) {
                        loadCallBack();
                    }
                    break;
            }
            return false;
        }
    };

    public boolean onBackPressed() {
        // Returns false when it moved back inside the WebView, and true when the caller should
        // handle back itself. It goes back only while history exists and the current page is not
        // the start url.
        if (mWebView.canGoBack() && !(mWebView.getUrl().equals(url))) {
            mWebView.goBack();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        // The shared instance is cleared only if it is this fragment. All WebView cookies are
        // removed before the WebView is destroyed and before super tears down the view.
        if (instance == this) {
            instance = null;
        }
        EventBus.getDefault().unregister(this);
        removeCookie(mContext);
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroyView();
    }

    /**
     * 将公共参数写入 cookie
     *
     * @param url 写入 cookie 的地址
     */
    public void setHeadParams(String url) {
        // Writes one cookie per setCookie call, each for the given url. timestamp is the current
        // time in milliseconds. When the guide_activity flag is off, an empty token and uid=0
        // replace any earlier values.
        String channelId = "channel_id=" + ChannelConfigManager.getInstance().getChannelId();
        synCookies(mContext, url, channelId);
        String versionName = "app_version=" + ApkManager.getInstance().getVersionName(AppUtils.getAppContext());
        synCookies(mContext, url, versionName);
        String timestamp = "timestamp=" + System.currentTimeMillis();
        synCookies(mContext, url, timestamp);
        String platform = "platform=Android";
        synCookies(mContext, url, platform);
        String mac = "mac=" + DeviceUtils.getMacAddress();
        synCookies(mContext, url, mac);
        String deviceId = "device_id=" + DeviceUtils.getDeviceId();
        synCookies(mContext, url, deviceId);

        String imei = "imei=" + SharedPreferencesUtil.getInstance().getString("imei");
        String imei2 = "imei2=" + SharedPreferencesUtil.getInstance().getString("imei2");
        String oaid = "oaid=" + SharedPreferencesUtil.getInstance().getString("oaid");

        synCookies(mContext, url, imei);
        synCookies(mContext, url, imei2);
        synCookies(mContext, url, oaid);

        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            String token = "token=" + SharedPreferencesUtil.getInstance().getString("token", "");
            synCookies(mContext, url, token);
            String uid = "uid=" + SharedPreferencesUtil.getInstance().getString("uid", "0");
            synCookies(mContext, url, uid);
        } else {
            String token = "token=";
            synCookies(mContext, url, token);
            String uid = "uid=0";
            synCookies(mContext, url, uid);
        }
    }

    public void synCookies(Context context, String url, String cookie) {
        // createInstance must come before CookieSyncManager.getInstance, which throws if no
        // instance exists. sync then flushes the new cookie to storage.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        CookieSyncManager.getInstance().sync();
    }

    public void removeCookie(Context context) {
        // Removes every cookie in the app's WebView store, including cookies the pages themselves
        // set, not only those written by setHeadParams.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Builds a single name='value'; string rather than writing cookies. Unlike setHeadParams,
     * device_id here is the MD5 of the MAC address, or of "test" when the MAC is null, and there
     * are no MAC, IMEI or oaid pairs. Logged out, it ends with token='';uid='0', with no final
     * semicolon.
     */
    public String getCookieValue() {
        String cookies = "";
        String channel_id = "channel_id=" + "\'" + ChannelConfigManager.getInstance().getChannelId() + "\';";
        cookies += channel_id;
        String app_version = "app_version=" + "\'" + ApkManager.getInstance().getVersionName(AppUtils.getAppContext()) + "\';";
        cookies += app_version;
        String timeStamp = "timestamp=" + "\'" + System.currentTimeMillis() + "\';";
        cookies += timeStamp;
        String platform = "platform=" + "\'Android\';";
        cookies += platform;
        String deviceId = "device_id=" + "\'" + MD5Utils.getMD5String((DeviceUtils.getMacAddress() != null ? DeviceUtils.getMacAddress():"test")) + "\';";
        cookies += deviceId;
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            String token = "token=" + "\'" + SharedPreferencesUtil.getInstance().getString("token", "") + "\';";
            cookies += token;
            String uid = "uid=" + "\'" + SharedPreferencesUtil.getInstance().getString("uid", "0") + "\';";
            cookies += uid;
        } else {
            String token = "token=" + "\'\';";
            cookies += token;
            String uid = "uid=" + "\'0\'";
            cookies += uid;
        }
        return cookies;
    }
}
