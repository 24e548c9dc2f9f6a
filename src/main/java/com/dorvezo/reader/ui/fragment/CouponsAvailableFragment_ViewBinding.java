/*
 * Connects CouponsAvailableFragment's three view fields to views in the inflated layout and later
 * clears them. The constructor looks up each view by id as a required view of the given class, and
 * unbind sets the same fields to null.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;

public class CouponsAvailableFragment_ViewBinding implements Unbinder {
  private CouponsAvailableFragment target;

  public CouponsAvailableFragment_ViewBinding(CouponsAvailableFragment target, View source) {
    this.target = target;

    target.tvCouponsEmpty = Utils.findRequiredViewAsType(source, R.id.tvCouponsEmpty, "field 'tvCouponsEmpty'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'myRecyclerView'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponsAvailableFragment target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponsEmpty = null;
    target.swipeToLoadLayout = null;
    target.myRecyclerView = null;
  }
}
