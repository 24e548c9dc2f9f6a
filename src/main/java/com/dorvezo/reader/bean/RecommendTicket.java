/*
 * A Parcelable with a float amount, a list of Integer choices and a notice string, parcelled in
 * that order in both directions.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐票信息：拥有数量、可选张数列表与规则页地址。
 */
public class RecommendTicket implements Parcelable {
    private float amount;
    private List<Integer> items;
    private String notice;

    public RecommendTicket() {
    }

    /**
     * Creates a fresh ArrayList first, because readList fills an existing list instead of
     * returning one.
     */
    protected RecommendTicket(Parcel in) {
        amount = in.readFloat();
        items = new ArrayList<>();
        // readList turns each value back into an Integer using the given class loader. A null list
        // written by writeList reads back as an empty list, not as null.
        in.readList(items, Integer.class.getClassLoader());
        notice = in.readString();
    }

    public static final Creator<RecommendTicket> CREATOR = new Creator<RecommendTicket>() {
        @Override
        public RecommendTicket createFromParcel(Parcel in) {
            return new RecommendTicket(in);
        }

        @Override
        public RecommendTicket[] newArray(int size) {
            return new RecommendTicket[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(amount);
        dest.writeList(items);
        dest.writeString(notice);
    }

    public float getAmount() {
        return amount;
    }

    public List<Integer> getItems() {
        return items;
    }

    public String getNotice() {
        return notice;
    }
}
