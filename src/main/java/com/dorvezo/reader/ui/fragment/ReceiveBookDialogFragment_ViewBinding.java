/*
 * Wires the dialog's eight views into the fragment by id. Each lookup fails with the named field
 * when its view is missing or has the wrong type, and unbind clears all eight again. The views are
 * cast to ImageView or TextView, except blackView.
 */
package com.dorvezo.reader.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvezo.reader.R;

public class ReceiveBookDialogFragment_ViewBinding implements Unbinder {
  private ReceiveBookDialogFragment target;

  public ReceiveBookDialogFragment_ViewBinding(ReceiveBookDialogFragment target, View source) {
    this.target = target;

    target.bookImage = Utils.findRequiredViewAsType(source, R.id.book_image, "field 'bookImage'", ImageView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'bookName'", TextView.class);
    // blackView is taken as a plain View, so its type is not checked.
    target.blackView = Utils.findRequiredView(source, R.id.black_view, "field 'blackView'");
    target.expireImage = Utils.findRequiredViewAsType(source, R.id.expire_image, "field 'expireImage'", ImageView.class);
    target.receiveBookTips = Utils.findRequiredViewAsType(source, R.id.receive_book_tips, "field 'receiveBookTips'", TextView.class);
    target.closeImage = Utils.findRequiredViewAsType(source, R.id.close_image, "field 'closeImage'", ImageView.class);
    target.textClick = Utils.findRequiredViewAsType(source, R.id.text_click, "field 'textClick'", TextView.class);
    target.textShowDays = Utils.findRequiredViewAsType(source, R.id.text_show_days, "field 'textShowDays'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiveBookDialogFragment target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment stops holding the dialog's views after unbind.
    target.bookImage = null;
    target.bookName = null;
    target.blackView = null;
    target.expireImage = null;
    target.receiveBookTips = null;
    target.closeImage = null;
    target.textClick = null;
    target.textShowDays = null;
  }
}
