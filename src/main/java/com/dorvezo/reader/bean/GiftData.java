/*
 * Carries a list of GiftInfo through a Parcel so it can pass between Android components; the
 * constructor reads the list in the same typed-list form that writeToParcel writes, and CREATOR
 * rebuilds instances from that data.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GiftData implements Parcelable {
    private List<GiftInfo> gifts;

    protected GiftData(Parcel in) {
        // Reads the entries in the form writeTypedList wrote them, so the two must stay in step if
        // fields are added.
        gifts = in.createTypedArrayList(GiftInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(gifts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<GiftInfo> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftInfo> gifts) {
        this.gifts = gifts;
    }


    public static final Creator<GiftData> CREATOR = new Creator<GiftData>() {
        @Override
        public GiftData createFromParcel(Parcel in) {
            return new GiftData(in);
        }

        @Override
        public GiftData[] newArray(int size) {
            return new GiftData[size];
        }
    };
}
