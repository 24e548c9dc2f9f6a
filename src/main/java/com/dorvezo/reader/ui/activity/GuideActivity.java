/*
 * First-run guide: a pager of images with an enter button and an agreement link. Enter stores both
 * preference flags, starts the main screen and closes the guide. The agreement link opens a web
 * page on top without closing the guide, so back returns here.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.adapter.FaceVPAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次启动的引导页：几张引导图，底部是用户协议链接与“同意并进入”。
 * 点“同意并进入”即表示同意协议：记下 isAgree（应用据此初始化统计、推送等组件），
 * 清掉 isFirst（以后启动不再进引导），然后进入主界面。
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pages follow this array's order; adding an image here adds a page.
     */
    private static final int[] GUIDE_IMAGES = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};

    private ViewPager guideVp;
    private TextView enterTv;
    private TextView agreementTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void configViews() {
        guideVp = findViewById(R.id.guide_vp);
        enterTv = findViewById(R.id.enter_tv);
        agreementTv = findViewById(R.id.agreement_tv);
        // Each image gets its own ImageView, center-cropped so it fills the page at any screen
        // ratio. The list goes to FaceVPAdapter in array order.
        List<View> pages = new ArrayList<>(GUIDE_IMAGES.length);
        for (int res : GUIDE_IMAGES) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(res);
            pages.add(imageView);
        }
        guideVp.setAdapter(new FaceVPAdapter(pages));
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindEvent() {
        enterTv.setOnClickListener(this);
        agreementTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enter_tv:
                // finish() below removes the guide, so back from the main screen does not return
                // to it.
                SharedPreferencesUtil.getInstance().putBoolean("isAgree", true);
                SharedPreferencesUtil.getInstance().putBoolean("isFirst", false);
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                break;
            case R.id.agreement_tv:
                // The web screen gets a visible navigation bar and the agreement title as extras,
                // and the guide stays underneath.
                Intent intent = new Intent(mContext, WebH5Activity.class);
                intent.putExtra("showNavigationBar", true);
                intent.putExtra("navTitle", getString(R.string.text_zaldavia_agreement1));
                intent.putExtra("url", "https://www.novel-reader.example/app/agreement.html?v=2");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
