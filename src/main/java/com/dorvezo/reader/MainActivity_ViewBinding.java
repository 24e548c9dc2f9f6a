/*
 * Binds the six navigation views of MainActivity by resource id in its constructor and clears them
 * again in unbind. The activity form uses the window's decor view as the root for the lookups.
 * Each lookup checks that the view exists and has the expected type.
 */
package com.dorvezo.reader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Used when the activity itself is the binding root, so lookups search its whole window.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails at once if the id is absent or the view has another type; the quoted field
     * name goes into that error message.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.bookcaseTv = Utils.findRequiredViewAsType(source, R.id.bookcase_layout, "field 'bookcaseTv'", TextView.class);
        target.choiceTv = Utils.findRequiredViewAsType(source, R.id.choice_layout, "field 'choiceTv'", TextView.class);
        target.memberLayout = Utils.findRequiredViewAsType(source, R.id.member_layout, "field 'memberLayout'", TextView.class);
        target.rankListTv = Utils.findRequiredViewAsType(source, R.id.rank_list_layout, "field 'rankListTv'", TextView.class);
        target.myTv = Utils.findRequiredViewAsType(source, R.id.my_layout, "field 'myTv'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Uses a local copy because the field is set to null before the views are released; a
        // second unbind call therefore throws instead of running twice.
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bookcaseTv = null;
        target.choiceTv = null;
        target.memberLayout = null;
        target.rankListTv = null;
        target.myTv = null;
        target.imageView = null;
    }
}
