/*
 * Hosts login and register pages in a two-page ViewPager with a switch button at the top right.
 * One path keeps the button label and the current page in step: taps change the page, and the page
 * listener relabels the button, so swipes relabel it too. The back key first returns to the login
 * page, while the back arrow closes the screen at once.
 */
package com.dorvezo.reader.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.adapter.BookCaseFragmentAdapter;
import com.dorvezo.reader.ui.fragment.LoginFragment;
import com.dorvezo.reader.ui.fragment.RegisterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录/注册：第 0 页登录（密码、验证码、第三方），第 1 页注册。右上角按钮在两页间切换。
 * 登录或注册成功时由页面以 RESULT_OK 结束本界面。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.register_tv)
    TextView registerTv;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    public void configViews() {
        // The add order fixes the page indexes the switch logic relies on: login must be 0 and
        // register 1.
        List<Fragment> fragments = new ArrayList<>(2);
        fragments.add(new LoginFragment());
        fragments.add(new RegisterFragment());
        viewPager.setAdapter(new BookCaseFragmentAdapter(getSupportFragmentManager(), fragments));
        // The page listener fires only on a change, so the first label is set by hand for page 0.
        updateSwitchText(0);
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindEvent() {
        backIv.setOnClickListener(this);
        registerTv.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSwitchText(position);
            }
        });
    }

    /**
     * 登录页时按钮为“注册”，注册页时为“登录”
     */
    private void updateSwitchText(int position) {
        registerTv.setText(position == 0 ? R.string.text_register : R.string.text_login);
    }

    @Override
    public void onBackPressed() {
        // 注册页按返回先回到登录页
        if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.register_tv:
                // Toggles between the two pages; the label follows through onPageSelected.
                viewPager.setCurrentItem(viewPager.getCurrentItem() == 0 ? 1 : 0);
                break;
            default:
                break;
        }
    }
}
