/*
 * Holds one comment post with its replies and can travel in a Bundle or Intent as a Parcelable.
 * The Parcel constructor and writeToParcel mirror each other field by field, so any new field has
 * to be added to both in the same position.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 书籍评论（帖子）。
 */
public class BookComment implements Parcelable {
    private String id;
    private String bid;
    private String username;
    private String avatar;
    private String goupTitle;
    private String contents;
    private String postTime;
    private int replyCount;
    private int viewCount;
    private boolean isVip;
    private boolean isTop;
    private boolean isDigset;
    private List<ReplayComment> reply;

    public BookComment() {
    }

    protected BookComment(Parcel in) {
        id = in.readString();
        bid = in.readString();
        username = in.readString();
        avatar = in.readString();
        goupTitle = in.readString();
        contents = in.readString();
        postTime = in.readString();
        replyCount = in.readInt();
        viewCount = in.readInt();
        // Each boolean travels as one byte, written as 1 or 0 and read back as true for any
        // non-zero value.
        isVip = in.readByte() != 0;
        isTop = in.readByte() != 0;
        isDigset = in.readByte() != 0;
        // Replies are rebuilt with ReplayComment.CREATOR; a null list written by writeTypedList
        // reads back as null, an empty one as an empty list.
        reply = in.createTypedArrayList(ReplayComment.CREATOR);
    }

    public static final Creator<BookComment> CREATOR = new Creator<BookComment>() {
        @Override
        public BookComment createFromParcel(Parcel in) {
            return new BookComment(in);
        }

        @Override
        public BookComment[] newArray(int size) {
            return new BookComment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(bid);
        dest.writeString(username);
        dest.writeString(avatar);
        dest.writeString(goupTitle);
        dest.writeString(contents);
        dest.writeString(postTime);
        // The two ints sit between the strings and the flag bytes; the constructor reads them at
        // the same point.
        dest.writeInt(replyCount);
        dest.writeInt(viewCount);
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeByte((byte) (isDigset ? 1 : 0));
        dest.writeTypedList(reply);
    }

    public String getId() {
        return id;
    }

    public String getBid() {
        return bid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGoupTitle() {
        return goupTitle;
    }

    public String getContents() {
        return contents;
    }

    public String getPostTime() {
        return postTime;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isTop() {
        return isTop;
    }

    public boolean isDigset() {
        return isDigset;
    }

    public List<ReplayComment> getReply() {
        return reply;
    }
}
