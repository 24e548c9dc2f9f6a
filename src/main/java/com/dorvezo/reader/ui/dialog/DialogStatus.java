/*
 * These are the two states passed to IShowAdvert.dialogDismiss: closing while the shrink animation
 * runs, and closed once the dialog is dismissed.
 */
package com.dorvezo.reader.ui.dialog;

public enum DialogStatus {
  /**
   * 正在关闭
   */
  IS_CLOSING,
  /**
   * 已关闭
   */
  IS_CLOSED
}
