/*
 * A coupon (id, amount, minimum amount, expiry text, status, remark) that can be sent as a Parcel
 * and sorted by amount. The constructor and writeToParcel keep the same field order, and compareTo
 * gives the natural ordering used by sorting calls.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponsInfo
        implements Parcelable, Comparable<CouponsInfo> {

    private int dcid;
    private int amount;//金额
    private int min_use_amount;//最低金额
    private String expire_time;//过期时间
    private int status;
    private String remark;

    /**
     * The read order is dcid, amount, min_use_amount, expire_time, status, remark, the same order
     * writeToParcel uses; changing one side alone misassigns every later field.
     */
    protected CouponsInfo(Parcel in) {
        dcid = in.readInt();
        amount = in.readInt();
        min_use_amount = in.readInt();
        expire_time = in.readString();
        status = in.readInt();
        remark = in.readString();
    }

    public static final Creator<CouponsInfo> CREATOR = new Creator<CouponsInfo>() {
        @Override
        public CouponsInfo createFromParcel(Parcel in) {
            return new CouponsInfo(in);
        }

        @Override
        public CouponsInfo[] newArray(int size) {
            return new CouponsInfo[size];
        }
    };

    public int getDcid() {
        return dcid;
    }

    public void setDcid(int dcid) {
        this.dcid = dcid;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getMin_use_amount() {
        return min_use_amount;
    }

    public void setMin_use_amount(int min_use_amount) {
        this.min_use_amount = min_use_amount;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(dcid);
        dest.writeInt(amount);
        dest.writeInt(min_use_amount);
        dest.writeString(expire_time);
        dest.writeInt(status);
        dest.writeString(remark);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Orders coupons by amount, smallest first. For example, amounts 5 and 10 give 5 - 10 = -5, so
     * the 5 coupon sorts first. Equal amounts give 0, so that sorting pays no attention to the
     * other fields.
     */
    @Override
    public int compareTo(CouponsInfo another) {
        return this.amount - another.amount;
    }
}
