/*
 * A Parcelable reply holding three strings, username, contents and postTime, parcelled in that
 * order in both directions.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评论的一条回复。
 */
public class ReplayComment implements Parcelable {
    private String username;
    private String contents;
    /**
     * Kept as text; nothing here parses it into a time.
     */
    private String postTime;

    public ReplayComment() {
    }

    /**
     * Each read takes the next string in write order. All three fields are Strings, so a mismatch
     * would not fail; it would silently swap the values.
     */
    protected ReplayComment(Parcel in) {
        username = in.readString();
        contents = in.readString();
        postTime = in.readString();
    }

    public static final Creator<ReplayComment> CREATOR = new Creator<ReplayComment>() {
        @Override
        public ReplayComment createFromParcel(Parcel in) {
            return new ReplayComment(in);
        }

        @Override
        public ReplayComment[] newArray(int size) {
            return new ReplayComment[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because nothing special, such as a file descriptor, is parcelled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(contents);
        dest.writeString(postTime);
    }

    public String getUsername() {
        return username;
    }

    public String getContents() {
        return contents;
    }

    public String getPostTime() {
        return postTime;
    }
}
