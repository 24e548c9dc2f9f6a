/*
 * Sets the BindAccountActivity view fields to the views with matching ids, found under the decor
 * view or a given root, and clears them on unbind. Each lookup uses findRequiredViewAsType, which
 * fails with the field name in its message when a view is absent or of the wrong type.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class BindAccountActivity_ViewBinding implements Unbinder {

    private BindAccountActivity target;

    /**
     * Uses the window's decor view as root, so setContentView must have run first.
     */
    public BindAccountActivity_ViewBinding(BindAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindAccountActivity_ViewBinding(BindAccountActivity target, View source) {
        this.target = target;

        target.phoneRl = Utils.findRequiredViewAsType(source, R.id.phone_rl, "field 'phoneRl'", RelativeLayout.class);
        target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.phone_bind_tv, "field 'tvBindPhone'", TextView.class);
        target.qqBindTv = Utils.findRequiredViewAsType(source, R.id.qq_bind_tv, "field 'qqBindTv'", TextView.class);
        target.qqRl = Utils.findRequiredViewAsType(source, R.id.qq_rl, "field 'qqRl'", RelativeLayout.class);
        target.wxRl = Utils.findRequiredViewAsType(source, R.id.wx_rl, "field 'wxRl'", RelativeLayout.class);
        target.sinaBindTv = Utils.findRequiredViewAsType(source, R.id.sina_bind_tv, "field 'sinaBindTv'", TextView.class);
        target.sinaRl = Utils.findRequiredViewAsType(source, R.id.sina_rl, "field 'sinaRl'", RelativeLayout.class);
        target.wxBindTv = Utils.findRequiredViewAsType(source, R.id.wx_bind_tv, "field 'wxBindTv'", TextView.class);
    }

    @Override
    public void unbind() {
        BindAccountActivity target = this.target;
        // unbind works once; a second call throws because target was cleared by the first. The
        // fields are then nulled so the activity no longer holds the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneRl = null;
        target.tvBindPhone = null;
        target.qqBindTv = null;
        target.qqRl = null;
        target.wxRl = null;
        target.sinaBindTv = null;
        target.sinaRl = null;
        target.wxBindTv = null;
    }
}
