/*
 * Payment outcome callbacks that pass a transaction id on success and an error string on failure.
 */
package com.dorvezo.reader.ui.listener;

public interface PayResultListener {
    void OnPaySuccess(String transaction_id);
    void OnPayFail(String error);
}
