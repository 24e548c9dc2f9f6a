/*
 * Binds the five view fields of RecommendTicketFragment to views found by id under a given root,
 * and clears them again on unbind. findRequiredViewAsType fails if a view is missing or has the
 * wrong type. unbind works once; a second call throws IllegalStateException because target has
 * already been nulled.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;
import com.dorvezo.reader.view.recyclerview.MeasureRecyclerView;

public class RecommendTicketFragment_ViewBinding implements Unbinder {
    private RecommendTicketFragment target;

    public RecommendTicketFragment_ViewBinding(RecommendTicketFragment target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the lookup fails.
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tvTicket, "field 'tvTicket'", TextView.class);
        target.btnTicket = Utils.findRequiredViewAsType(source, R.id.btnTicket, "field 'btnTicket'", TextView.class);
        target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MeasureRecyclerView.class);
    }

    @Override
    public void unbind() {
        RecommendTicketFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMonth = null;
        target.tvTicket = null;
        target.btnTicket = null;
        target.tvHelp = null;
        target.recyclerView = null;
    }
}
