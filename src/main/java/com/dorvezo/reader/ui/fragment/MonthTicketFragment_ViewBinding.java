/*
 * Assigns MonthTicketFragment's five bound views from the inflated layout and releases them on
 * unbind.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;
import com.dorvezo.reader.view.recyclerview.MeasureRecyclerView;

public class MonthTicketFragment_ViewBinding implements Unbinder {
    private MonthTicketFragment target;

    /**
     * No click listeners are set here; MonthTicketFragment attaches its own in bindEvent, so these
     * fields must be assigned before bindEvent runs.
     */
    public MonthTicketFragment_ViewBinding(MonthTicketFragment target, View source) {
        this.target = target;

        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tvTicket, "field 'tvTicket'", TextView.class);
        target.btnTicket = Utils.findRequiredViewAsType(source, R.id.btnTicket, "field 'btnTicket'", TextView.class);
        target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MeasureRecyclerView.class);
    }

    @Override
    public void unbind() {
        MonthTicketFragment target = this.target;
        // A second unbind throws, because target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields stay null until a new binding is made.
        target.tvMonth = null;
        target.tvTicket = null;
        target.btnTicket = null;
        target.tvHelp = null;
        target.recyclerView = null;
    }
}
