/*
 * Finds the title bar, the record list and the empty-view stub in the fragment's view by id. Each
 * one is type-checked and written into the fragment. unbind nulls the same three fields.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldavia.dev.libs.views.TitleLayout;
import com.dorvezo.reader.R;

public class ReadRecordFragment_ViewBinding implements Unbinder {
  private ReadRecordFragment target;

  public ReadRecordFragment_ViewBinding(ReadRecordFragment target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.bookShelfCoverRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'bookShelfCoverRv'", RecyclerView.class);
    // The stub is only looked up here. ReadRecordFragment inflates it later, and only when the
    // list turns out empty.
    target.emptyViewSub = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyViewSub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    ReadRecordFragment target = this.target;
    // Calling unbind twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.bookShelfCoverRv = null;
    target.emptyViewSub = null;
  }
}
