/*
 * A Parcelable item with an int id, a title, an image source, an int price and a selected flag.
 * Fields are parcelled as int, string, string, int, byte, and the reading constructor follows that
 * order exactly. Only selected can change after creation.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打赏道具；selected 仅用于界面选中状态。
 */
public class PropInfo implements Parcelable {
    private int id;
    private String title;
    private String imgsrc;
    /**
     * An int, so a price has no fractional part.
     */
    private int price;
    private boolean selected;

    public PropInfo() {
    }

    protected PropInfo(Parcel in) {
        id = in.readInt();
        title = in.readString();
        imgsrc = in.readString();
        price = in.readInt();
        // One byte, written as 1 or 0, and any nonzero byte reads back as true.
        selected = in.readByte() != 0;
    }

    public static final Creator<PropInfo> CREATOR = new Creator<PropInfo>() {
        @Override
        public PropInfo createFromParcel(Parcel in) {
            return new PropInfo(in);
        }

        @Override
        public PropInfo[] newArray(int size) {
            return new PropInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(imgsrc);
        dest.writeInt(price);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public int getPrice() {
        return price;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes the flag in place. A copy that was already parcelled keeps the old value.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
