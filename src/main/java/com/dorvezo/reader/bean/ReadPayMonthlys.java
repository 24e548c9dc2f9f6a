/*
 * One monthly-purchase choice in the pay pop-up: a title, a tip shown while the choice is checked,
 * an int price, a monthly flag and an action code. It is parceled in the order title, checkedTip,
 * price, action, isMonthly. That order differs from the declaration order, and the constructor and
 * writeToParcel must go on agreeing on it.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadPayMonthlys implements Parcelable {
    /***
     * "monthlys": [
     *                 {
     *                     "title": "仅当月",//标题，可显示多行文本
     *                     "checkedTip": "限时3折",//在checked state 显示此辅助文本，如果为空时不显示
     *                     "price": 999,//单位(分)，显示的价格 9.99
     *                     "isMonthly": true,//是否按月购买
     *                     "action": "1",//动作，现不用(后续可扩展)，“1”：表示默认，适用大部分支付方式，“2”：表示支付宝金额越过，user id充值
     *                 }
     *             ]
     * */

    /**
     * title : 仅当月
     * checkedTip : 限时3折
     * price : 999
     * isMonthly : true
     * action : 1
     */

    private String title;
    private String checkedTip;
    private int price;
    private boolean isMonthly;
    /**
     * Held as a String, so it crosses the parcel through writeString and may be null.
     */
    private String action;

    protected ReadPayMonthlys(Parcel in) {
        title = in.readString();
        checkedTip = in.readString();
        price = in.readInt();
        // action is read before isMonthly because writeToParcel writes it before the flag byte.
        // Changing the order on one side only would misread both fields.
        action = in.readString();
        // A nonzero byte means true.
        isMonthly = in.readByte() != 0;
    }

    public static final Creator<ReadPayMonthlys> CREATOR = new Creator<ReadPayMonthlys>() {
        @Override
        public ReadPayMonthlys createFromParcel(Parcel in) {
            return new ReadPayMonthlys(in);
        }

        @Override
        public ReadPayMonthlys[] newArray(int size) {
            return new ReadPayMonthlys[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCheckedTip() {
        return checkedTip;
    }

    public void setCheckedTip(String checkedTip) {
        this.checkedTip = checkedTip;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isMonthly() {
        return isMonthly;
    }

    public void setMonthly(boolean monthly) {
        isMonthly = monthly;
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
        dest.writeString(title);
        dest.writeString(checkedTip);
        dest.writeInt(price);
        dest.writeString(action);
        // The flag goes last as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (isMonthly ? 1 : 0));
    }
}
