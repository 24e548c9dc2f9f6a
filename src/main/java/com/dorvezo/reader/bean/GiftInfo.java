/*
 * A Parcelable reward entry holding a type, a url and a nested Ext with text and an int amount.
 * GiftInfo parcels its two strings and then hands Ext to writeParcelable, which writes Ext's class
 * name before its fields. The reading constructor resolves that name back through Ext's class
 * loader. Ext itself writes and reads text and then amount, in that fixed order.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 签到礼包中的一项奖励。
 */
public class GiftInfo implements Parcelable {
    private String type;
    private String url;
    private Ext ext;

    public GiftInfo() {
    }

    protected GiftInfo(Parcel in) {
        type = in.readString();
        url = in.readString();
        // If ext was null when written, only a null marker was stored, and ext reads back as null.
        ext = in.readParcelable(Ext.class.getClassLoader());
    }

    public static final Creator<GiftInfo> CREATOR = new Creator<GiftInfo>() {
        @Override
        public GiftInfo createFromParcel(Parcel in) {
            return new GiftInfo(in);
        }

        @Override
        public GiftInfo[] newArray(int size) {
            return new GiftInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(url);
        dest.writeParcelable(ext, flags);
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Ext getExt() {
        return ext;
    }

    /**
     * Nested reward detail. It is static, so its own CREATOR can build it without an enclosing
     * GiftInfo.
     */
    public static class Ext implements Parcelable {
        private String text;
        private int amount;

        public Ext() {
        }

        /**
         * Follows the order of Ext.writeToParcel, text then amount; the two must change together.
         */
        protected Ext(Parcel in) {
            text = in.readString();
            amount = in.readInt();
        }

        public static final Creator<Ext> CREATOR = new Creator<Ext>() {
            @Override
            public Ext createFromParcel(Parcel in) {
                return new Ext(in);
            }

            @Override
            public Ext[] newArray(int size) {
                return new Ext[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeInt(amount);
        }

        public String getText() {
            return text;
        }

        public int getAmount() {
            return amount;
        }
    }
}
