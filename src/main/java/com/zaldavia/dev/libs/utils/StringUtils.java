/*
 * Joins any number of values into a cache key separated by "-".
 */
package com.zaldavia.dev.libs.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 缓存 key：各参数以 "-" 连接，如 ("book-toc", 12) -> "book-toc-12"
     */
    public static String creatAcacheKey(Object... params) {
        StringBuilder sb = new StringBuilder();
        for (Object param : params) {
            // A separator goes before every item except the first; null items appear as "null",
            // and no arguments give "".
            if (sb.length() > 0) {
                sb.append('-');
            }
            sb.append(param);
        }
        return sb.toString();
    }
}
