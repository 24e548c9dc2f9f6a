/*
 * Finds SubRecordDetailActivity's title bar, record list, swipe layout, empty view and error view
 * by id in a view tree and assigns them to its fields. The three typed views fail if missing or of
 * the wrong type, and the empty and error views only fail if missing. unbind clears all five
 * fields.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.views.TitleLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;

public class SubRecordDetailActivity_ViewBinding implements Unbinder {
  private SubRecordDetailActivity target;

  @UiThread
  public SubRecordDetailActivity_ViewBinding(SubRecordDetailActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubRecordDetailActivity_ViewBinding(SubRecordDetailActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyRecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // Kept as plain Views; the activity itself looks up the text views inside them.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
  }

  @Override
  public void unbind() {
    SubRecordDetailActivity target = this.target;
    // Unbinding is allowed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.emptyView = null;
    target.errorView = null;
  }
}
