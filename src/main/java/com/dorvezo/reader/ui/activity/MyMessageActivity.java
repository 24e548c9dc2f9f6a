/*
 * Shows two message lists, system and push, as pages of a ViewPager linked to a Material
 * TabLayout. configViews builds both fragments, each given its tab text under the "text" argument,
 * attaches them to the pager, connects the tabs and opens on the second page.
 */
package com.dorvezo.reader.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.adapter.BookCaseFragmentAdapter;
import com.dorvezo.reader.ui.fragment.PushMessageFragment;
import com.dorvezo.reader.ui.fragment.SystemMessageFragment;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_message);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void configViews() {
        List<Fragment> fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("text", getResources().getString(R.string.text_system_message));
        SystemMessageFragment systemMessageFragment = new SystemMessageFragment();
        systemMessageFragment.setArguments(bundle);
        fragments.add(systemMessageFragment);
        // A fresh Bundle is needed; reusing the first would also put the push text into the system
        // fragment's arguments.
        bundle = new Bundle();
        bundle.putString("text", getResources().getString(R.string.text_push_message));
        PushMessageFragment pushMessageFragment = new PushMessageFragment();
        pushMessageFragment.setArguments(bundle);
        fragments.add(pushMessageFragment);

        viewPager.setAdapter(new BookCaseFragmentAdapter(getSupportFragmentManager(), fragments));
        // Called after setAdapter so the tabs are built from pages that already exist.
        tabLayout.setupWithViewPager(viewPager);
        // Index 1 is the push message page, so its tab is selected first.
        viewPager.setCurrentItem(1);
        UIHelper.setIndicator(this, tabLayout, 30, 30);
    }

    @Override
    public void initData() {
    }
}
