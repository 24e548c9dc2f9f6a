package com.dorvezo.reader.callback;

/**
 * Progress hooks for a transfer; onProgress reports loaded against total.
 */
public interface HttpResponseCallback {
    void onStart(int length);

    void onProgress(int total, int loaded);

    void onFinish();

    /** The transfer stopped on an I/O error; onFinish does not follow. */
    void onFailure();
}
