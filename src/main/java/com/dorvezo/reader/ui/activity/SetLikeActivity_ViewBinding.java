/*
 * Butter Knife style binder that fills SetLikeActivity's annotated view fields from a view tree
 * and later clears them. The constructor looks up each id, casts the view to the field's type and
 * assigns it. unbind nulls the same fields and can run only once.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class SetLikeActivity_ViewBinding implements Unbinder {
    private SetLikeActivity target;

    /**
     * The window's decor view is the lookup root, so setContentView must have run before this
     * binder is built.
     */
    public SetLikeActivity_ViewBinding(SetLikeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetLikeActivity_ViewBinding(SetLikeActivity target, View source) {
        this.target = target;

        target.rlFemaleRelative = Utils.findRequiredViewAsType(source, R.id.rl_girl_sel, "field 'rlFemaleRelative'", RelativeLayout.class);
        target.rlMaleRelative = Utils.findRequiredViewAsType(source, R.id.rl_boy_sel, "field 'rlMaleRelative'", RelativeLayout.class);
        target.ivFemaleSel = Utils.findRequiredViewAsType(source, R.id.iv_girl_sel, "field 'ivFemaleSel'", ImageView.class);
        target.ivMaleSel = Utils.findRequiredViewAsType(source, R.id.iv_boy_sel, "field 'ivMaleSel'", ImageView.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_direct, "field 'tvOk'", TextView.class);
    }

    @Override
    public void unbind() {
        SetLikeActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlFemaleRelative = null;
        target.rlMaleRelative = null;
        target.ivFemaleSel = null;
        target.ivMaleSel = null;
        target.tvOk = null;
    }
}
