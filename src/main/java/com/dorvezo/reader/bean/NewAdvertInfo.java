/*
 * A Parcelable pair of an int type and an extendData string, parcelled as int and then string in
 * both directions.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 阅读页文字链广告；以 JSON 形式存入 SharedPreferences（"advertInfo"）后再读出。type 为整数。
 */
public class NewAdvertInfo implements Parcelable {
    private int type;
    /**
     * Kept as raw text; this class never parses it.
     */
    private String extendData;

    public NewAdvertInfo() {
    }

    /**
     * Reads the int and then the string to match writeToParcel. Reversing them would misread the
     * stream.
     */
    protected NewAdvertInfo(Parcel in) {
        type = in.readInt();
        extendData = in.readString();
    }

    public static final Creator<NewAdvertInfo> CREATOR = new Creator<NewAdvertInfo>() {
        @Override
        public NewAdvertInfo createFromParcel(Parcel in) {
            return new NewAdvertInfo(in);
        }

        @Override
        public NewAdvertInfo[] newArray(int size) {
            return new NewAdvertInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because nothing special, such as a file descriptor, is parcelled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(extendData);
    }

    public int getType() {
        return type;
    }

    public String getExtendData() {
        return extendData;
    }
}
