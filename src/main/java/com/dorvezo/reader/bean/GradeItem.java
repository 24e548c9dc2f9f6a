/*
 * A Parcelable wrapper around one description string, so that a GradeInfo can parcel its list of
 * these through GradeItem.CREATOR.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GradeItem implements Parcelable {
    private String description;

    public GradeItem() {
    }

    /**
     * Reads the single string that writeToParcel writes. Any added field must be written and read
     * at the same position.
     */
    protected GradeItem(Parcel in) {
        description = in.readString();
    }

    public static final Creator<GradeItem> CREATOR = new Creator<GradeItem>() {
        @Override
        public GradeItem createFromParcel(Parcel in) {
            return new GradeItem(in);
        }

        @Override
        public GradeItem[] newArray(int size) {
            return new GradeItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
    }

    public String getDescription() {
        return description;
    }
}
