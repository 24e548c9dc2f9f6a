/*
 * A single chapter's metadata and body, with titles, VIP flag, sort order, prices, neighbour ids
 * and intro text. It uses Java serialization instead of Parcel, so no CREATOR or field order has
 * to be kept in step. Every method is a plain getter or setter.
 */
package com.dorvezo.reader.bean;

import java.io.Serializable;

/**
 * 章节信息
 */
public class Chapters
        implements Serializable {

    /**
     * Starts at 0 until set, so a chapter that was never assigned an id reports 0.
     */
    private int id = 0;
    private String volumeTitle;
    private String Title;
    private boolean isVip;
    private int Orders;//章节排序
    private String lastUpdate;//章节最后更新时间
    private int chapterMoney;
    /**
     * NextID and PrevID are plain ints; no link to another Chapters object is kept or checked
     * here.
     */
    private int NextID;
    private int PrevID;
    private int originChapterMoney;
    /**
     * Contents and chapterIntro live next to the metadata, so serializing a Chapters also
     * serializes the full body text.
     */
    private String Contents;
    private String chapterIntro;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVolumeTitle() {
        return volumeTitle;
    }

    public void setVolumeTitle(String volumeTitle) {
        this.volumeTitle = volumeTitle;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int orders) {
        Orders = orders;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastupdate) {
        this.lastUpdate = lastupdate;
    }

    public int getChapterMoney() {
        return chapterMoney;
    }

    public void setChapterMoney(int chapterMoney) {
        this.chapterMoney = chapterMoney;
    }

    public int getNextID() {
        return NextID;
    }

    public void setNextID(int nextID) {
        NextID = nextID;
    }

    public int getPrevID() {
        return PrevID;
    }

    public void setPrevID(int prevID) {
        PrevID = prevID;
    }

    public int getOriginChapterMoney() {
        return originChapterMoney;
    }

    public void setOriginChapterMoney(int originChapterMoney) {
        this.originChapterMoney = originChapterMoney;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public String getChapterIntro() {
        return chapterIntro;
    }

    public void setChapterIntro(String chapterIntro) {
        this.chapterIntro = chapterIntro;
    }
}
