/*
 * Binds the login fragment's views. The constructor finds each of the 17 views by id in source,
 * checks its type and writes it into the matching LoginManagerFragment field, so those fields can
 * be used only after construction. unbind reverses this by setting every field and the stored
 * target to null. Butter Knife's findRequiredViewAsType throws when a view is missing or has
 * another type.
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

public class LoginManagerFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the bindings as already released.
     */
    private LoginManagerFragment target;

    public LoginManagerFragment_ViewBinding(LoginManagerFragment target, View source) {
        this.target = target;

        // Each lookup passes a field description, which appears in the exception message when the
        // id is absent or the view has a different type.
        target.closeImage = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeImage'", ImageView.class);
        target.loginWayText = Utils.findRequiredViewAsType(source, R.id.login_way, "field 'loginWayText'", TextView.class);
        target.loginLl = Utils.findRequiredViewAsType(source, R.id.login_ll, "field 'loginLl'", LinearLayout.class);
        target.passwordLoginLl = Utils.findRequiredViewAsType(source, R.id.password_login_ll, "field 'passwordLoginLl'", LinearLayout.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
        target.verifyLoginLl = Utils.findRequiredViewAsType(source, R.id.verify_login_ll, "field 'verifyLoginLl'", LinearLayout.class);
        target.verifyPhoneEt = Utils.findRequiredViewAsType(source, R.id.verify_phone_et, "field 'verifyPhoneEt'", EditText.class);
        target.getVerifyCodeText = Utils.findRequiredViewAsType(source, R.id.get_verify_code_tv, "field 'getVerifyCodeText'", TextView.class);
        target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verifyCodeEt'", EditText.class);
        target.forgetPasswordTv = Utils.findRequiredViewAsType(source, R.id.forget_password_tv, "field 'forgetPasswordTv'", TextView.class);
        target.verifyCodeTv = Utils.findRequiredViewAsType(source, R.id.verify_code_login, "field 'verifyCodeTv'", TextView.class);
        target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
        target.qqLoginIv = Utils.findRequiredViewAsType(source, R.id.qq_login_iv, "field 'qqLoginIv'", ImageView.class);
        target.wxLoginIv = Utils.findRequiredViewAsType(source, R.id.wx_login_iv, "field 'wxLoginIv'", ImageView.class);
        target.sinaLoginIv = Utils.findRequiredViewAsType(source, R.id.sina_login_iv, "field 'sinaLoginIv'", ImageView.class);
        target.userAgreementTv = Utils.findRequiredViewAsType(source, R.id.user_agreement_tv, "field 'userAgreementTv'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginManagerFragment target = this.target;
        // A second unbind throws at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binder no longer holds the fragment.
        this.target = null;

        // The null check in the countdown's onTick relies on getVerifyCodeText being nulled here.
        target.closeImage = null;
        target.loginWayText = null;
        target.loginLl = null;
        target.passwordLoginLl = null;
        target.phoneEt = null;
        target.passwordEt = null;
        target.verifyLoginLl = null;
        target.verifyPhoneEt = null;
        target.getVerifyCodeText = null;
        target.verifyCodeEt = null;
        target.forgetPasswordTv = null;
        target.verifyCodeTv = null;
        target.loginTv = null;
        target.qqLoginIv = null;
        target.wxLoginIv = null;
        target.sinaLoginIv = null;
        target.userAgreementTv = null;
    }
}
