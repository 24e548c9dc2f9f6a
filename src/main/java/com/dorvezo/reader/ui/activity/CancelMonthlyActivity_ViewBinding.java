/*
 * Assigns CancelMonthlyActivity's two clickable rows from the layout by id and nulls them again on
 * unbind, which may run only once.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class CancelMonthlyActivity_ViewBinding implements Unbinder {
  private CancelMonthlyActivity target;

  public CancelMonthlyActivity_ViewBinding(CancelMonthlyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both rows must be RelativeLayouts in the source view. A missing or differently typed view
   * makes the lookup throw.
   */
  public CancelMonthlyActivity_ViewBinding(CancelMonthlyActivity target, View source) {
    this.target = target;

    target.cancelWechatRl = Utils.findRequiredViewAsType(source, R.id.cancel_wechat_rl, "field 'cancelWechatRl'", RelativeLayout.class);
    target.cancelAlipayRl = Utils.findRequiredViewAsType(source, R.id.cancel_alipay_rl, "field 'cancelAlipayRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CancelMonthlyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelWechatRl = null;
    target.cancelAlipayRl = null;
  }
}
