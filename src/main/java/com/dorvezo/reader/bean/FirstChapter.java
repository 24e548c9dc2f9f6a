/*
 * A Parcelable that carries only a Title string. The constructor and writeToParcel each handle
 * that single string, so adding a field means changing both in the same order.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FirstChapter
        implements Parcelable {

    private String Title;

    /**
     * Reads back the one string writeToParcel wrote; a null Title round-trips as null.
     */
    protected FirstChapter(Parcel in) {
        Title = in.readString();
    }

    public static final Creator<FirstChapter> CREATOR = new Creator<FirstChapter>() {
        @Override
        public FirstChapter createFromParcel(Parcel in) {
            return new FirstChapter(in);
        }

        @Override
        public FirstChapter[] newArray(int size) {
            return new FirstChapter[size];
        }
    };

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
    }
}
