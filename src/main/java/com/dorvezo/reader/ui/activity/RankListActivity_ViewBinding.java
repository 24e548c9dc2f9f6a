/*
 * Looks up the title, the swipe layout and the list by id and stores them in RankListActivity's
 * fields. unbind sets them back to null and throws if it is called a second time.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.views.TitleLayout;
import com.dorvezo.reader.R;

public class RankListActivity_ViewBinding implements Unbinder {
    private RankListActivity target;

    @UiThread
    public RankListActivity_ViewBinding(RankListActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RankListActivity_ViewBinding(RankListActivity target, View source) {
        this.target = target;

        // Each lookup throws when its id is missing from the layout or the view has another type.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        RankListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.mSwipeToLoadLayout = null;
        target.mRecycleView = null;
    }
}
