/*
 * Pages a caller-supplied list of fragments, taking each tab title from the fragment's "text"
 * argument. refreshData swaps in a new list and notifies the pager. getItemPosition and getItemId
 * then let the pager drop fragments that are no longer present.
 */
package com.dorvezo.reader.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HomePageFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public HomePageFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        Fragment fragment = getItem(position);
        Bundle arguments = fragment.getArguments();
        // An empty title is returned only when the fragment has no arguments; with arguments but
        // no "text" key, getString yields null.
        String text ="";
        if(arguments!=null){
            text = arguments.getString("text");
        }
        return text;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Keys each page on the fragment object rather than its position, so a reordered list does
        // not reuse a fragment saved under an old position.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments missing from the current list report POSITION_NONE so the pager removes them.
        int index = fragments.indexOf(object);
        if (index == -1) {
            return POSITION_NONE;
        } else {
            return index;
        }
    }

    public void refreshData(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }
}
