/*
 * Butter Knife binding that finds the EditText and TextView by id in the activity's view tree,
 * assigns them to its fields, and clears them again in unbind.
 */
package com.dorvezo.reader.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class RedeemCodeActivity_ViewBinding implements Unbinder {
  private RedeemCodeActivity target;

  @UiThread
  public RedeemCodeActivity_ViewBinding(RedeemCodeActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemCodeActivity_ViewBinding(RedeemCodeActivity target, View source) {
    this.target = target;

    target.redeemCodeEt = Utils.findRequiredViewAsType(source, R.id.redeem_code_et, "field 'redeemCodeEt'", EditText.class);
    target.redeemTv = Utils.findRequiredViewAsType(source, R.id.redeem_tv, "field 'redeemTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemCodeActivity target = this.target;
    // A second unbind throws instead of passing silently, and the target reference is dropped
    // before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redeemCodeEt = null;
    target.redeemTv = null;
  }
}
