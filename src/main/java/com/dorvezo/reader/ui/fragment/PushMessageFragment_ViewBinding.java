/*
 * Finds the push message list and its empty placeholder in the fragment's inflated view and stores
 * them on the fragment. unbind drops both references again.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;

public class PushMessageFragment_ViewBinding implements Unbinder {
  private PushMessageFragment target;

  public PushMessageFragment_ViewBinding(PushMessageFragment target, View source) {
    this.target = target;

    target.pushMsgRv = Utils.findRequiredViewAsType(source, R.id.push_msg_rv, "field 'pushMsgRv'", MyRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    PushMessageFragment target = this.target;
    // A second unbind throws, because the first call nulls the target. Each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pushMsgRv = null;
    target.emptyView = null;
  }
}
