/*
 * Looks up the message screen's tab layout and view pager by id and stores them in the activity's
 * fields, then clears them on unbind. The one-argument constructor searches the window's decor
 * view. A missing or wrongly typed view throws during construction. Unbinding twice also throws,
 * because the stored target is nulled on the first call.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds MyMessageActivity's tabs and pager.
 */
public class MyMessageActivity_ViewBinding implements Unbinder {
    private MyMessageActivity target;

    public MyMessageActivity_ViewBinding(MyMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
