/*
 * Wires four views from a YearRecordFragment layout into the fragment's fields by resource id, and
 * later sets them back to null. The constructor does the lookups through ButterKnife's
 * required-view helpers, which fail when a view is absent. unbind clears the fields once and
 * throws on any later call.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;

public class YearRecordFragment_ViewBinding implements Unbinder {
    private YearRecordFragment target;

    public YearRecordFragment_ViewBinding(YearRecordFragment target, View source) {
        this.target = target;

        // The string argument only names the field in the error raised when the view is missing or
        // is not a MyRecyclerView.
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyRecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    }

    @Override
    public void unbind() {
        YearRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.emptyView = null;
        target.errorView = null;
    }
}
