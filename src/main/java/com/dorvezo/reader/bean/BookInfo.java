/*
 * Parcelable book record holding identity, classification, title, author, cover, length, state,
 * VIP and contract flags, latest-update details, an introduction and a nested BookDatas. Getters
 * and setters expose the fields directly, except that getCover passes the stored cover through
 * DealImageUrlUtils.getCover. The Parcel constructor and writeToParcel share one fixed field
 * order. Any new field must be written and read at the same position in both.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvezo.reader.utils.DealImageUrlUtils;

public class BookInfo implements Parcelable {

    private int id;
    private String tclass;
    private String booktitle;

    private long bookLength;
    private int state;

    private boolean isVip;

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public boolean isContract() {
        return isContract;
    }

    public void setContract(boolean contract) {
        isContract = contract;
    }

    /**
     * The field sits after its accessors, but that position has no effect on the parcel order,
     * which the constructor and writeToParcel fix.
     */
    private boolean isContract;

    private String author;
    private String cover;
    private String lastUpdateTitle;
    private int lastUpdateid;
    private String Introduction;
    private String lastUpdate;
    private BookDatas data;
    /**
     * The initial 1 is replaced by the parceled value in the Parcel constructor.
     */
    private int siteid = 1;

    /**
     * Strings come first, then the nested BookDatas, then the long and the ints, then the two flag
     * bytes. This order must match writeToParcel exactly, because a Parcel reads by position and
     * any mismatch shifts every later value.
     */
    protected BookInfo(Parcel in) {
        tclass = in.readString();
        booktitle = in.readString();
        author = in.readString();
        cover = in.readString();
        lastUpdateTitle = in.readString();
        lastUpdate = in.readString();
        Introduction = in.readString();
        data = in.readParcelable(BookDatas.class.getClassLoader());
        bookLength = in.readLong();
        id = in.readInt();
        siteid = in.readInt();
        state = in.readInt();
        lastUpdateid = in.readInt();
        isVip = in.readByte() != 0;
        isContract = in.readByte() != 0;
    }

    public static final Creator<BookInfo> CREATOR = new Creator<BookInfo>() {
        @Override
        public BookInfo createFromParcel(Parcel in) {
            return new BookInfo(in);
        }

        @Override
        public BookInfo[] newArray(int size) {
            return new BookInfo[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSiteid() {
        return siteid;
    }

    public void setSiteid(int siteid) {
        this.siteid = siteid;
    }

    public String getTclass() {
        return tclass;
    }

    public void setTclass(String tclass) {
        this.tclass = tclass;
    }

    public String getBooktitle() {
        return booktitle;
    }

    public void setBooktitle(String booktitle) {
        this.booktitle = booktitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getBookLength() {
        return bookLength;
    }

    public void setBookLength(long bookLength) {
        this.bookLength = bookLength;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Returns the stored value passed through DealImageUrlUtils.getCover, so the result may differ
     * from what setCover stored. writeToParcel writes the raw field, so the transform is applied
     * on each get and never stored in the parcel.
     */
    public String getCover() {
        return DealImageUrlUtils.getCover(cover);
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getLastUpdateid() {
        return lastUpdateid;
    }

    public void setLastUpdateid(int lastUpdateid) {
        this.lastUpdateid = lastUpdateid;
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

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public BookDatas getData() {
        return data;
    }

    public void setData(BookDatas data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tclass);
        dest.writeString(booktitle);
        dest.writeString(author);
        dest.writeString(cover);
        dest.writeString(lastUpdateTitle);
        dest.writeString(lastUpdate);
        dest.writeString(Introduction);
        // Writes the nested BookDatas together with its class name so the constructor's
        // readParcelable can rebuild it; a null data round-trips as null.
        dest.writeParcelable(data, flags);
        dest.writeLong(bookLength);
        dest.writeInt(id);
        dest.writeInt(siteid);
        dest.writeInt(state);
        dest.writeInt(lastUpdateid);
        // Each boolean is written as one byte, 1 or 0, and the constructor treats any nonzero byte
        // as true.
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeByte((byte) (isContract ? 1 : 0));
    }
}
