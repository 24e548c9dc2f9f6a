/*
 * Connects PersonInfoActivity to its layout. The four display views are looked up and written into
 * the activity's fields, and the four clickable rows get listeners that forward to the activity's
 * onClick. unbind undoes both by clearing the fields and detaching the listeners, and it may run
 * only once per binding.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
    private PersonInfoActivity target;

    @UiThread
    public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
        // The one-argument form searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing or the view has
        // another type, so a layout change fails here instead of later as a null field.
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
        target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
        target.useIdTv = Utils.findRequiredViewAsType(source, R.id.use_id_tv, "field 'useIdTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.avatar_rl, "method 'onClick'");
        // Kept so that unbind can remove the listener from this exact view.
        avatarRl = view;
        // DebouncingOnClickListener drops a click that follows too closely on an earlier one, then
        // passes the clicked view to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.nickname_rl, "method 'onClick'");
        nicknameRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sex_rl, "method 'onClick'");
        sexRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_password_rl, "method 'onClick'");
        changePasswordRl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonInfoActivity target = this.target;
        // A second call throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarIv = null;
        target.nicknameTv = null;
        target.sexTv = null;
        target.useIdTv = null;

        avatarRl.setOnClickListener(null);
        avatarRl = null;
        nicknameRl.setOnClickListener(null);
        nicknameRl = null;
        sexRl.setOnClickListener(null);
        sexRl = null;
        changePasswordRl.setOnClickListener(null);
        changePasswordRl = null;
    }

    private View avatarRl;
    private View nicknameRl;
    private View sexRl;
    private View changePasswordRl;
}
