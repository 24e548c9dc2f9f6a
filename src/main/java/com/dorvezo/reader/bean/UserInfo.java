/*
 * Serializable user profile holding account identity (id, account, nickName, avatar, mob), status
 * flags (paying, bound mobile, gender, praise, and qq, sina and wechat linkage), a UserMoney
 * balance pair and an OrderInfo membership summary. Every field has a plain getter and setter, and
 * nothing is derived or validated here. The two nested classes are static, so they can be created
 * without an enclosing UserInfo.
 */
package com.dorvezo.reader.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * Accessed as isPaying() and setPaying(); the field name keeps the is prefix.
     */
    private boolean isPaying;
    private boolean isBindMob;

    /**
     * 会员订单信息
     */
    private OrderInfo orderInfo;
    /**
     * Named data but holds the UserMoney balances, not a generic payload.
     */
    private UserMoney data;
    private String avatar;
    /**
     * Exposed as getUid and setUid rather than getId and setId, so callers must use the uid
     * accessor names to reach this field.
     */
    private String id;
    private String account;
    private String nickName;
    /**
     * Kept as a String; nothing here converts it to a number.
     */
    private String integration;
    private String mob;
    /**
     * A boolean, so only two values can be stored; which value means what is not defined in this
     * class.
     */
    private boolean gender;
    private boolean hasPraise;
    /**
     * qq, sina and wechat are independent flags, and nothing here keeps them consistent with each
     * other.
     */
    private boolean qq;
    private boolean sina;
    private boolean wechat;

    public boolean isPaying() {
        return isPaying;
    }

    public void setPaying(boolean paying) {
        isPaying = paying;
    }

    public boolean isBindMob() {
        return isBindMob;
    }

    public void setBindMob(boolean bindMob) {
        isBindMob = bindMob;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public UserMoney getData() {
        return data;
    }

    public void setData(UserMoney data) {
        this.data = data;
    }

    public String getUid() {
        return id;
    }

    public void setUid(String uid) {
        this.id = uid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIntegration() {
        return integration;
    }

    public void setIntegration(String integration) {
        this.integration = integration;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMob() {
        return mob;
    }

    public void setMob(String mob) {
        this.mob = mob;
    }

    public boolean isGender() {
        return gender;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }

    public boolean isHasPraise() {
        return hasPraise;
    }

    public void setHasPraise(boolean hasPraise) {
        this.hasPraise = hasPraise;
    }

    public boolean isQq() {
        return qq;
    }

    public void setQq(boolean qq) {
        this.qq = qq;
    }

    public boolean isSina() {
        return sina;
    }

    public void setSina(boolean sina) {
        this.sina = sina;
    }

    public boolean isWechat() {
        return wechat;
    }

    public void setWechat(boolean wechat) {
        this.wechat = wechat;
    }

    /**
     * Static nested class, so it is instantiable without a UserInfo; both balances are Strings and
     * are never parsed here.
     */
    public static class UserMoney {
        private String vipMoney;
        private String extcredits2;

        public String getVipMoney() {
            return vipMoney;
        }

        public void setVipMoney(String vipMoney) {
            this.vipMoney = vipMoney;
        }

        public String getExtcredits2() {
            return extcredits2;
        }

        public void setExtcredits2(String extcredits2) {
            this.extcredits2 = extcredits2;
        }
    }

    /**
     * Static nested summary of a membership order; hasExpired is a separate flag and is not
     * computed from expiredTime.
     */
    public static class OrderInfo {
        private String desc;
        private String orderType;
        private boolean hasExpired;
        private String expiredTime;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public boolean isHasExpired() {
            return hasExpired;
        }

        public void setHasExpired(boolean hasExpired) {
            this.hasExpired = hasExpired;
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public void setExpiredTime(String expiredTime) {
            this.expiredTime = expiredTime;
        }
    }
}
