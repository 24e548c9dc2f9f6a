/*
 * Parcelable group of SpecialOfferBookInfo entries with a title, a count and a tclassid. The
 * nested entries are parceled through their own CREATOR, so the whole group moves in one pass.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChangXiaoData implements Parcelable {

    private String title;
    private int count;
    private int tclassid;
    private List<SpecialOfferBookInfo> spOfferBooks;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTclassid() {
        return tclassid;
    }

    public void setTclassid(int tclassid) {
        this.tclassid = tclassid;
    }

    public List<SpecialOfferBookInfo> getSpOfferBooks() {
        return spOfferBooks;
    }

    public void setSpOfferBooks(List<SpecialOfferBookInfo> spOfferBooks) {
        this.spOfferBooks = spOfferBooks;
    }

    /**
     * Reads title, tclassid, count and then the list. This differs from the field order, where
     * count comes before tclassid, but it must match writeToParcel, since swapping the two int
     * reads would silently exchange their values.
     */
    protected ChangXiaoData(Parcel in) {
        title = in.readString();
        tclassid = in.readInt();
        count = in.readInt();
        spOfferBooks = in.createTypedArrayList(SpecialOfferBookInfo.CREATOR);
    }

    public static final Creator<ChangXiaoData> CREATOR = new Creator<ChangXiaoData>() {
        @Override
        public ChangXiaoData createFromParcel(Parcel in) {
            return new ChangXiaoData(in);
        }

        @Override
        public ChangXiaoData[] newArray(int size) {
            return new ChangXiaoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null spOfferBooks is written with a length of -1 and read back as null by
     * createTypedArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(tclassid);
        dest.writeInt(count);
        dest.writeTypedList(spOfferBooks);
    }
}
