package com.dorvezo.reader.utils;

import com.dorvezo.reader.bean.BookChapters;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 书籍目录的内存缓存，key 为书籍 id。
 * 详情页、目录页和阅读页共用同一份目录；阅读页在线程池里也会写入，所以用同步的 Map。
 * 只在进程内有效，退出登录时由 CacheManager.clearBookContent 清空。
 */
public class BookChaptersCache {

    public static final Map<String, BookChapters> bookChaptersCache = Collections.synchronizedMap(new HashMap<>());
}
