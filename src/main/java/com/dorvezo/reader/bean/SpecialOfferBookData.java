/*
 * Parcelable holder for a totalSec string and a list of SpecialOfferBookInfo, so the pair can
 * travel in an Intent or Bundle. The protected constructor reads from a Parcel and CREATOR calls
 * it, and writeToParcel writes the same fields back out.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SpecialOfferBookData implements Parcelable {
    private String totalSec;
    private List<SpecialOfferBookInfo> list;

    /**
     * Reads in the same order that writeToParcel writes: totalSec first, then the typed list. If
     * one order changes without the other, unparceling breaks.
     */
    protected SpecialOfferBookData(Parcel in) {
        totalSec = in.readString();
        list = in.createTypedArrayList(SpecialOfferBookInfo.CREATOR);
    }

    public static final Creator<SpecialOfferBookData> CREATOR = new Creator<SpecialOfferBookData>() {
        @Override
        public SpecialOfferBookData createFromParcel(Parcel in) {
            return new SpecialOfferBookData(in);
        }

        @Override
        public SpecialOfferBookData[] newArray(int size) {
            return new SpecialOfferBookData[size];
        }
    };

    public String getTotalSec() {
        return totalSec;
    }

    public void setTotalSec(String totalSec) {
        this.totalSec = totalSec;
    }

    public List<SpecialOfferBookInfo> getList() {
        return list;
    }

    public void setList(List<SpecialOfferBookInfo> list) {
        this.list = list;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalSec);
        // writeTypedList writes a null list as a marker, and createTypedArrayList reads that back
        // as null.
        dest.writeTypedList(list);
    }
}
