/*
 * Connects TicketFragment's empty-message text, swipe layout and recycler view to the views of an
 * inflated layout, and clears those fields in unbind.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;

public class TicketFragment_ViewBinding implements Unbinder {
  private TicketFragment target;

  public TicketFragment_ViewBinding(TicketFragment target, View source) {
    this.target = target;

    target.tvCouponsEmpty = Utils.findRequiredViewAsType(source, R.id.tvCouponsEmpty, "field 'tvCouponsEmpty'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The recycler is looked up by the swipe_target id. Each lookup throws if its view is missing
    // or of another type.
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'myRecyclerView'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    TicketFragment target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponsEmpty = null;
    target.swipeToLoadLayout = null;
    target.myRecyclerView = null;
  }
}
