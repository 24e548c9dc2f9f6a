/*
 * Callback for a more-click, identified by a string item code.
 */
package com.dorvezo.reader.ui.listener;

public interface OnItemMoreClickListener   {

    void onItemMoreClick(String itemCode);
}
