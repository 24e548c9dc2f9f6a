/*
 * Assigns WellChosenFragment's list and background fields from required views found by id, so a
 * missing or mistyped view fails at bind time; unbind nulls both.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class WellChosenFragment_ViewBinding implements Unbinder {
  private WellChosenFragment target;

  public WellChosenFragment_ViewBinding(WellChosenFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
  }

  @Override
  public void unbind() {
    WellChosenFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.bgView = null;
  }
}
