/*
 * Callbacks from the advert code: the loaded image (null when no advert came back) and the
 * progress of dismissal.
 */
package com.dorvezo.reader.ui.dialog;

import android.graphics.drawable.Drawable;

public interface IShowAdvert {

  void showAdvertDialog(Drawable drawable);

  /**
   * 弹窗关闭
   */
  void dialogDismiss(DialogStatus dialogStatus);
}
