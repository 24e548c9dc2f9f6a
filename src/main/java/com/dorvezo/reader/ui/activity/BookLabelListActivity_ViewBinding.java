/*
 * Fills the three view fields of BookLabelListActivity by resource id in the constructor and nulls
 * them in unbind. A second unbind is rejected.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;

public class BookLabelListActivity_ViewBinding implements Unbinder {
  private BookLabelListActivity target;

  public BookLabelListActivity_ViewBinding(BookLabelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookLabelListActivity_ViewBinding(BookLabelListActivity target, View source) {
    this.target = target;

    target.searchTitle = Utils.findRequiredViewAsType(source, R.id.searchTitle, "field 'searchTitle'", TextView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    // The list is found under the id swipe_target rather than under one named after the field.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerview'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    BookLabelListActivity target = this.target;
    // A cleared binding has a null target, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTitle = null;
    target.mSwipeToLoadLayout = null;
    target.mRecyclerview = null;
  }
}
