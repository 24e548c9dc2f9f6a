/*
 * Parcelable price pair: a flag that says whether the special price applies, and both prices as
 * strings that are read only through getters.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 特价信息：价格为字符串。
 */
public class SpecialInfo implements Parcelable {
    private boolean isSpecial;
    private String price;
    private String specialPrice;

    public SpecialInfo() {
    }

    protected SpecialInfo(Parcel in) {
        // The flag travels as one byte: writeToParcel stores 1 or 0, and any non-zero byte reads
        // back as true. The order flag, price, specialPrice must match on both sides.
        isSpecial = in.readByte() != 0;
        price = in.readString();
        specialPrice = in.readString();
    }

    public static final Creator<SpecialInfo> CREATOR = new Creator<SpecialInfo>() {
        @Override
        public SpecialInfo createFromParcel(Parcel in) {
            return new SpecialInfo(in);
        }

        @Override
        public SpecialInfo[] newArray(int size) {
            return new SpecialInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isSpecial ? 1 : 0));
        dest.writeString(price);
        dest.writeString(specialPrice);
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public String getPrice() {
        return price;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }
}
