/*
 * Serves a fixed, caller-supplied list of fragments to a ViewPager by position, and titles each
 * tab from that fragment's "text" argument.
 */
package com.dorvezo.reader.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 固定页面的 ViewPager 适配器：页面由调用方一次给定，标题取各页面参数中的 "text"。
 */
public class BookCaseFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public BookCaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // 沿用旧行为：切页时回调各页的 setUserVisibleHint
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance for a position. FragmentPagerAdapter keeps the pages it has
        // created, so this is only asked when a page is first made.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // 没有参数或没有 "text" 的页面标题为空
        Bundle arguments = fragments.get(position).getArguments();
        String text = arguments != null ? arguments.getString("text") : null;
        return text == null ? "" : text;
    }
}
