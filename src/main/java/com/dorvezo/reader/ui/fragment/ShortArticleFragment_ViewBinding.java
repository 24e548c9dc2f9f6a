/*
 * Binds the four view fields of ShortArticleFragment from its inflated layout and clears them
 * again on unbind, so those fields are set only between the constructor and unbind.
 */
package com.dorvezo.reader.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvezo.reader.R;

public class ShortArticleFragment_ViewBinding implements Unbinder {
  private ShortArticleFragment target;

  @UiThread
  public ShortArticleFragment_ViewBinding(ShortArticleFragment target, View source) {
    this.target = target;

    // Each lookup is by layout id and throws, naming the field, if the view is missing or, for the
    // typed lookups, has another class.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mChoiceListLayout = Utils.findRequiredViewAsType(source, R.id.choice_list_layout, "field 'mChoiceListLayout'", LinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.recommend_frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortArticleFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.mChoiceListLayout = null;
    target.mFrameLayout = null;
    target.bgView = null;
  }
}
