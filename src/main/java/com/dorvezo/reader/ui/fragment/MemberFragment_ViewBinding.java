/*
 * Wires MemberFragment's two bound views and its search-icon click to the inflated layout; unbind
 * undoes all of it.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class MemberFragment_ViewBinding implements Unbinder {
    private MemberFragment target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View view7f090283;

    public MemberFragment_ViewBinding(final MemberFragment target, View source) {
        this.target = target;

        target.topLl = Utils.findRequiredViewAsType(source, R.id.top_ll, "field 'topLl'", LinearLayout.class);
        target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'myRecyclerView'", RecyclerView.class);

        view7f090283 = Utils.findRequiredView(source, R.id.right_image_iv, "method 'onViewClicked'");
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
        view7f090283.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MemberFragment target = this.target;
        // A second unbind throws, because target is cleared first; the fields and the listener are
        // then nulled so the fragment no longer holds the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLl = null;
        target.myRecyclerView = null;

        view7f090283.setOnClickListener(null);
        view7f090283 = null;
    }
}
