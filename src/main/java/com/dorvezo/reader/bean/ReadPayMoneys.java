/*
 * One selectable recharge option in a purchase list: coin and bonus texts, a checked flag, a
 * monthly flag, an int value and an action string. The parcel order is cionsTxt, giveTxt,
 * giveTxt2, isChecked, isMonthly, value, action, and the constructor and writeToParcel must both
 * keep it. PayModule carries a list of these objects and rebuilds it through CREATOR.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadPayMoneys implements Parcelable {
    /***
     * cionsTxt : 6500精币
     * giveTxt : 首充立赠3000精币
     * giveTxt2 : 优惠3000精币
     * isChecked : true
     * isMonthly : true
     * value :
     * action :
     */

    private String cionsTxt;
    private String giveTxt;
    private String giveTxt2;
    private boolean isChecked;
    private boolean isMonthly;
    /**
     * Held as an int, so it is 0 until set.
     */
    private int value;
    private String action;

    protected ReadPayMoneys(Parcel in) {
        cionsTxt = in.readString();
        giveTxt = in.readString();
        giveTxt2 = in.readString();
        // The two flags are read as single bytes right after the three strings; nonzero means
        // true.
        isChecked = in.readByte() != 0;
        isMonthly = in.readByte() != 0;
        value = in.readInt();
        action = in.readString();
    }

    public static final Creator<ReadPayMoneys> CREATOR = new Creator<ReadPayMoneys>() {
        @Override
        public ReadPayMoneys createFromParcel(Parcel in) {
            return new ReadPayMoneys(in);
        }

        @Override
        public ReadPayMoneys[] newArray(int size) {
            return new ReadPayMoneys[size];
        }
    };

    public String getCionsTxt() {
        return cionsTxt;
    }

    public void setCionsTxt(String cionsTxt) {
        this.cionsTxt = cionsTxt;
    }

    public String getGiveTxt() {
        return giveTxt;
    }

    public void setGiveTxt(String giveTxt) {
        this.giveTxt = giveTxt;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isMonthly() {
        return isMonthly;
    }

    public void setMonthly(boolean monthly) {
        isMonthly = monthly;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getGiveTxt2() {
        return giveTxt2;
    }

    public void setGiveTxt2(String giveTxt2) {
        this.giveTxt2 = giveTxt2;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the strings may be null. writeString stores a null marker that readString turns
        // back into null.
        dest.writeString(cionsTxt);
        dest.writeString(giveTxt);
        dest.writeString(giveTxt2);
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (isMonthly ? 1 : 0));
        // value is written after both flag bytes and before action, the same place the constructor
        // reads it.
        dest.writeInt(value);
        dest.writeString(action);
    }
}
