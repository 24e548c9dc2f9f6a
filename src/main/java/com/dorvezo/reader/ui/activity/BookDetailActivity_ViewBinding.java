/*
 * Connects BookDetailActivity's view fields to the views in its layout, and later disconnects
 * them, through ButterKnife's Unbinder contract. The constructor looks up each view by resource id
 * in a source view and assigns it to the matching field of the activity. A lookup throws if its
 * view is absent or of the wrong type. unbind clears the same fields. The binding holds the
 * activity in target between the two calls, and unbind may run only once, because it nulls target
 * first and rejects any later call.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavia.dev.libs.views.ExpandableTextView;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.view.BookDetailCommentView;
import com.dorvezo.reader.ui.view.BookDetailInfoView;
import com.dorvezo.reader.ui.view.SameBookView;
import com.dorvezo.reader.view.TranslucentScrollView;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is null after unbind, and that is how a repeated
   * unbind is detected.
   */
  private BookDetailActivity target;

  /**
   * Binds against the activity's window decor view, so every id is looked up in the whole window
   * hierarchy. The content view must already be set, or the required lookups throw.
   */
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets the caller choose the root to search. The string passed to each lookup names the field in
   * the error raised when the id is missing or the view has another type.
   */
  public BookDetailActivity_ViewBinding(BookDetailActivity target, View source) {
    this.target = target;

    // The scroll container is found under the id swipe_target, not under a name matching the
    // field, so the layout must keep that id.
    target.bookDetailScroll = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'bookDetailScroll'", TranslucentScrollView.class);
    target.toolBarLl = Utils.findRequiredViewAsType(source, R.id.tool_bar_ll, "field 'toolBarLl'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // This is the only field bound without a type check, because it is held as a plain View.
    target.shadowView = Utils.findRequiredView(source, R.id.top_shadow, "field 'shadowView'");
    target.bookDetailInfoView = Utils.findRequiredViewAsType(source, R.id.bookInfoView, "field 'bookDetailInfoView'", BookDetailInfoView.class);
    target.tvRewardCount = Utils.findRequiredViewAsType(source, R.id.tvRewardCount, "field 'tvRewardCount'", TextView.class);
    target.tvRecommendCount = Utils.findRequiredViewAsType(source, R.id.tvRecommendCount, "field 'tvRecommendCount'", TextView.class);
    target.tvTicketCount = Utils.findRequiredViewAsType(source, R.id.tvTicketCount, "field 'tvTicketCount'", TextView.class);
    // This field and chapterInfo both expect ExpandableTextView. A plain TextView under either id
    // makes the type check throw.
    target.tvBookInfo = Utils.findRequiredViewAsType(source, R.id.tvBookInfo, "field 'tvBookInfo'", ExpandableTextView.class);
    target.tvLastUpdateTime = Utils.findRequiredViewAsType(source, R.id.tvLastUpdateTime, "field 'tvLastUpdateTime'", TextView.class);
    target.tvLastUpdateTitle = Utils.findRequiredViewAsType(source, R.id.tvLastUpdateTitle, "field 'tvLastUpdateTitle'", TextView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", BookDetailCommentView.class);
    target.chapterTitleText = Utils.findRequiredViewAsType(source, R.id.tvChapterTitle, "field 'chapterTitleText'", TextView.class);
    target.chapterInfo = Utils.findRequiredViewAsType(source, R.id.tvChapter, "field 'chapterInfo'", ExpandableTextView.class);
    target.readMoreText = Utils.findRequiredViewAsType(source, R.id.tv_read_more, "field 'readMoreText'", TextView.class);
    target.readNextText = Utils.findRequiredViewAsType(source, R.id.tv_read_next, "field 'readNextText'", TextView.class);
    target.moreChapterRl = Utils.findRequiredViewAsType(source, R.id.more_chapter_rl, "field 'moreChapterRl'", RelativeLayout.class);
    target.sameBookView = Utils.findRequiredViewAsType(source, R.id.sameBookView, "field 'sameBookView'", SameBookView.class);
    target.llAddBookCase = Utils.findRequiredViewAsType(source, R.id.llAddBookCase, "field 'llAddBookCase'", LinearLayout.class);
    target.tvAddBookCase = Utils.findRequiredViewAsType(source, R.id.tvAddBookCase, "field 'tvAddBookCase'", TextView.class);
    target.llReaderState = Utils.findRequiredViewAsType(source, R.id.llReaderState, "field 'llReaderState'", LinearLayout.class);
    target.tvReaderState = Utils.findRequiredViewAsType(source, R.id.tvReaderState, "field 'tvReaderState'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be cleared before the activity's references are, so
    // the guard sees null on any later call.
    BookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views, so the views can be
    // released once the window is gone. The list mirrors the constructor's assignments one for
    // one.
    target.bookDetailScroll = null;
    target.toolBarLl = null;
    target.ivBack = null;
    target.ivMore = null;
    target.tvTitle = null;
    target.shadowView = null;
    target.bookDetailInfoView = null;
    target.tvRewardCount = null;
    target.tvRecommendCount = null;
    target.tvTicketCount = null;
    target.tvBookInfo = null;
    target.tvLastUpdateTime = null;
    target.tvLastUpdateTitle = null;
    target.commentView = null;
    target.chapterTitleText = null;
    target.chapterInfo = null;
    target.readMoreText = null;
    target.readNextText = null;
    target.moreChapterRl = null;
    target.sameBookView = null;
    target.llAddBookCase = null;
    target.tvAddBookCase = null;
    target.llReaderState = null;
    target.tvReaderState = null;
  }
}
