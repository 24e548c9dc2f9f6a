/*
 * Hosts the reading-record list. onCreate sets the layout, configViews caches the support fragment
 * manager, and initData adds a ReadRecordFragment into the content container.
 */
package com.dorvezo.reader.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.fragment.HomePageFragment;
import com.dorvezo.reader.ui.fragment.ReadRecordFragment;

public class ReadRecordActivity extends BaseActivity {

    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_record);
    }

    @Override
    public void configViews() {
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void initData() {
        // The null check stops a fragment restored after recreation from being added a second
        // time. It also needs configViews to have run first, so that fragmentManager is set.
        if (fragmentManager.findFragmentById(R.id.content) == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.content, ReadRecordFragment.newInstance(), HomePageFragment.class.getSimpleName())
                    .commit();
        }
    }

    @Override
    public void bindEvent() {

    }
}
