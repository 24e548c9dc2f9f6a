/*
 * Fills the ten view fields of NormalLoginFragment from an inflated layout, then clears them again
 * on unbind. The constructor looks up each id in source with Utils.findRequiredViewAsType, passing
 * a description naming the target field.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class NormalLoginFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private NormalLoginFragment target;

  /**
   * Each lookup requires the view to exist with the given class, so the layout must contain all
   * ten ids.
   */
  public NormalLoginFragment_ViewBinding(NormalLoginFragment target, View source) {
    this.target = target;

    target.verifyPhoneEt = Utils.findRequiredViewAsType(source, R.id.verify_phone_et, "field 'verifyPhoneEt'", EditText.class);
    target.getVerifyCodeTv = Utils.findRequiredViewAsType(source, R.id.get_verify_code_tv, "field 'getVerifyCodeTv'", TextView.class);
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verifyCodeEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.forgetPasswordTv = Utils.findRequiredViewAsType(source, R.id.forget_password_tv, "field 'forgetPasswordTv'", TextView.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
    target.switchLoginTv = Utils.findRequiredViewAsType(source, R.id.switch_login_tv, "field 'switchLoginTv'", TextView.class);
    target.verifyLoginLl = Utils.findRequiredViewAsType(source, R.id.verify_login_ll, "field 'verifyLoginLl'", LinearLayout.class);
    target.passwordLoginLl = Utils.findRequiredViewAsType(source, R.id.password_login_ll, "field 'passwordLoginLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NormalLoginFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the old view hierarchy.
    target.verifyPhoneEt = null;
    target.getVerifyCodeTv = null;
    target.verifyCodeEt = null;
    target.phoneEt = null;
    target.passwordEt = null;
    target.forgetPasswordTv = null;
    target.loginTv = null;
    target.switchLoginTv = null;
    target.verifyLoginLl = null;
    target.passwordLoginLl = null;
  }
}
