/*
 * Connects the five bound fields of AllCompletedBookActivity to views found in the window's decor
 * view, or in a given root, and clears them again on unbind.
 */
package com.dorvezo.reader.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class AllCompletedBookActivity_ViewBinding implements Unbinder {
  private AllCompletedBookActivity target;

  public AllCompletedBookActivity_ViewBinding(AllCompletedBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllCompletedBookActivity_ViewBinding(AllCompletedBookActivity target, View source) {
    this.target = target;

    target.toolBarLl = Utils.findRequiredViewAsType(source, R.id.tool_bar_ll, "field 'toolBarLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Fields typed as plain View need no class check, so they use findRequiredView; each quoted
    // field name appears in the error raised when its id is missing from the layout.
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.btnSearch = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.ivBack = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
  }

  @Override
  public void unbind() {
    AllCompletedBookActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarLl = null;
    target.mRecyclerView = null;
    target.topLine = null;
    target.btnSearch = null;
    target.ivBack = null;
  }
}
