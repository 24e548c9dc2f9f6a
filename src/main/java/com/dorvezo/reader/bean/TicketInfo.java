/*
 * Parcelable holder for a float amount, a List<Integer> of selectable counts and a notice string.
 * writeToParcel and the Parcel constructor both keep the order float, list, string.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * 月票信息：拥有数量、可选张数列表与规则页地址。
 */
public class TicketInfo implements Parcelable {
    private float amount;
    private List<Integer> items;
    private String notice;

    public TicketInfo() {
    }

    protected TicketInfo(Parcel in) {
        amount = in.readFloat();
        // readList appends into an existing list, so an empty one is created first; after
        // unparceling, getItems therefore returns a non-null ArrayList. Integer's class loader is
        // enough because the elements are platform types.
        items = new ArrayList<>();
        in.readList(items, Integer.class.getClassLoader());
        notice = in.readString();
    }

    public static final Creator<TicketInfo> CREATOR = new Creator<TicketInfo>() {
        @Override
        public TicketInfo createFromParcel(Parcel in) {
            return new TicketInfo(in);
        }

        @Override
        public TicketInfo[] newArray(int size) {
            return new TicketInfo[size];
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
