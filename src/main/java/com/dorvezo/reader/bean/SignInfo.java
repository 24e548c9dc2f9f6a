/*
 * Describes one sign-in day. The cycle fields (days, status, times, date, is_today, rewardsInfo)
 * have getters and setters, while the pop-up fields documented below mostly have getters only.
 * Rewards nest three levels deep: RewardsInfo holds common and append CommonInfo entries, and each
 * pairs a reward_amount with a SignDataInfo that gives the reward's name, type, unit and extra
 * data.
 */
package com.dorvezo.reader.bean;

public class SignInfo {
    private int days;
    private int status;
    private int times;
    private String date;
    /**
     * An int rather than a boolean, and this class never interprets its values.
     */
    private int is_today;
    private RewardsInfo rewardsInfo;
    /**
     * 签到弹窗用：周几（"1"~"7"）、当天签到/补签过、奖励（ext.amount）、格子样式（0 普通，1 大礼包）。
     */
    private String day;
    /**
     * sign is the only pop-up field with a setter; day, reSign, ext and typeLayout have getters
     * only and are never assigned in this class.
     */
    private boolean sign;
    private boolean reSign;
    /**
     * Typed as GiftInfo's nested Ext, so SignInfo depends on the shape of GiftInfo.
     */
    private GiftInfo.Ext ext;
    private int typeLayout;

    public String getDay() {
        return day;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public boolean isReSign() {
        return reSign;
    }

    public GiftInfo.Ext getExt() {
        return ext;
    }

    public int getTypeLayout() {
        return typeLayout;
    }


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getIs_today() {
        return is_today;
    }

    public void setIs_today(int is_today) {
        this.is_today = is_today;
    }

    public RewardsInfo getRewardsInfo() {
        return rewardsInfo;
    }

    public void setRewardsInfo(RewardsInfo rewardsInfo) {
        this.rewardsInfo = rewardsInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    /**
     * Non-static inner class, like CommonInfo and RewardsInfo, so each instance needs an enclosing
     * SignInfo and must be built with signInfo.new SignDataInfo().
     */
    public class SignDataInfo{
        private String reward_name;
        private int reward_type;
        /**
         * Kept as a raw String; nothing here parses it.
         */
        private String extend_data;
        private String reward_unit;

        public String getReward_name() {
            return reward_name;
        }

        public void setReward_name(String reward_name) {
            this.reward_name = reward_name;
        }

        public int getReward_type() {
            return reward_type;
        }

        public void setReward_type(int reward_type) {
            this.reward_type = reward_type;
        }

        public String getExtend_data() {
            return extend_data;
        }

        public void setExtend_data(String extend_data) {
            this.extend_data = extend_data;
        }

        public String getReward_unit() {
            return reward_unit;
        }

        public void setReward_unit(String reward_unit) {
            this.reward_unit = reward_unit;
        }
    }

    /**
     * Pairs a count, reward_amount, with the SignDataInfo that describes what the reward is.
     */
    public class CommonInfo{
        private SignDataInfo reward_info;
        private int reward_amount;

        public int getReward_amount() {
            return reward_amount;
        }

        public void setReward_amount(int reward_amount) {
            this.reward_amount = reward_amount;
        }

        public SignDataInfo getReward_info() {
            return reward_info;
        }

        public void setReward_info(SignDataInfo reward_info) {
            this.reward_info = reward_info;
        }
    }

    /**
     * Two reward slots, common and append, each a CommonInfo; either stays null until set.
     */
    public class RewardsInfo{
        private CommonInfo common;
        private CommonInfo append;

        public CommonInfo getCommon() {
            return common;
        }

        public void setCommon(CommonInfo common) {
            this.common = common;
        }

        public CommonInfo getAppend() {
            return append;
        }

        public void setAppend(CommonInfo append) {
            this.append = append;
        }

    }

}
