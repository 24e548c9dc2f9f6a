/*
 * Holds one SignData in a static field shared process-wide; the getter returns null until it is
 * set.
 */
package com.dorvezo.reader.utils;

import com.dorvezo.reader.bean.SignData;

public class SignUtils {

    private static SignData signData;

    public static SignData getSignData() {
        return signData;
    }

    public static void setSignData(SignData signData) {
        SignUtils.signData = signData;
    }
}
