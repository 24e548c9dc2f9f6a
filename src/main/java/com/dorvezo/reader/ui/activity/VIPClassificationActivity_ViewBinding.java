/*
 * Binds the recycler view and loading text into a VIPClassificationActivity and routes clicks on
 * the back and search views to its onViewClicked method. It keeps its own references to the two
 * clickable views so unbind can remove their listeners after clearing the activity's fields.
 */
package com.dorvezo.reader.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class VIPClassificationActivity_ViewBinding implements Unbinder {
  private VIPClassificationActivity target;

  private View ivBackView;

  private View btnSearchView;

  @UiThread
  public VIPClassificationActivity_ViewBinding(VIPClassificationActivity target) {
    // Roots the lookup at the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPClassificationActivity_ViewBinding(final VIPClassificationActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.activity_classification_loading_text, "field 'loadingText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPClassificationActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.loadingText = null;

    // Detaching the listeners stops later clicks from calling into the unbound activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
