/*
 * Binds CustomerRecordActivity's list, swipe layout, empty view and error view by id, and unbind
 * clears them again. The one-argument constructor searches the window's decor view, so the content
 * view must be set first. emptyView and errorView are bound as plain Views without a type check. A
 * second unbind throws IllegalStateException.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;

public class CustomerRecordActivity_ViewBinding implements Unbinder {
    private CustomerRecordActivity target;

    public CustomerRecordActivity_ViewBinding(CustomerRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomerRecordActivity_ViewBinding(CustomerRecordActivity target, View source) {
        this.target = target;

        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyRecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    }

    @Override
    public void unbind() {
        CustomerRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.emptyView = null;
        target.errorView = null;
    }
}
