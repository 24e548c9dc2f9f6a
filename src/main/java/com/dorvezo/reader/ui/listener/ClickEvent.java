/*
 * Callback that reports a click by an int position.
 */
package com.dorvezo.reader.ui.listener;

public interface ClickEvent {
    void click(int position);
}
