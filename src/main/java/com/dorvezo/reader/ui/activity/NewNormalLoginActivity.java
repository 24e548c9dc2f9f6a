/*
 * Hosts the normal login screen: it reads a login mode and an optional title from the starting
 * intent, then places one NormalLoginFragment for that mode in the frame layout. configViews
 * stores the mode that initData passes to the fragment, and the back arrow closes the screen.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.Constant;
import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.fragment.NormalLoginFragment;

public class NewNormalLoginActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    FragmentManager mFragmentManager;

    /**
     * Login mode taken from the login_way extra, falling back to Constant.PASSWORD_LOGIN when the
     * intent lacks it; initData uses whatever value configViews stored here.
     */
    private int loginWay;
    private String titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_normal_login);
    }

    @Override
    public void configViews() {
        Intent intent = getIntent();
        if (intent != null) {
            loginWay = intent.getIntExtra("login_way", Constant.PASSWORD_LOGIN);
            titleText = intent.getStringExtra("common_title_layout");
        }
        // An absent or empty title extra keeps the layout's own title text.
        if (titleText != null && titleText.length() > 0) {
            titleTv.setText(titleText);
        }
    }

    @Override
    public void initData() {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }

        if (mFragmentManager != null) {
            NormalLoginFragment newInstance = NormalLoginFragment.newInstance(loginWay);
            // Fragments are tagged with the class's simple name. A copy left from an earlier run,
            // such as one restored after recreation, is therefore found and removed before the new
            // one is added, keeping a single login fragment in the frame.
            Fragment fragment = mFragmentManager.findFragmentByTag(newInstance.getClass().getSimpleName());
            if (fragment != null) {
                mFragmentManager.beginTransaction().remove(fragment).commit();
            }
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction().add(R.id.frame_layout, newInstance, newInstance.getClass().getSimpleName());
            fragmentTransaction.commit();
        }
    }

    @Override
    public void bindEvent() {
        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            default:
                break;
        }
    }

}
