/*
 * Decodes percent-encoded text as UTF-8 without ever throwing.
 */
package com.zaldavia.dev.libs.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * URL 编解码
 */
public class UrlUtil {

    /**
     * 按 UTF-8 解码（+ 变为空格）；null 为 ""，无法解码时原样返回
     */
    public static String getURLDecoderString(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return str;
        }
    }
}
