/*
 * Hosts one ShortArticleFragment under a title bar and passes the launching intent's "url" and
 * "common_title_layout" extras through as that fragment's arguments. configViews sets the title,
 * initData adds the page unless it already exists, and bindEvent makes the back view close the
 * activity.
 */
package com.dorvezo.reader.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.fragment.ShortArticleFragment;

/**
 * 短篇频道页：标题栏下放一个 ShortArticleFragment。extras "url" 为频道数据地址，
 * "common_title_layout" 为标题，原样交给页面。
 */
public class ShortArticleActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    View btnBack;
    @BindView(R.id.text_title)
    TextView titleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_article);
    }

    @Override
    public void configViews() {
        String title = getIntent().getStringExtra("common_title_layout");
        // An empty or absent title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }
    }

    @Override
    public void initData() {
        FragmentManager fm = getSupportFragmentManager();
        String tag = ShortArticleFragment.class.getSimpleName();
        // 重建时已有页面则不再添加
        if (fm.findFragmentByTag(tag) == null) {
            ShortArticleFragment fragment = new ShortArticleFragment();
            Bundle bundle = new Bundle();
            // A missing extra is stored as null, so the page then receives null under "url" and
            // the title key.
            bundle.putString("url", getIntent().getStringExtra("url"));
            bundle.putString("common_title_layout", getIntent().getStringExtra("common_title_layout"));
            fragment.setArguments(bundle);
            // 容器不能用 frame_layout：页面自己的子页面加在这个 id 上
            fm.beginTransaction().add(R.id.content_layout, fragment, tag).commit();
        }
    }

    @Override
    public void bindEvent() {
        // The back view simply finishes the activity. The fragment goes with it, and nothing is
        // saved first.
        btnBack.setOnClickListener(v -> finish());
    }
}
