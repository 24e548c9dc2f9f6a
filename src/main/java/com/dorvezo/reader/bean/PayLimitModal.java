/*
 * Holds the recharge-limit block of a pay page, made of a show flag, a coin amount and a link, and
 * moves it across Android parcels. Fields are written and read in the order show, getCoinsAmount,
 * url, with the boolean packed as one byte.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付的充值限额
 */
public class PayLimitModal implements Parcelable {
    /**
     * Show(boolean), 是否显示本券
     * GetCoinsAmount(int)，本劵可得的精币数值，
     * Url(string)，领卷页地址
     */
    private boolean show;
    private int getCoinsAmount;
    private String url;

    protected PayLimitModal(Parcel in) {
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0 here.
        show = in.readByte() != 0;
        getCoinsAmount = in.readInt();
        url = in.readString();
    }

    public static final Creator<PayLimitModal> CREATOR = new Creator<PayLimitModal>() {
        @Override
        public PayLimitModal createFromParcel(Parcel in) {
            return new PayLimitModal(in);
        }

        @Override
        public PayLimitModal[] newArray(int size) {
            return new PayLimitModal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as byte 1 for true and 0 for false, which the constructor turns back
        // into a boolean.
        dest.writeByte((byte) (show ? 1 : 0));
        dest.writeInt(getCoinsAmount);
        dest.writeString(url);
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getGetCoinsAmount() {
        return getCoinsAmount;
    }

    public void setGetCoinsAmount(int getCoinsAmount) {
        this.getCoinsAmount = getCoinsAmount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
