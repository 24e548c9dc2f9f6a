/*
 * Implements each HttpResponseCallback event as an empty method, so an instance ignores start,
 * progress, finish and failure notifications.
 */
package com.dorvezo.reader.callback;

public class DownloadHttpResponseCallback implements HttpResponseCallback {
    @Override
    public void onStart(int length) {

    }

    @Override
    public void onProgress(int total, int loaded) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onFailure() {

    }
}
