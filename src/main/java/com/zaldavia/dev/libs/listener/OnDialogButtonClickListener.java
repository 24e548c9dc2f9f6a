/*
 * Callbacks DialogManager invokes after dismissing a dialog from its cancel or confirm button.
 */
package com.zaldavia.dev.libs.listener;

public interface OnDialogButtonClickListener {
    void onDialogCancelClick();

    void onDialogConfirmClick();
}
