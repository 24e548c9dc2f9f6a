/*
 * Mutable bookmark record with a getter and a setter for each of its seven fields. It is neither
 * Serializable nor Parcelable, so whoever stores it picks the format. createTime is a long, while
 * chapter and both positions are ints.
 */
package com.dorvezo.reader.bean.support;

/**
 * 阅读器书签：章节序号、页内起止位置、章节标题、摘要、类型文字与创建时间。
 */
public class BookMark {
    private int chapter;
    /**
     * startPos and endPos are set independently; nothing here checks that start comes before end.
     */
    private int startPos;
    private int endPos;
    private String title;
    private String desc;
    private String type;
    private long createTime;

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public int getEndPos() {
        return endPos;
    }

    public void setEndPos(int endPos) {
        this.endPos = endPos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
