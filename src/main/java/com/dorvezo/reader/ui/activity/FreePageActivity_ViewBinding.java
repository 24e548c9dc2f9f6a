/*
 * Fills FreePageActivity's four view fields from a root view and clears them in unbind.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class FreePageActivity_ViewBinding implements Unbinder {
  private FreePageActivity target;

  @UiThread
  public FreePageActivity_ViewBinding(FreePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreePageActivity_ViewBinding(FreePageActivity target, View source) {
    this.target = target;

    // The list and the title are looked up with their concrete classes, while btnSearch and ivBack
    // are taken as plain views, so any view type works for those ids. Each lookup fails and names
    // the field if its id is absent.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.btnSearch = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.ivBack = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FreePageActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.textTitle = null;
    target.btnSearch = null;
    target.ivBack = null;
  }
}
