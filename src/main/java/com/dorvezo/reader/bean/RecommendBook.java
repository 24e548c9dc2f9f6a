/*
 * Book record used in recommendation and bookshelf lists: identifiers, cover, author and title,
 * update info, VIP and free-reading state, pin and selection flags, and reading times. It is
 * Serializable and has no logic besides getCover, which runs the stored cover through
 * DealImageUrlUtils.getCover on every read, while setCover stores the raw value. id, cid,
 * lastUpdate, recentReadingTime and touchTime start with non-null defaults, and siteid starts at
 * 1.
 */
package com.dorvezo.reader.bean;

import com.dorvezo.reader.utils.DealImageUrlUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding or
 * removing a field changes that value, and copies serialized before the change can then no longer
 * be loaded.
 */
public class RecommendBook implements Serializable {

    /**
     * Starts as the string "0" rather than null, so a fresh instance never returns null here until
     * setId is called with null.
     */
    private String id = "0";
    private String cover;//图标
    private int siteid = 1;
    private boolean isVip;//是否VIP
    private String tclass;//匠心打造
    private String author;//作者
    private String booktitle;//书名
    private String state;//连载中
    private String batch;
    private String totalChapter;//总章节数
    private String isRecommend;//推荐状态(后续扩展：0->非推荐、1->推荐、等)
    /**
     * isTop and orderTop both record pinning, one as a boolean and the other as 0 or 1. Nothing in
     * this class keeps the two in step.
     */
    private boolean isTop;//是否置顶
    private boolean isSel;//是否选中了
    /**
     * isFree and freeDays are set independently; freeDays stays 0 until set.
     */
    private boolean isFree;//是否VIP免费
    private int freeDays;//VIP免费的天数
    private String currentChapter;//最新章节
    private String lastUpdateId;//最新更新的章节序号
    private String booklength;//字数，单位：万
    private String cid = "0";//书架ID
    private boolean isMark;//true表示在书架里面，否则不在书架里
    private String lastUpdateTitle; //最后更新一章的标题名称
    /**
     * lastUpdate, recentReadingTime and touchTime are strings defaulting to "" or "0", so callers
     * that need a number or a time must parse them.
     */
    private String lastUpdate = "";//最后更新一章的更新时间
    private String recentReadingTime="0"; //收藏书架的最后阅读时间
    private String touchTime="";
    private int orderTop;                   //0-无置顶，1-有置顶

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public int getFreeDays() {
        return freeDays;
    }

    public void setFreeDays(int freeDays) {
        this.freeDays = freeDays;
    }

    public String getTouchTime() {
        return touchTime;
    }

    public void setTouchTime(String touchTime) {
        this.touchTime = touchTime;
    }

    public int getOrderTop() {
        return orderTop;
    }

    public void setOrderTop(int orderTop) {
        this.orderTop = orderTop;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getTotalChapter() {
        return totalChapter;
    }

    public void setTotalChapter(String totalChapter) {
        this.totalChapter = totalChapter;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public String getTclass() {
        return tclass;
    }

    public void setTclass(String tag) {
        this.tclass = tag;
    }


    /**
     * Each call passes the stored raw cover, which may be null, to DealImageUrlUtils.getCover and
     * returns that result; no result is cached.
     */
    public String getCover() {
        return DealImageUrlUtils.getCover(cover);
    }

    /**
     * Stores the value as given. A value already produced by getCover would be passed through
     * DealImageUrlUtils.getCover again on the next read.
     */
    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBooktitle() {
        return booktitle;
    }

    public void setBooktitle(String booktitle) {
        this.booktitle = booktitle;
    }

    public String getBooklength() {
        return booklength;
    }

    public void setBooklength(String booklength) {
        this.booklength = booklength;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public boolean isMark() {
        return isMark;
    }

    public void setMark(boolean mark) {
        isMark = mark;
    }

    public String getLastUpdateTitle() {
        return lastUpdateTitle;
    }

    public void setLastUpdateTitle(String lastUpdateTitle) {
        this.lastUpdateTitle = lastUpdateTitle;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getLastUpdateId() {
        return lastUpdateId;
    }

    public void setLastUpdateId(String lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }
    public String getRecentReadingTime() {
        return recentReadingTime;
    }

    public void setRecentReadingTime(String recentReadingTime) {
        this.recentReadingTime = recentReadingTime;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public String getCurrentChapter() {
        return currentChapter;
    }

    public void setCurrentChapter(String currentChapter) {
        this.currentChapter = currentChapter;
    }

    public int getSiteid() {
        return siteid;
    }

    public void setSiteid(int siteid) {
        this.siteid = siteid;
    }
}
