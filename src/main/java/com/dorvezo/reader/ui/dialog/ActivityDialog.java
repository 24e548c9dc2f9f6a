/*
 * Wraps a ShowAdvertView in a centred, non-cancelable DialogPlus and offers show, status and close
 * calls. The advert view is created and filled first, then the dialog is built with that view's
 * dismiss and click listeners, and last the dialog is handed back to the view so the view can
 * dismiss it itself. Closing goes through the view, which chooses between an immediate dismiss and
 * a shrink animation.
 */
package com.dorvezo.reader.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.AdvertInfo;

class ActivityDialog {
  private ShowAdvertView mShowAdvertView;
  private DialogPlus mDialogPlus;

  /**
   * With this constructor the view gets zero coordinates and no listener, so close dismisses at
   * once and no dismissal status is reported.
   */
  public ActivityDialog(Context context, AdvertInfo data, Drawable drawable) {
    mShowAdvertView = new ShowAdvertView(context);
    mShowAdvertView.setAdvertData(data, drawable);
    createDialog(context, mShowAdvertView);
  }

  /**
   * Passing a listener and a target point makes close shrink the advert toward (x, y), reporting
   * IS_CLOSING first and IS_CLOSED once the dialog is dismissed.
   */
  public ActivityDialog(Context context, AdvertInfo data, Drawable drawable, IShowAdvert advert,
      int x, int y, float scaleRatio) {
    mShowAdvertView = new ShowAdvertView(context, advert);
    mShowAdvertView.setAdvertData(data, drawable, x, y, scaleRatio);
    createDialog(context, mShowAdvertView);
  }

  private void createDialog(Context context, ShowAdvertView view) {
    mDialogPlus = DialogPlus.newDialog(context)
        .setContentHolder(new ViewHolder(view))
        .setContentBackgroundResource(context.getResources().getColor(R.color.transparent))
        .setCancelable(false).setOnDismissListener(view.dismissListener)
        .setOnClickListener(view.onClickListener)
        .setInAnimation(R.anim.popup_anim_in).setGravity(Gravity.CENTER)
        .create();
    // The view needs the dialog reference for its close paths and for the end of its animation.
    // Until this call, those paths find dialogPlus null and do nothing.
    view.setData(mDialogPlus);
  }

  public void show() {
    if (mDialogPlus != null) {
      mDialogPlus.show();
    }
  }

  /**
   * Returns false when no dialog exists; otherwise it returns the dialog's own showing state.
   */
  public boolean dialogShowStatus() {
    if (mDialogPlus == null) {
      return false;
    } else {
      return mDialogPlus.isShowing();
    }
  }

  /**
   * Does not dismiss here; the view decides how to close.
   */
  public void closeDialog() {
    if (null != mShowAdvertView)
      mShowAdvertView.close();
  }
}
