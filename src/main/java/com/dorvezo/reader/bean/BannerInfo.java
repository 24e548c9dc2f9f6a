/*
 * Carries a carousel entry between components as a Parcelable, with three string fields and
 * getters only.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 轮播图条目。
 */
public class BannerInfo implements Parcelable {
    private String type;
    private String cover;
    private String extendData;

    public BannerInfo() {
    }

    /**
     * Reads fields in the order writeToParcel writes them (type, cover, extendData), so adding a
     * field means changing both methods.
     */
    protected BannerInfo(Parcel in) {
        type = in.readString();
        cover = in.readString();
        extendData = in.readString();
    }

    public static final Creator<BannerInfo> CREATOR = new Creator<BannerInfo>() {
        @Override
        public BannerInfo createFromParcel(Parcel in) {
            return new BannerInfo(in);
        }

        @Override
        public BannerInfo[] newArray(int size) {
            return new BannerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(cover);
        dest.writeString(extendData);
    }

    public String getType() {
        return type;
    }

    public String getCover() {
        return cover;
    }

    public String getExtendData() {
        return extendData;
    }
}
