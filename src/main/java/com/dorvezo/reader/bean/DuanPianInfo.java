/*
 * A book's id, title and cover, made Parcelable so it can be handed between Android components.
 * writeToParcel and the Parcel constructor handle the three fields in the same order: int, string,
 * string.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 完本页中的短篇。
 */
public class DuanPianInfo implements Parcelable {
    private int id;
    private String booktitle;
    private String cover;

    public DuanPianInfo() {
    }

    /**
     * Each read must match the write order in writeToParcel. Swapping one read would misread every
     * field after it.
     */
    protected DuanPianInfo(Parcel in) {
        id = in.readInt();
        booktitle = in.readString();
        cover = in.readString();
    }

    public static final Creator<DuanPianInfo> CREATOR = new Creator<DuanPianInfo>() {
        @Override
        public DuanPianInfo createFromParcel(Parcel in) {
            return new DuanPianInfo(in);
        }

        @Override
        public DuanPianInfo[] newArray(int size) {
            return new DuanPianInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(booktitle);
        dest.writeString(cover);
    }

    public int getId() {
        return id;
    }

    public String getBooktitle() {
        return booktitle;
    }

    public String getCover() {
        return cover;
    }
}
