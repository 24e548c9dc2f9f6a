/*
 * Connects RegisterFragment's annotated view fields to the inflated layout and releases them
 * again. The constructor looks up each view by id in the source view and casts it to the field's
 * type, and Butter Knife's findRequiredViewAsType fails with the quoted field name when an id is
 * missing. unbind drops the target reference first and then nulls every bound field, so the
 * fragment keeps no views after its view is destroyed.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.getVerifyCodeTv = Utils.findRequiredViewAsType(source, R.id.get_verify_code_tv, "field 'getVerifyCodeTv'", TextView.class);
    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verifyCodeEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.registerTv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'registerTv'", TextView.class);
    target.eyeIv = Utils.findRequiredViewAsType(source, R.id.eye_iv, "field 'eyeIv'", ImageView.class);
    target.switchEyeLl = Utils.findRequiredViewAsType(source, R.id.switch_eye_ll, "field 'switchEyeLl'", LinearLayout.class);
    target.userAgreementTv = Utils.findRequiredViewAsType(source, R.id.user_agreement_tv, "field 'userAgreementTv'", TextView.class);
    target.userAgreementLl = Utils.findRequiredViewAsType(source, R.id.user_agreement_ll, "field 'userAgreementLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws instead of doing nothing, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.getVerifyCodeTv = null;
    target.verifyCodeEt = null;
    target.passwordEt = null;
    target.registerTv = null;
    target.eyeIv = null;
    target.switchEyeLl = null;
    target.userAgreementTv = null;
    target.userAgreementLl = null;
  }
}
