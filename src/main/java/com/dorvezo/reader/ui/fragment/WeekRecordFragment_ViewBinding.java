/*
 * Assigns WeekRecordFragment's four bound view fields from views looked up by id in the inflated
 * layout, and nulls them again on unbind. Every lookup is required, so a missing or wrongly typed
 * view fails at bind time rather than later inside the fragment.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;

public class WeekRecordFragment_ViewBinding implements Unbinder {
  private WeekRecordFragment target;

  public WeekRecordFragment_ViewBinding(WeekRecordFragment target, View source) {
    this.target = target;

    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyRecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
  }

  @Override
  public void unbind() {
    WeekRecordFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.emptyView = null;
    target.errorView = null;
  }
}
