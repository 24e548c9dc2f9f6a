/*
 * Connects VipExpireDialogFragment's message text, close image and open-VIP text to the views of
 * an inflated layout, and clears them in unbind.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class VipExpireDialogFragment_ViewBinding implements Unbinder {
  private VipExpireDialogFragment target;

  public VipExpireDialogFragment_ViewBinding(VipExpireDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class.
    target.expireDate = Utils.findRequiredViewAsType(source, R.id.expireDate, "field 'expireDate'", TextView.class);
    target.closeImage = Utils.findRequiredViewAsType(source, R.id.close_image, "field 'closeImage'", ImageView.class);
    target.openVip = Utils.findRequiredViewAsType(source, R.id.openVip, "field 'openVip'", TextView.class);
  }

  @Override
  public void unbind() {
    VipExpireDialogFragment target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expireDate = null;
    target.closeImage = null;
    target.openVip = null;
  }
}
