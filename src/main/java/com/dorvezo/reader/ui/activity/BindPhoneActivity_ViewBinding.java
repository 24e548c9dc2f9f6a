/*
 * Sets BindPhoneActivity's view fields to the views with matching ids, found under the decor view
 * or a given root, and clears them all on unbind. Every lookup uses findRequiredViewAsType, which
 * fails with the field name in its message when a view is absent or of the wrong type.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavia.dev.libs.views.TitleLayout;
import com.dorvezo.reader.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {

    private BindPhoneActivity target;

    /**
     * Uses the decor view as root, so the layout must be set before this runs.
     */
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
        target.getVerifyCodeTv = Utils.findRequiredViewAsType(source, R.id.get_verify_code_tv, "field 'getVerifyCodeTv'", TextView.class);
        target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verifyCodeEt'", EditText.class);
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
        target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
        target.setPasswordLl = Utils.findRequiredViewAsType(source, R.id.set_password_ll, "field 'setPasswordLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // A second unbind throws because target was nulled by the first; the fields are nulled so
        // the activity no longer holds the views after unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.phoneEt = null;
        target.getVerifyCodeTv = null;
        target.verifyCodeEt = null;
        target.passwordEt = null;
        target.confirmTv = null;
        target.setPasswordLl = null;
    }
}
