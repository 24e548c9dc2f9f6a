/*
 * Fills each annotated view field of the list activity by looking up its id under a root view, and
 * nulls them all again on unbind.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.view.LimitedCountDownView;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;

public class SpecialOfferBookListActivity_ViewBinding implements Unbinder {
  private SpecialOfferBookListActivity target;

  public SpecialOfferBookListActivity_ViewBinding(SpecialOfferBookListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception if the id is missing or the view has the wrong type,
   * naming the field in the message.
   */
  public SpecialOfferBookListActivity_ViewBinding(SpecialOfferBookListActivity target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", MyRecyclerView.class);
    target.limitedCountDownView = Utils.findRequiredViewAsType(source, R.id.limited_count_down, "field 'limitedCountDownView'", LimitedCountDownView.class);
    target.btnSearch = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.ivBack = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'tvTitle'", TextView.class);
    target.textSpecialTitle = Utils.findRequiredViewAsType(source, R.id.text_special_title, "field 'textSpecialTitle'", TextView.class);
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
  }

  @Override
  public void unbind() {
    SpecialOfferBookListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.limitedCountDownView = null;
    target.btnSearch = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.textSpecialTitle = null;
    target.errorView = null;
  }
}
