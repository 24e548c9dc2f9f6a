/*
 * Turns a cover address into a relative path with no host and no leading slash. An absolute or
 * protocol-relative address loses its scheme and host.
 */
package com.dorvezo.reader.utils;

import android.text.TextUtils;

/**
 * 封面地址处理：调用处都是 "资源域名/" + getCover() 拼接，所以这里统一返回不带域名、不以 "/" 开头的相对路径。
 */
public class DealImageUrlUtils {

    /**
     * null 或空串返回 ""；完整地址（http://、https://、//）去掉协议和域名；去掉开头的 "/"。
     * 例如 "https://res.example/cover/1.jpg" 和 "/cover/1.jpg" 都得到 "cover/1.jpg"。
     */
    public static String getCover(String cover) {
        if (TextUtils.isEmpty(cover)) {
            return "";
        }
        // Backslash separators become slashes first, so Windows-style paths are handled like
        // normal ones.
        String url = cover.trim().replace('\\', '/');
        String lower = url.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("//")) {
            int hostStart = url.indexOf("//") + 2;
            int pathStart = url.indexOf('/', hostStart);
            url = pathStart < 0 ? "" : url.substring(pathStart);
        }
        // The loop strips every leading slash, so "//cover/1.jpg" after host removal still becomes
        // "cover/1.jpg".
        while (url.startsWith("/")) {
            url = url.substring(1);
        }
        return url;
    }
}
