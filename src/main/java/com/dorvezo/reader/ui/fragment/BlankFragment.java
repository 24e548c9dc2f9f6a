/*
 * Inflates a blank layout and picks its background from the index given to newInstance: 3 and 5
 * get free_bg, 4 gets short_bg, and any other index keeps the layout's own background.
 */
package com.dorvezo.reader.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorvezo.reader.R;

public class BlankFragment extends Fragment {

    private int mIndex = 0;

    public BlankFragment() {
    }

    /**
     * The index goes through the arguments Bundle, which Android restores when it recreates the
     * fragment, so it is not kept only in a field.
     */
    public static BlankFragment newInstance(int index) {
        BlankFragment fragment = new BlankFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Read on each view creation; without arguments mIndex stays 0, which matches no
            // background branch.
            mIndex = getArguments().getInt("index", 0);
        }
        View view = inflater.inflate(R.layout.fragment_blank, container, false);
        if (mIndex ==  3 || mIndex == 5){
            view.setBackgroundResource(R.mipmap.free_bg);
        }else if (mIndex == 4){
            view.setBackgroundResource(R.mipmap.short_bg);
        }
        return view;
    }
}
