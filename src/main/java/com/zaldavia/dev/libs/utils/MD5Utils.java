/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex.
 */
package com.zaldavia.dev.libs.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5Utils {

    /**
     * UTF-8 字节的 MD5，32 位小写十六进制；null 按空串处理
     */
    public static String getMD5String(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((str == null ? "" : str).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : bytes) {
                // Masking with 0xFF makes negative bytes positive, and %02x pads to two digits, so
                // 16 bytes always give 32 characters. For example, byte -1 becomes "ff" and byte 5
                // becomes "05".
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this is rethrown unchecked instead of
            // being handled.
            throw new IllegalStateException(e);
        }
    }
}
