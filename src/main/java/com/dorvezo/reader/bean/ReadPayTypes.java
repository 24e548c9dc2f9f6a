/*
 * One payment-method row in the pay pop-up, with an icon, a label, a subtitle, recommend and
 * checked flags, and the two int fields mid and m_mid. The class only carries these values. It is
 * parceled in the order mid, icon, txt, subTitle, recommend, isChecked, m_mid, and NormalPayPage
 * rebuilds its list of rows through CREATOR.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadPayTypes implements Parcelable {
    /***
     * "m_mid": 64,//mid表示参与支付的位掩码；等于0  微信和支付宝显示 ；等于64 用户id显示；
     *"mid": 0,//mid表示参与支付的位信息 1 2 4 8 16 32 64 ...
     */


    /**
     * mid : 0
     * icon : 图标地址
     * txt : 微信支付
     * subTitle : 首次支付立即赠送300精币
     * recommend : true
     * isChecked : true
     * m_mid : 0
     */

    private int mid;
    private String icon;
    private String txt;
    private String subTitle;
    private boolean recommend;
    private boolean isChecked;
    /**
     * An int like mid, 0 until set, and parceled last, after the two flag bytes.
     */
    private int m_mid;

    protected ReadPayTypes(Parcel in) {
        mid = in.readInt();
        icon = in.readString();
        txt = in.readString();
        subTitle = in.readString();
        // Both flags are single bytes; nonzero reads as true.
        recommend = in.readByte() != 0;
        isChecked = in.readByte() != 0;
        m_mid = in.readInt();
    }

    public static final Creator<ReadPayTypes> CREATOR = new Creator<ReadPayTypes>() {
        @Override
        public ReadPayTypes createFromParcel(Parcel in) {
            return new ReadPayTypes(in);
        }

        @Override
        public ReadPayTypes[] newArray(int size) {
            return new ReadPayTypes[size];
        }
    };

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getM_mid() {
        return m_mid;
    }

    public void setM_mid(int m_mid) {
        this.m_mid = m_mid;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mid is written first and m_mid last, so the two ints bracket the strings and flags. The
        // constructor reads them in the same order.
        dest.writeInt(mid);
        dest.writeString(icon);
        dest.writeString(txt);
        dest.writeString(subTitle);
        dest.writeByte((byte) (recommend ? 1 : 0));
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeInt(m_mid);
    }
}
