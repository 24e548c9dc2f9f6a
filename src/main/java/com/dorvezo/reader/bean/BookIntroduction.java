/*
 * Parcelable pair that holds a book id as a String and that book's introduction text.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BookIntroduction implements Parcelable {
    private String bid;
    private String Introduction;

    /**
     * Reads bid and then Introduction, the same order writeToParcel uses. A null string written by
     * writeString comes back as null.
     */
    protected BookIntroduction(Parcel in) {
        bid = in.readString();
        Introduction = in.readString();
    }

    public static final Creator<BookIntroduction> CREATOR = new Creator<BookIntroduction>() {
        @Override
        public BookIntroduction createFromParcel(Parcel in) {
            return new BookIntroduction(in);
        }

        @Override
        public BookIntroduction[] newArray(int size) {
            return new BookIntroduction[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bid);
        dest.writeString(Introduction);
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }
}
