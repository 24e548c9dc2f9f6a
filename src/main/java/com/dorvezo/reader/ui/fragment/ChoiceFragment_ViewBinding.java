/*
 * Looks up ChoiceFragment's view fields by id from a source view when constructed, and sets them
 * back to null in unbind. Each required lookup fails if the view is missing or has the wrong type,
 * and unbind may be called only once.
 */
package com.dorvezo.reader.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.view.TranslucentScrollView;
import com.dorvezo.reader.view.imagecycle.ImageCycleView;

/**
 * Keeps the target from construction until unbind; a null target marks the bindings as already
 * cleared.
 */
public class ChoiceFragment_ViewBinding implements Unbinder {
  private ChoiceFragment target;

  @UiThread
  public ChoiceFragment_ViewBinding(ChoiceFragment target, View source) {
    this.target = target;

    // Each lookup passes the field name for its error message, and the AsType variants also cast
    // the view to the field's declared type.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.bookDetailScroll = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'bookDetailScroll'", TranslucentScrollView.class);
    target.toolBarLl = Utils.findRequiredViewAsType(source, R.id.tool_bar_ll, "field 'toolBarLl'", LinearLayout.class);
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.categoryLayout = Utils.findRequiredView(source, R.id.category_layout, "field 'categoryLayout'");
    target.btnSearch = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.mChoiceListLayout = Utils.findRequiredViewAsType(source, R.id.choice_list_layout, "field 'mChoiceListLayout'", LinearLayout.class);
    target.mImageCycleView = Utils.findRequiredViewAsType(source, R.id.image_cycle_view, "field 'mImageCycleView'", ImageCycleView.class);
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceFragment target = this.target;
    // A second unbind throws IllegalStateException because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.bookDetailScroll = null;
    target.toolBarLl = null;
    target.topLine = null;
    target.categoryLayout = null;
    target.btnSearch = null;
    target.mChoiceListLayout = null;
    target.mImageCycleView = null;
    target.errorView = null;
  }
}
