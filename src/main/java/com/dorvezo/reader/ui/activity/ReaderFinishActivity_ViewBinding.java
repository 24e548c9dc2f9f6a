/*
 * Binds twelve views of the end-of-book page into ReaderFinishActivity's fields, looking each one
 * up by id and type, and nulls them all on unbind. If a view is missing or has the wrong type,
 * construction fails at once instead of leaving a null field behind.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavia.dev.libs.views.ExpandableTextView;
import com.zaldavia.dev.libs.views.TitleLayout;
import com.dorvezo.reader.R;

/**
 * 阅读尾页
 */
public class ReaderFinishActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity only until unbind; a null value afterwards marks the binding as used.
     */
    private ReaderFinishActivity target;

    public ReaderFinishActivity_ViewBinding(ReaderFinishActivity target) {
        // Uses the window's decor view as the root, so the content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public ReaderFinishActivity_ViewBinding(ReaderFinishActivity target, View source) {
        this.target = target;

        // Each description string names its field in the exception thrown when that view is
        // missing or has another type.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
        target.tvBookState = Utils.findRequiredViewAsType(source, R.id.tvBookState, "field 'tvBookState'", TextView.class);
        target.tvBookStateInfo = Utils.findRequiredViewAsType(source, R.id.tvBookStateInfo, "field 'tvBookStateInfo'", TextView.class);
        // Here the field names differ from the ids: recycler_view fills rewardRecyclerView, and
        // tv_money fills leaveText.
        target.rewardRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rewardRecyclerView'", RecyclerView.class);
        target.leaveText = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'leaveText'", TextView.class);
        target.rechargeText = Utils.findRequiredViewAsType(source, R.id.tvRecharge, "field 'rechargeText'", TextView.class);
        target.moreRecyclerView = Utils.findRequiredViewAsType(source, R.id.more_recycler_view, "field 'moreRecyclerView'", RecyclerView.class);
        target.chapterTitleText = Utils.findRequiredViewAsType(source, R.id.tvChapterTitle, "field 'chapterTitleText'", TextView.class);
        target.chapterInfo = Utils.findRequiredViewAsType(source, R.id.tvChapter, "field 'chapterInfo'", ExpandableTextView.class);
        target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
        target.readNextText = Utils.findRequiredViewAsType(source, R.id.tv_read_next, "field 'readNextText'", TextView.class);
        target.addText = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'addText'", TextView.class);
    }

    @Override
    public void unbind() {
        ReaderFinishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind throws instead of running
        // again.
        this.target = null;

        // Nulling the fields drops the activity's references to the views of its layout.
        target.titleLayout = null;
        target.tvBookState = null;
        target.tvBookStateInfo = null;
        target.rewardRecyclerView = null;
        target.leaveText = null;
        target.rechargeText = null;
        target.moreRecyclerView = null;
        target.chapterTitleText = null;
        target.chapterInfo = null;
        target.bottomLl = null;
        target.readNextText = null;
        target.addText = null;
    }
}
