/*
 * Checks whether a string is an 11-digit number that matches the mobile pattern.
 */
package com.zaldavia.dev.libs.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 号码校验
 */
public class IdnoUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 大陆手机号：1 开头、第二位 3-9、共 11 位
     */
    public static boolean isMobilePhone(String phone) {
        // Surrounding spaces are trimmed first, so padded input can still match. A blank string is
        // not empty, but it fails the pattern.
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone.trim()).matches();
    }
}
