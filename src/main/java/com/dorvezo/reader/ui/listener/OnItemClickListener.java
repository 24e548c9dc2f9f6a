/*
 * Callback for an item click, identified by its int position.
 */
package com.dorvezo.reader.ui.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
