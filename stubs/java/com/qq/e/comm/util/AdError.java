// Stand-in for the Tencent ad SDK (com.qq.e), not served by any registry: a plain stand-in of the service
// with the members this app calls (no network; the ad loads and plays to the end unseen).
package com.qq.e.comm.util;

/** Why an ad failed. */
public class AdError {
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorMsg = errorCode + ": " + errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
