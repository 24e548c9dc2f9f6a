/*
 * Shows the launch screen and then leaves for the guide screen or the main screen. On first run it
 * opens GuideActivity at once. Otherwise it loads the cached advert image; once the image arrives,
 * message 0 starts a skip countdown that message 1 ticks down until the main screen opens. A
 * three-second fallback opens the main screen if the image never arrives. Tapping the advert opens
 * a book or web page for result, and returning from it also leads to the main screen.
 * goMainActivity clears every pending handler message and runnable, so no tick or fallback fires
 * after it.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.utils.PhoneInfoUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class SplashActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for pages opened from the advert; onActivityResult sends any return with this
     * code to the main screen, whatever the resultCode.
     */
    private static final int SKIP_PAGE = 1000;
    private static final int DELAY_TIME = 500;
    /**
     * Longest wait for the advert image before the fallback runnable goes straight to the main
     * screen.
     */
    private static final int MAX_DELAY_TIME = 3000;
    @BindView(R.id.advert_iv)
    ImageView advertIv;
    @BindView(R.id.pass_tv)
    TextView passTv;

    UIHandler uiHandler;
    /**
     * Seconds shown on the skip label, counted down once per tick by jumpTips.
     */
    int advertTime;
    String advertUrl;
    /**
     * Set once the advert image is shown, or on the first-run path; the fallback runnable checks
     * it to decide whether to leave.
     */
    private boolean hasShowSplashImage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == SKIP_PAGE) {
            goMainActivity();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.advert_iv:
                if (uiHandler != null) {
                    // Stops the countdown and the fallback so the main screen is not opened behind
                    // the advert's target page.
                    uiHandler.removeCallbacksAndMessages(null);
                }
                String type = SharedPreferencesUtil.getInstance().getString("ADVERT_TYPE");
                String data = SharedPreferencesUtil.getInstance().getString("ADVERT_DATA");
                //书籍
                if ("0".equals(type)) {
                    // An empty book id shows an interface-problem toast and skips straight to the
                    // main screen.
                    if (!TextUtils.isEmpty(data)) {
                        Intent intent = new Intent(mContext, BookDetailActivity.class);
                        intent.putExtra("BookId", data);
                        startActivityForResult(intent, SKIP_PAGE);
                    } else {
                        ToastUtils.showToast("接口问题");
                        goMainActivity();
                    }
                } else {
                    // Any type other than "0" opens the web page; "1" adds the navigation-bar
                    // extra, "2" sets the "isPay" action, and any other type just loads the url.
                    if (!TextUtils.isEmpty(data)) {
                        Intent intent = new Intent(mContext, WebH5Activity.class);
                        if ("1".equals(type)) {
                            intent.putExtra("showNavigationBar", true);
                        } else if ("2".equals(type)) {
                            intent.setAction("isPay");
                        }
                        intent.putExtra("url", data);
                        startActivityForResult(intent, SKIP_PAGE);
                    } else {
                        goMainActivity();
                    }
                }
                break;
            case R.id.pass_tv:
                goMainActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the splash is not the root of its task, it finishes without setting a layout.
        if (!this.isTaskRoot()) {
            finish();
        } else {
            setContentView(R.layout.activity_splash2);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, not only the first.
        PhoneInfoUtils.getInstance().init(getWindow());
    }

    @Override
    public void configViews() {
        // loadSplashView posts to uiHandler, so the handler must exist before initData runs.
        uiHandler = new UIHandler(this);
    }

    @Override
    public void initData() {
        loadSplashView();
    }

    @Override
    public void bindEvent() {
        advertIv.setOnClickListener(this);
        passTv.setOnClickListener(this);
    }

    private void loadSplashView() {
        // 读取SharedPreferences中需要的数据
        boolean isFirst = SharedPreferencesUtil.getInstance().getBoolean("isFirst", true);
        if (isFirst) {
            hasShowSplashImage = true;
            advertIv.setVisibility(View.GONE);
            Intent intent = new Intent(mContext, GuideActivity.class);
            startActivity(intent);
            finish();
        } else {
            AppUtils.hideBottomUIMenu(mContext);
            advertUrl = SharedPreferencesUtil.getInstance().getString("ADVERT_URL", "");
            boolean fromPush = SharedPreferencesUtil.getInstance().getBoolean("fromPush", false);
            // A non-empty advert url shows the advert only when the launch did not come from a
            // push; otherwise the main screen opens at once.
            if (advertUrl != null && advertUrl.length() > 0 && !fromPush) {
                Glide.with((Context) mContext)
                        .load(advertUrl)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                hasShowSplashImage = true;
                                advertIv.setImageDrawable(resource);
                                // Waits half a second with the image on screen, then message 0
                                // starts the countdown.
                                uiHandler.sendEmptyMessageDelayed(0, DELAY_TIME);
                            }
                        });
                // 广告图未及时加载时直接进入主页
                uiHandler.postDelayed(() -> {
                    // If the image arrived within three seconds, this does nothing and the
                    // countdown decides when to leave.
                    if (!hasShowSplashImage) {
                        goMainActivity();
                    }
                }, MAX_DELAY_TIME);
            } else {
                goMainActivity();
            }
        }
    }

    /**
     * Resets fromPush and forwards the splash intent's extras, if any, to MainActivity before
     * finishing.
     */
    private void goMainActivity() {
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        //重置推送标识
        SharedPreferencesUtil.getInstance().putBoolean("fromPush", false);
        Intent intent = new Intent(mContext, MainActivity.class);
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }

    private void loadAdvert() {
        // Countdown length in seconds; it defaults to 3 when none is stored.
        advertTime = SharedPreferencesUtil.getInstance().getInt("ADVERT_TIME", 3);
        passTv.setVisibility(View.VISIBLE);
        jumpTips();
    }

    private void jumpTips() {
        // With 3, the label shows 3s, 2s, 1s and 0s one second apart. The fifth tick sees -1 and
        // opens the main screen, about four seconds after the countdown starts.
        if (advertTime < 0) {
            goMainActivity();
        } else {
            if (passTv != null) {
                passTv.setText(String.format(Locale.CHINA, "%ds跳过", advertTime));
            }
            advertTime--;
            uiHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Holds the activity weakly, so queued messages do not keep a destroyed splash alive; message
     * 0 starts the countdown and message 1 is one tick.
     */
    static class UIHandler extends Handler {
        private final WeakReference<SplashActivity> ref;

        public UIHandler(SplashActivity activity) {
            this.ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A collected activity means its work is dropped silently.
            SplashActivity activity = ref.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    activity.loadAdvert();
                    break;
                case 1:
                    activity.jumpTips();
                    break;
            }
        }
    }
}
