/*
 * Fills the six view fields of ChangePassWordActivity from a layout root by id and clears them
 * again on unbind. The single-argument constructor uses the activity window's decor view as that
 * root. A missing id or a view of another type makes the lookup throw, with the field name in the
 * message.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class ChangePassWordActivity_ViewBinding implements Unbinder {
  private ChangePassWordActivity target;

  public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target, View source) {
    this.target = target;

    target.oldPasswordEt = Utils.findRequiredViewAsType(source, R.id.old_password_et, "field 'oldPasswordEt'", EditText.class);
    target.oldPasswordLl = Utils.findRequiredViewAsType(source, R.id.old_password_ll, "field 'oldPasswordLl'", LinearLayout.class);
    target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.new_password_et, "field 'newPasswordEt'", EditText.class);
    target.checkPasswordEt = Utils.findRequiredViewAsType(source, R.id.check_password_et, "field 'checkPasswordEt'", EditText.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    target.forgetOldPasswordTv = Utils.findRequiredViewAsType(source, R.id.forget_old_password_tv, "field 'forgetOldPasswordTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePassWordActivity target = this.target;
    // Guards against unbinding twice: the first call nulls target, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means this binding cannot be used again after the call.
    this.target = null;

    target.oldPasswordEt = null;
    target.oldPasswordLl = null;
    target.newPasswordEt = null;
    target.checkPasswordEt = null;
    target.confirmTv = null;
    target.forgetOldPasswordTv = null;
  }
}
