/*
 * A chapter record (id, Title, Contents, intro, VIP flag, last update text and two money amounts)
 * that can cross Android process or component boundaries as a Parcel. The protected constructor
 * and writeToParcel must handle the fields in the same sequence, and the CREATOR field is what the
 * framework uses to rebuild instances.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChapterContents
        implements Parcelable {
    private int id;
    private String Title;
    private String Contents;
    private boolean isVip;
    private String lastUpdate;
    private int chapterMoney;
    private String chapterIntro;
    private int originChapterMoney;

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, Title, Contents,
     * chapterIntro, isVip, lastUpdate, chapterMoney, originChapterMoney. chapterIntro comes before
     * isVip here even though it is declared later, so reordering either method alone would shift
     * every later value.
     */
    protected ChapterContents(Parcel in) {
        id = in.readInt();
        Title = in.readString();
        Contents = in.readString();
        chapterIntro = in.readString();
        // Parcel has no boolean primitive here, so the flag travels as one byte; any nonzero byte
        // reads back as true.
        isVip = in.readByte() != 0;
        lastUpdate = in.readString();
        chapterMoney = in.readInt();
        originChapterMoney = in.readInt();
    }

    /**
     * Android looks up this public static field by name to rebuild objects; newArray only
     * allocates an empty typed array of the requested size.
     */
    public static final Creator<ChapterContents> CREATOR = new Creator<ChapterContents>() {
        @Override
        public ChapterContents createFromParcel(Parcel in) {
            return new ChapterContents(in);
        }

        @Override
        public ChapterContents[] newArray(int size) {
            return new ChapterContents[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public int getChapterMoney() {
        return chapterMoney;
    }

    public void setChapterMoney(int chapterMoney) {
        this.chapterMoney = chapterMoney;
    }

    public String getChapterIntro() {
        return chapterIntro;
    }

    public void setChapterIntro(String chapterIntro) {
        this.chapterIntro = chapterIntro;
    }

    public int getOriginChapterMoney() {
        return originChapterMoney;
    }

    public void setOriginChapterMoney(int originChapterMoney) {
        this.originChapterMoney = originChapterMoney;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(Title);
        dest.writeString(Contents);
        dest.writeString(chapterIntro);
        // Writes 1 for true and 0 for false, matching the nonzero test in the constructor.
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeString(lastUpdate);
        dest.writeInt(chapterMoney);
        dest.writeInt(originChapterMoney);
    }
}
