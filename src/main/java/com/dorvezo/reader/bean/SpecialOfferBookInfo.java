/*
 * Describes one book in a discount bundle and can be passed between screens as a Parcelable. Most
 * fields are read-only strings or ints. enabled is the only field with a setter, so a list screen
 * can toggle it on the shared object. Because enabled is parceled too, a toggled state survives
 * being sent to another component. bid and sid are strings, unlike the int id of other book types.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 特惠包中的一本书；enabled 为界面选中/可选状态。
 */
public class SpecialOfferBookInfo implements Parcelable {
    private String bid;
    private String sid;
    private String booktitle;
    private String author;
    private String cover;
    private String intro;
    private String tclass;
    private int state;
    private int booklength;
    private String price;
    private String specialPrice;
    private boolean enabled;
    private boolean visible;

    public SpecialOfferBookInfo() {
    }

    /**
     * Reads thirteen values in exactly the order writeToParcel wrote them: seven strings, two
     * ints, two strings, two flag bytes. A new field must go in at the same position on both
     * sides.
     */
    protected SpecialOfferBookInfo(Parcel in) {
        bid = in.readString();
        sid = in.readString();
        booktitle = in.readString();
        author = in.readString();
        cover = in.readString();
        intro = in.readString();
        tclass = in.readString();
        state = in.readInt();
        booklength = in.readInt();
        price = in.readString();
        specialPrice = in.readString();
        // Flags are stored as 1 or 0 bytes, and any non-zero byte reads as true.
        enabled = in.readByte() != 0;
        visible = in.readByte() != 0;
    }

    public static final Creator<SpecialOfferBookInfo> CREATOR = new Creator<SpecialOfferBookInfo>() {
        @Override
        public SpecialOfferBookInfo createFromParcel(Parcel in) {
            return new SpecialOfferBookInfo(in);
        }

        @Override
        public SpecialOfferBookInfo[] newArray(int size) {
            return new SpecialOfferBookInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bid);
        dest.writeString(sid);
        dest.writeString(booktitle);
        dest.writeString(author);
        dest.writeString(cover);
        dest.writeString(intro);
        dest.writeString(tclass);
        dest.writeInt(state);
        dest.writeInt(booklength);
        dest.writeString(price);
        dest.writeString(specialPrice);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
    }

    public String getBid() {
        return bid;
    }

    public String getSid() {
        return sid;
    }

    public String getBooktitle() {
        return booktitle;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }

    public String getTclass() {
        return tclass;
    }

    public int getState() {
        return state;
    }

    public int getBooklength() {
        return booklength;
    }

    public String getPrice() {
        return price;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Changes the object in place, so adapters that hold the same instance see the new value
     * without a copy.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }
}
