/*
 * Connects the activity's recycler list and header text view to its fields, and releases them
 * again later. Construction looks both views up by id in the given root, or in the window's decor
 * view, and throws if either one is missing. unbind nulls both fields and may run only once.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds MoreOptionActivity's list and its sticky header.
 */
public class MoreOptionActivity_ViewBinding implements Unbinder {
    private MoreOptionActivity target;

    public MoreOptionActivity_ViewBinding(MoreOptionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoreOptionActivity_ViewBinding(MoreOptionActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
        target.tvHeaderView = Utils.findRequiredViewAsType(source, R.id.tv_header_view, "field 'tvHeaderView'", TextView.class);
    }

    @Override
    public void unbind() {
        MoreOptionActivity target = this.target;
        // A second call finds the target already cleared and throws instead of touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvHeaderView = null;
    }
}
