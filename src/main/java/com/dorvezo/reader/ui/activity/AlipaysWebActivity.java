/*
 * Shows a web payment page in a WebView and decides, for each navigation, whether the page loads
 * it or the system handles it. The URL and title come in as Intent extras, and every navigation
 * passes through handleUrl via the installed WebViewClient. A navigation to the app's own scheme
 * ends the flow with RESULT_OK. The back key and the title arrow walk web history before closing
 * the screen.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.views.TitleLayout;
import com.dorvezo.reader.R;

/**
 * 未安装支付宝时的网页支付：加载支付宝的 H5 收银台地址（"url"），标题取 "common_title_layout"。
 * 页面要求打开支付宝/微信客户端时交给系统；回到本应用的 dorvezo:// 地址表示支付流程结束，关闭本页。
 */
public class AlipaysWebActivity extends BaseActivity {

    /**
     * 支付网关回跳本应用时使用的 scheme（支付地址里的 app_scheme）
     */
    private static final String APP_SCHEME = "dorvezo";

    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipays_web);
    }

    @Override
    public void configViews() {
        String title = getIntent().getStringExtra("common_title_layout");
        // An absent or empty title extra falls back to the generic pay string.
        titleLayout.getTitleTv().setText(TextUtils.isEmpty(title) ? getString(R.string.text_pay) : title);

        WebSettings settings = mWebview.getSettings();
        // Scripts and DOM storage run for the payment page, while file-scheme access stays off.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }
        });
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        // Without a URL there is nothing to show, so the screen closes at once.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        mWebview.loadUrl(url);
    }

    @Override
    public void bindEvent() {
        titleLayout.getLeftImageIv().setOnClickListener(v -> goBack());
    }

    /**
     * @return true 表示地址已在网页之外处理
     */
    private boolean handleUrl(String url) {
        // A null URL is consumed, so the WebView loads nothing.
        if (url == null) {
            return true;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Returning false lets the WebView load ordinary web pages itself; the scheme check
        // ignores case.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        if (APP_SCHEME.equalsIgnoreCase(scheme)) {
            // 支付结束回到应用
            setResult(RESULT_OK);
            finish();
            return true;
        }
        try {
            Intent intent;
            // intent: and wallet-app URLs are parsed as intent URIs. Adding BROWSABLE and clearing
            // the component and selector means only activities that accept browser links can
            // receive the intent, never a component the page names directly.
            if (url.startsWith("intent:") || url.startsWith("alipays:") || url.startsWith("alipay:")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, uri);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(url.startsWith("weixin:") ? R.string.text_weixin_tips : R.string.text_alipay_tips);
        }
        return true;
    }

    private void goBack() {
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key walks web history first, the same as the title arrow in goBack.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebview != null) {
            mWebview.stopLoading();
            mWebview.destroy();
        }
        super.onDestroy();
    }
}
