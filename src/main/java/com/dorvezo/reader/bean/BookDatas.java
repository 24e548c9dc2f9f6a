/*
 * Parcelable holder of nine integer counters for a book, keyed by bid. Its only constructor
 * rebuilds an instance from a Parcel, and writeToParcel writes the same nine ints in the same
 * order. The two must therefore change together: adding, removing or reordering a field in only
 * one of them shifts every later value.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BookDatas implements Parcelable {
    private int bid, recomm, hits, tickets, extcredits1, extcredits2, extcredits3, saveNumber, grade;

    /**
     * The reads here must follow exactly the order in which writeToParcel writes, because a Parcel
     * stores values by position, not by name.
     */
    protected BookDatas(Parcel in) {
        bid = in.readInt();
        recomm = in.readInt();
        hits = in.readInt();
        tickets = in.readInt();
        extcredits1 = in.readInt();
        extcredits2 = in.readInt();
        extcredits3 = in.readInt();
        saveNumber = in.readInt();
        grade = in.readInt();
    }

    /**
     * Android uses CREATOR to unparcel instances and to allocate typed arrays, for example when a
     * parent calls readParcelable.
     */
    public static final Creator<BookDatas> CREATOR = new Creator<BookDatas>() {
        @Override
        public BookDatas createFromParcel(Parcel in) {
            return new BookDatas(in);
        }

        @Override
        public BookDatas[] newArray(int size) {
            return new BookDatas[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bid);
        dest.writeInt(recomm);
        dest.writeInt(hits);
        dest.writeInt(tickets);
        dest.writeInt(extcredits1);
        dest.writeInt(extcredits2);
        dest.writeInt(extcredits3);
        dest.writeInt(saveNumber);
        dest.writeInt(grade);
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getRecomm() {
        return recomm;
    }

    public void setRecomm(int recomm) {
        this.recomm = recomm;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public int getTickets() {
        return tickets;
    }

    public void setTickets(int tickets) {
        this.tickets = tickets;
    }

    public int getExtcredits1() {
        return extcredits1;
    }

    public void setExtcredits1(int extcredits1) {
        this.extcredits1 = extcredits1;
    }

    public int getExtcredits2() {
        return extcredits2;
    }

    public void setExtcredits2(int extcredits2) {
        this.extcredits2 = extcredits2;
    }

    public int getExtcredits3() {
        return extcredits3;
    }

    public void setExtcredits3(int extcredits3) {
        this.extcredits3 = extcredits3;
    }

    public int getSaveNumber() {
        return saveNumber;
    }

    public void setSaveNumber(int saveNumber) {
        this.saveNumber = saveNumber;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }
}
