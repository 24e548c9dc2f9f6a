/*
 * Three callbacks with no arguments, for completion, cancellation and error.
 */
package com.dorvezo.reader.ui.listener;

public interface RedPlatformActionListener {

    void onComplete();

    void onCancel();

    void onError();
}
