/*
 * A titled group of ReadPayMonthlys items with a show flag, made Parcelable. The constructor reads
 * show, title and items in the same order writeToParcel writes them.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MonthlyModule
        implements Parcelable {

    private boolean show;//月份模块是否显示
    private String title;
    /**
     * Rebuilt through ReadPayMonthlys.CREATOR, so each element must be a ReadPayMonthlys and not a
     * subclass with extra state.
     */
    private ArrayList<ReadPayMonthlys> items;

    protected MonthlyModule(Parcel in) {
        // The flag travels as one byte; any nonzero value reads back as true.
        show = in.readByte() != 0;
        title = in.readString();
        items = in.createTypedArrayList(ReadPayMonthlys.CREATOR);
    }

    public static final Creator<MonthlyModule> CREATOR = new Creator<MonthlyModule>() {
        @Override
        public MonthlyModule createFromParcel(Parcel in) {
            return new MonthlyModule(in);
        }

        @Override
        public MonthlyModule[] newArray(int size) {
            return new MonthlyModule[size];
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

    public ArrayList<ReadPayMonthlys> getItems() {
        return items;
    }

    public void setItems(ArrayList<ReadPayMonthlys> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 or 0 for the flag, then the title and the items list, matching the
        // constructor's read order.
        dest.writeByte((byte) (show ? 1 : 0));
        dest.writeString(title);
        dest.writeTypedList(items);
    }
}
