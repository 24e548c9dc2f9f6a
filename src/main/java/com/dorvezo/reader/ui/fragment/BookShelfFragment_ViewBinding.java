/*
 * Fills the bookshelf fragment's recycler and ViewStub fields. It routes clicks on the search text
 * and the more icon to its onViewClicked, with the clicked view as the argument so the fragment
 * can tell the two apart. The two clickable views are kept in fields only so unbind can remove
 * their listeners.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class BookShelfFragment_ViewBinding implements Unbinder {
  private BookShelfFragment target;

  private View searchTvView;

  private View ivMoreView;

  public BookShelfFragment_ViewBinding(final BookShelfFragment target, View source) {
    this.target = target;

    target.bookShelfCoverRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'bookShelfCoverRv'", RecyclerView.class);
    target.emptyViewSub = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewSub'", ViewStub.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    searchTvView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap does not
    // trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BookShelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookShelfCoverRv = null;
    target.emptyViewSub = null;

    // Removing the listeners releases the anonymous listeners, which hold the fragment, once the
    // views are unbound.
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
