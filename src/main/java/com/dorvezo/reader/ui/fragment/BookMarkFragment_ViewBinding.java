/*
 * Looks up the bookmark fragment's recycler view and empty view by id and type and stores them in
 * its fields. unbind nulls both fields again.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class BookMarkFragment_ViewBinding implements Unbinder {
  private BookMarkFragment target;

  public BookMarkFragment_ViewBinding(BookMarkFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.bookmarkEmptyView = Utils.findRequiredViewAsType(source, R.id.bookmark_empty_view, "field 'bookmarkEmptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BookMarkFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bookmarkEmptyView = null;
  }
}
