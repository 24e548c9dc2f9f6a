/*
 * Describes one recharge entry, made of an id, a title, a level and an amount text, plus three
 * integer lists for received amounts, amount choices and selection state. It is Parcelable, but
 * the Parcel constructor and writeToParcel handle only id, Title, Level and Moneys, in that order.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RechargeInfo implements Parcelable {
    /**
     * id : 0
     * Title : 填写邀请码
     * Level : 1
     * Moneys : 10
     */

    private int id;
    private String Title;
    private int Level;
    /**
     * Amount kept as text, while MoneysList holds amounts as integers.
     */
    private String Moneys;
    /**
     * The three lists start empty rather than null, so callers can add to them straight away. A
     * copy rebuilt from a Parcel also gets fresh empty lists, because field initializers run
     * before the constructor body.
     */
    private List<Integer> ReceiveMoney = new ArrayList<>();
    private List<Integer> MoneysList = new ArrayList<>();
    private List<Integer> selectState = new ArrayList<>();

    protected RechargeInfo(Parcel in) {
        id = in.readInt();
        Title = in.readString();
        Level = in.readInt();
        Moneys = in.readString();
    }

    public static final Creator<RechargeInfo> CREATOR = new Creator<RechargeInfo>() {
        @Override
        public RechargeInfo createFromParcel(Parcel in) {
            return new RechargeInfo(in);
        }

        @Override
        public RechargeInfo[] newArray(int size) {
            return new RechargeInfo[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public String getMoneys() {
        return Moneys;
    }

    public void setMoneys(String moneys) {
        Moneys = moneys;
    }

    public List<Integer> getReceiveMoney() {
        return ReceiveMoney;
    }

    public void setReceiveMoney(List<Integer> receiveMoney) {
        ReceiveMoney = receiveMoney;
    }

    public List<Integer> getMoneysList() {
        return MoneysList;
    }

    public void setMoneysList(List<Integer> moneysList) {
        MoneysList = moneysList;
    }

    public List<Integer> getSelectState() {
        return selectState;
    }

    /**
     * This setter, like the other two list setters, replaces the list reference, so passing null
     * makes the matching getter return null afterwards.
     */
    public void setSelectState(List<Integer> selectState) {
        this.selectState = selectState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(Title);
        dest.writeInt(Level);
        dest.writeString(Moneys);
    }
}
