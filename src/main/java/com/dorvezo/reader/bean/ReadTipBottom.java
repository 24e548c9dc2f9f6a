/*
 * Holds the two lines of text at the bottom of the pay pop-up, a title and a subtitle, and carries
 * them across Android parcels. Both are strings written and read in the order title, subTxt, and
 * either one may be null.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadTipBottom implements Parcelable {
    /**
     * title : 实际支付39.90元
     * subTxt : 可减免30.00元
     */

    private String title;
    private String subTxt;

    /**
     * Reads title before subTxt, the same order writeToParcel uses; swapping one side alone would
     * exchange the two texts.
     */
    protected ReadTipBottom(Parcel in) {
        title = in.readString();
        subTxt = in.readString();
    }

    public static final Creator<ReadTipBottom> CREATOR = new Creator<ReadTipBottom>() {
        @Override
        public ReadTipBottom createFromParcel(Parcel in) {
            return new ReadTipBottom(in);
        }

        @Override
        public ReadTipBottom[] newArray(int size) {
            return new ReadTipBottom[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTxt() {
        return subTxt;
    }

    public void setSubTxt(String subTxt) {
        this.subTxt = subTxt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subTxt);
    }
}
