/*
 * Binds CommentActivity's annotated view fields to views found by id, and later clears them. The
 * one-argument constructor searches the window's decor view, while the two-argument form searches
 * any given root. Each lookup fails when the id is absent or the view has another type, and the
 * error message names the field. unbind nulls every field and throws if it is called a second
 * time, so one binding lasts from construction until a single unbind.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.views.TitleLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.view.CommentEditView;
import com.dorvezo.reader.view.recyclerview.MeasureRecyclerView;

public class CommentActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private CommentActivity target;

    public CommentActivity_ViewBinding(CommentActivity target) {
        // Searches the decor view, so setContentView must already have run or every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public CommentActivity_ViewBinding(CommentActivity target, View source) {
        this.target = target;

        // Each call finds the id under source, casts the view to the given class and writes it
        // straight into the package-visible field. The string names that field in the error raised
        // for a missing view or wrong type.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
        target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.ivHeadView, "field 'ivHeadView'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tvFans, "field 'tvFans'", TextView.class);
        target.tvVip = Utils.findRequiredViewAsType(source, R.id.tvVip, "field 'tvVip'", TextView.class);
        target.tvDigset = Utils.findRequiredViewAsType(source, R.id.tvDigset, "field 'tvDigset'", TextView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
        target.replyText = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'replyText'", TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
        target.bookInfoRl = Utils.findRequiredViewAsType(source, R.id.book_info_ll, "field 'bookInfoRl'", RelativeLayout.class);
        target.bookImage = Utils.findRequiredViewAsType(source, R.id.ivBookCover, "field 'bookImage'", ImageView.class);
        target.bookNameText = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'bookNameText'", TextView.class);
        target.bookAuthorText = Utils.findRequiredViewAsType(source, R.id.tvBookAuthor, "field 'bookAuthorText'", TextView.class);
        target.replyCountText = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'replyCountText'", TextView.class);
        target.replayLayout = Utils.findRequiredViewAsType(source, R.id.replayLayout, "field 'replayLayout'", LinearLayout.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        // The list sits at swipe_target, the id SwipeToLoadLayout expects for its content view.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerview'", MeasureRecyclerView.class);
        target.commentEmptyText = Utils.findRequiredViewAsType(source, R.id.tvCommentEmpty, "field 'commentEmptyText'", TextView.class);
        target.commentEditView = Utils.findRequiredViewAsType(source, R.id.commentEditView, "field 'commentEditView'", CommentEditView.class);
    }

    @Override
    public void unbind() {
        CommentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.ivHeadView = null;
        target.tvNickName = null;
        target.tvFans = null;
        target.tvVip = null;
        target.tvDigset = null;
        target.tvTop = null;
        target.tvTime = null;
        target.tvView = null;
        target.replyText = null;
        target.tvComment = null;
        target.bookInfoRl = null;
        target.bookImage = null;
        target.bookNameText = null;
        target.bookAuthorText = null;
        target.replyCountText = null;
        target.replayLayout = null;
        target.swipeToLoadLayout = null;
        target.mRecyclerview = null;
        target.commentEmptyText = null;
        target.commentEditView = null;
    }
}
