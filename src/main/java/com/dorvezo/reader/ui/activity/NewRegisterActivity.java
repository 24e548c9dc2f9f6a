/*
 * Hosts the registration screen by placing a single RegisterFragment in the frame layout and
 * closing when the back arrow is tapped; configViews has nothing to set up.
 */
package com.dorvezo.reader.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.fragment.RegisterFragment;

public class NewRegisterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back_iv)
    ImageView backIv;
    FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_register);
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initData() {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }

        if (mFragmentManager != null) {
            // The fresh instance supplies the tag, its class's simple name. Any fragment already
            // held under that tag, such as one restored after recreation, is removed first, so
            // only one register fragment sits in the frame.
            RegisterFragment newInstance = new RegisterFragment();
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
        // Only the back arrow is handled; clicks from other views fall through and do nothing.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
