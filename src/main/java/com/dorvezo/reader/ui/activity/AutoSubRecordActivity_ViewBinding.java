/*
 * Connects the title bar, load layout, empty and error views and the swipe list of
 * AutoSubRecordActivity to its fields, found in the decor view or a given root, and nulls them
 * again on unbind.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.views.TitleLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.view.AutoSubRecyclerView;

public class AutoSubRecordActivity_ViewBinding implements Unbinder {
  private AutoSubRecordActivity target;

  public AutoSubRecordActivity_ViewBinding(AutoSubRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AutoSubRecordActivity_ViewBinding(AutoSubRecordActivity target, View source) {
    this.target = target;

    // The typed lookups check each view's class, so a layout whose swipe_target is not an
    // AutoSubRecyclerView fails here rather than at first use.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", AutoSubRecyclerView.class);
  }

  @Override
  public void unbind() {
    AutoSubRecordActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.swipeToLoadLayout = null;
    target.emptyView = null;
    target.errorView = null;
    target.swipeTarget = null;
  }
}
