/*
 * Reward-prop catalogue that carries a list of PropInfo entries, a notice text and a float
 * VipMoney across Android parcels. The parcel order is NewProps, notice, VipMoney, which differs
 * from the declaration order, where VipMoney comes first. The constructor and writeToParcel must
 * keep matching each other.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RewardPropInfo implements Parcelable {
    /**
     * NewProps : [{"id":2,"Name":"荔枝","CanGiving":true,"Diamonds":30,"Exp":5,"Count":30},{"id":3,"Name":"猴子","CanGiving":true,"Diamonds":100,"Exp":5,"Count":15},{"id":4,"Name":"大王","CanGiving":true,"Diamonds":300,"Exp":5,"Count":5},{"id":6,"Name":"桃子","CanGiving":true,"Diamonds":1,"Exp":10,"Count":199},{"id":7,"Name":"仙果","CanGiving":true,"Diamonds":3,"Exp":10,"Count":400},{"id":8,"Name":"彩蝶","CanGiving":true,"Diamonds":10,"Exp":10,"Count":125},{"id":9,"Name":"飞天","CanGiving":true,"Diamonds":30,"Exp":10,"Count":50},{"id":5,"Name":"王冠","CanGiving":true,"Diamonds":588,"Exp":5,"Count":2},{"id":11,"Name":"白鸽","CanGiving":true,"Diamonds":50,"Exp":15,"Count":65},{"id":13,"Name":"将领","CanGiving":true,"Diamonds":2000,"Exp":15,"Count":2},{"id":12,"Name":"铠甲","CanGiving":true,"Diamonds":200,"Exp":15,"Count":6}]
     * notice :
     */
    private float VipMoney;

    /**
     * Rebuilt through PropInfo.CREATOR. A null list is written as a -1 count and read back as
     * null.
     */
    private List<PropInfo> NewProps;
    private String notice;

    protected RewardPropInfo(Parcel in) {
        NewProps = in.createTypedArrayList(PropInfo.CREATOR);
        notice = in.readString();
        // VipMoney is read last, as a 32-bit float, because writeToParcel writes it last.
        VipMoney = in.readFloat();
    }

    public static final Creator<RewardPropInfo> CREATOR = new Creator<RewardPropInfo>() {
        @Override
        public RewardPropInfo createFromParcel(Parcel in) {
            return new RewardPropInfo(in);
        }

        @Override
        public RewardPropInfo[] newArray(int size) {
            return new RewardPropInfo[size];
        }
    };

    public List<PropInfo> getNewProps() {
        return NewProps;
    }

    public void setNewProps(List<PropInfo> newProps) {
        NewProps = newProps;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public float getVipMoney() {
        return VipMoney;
    }

    public void setVipMoney(float vipMoney) {
        VipMoney = vipMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Elements are written without class headers, so every entry must be a PropInfo for
        // PropInfo.CREATOR to read it back.
        dest.writeTypedList(NewProps);
        dest.writeString(notice);
        dest.writeFloat(VipMoney);
    }
}
