/*
 * Describes the single-chapter purchase section: whether it shows, its title and its list of
 * ReadPayMoneys recharge options. It round-trips through a Parcel in the order show, title,
 * moneys, and ReadPayMoneys.CREATOR rebuilds the list of options.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 单章购买结构体
 */
public class PayModule implements Parcelable {
    /**
     * show : true
     * title : 单章购买
     * moneys : [{"cionsTxt":"6500精币","giveTxt":"首充立赠3000精币","isChecked":true,"value":""}]
     */

    private boolean show;
    private String title;
    private ArrayList<ReadPayMoneys> moneys;

    protected PayModule(Parcel in) {
        // Boolean stored as one byte; any nonzero value means shown.
        show = in.readByte() != 0;
        title = in.readString();
        // A list written as null is read back as null, so code that iterates moneys must allow for
        // that.
        moneys = in.createTypedArrayList(ReadPayMoneys.CREATOR);
    }

    public static final Creator<PayModule> CREATOR = new Creator<PayModule>() {
        @Override
        public PayModule createFromParcel(Parcel in) {
            return new PayModule(in);
        }

        @Override
        public PayModule[] newArray(int size) {
            return new PayModule[size];
        }
    };

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<ReadPayMoneys> getMoneys() {
        return moneys;
    }

    public void setMoneys(ArrayList<ReadPayMoneys> moneys) {
        this.moneys = moneys;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (show ? 1 : 0));
        dest.writeString(title);
        // Each option is written through its own writeToParcel with no class header, which matches
        // createTypedArrayList on the read side.
        dest.writeTypedList(moneys);
    }
}
