/*
 * Butter Knife style binder for SettingActivity. The constructor finds each annotated view by id
 * under a root view, casts it to the field's type and stores it in the activity's field. unbind
 * sets those same ten fields back to null. After that the activity's view fields are null, and
 * SettingActivity's handler and delayed callbacks check for this before using them.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.view.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * The single-argument form binds against the window's decor view, so the content view must
     * already be set.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Each lookup passes a field description for the error message. A missing or wrongly typed
        // view fails here, during binding, rather than later when the field is used.
        target.pushSb = Utils.findRequiredViewAsType(source, R.id.push_sb, "field 'pushSb'", SwitchButton.class);
        target.cacheSizeTv = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'cacheSizeTv'", TextView.class);
        target.clearCacheRl = Utils.findRequiredViewAsType(source, R.id.clear_cache_rl, "field 'clearCacheRl'", RelativeLayout.class);
        target.lastVersionTv = Utils.findRequiredViewAsType(source, R.id.last_version_tv, "field 'lastVersionTv'", TextView.class);
        target.newVersionTv = Utils.findRequiredViewAsType(source, R.id.new_version_tv, "field 'newVersionTv'", TextView.class);
        target.updateVersionRl = Utils.findRequiredViewAsType(source, R.id.update_version_rl, "field 'updateVersionRl'", RelativeLayout.class);
        target.switchLoginTv = Utils.findRequiredViewAsType(source, R.id.switch_login_tv, "field 'switchLoginTv'", TextView.class);
        target.oldVersionTv = Utils.findRequiredViewAsType(source, R.id.old_version_tv, "field 'oldVersionTv'", TextView.class);
        target.updateVersionLl = Utils.findRequiredViewAsType(source, R.id.update_version_ll, "field 'updateVersionLl'", LinearLayout.class);
        target.agreeRl = Utils.findRequiredViewAsType(source, R.id.agree_rl, "field 'agreeRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // The target reference is cleared before the fields are, so a second unbind throws instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pushSb = null;
        target.cacheSizeTv = null;
        target.clearCacheRl = null;
        target.lastVersionTv = null;
        target.newVersionTv = null;
        target.updateVersionRl = null;
        target.switchLoginTv = null;
        target.oldVersionTv = null;
        target.updateVersionLl = null;
        target.agreeRl = null;
    }
}
