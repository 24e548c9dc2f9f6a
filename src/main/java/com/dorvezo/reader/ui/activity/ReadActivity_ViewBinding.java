/*
 * Binds three views of ReadActivity's layout into the activity's fields when constructed and
 * clears them again on unbind. Construction fails at once if a required view is absent or has
 * another type.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.reader.ReaderToolBar;

public class ReadActivity_ViewBinding implements Unbinder {
    private ReadActivity target;

    public ReadActivity_ViewBinding(ReadActivity target) {
        // With no explicit root, the whole window decor view is searched, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ReadActivity_ViewBinding(ReadActivity target, View source) {
        this.target = target;

        target.mRlBookReadRoot = Utils.findRequiredViewAsType(source, R.id.rlBookReadRoot, "field 'mRlBookReadRoot'", FrameLayout.class);
        target.flReadWidget = Utils.findRequiredViewAsType(source, R.id.flReadWidget, "field 'flReadWidget'", FrameLayout.class);
        target.readerToolBar = Utils.findRequiredViewAsType(source, R.id.readerToolBar, "field 'readerToolBar'", ReaderToolBar.class);
    }

    @Override
    public void unbind() {
        ReadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so a second unbind throws instead
        // of clearing the fields twice.
        this.target = null;

        target.mRlBookReadRoot = null;
        target.flReadWidget = null;
        target.readerToolBar = null;
    }
}
