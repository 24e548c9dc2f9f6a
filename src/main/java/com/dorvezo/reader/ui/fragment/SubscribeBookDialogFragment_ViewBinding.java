/*
 * Connects SubscribeBookDialogFragment's view fields to the views of an inflated layout, and
 * clears them again later. The constructor looks up each id in source and assigns the fragment's
 * package-private fields. unbind nulls those fields and drops the fragment reference.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class SubscribeBookDialogFragment_ViewBinding implements Unbinder {
  private SubscribeBookDialogFragment target;

  public SubscribeBookDialogFragment_ViewBinding(SubscribeBookDialogFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, so the layout must contain every
    // one of these views.
    target.touchOutSide = Utils.findRequiredView(source, R.id.touch_outside, "field 'touchOutSide'");
    target.btnClose = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.textOldPrice = Utils.findRequiredViewAsType(source, R.id.text_old_price, "field 'textOldPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvGiveMoney = Utils.findRequiredViewAsType(source, R.id.tvGiveMoney, "field 'tvGiveMoney'", TextView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tvSubscribe, "field 'tvSubscribe'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscribeBookDialogFragment target = this.target;
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.touchOutSide = null;
    target.btnClose = null;
    target.textOldPrice = null;
    target.tvPrice = null;
    target.tvMoney = null;
    target.tvGiveMoney = null;
    target.tvSubscribe = null;
  }
}
