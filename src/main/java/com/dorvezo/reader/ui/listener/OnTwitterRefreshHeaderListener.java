/*
 * Two callbacks, onPrepare and onReset, that take no arguments.
 */
package com.dorvezo.reader.ui.listener;

public interface OnTwitterRefreshHeaderListener {

    void onPrepare();

    void onReset();
}
