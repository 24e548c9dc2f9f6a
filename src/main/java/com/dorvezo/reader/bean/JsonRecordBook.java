/*
 * All five values, numbers included, are Strings set once by the constructor. The class has no
 * getters, so only code that reads fields directly, such as Gson, can see them.
 */
package com.dorvezo.reader.bean;

/**
 * 上传到服务器的阅读记录（Gson 序列化为 JSON 数组）。
 */
public class JsonRecordBook {
    private String id;
    private String cid;
    private String recentReadingTime;
    private String totalChapter;
    private String currentChapter;

    public JsonRecordBook(String id, String cid, String recentReadingTime, String totalChapter, String currentChapter) {
        this.id = id;
        this.cid = cid;
        this.recentReadingTime = recentReadingTime;
        this.totalChapter = totalChapter;
        this.currentChapter = currentChapter;
    }
}
