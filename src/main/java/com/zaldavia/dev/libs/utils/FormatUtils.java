/*
 * Formats counts in units of 万 (ten thousand), parses date strings and epoch numbers into
 * milliseconds, and turns timestamps into relative Chinese phrases. Every SimpleDateFormat is
 * created per call, so no formatter is shared between threads.
 */
package com.zaldavia.dev.libs.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字数、日期格式化
 */
public class FormatUtils {

    /**
     * Tried in this order and the first match wins; parse ignores trailing text, so longer
     * patterns must come first or "yyyy-MM-dd" would match a full timestamp and drop its time.
     */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss",
            "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * 数量显示（字数、票数、人数）：不足一万为 "8000"，否则为 "12.3万"
     */
    public static String formatWordCount(long wordCount) {
        if (wordCount < 10000) {
            return String.valueOf(wordCount);
        }
        double wan = wordCount / 10000.0;
        // Floors to one decimal instead of rounding: 123456 gives 12.3456, which becomes 12.3 and
        // "12.3万", and 120000 gives "12.0", trimmed below to "12万".
        String str = String.format(Locale.CHINA, "%.1f", Math.floor(wan * 10) / 10);
        if (str.endsWith(".0")) {
            str = str.substring(0, str.length() - 2);
        }
        return str + "万";
    }

    public static String formatWordCount(String wordCount) {
        try {
            // Null or empty gives "0"; text that is not a whole number, such as "1.5", is returned
            // unchanged.
            return formatWordCount(TextUtils.isEmpty(wordCount) ? 0 : Long.parseLong(wordCount.trim()));
        } catch (NumberFormatException e) {
            return wordCount;
        }
    }

    public static String getCurrentTimeString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 日期字符串转毫秒：支持纯数字（毫秒，10位为秒）和常见的 yyyy-MM-dd HH:mm:ss 格式，无法解析时为 0
     */
    public static long getDate(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return 0;
        }
        String str = dateStr.trim();
        if (str.matches("\\d+")) {
            try {
                long value = Long.parseLong(str);
                // Exactly 10 digits are read as seconds, so "1600000000" becomes 1600000000000;
                // other lengths are taken as milliseconds, and numbers too large for a long give
                // 0.
                return str.length() == 10 ? value * 1000 : value;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        // Turns ISO-style "2020-01-02T03:04:05" into the space-separated form the patterns expect.
        str = str.replace('T', ' ');
        for (String pattern : DATE_PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                // Strict parsing rejects out-of-range fields such as month 13 instead of rolling
                // them into the next year.
                format.setLenient(false);
                Date date = format.parse(str);
                if (date != null) {
                    return date.getTime();
                }
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    /**
     * 相对时间：刚刚、x分钟前、x小时前、x天前，超过一个月显示日期
     */
    public static String getDescriptionTimeFromDate(long time) {
        if (time <= 0) {
            return "";
        }
        // A future time gives a negative diff, which falls into "刚刚".
        long diff = System.currentTimeMillis() - time;
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        // Integer division truncates: 90 minutes falls in the hour branch and gives "1小时前".
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        } else if (diff < 30 * day) {
            return diff / day + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
