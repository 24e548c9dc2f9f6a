/*
 * Carries one recommended book between Android components as a Parcelable: three ints (id, state,
 * grade) and five strings. The Parcel constructor and writeToParcel must list the fields in the
 * same order with the same types, because a Parcel stores no field names. Reordering or adding a
 * field on only one side shifts every later read. Only getters are public, so outside the parcel
 * path the fields are set by reflection or stay 0/null.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 同类/同作者推荐书。
 */
public class SameBook implements Parcelable {
    private int id;
    private String booktitle;
    private String author;
    private String cover;
    private String introduction;
    private String tclass;
    private int state;
    private int grade;

    public SameBook() {
    }

    protected SameBook(Parcel in) {
        id = in.readInt();
        booktitle = in.readString();
        author = in.readString();
        cover = in.readString();
        introduction = in.readString();
        tclass = in.readString();
        state = in.readInt();
        grade = in.readInt();
    }

    /**
     * Android looks up CREATOR by name to rebuild instances; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<SameBook> CREATOR = new Creator<SameBook>() {
        @Override
        public SameBook createFromParcel(Parcel in) {
            return new SameBook(in);
        }

        @Override
        public SameBook[] newArray(int size) {
            return new SameBook[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(booktitle);
        dest.writeString(author);
        dest.writeString(cover);
        dest.writeString(introduction);
        dest.writeString(tclass);
        dest.writeInt(state);
        dest.writeInt(grade);
    }

    public int getId() {
        return id;
    }

    public String getBooktitle() {
        return booktitle;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getTclass() {
        return tclass;
    }

    public int getState() {
        return state;
    }

    public int getGrade() {
        return grade;
    }
}
