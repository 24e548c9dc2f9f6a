/*
 * Bundles what a paid-chapter pop-up needs so it can be passed between Android components as a
 * Parcelable: a purchase module, a monthly module, payment methods, coupons, a bottom tip and a
 * recharge-limit block. The Parcel constructor and writeToParcel mirror each other, so each field
 * is written and read in the same fixed order. Nested objects are rebuilt through their own
 * CREATOR or class loader. Getters and setters hand the fields out directly, with no checks.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 正常收费弹窗
 */
public class NormalPayPage implements Parcelable {
    /**
     * payModule : {"show":true,"title":"单章购买","moneys":[{"cionsTxt":"6500精币","giveTxt":"首充立赠3000精币","isChecked":true,"value":""}]}
     * monthlyModule : {"show":true,"monthlys":[{"title":"仅当月","checkedTip":"限时3折","price":999,"isMonthly":true}]}
     * moreTxt : 更多支付方式
     * tip_bottom : {"title":"实际支付39.90元","subTxt":"可减免30.00元"}
     * payTypes : [{"mid":0,"icon":"","txt":"微信支付","subTitle":"推荐使用微信支付","recommend":true,"isChecked":true,"m_mid":0},{"mid":1,"icon":"","txt":"支付宝支付","subTitle":"","recommend":false,"isChecked":false,"m_mid":0},{"mid":2,"icon":"","txt":"用户ID支付","subTitle":"","recommend":false,"isChecked":false,"m_mid":64}]
     */

    private PayModule payModule;
    private MonthlyModule monthlyModule;
    private String moreTxt;
    private ReadTipBottom tip_bottom;
    private ArrayList<ReadPayTypes> payTypes;
    /**
     * Plain int, so it is 0 until set and always crosses the parcel, unlike the object fields
     * around it, which may be null.
     */
    private int auth_id;
    /**
     * Written with writeTypedList, so a null list comes back as null, not as an empty list, after
     * a round trip.
     */
    private ArrayList<CouponsInfo> DiscountCoupons;
    private PayLimitModal payLimitModal;

    public PayModule getPayModule() {
        return payModule;
    }

    public void setPayModule(PayModule payModule) {
        this.payModule = payModule;
    }

    public String getMoreTxt() {
        return moreTxt;
    }

    public void setMoreTxt(String moreTxt) {
        this.moreTxt = moreTxt;
    }

    public ReadTipBottom getTip_bottom() {
        return tip_bottom;
    }

    public void setTip_bottom(ReadTipBottom tip_bottom) {
        this.tip_bottom = tip_bottom;
    }

    public ArrayList<ReadPayTypes> getPayTypes() {
        return payTypes;
    }

    public void setPayTypes(ArrayList<ReadPayTypes> payTypes) {
        this.payTypes = payTypes;
    }

    public MonthlyModule getMonthlyModule() {
        return monthlyModule;
    }

    public void setMonthlyModule(MonthlyModule monthlyModule) {
        this.monthlyModule = monthlyModule;
    }


    public int getAuth_id() {
        return auth_id;
    }

    public void setAuth_id(int auth_id) {
        this.auth_id = auth_id;
    }


    public ArrayList<CouponsInfo> getDiscountCoupons() {
        return DiscountCoupons;
    }

    public void setDiscountCoupons(ArrayList<CouponsInfo> discountCoupons) {
        DiscountCoupons = discountCoupons;
    }

    public PayLimitModal getPayLimitModal() {
        return payLimitModal;
    }

    public void setPayLimitModal(PayLimitModal payLimitModal) {
        this.payLimitModal = payLimitModal;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Moving one read without the
     * matching write shifts every later read onto the wrong bytes. Nested parcelables are read
     * with their own class loader so the runtime can locate their classes.
     */
    protected NormalPayPage(Parcel in) {
        payModule = in.readParcelable(PayModule.class.getClassLoader());
        monthlyModule = in.readParcelable(MonthlyModule.class.getClassLoader());
        moreTxt = in.readString();
        // auth_id sits between moreTxt and tip_bottom on both sides. The parcel order does not
        // follow the declaration order, so keep the two methods in step, not the field list.
        auth_id = in.readInt();
        tip_bottom = in.readParcelable(ReadTipBottom.class.getClassLoader());
        payTypes = in.createTypedArrayList(ReadPayTypes.CREATOR);
        DiscountCoupons = in.createTypedArrayList(CouponsInfo.CREATOR);
        payLimitModal = in.readParcelable(PayLimitModal.class.getClassLoader());
    }

    public static final Creator<NormalPayPage> CREATOR = new Creator<NormalPayPage>() {
        @Override
        public NormalPayPage createFromParcel(Parcel in) {
            return new NormalPayPage(in);
        }

        @Override
        public NormalPayPage[] newArray(int size) {
            return new NormalPayPage[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the object, or a null marker, so a null
        // module comes back as null.
        dest.writeParcelable(payModule, flags);
        dest.writeParcelable(monthlyModule, flags);
        dest.writeString(moreTxt);
        dest.writeInt(auth_id);
        dest.writeParcelable(tip_bottom, flags);
        // A typed list stores its element count and then each element, with no class name. Reading
        // therefore relies on ReadPayTypes.CREATOR and CouponsInfo.CREATOR matching these element
        // types.
        dest.writeTypedList(payTypes);
        dest.writeTypedList(DiscountCoupons);
        dest.writeParcelable(payLimitModal, flags);
    }
}
