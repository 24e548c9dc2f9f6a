/*
 * A Parcelable rating summary with a float amount, a float integrals value, a notice string and a
 * list of GradeItem. Both directions handle the two floats, then the string, then the typed list,
 * so their order must stay in step.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 书籍评分信息：评分人数、平均分（满分 10）、各星级说明和规则页地址。
 */
public class GradeInfo implements Parcelable {
    /**
     * Kept as floats both in memory and in the parcel, so fractional values round-trip without any
     * conversion.
     */
    private float amount;
    private float integrals;
    private String notice;
    private List<GradeItem> items;

    public GradeInfo() {
    }

    protected GradeInfo(Parcel in) {
        amount = in.readFloat();
        integrals = in.readFloat();
        notice = in.readString();
        // Rebuilds each GradeItem through its CREATOR. A list written as null comes back as null,
        // not as an empty list.
        items = in.createTypedArrayList(GradeItem.CREATOR);
    }

    public static final Creator<GradeInfo> CREATOR = new Creator<GradeInfo>() {
        @Override
        public GradeInfo createFromParcel(Parcel in) {
            return new GradeInfo(in);
        }

        @Override
        public GradeInfo[] newArray(int size) {
            return new GradeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(amount);
        dest.writeFloat(integrals);
        dest.writeString(notice);
        dest.writeTypedList(items);
    }

    public float getAmount() {
        return amount;
    }

    public float getIntegrals() {
        return integrals;
    }

    public String getNotice() {
        return notice;
    }

    public List<GradeItem> getItems() {
        return items;
    }
}
