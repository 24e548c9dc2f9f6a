/*
 * Holds sign-in state in two groups of fields: cycle fields (cycle_id, cycle_days, day_count,
 * punch_card_list, incentiveVideo, signTip), which all have getters and setters, and the pop-up
 * fields described in the Javadoc below, most of which have getters only. The nested VideoInfo
 * carries a single daily flag. Nothing here computes or checks values.
 */
package com.dorvezo.reader.bean;

import java.util.ArrayList;
import java.util.List;

public class SignData {

    private int cycle_id;
    private int cycle_days;
    private int day_count;
    /**
     * Declared as ArrayList rather than List, so callers of the setter must pass an ArrayList.
     */
    private ArrayList<SignInfo> punch_card_list;
    private VideoInfo incentiveVideo;
    private String signTip;
    /**
     * 签到弹窗用：本周 7 天（day 为周几 "1"~"7"，第 7 天单独成礼包格）、今天周几、已签天数、
     * 补签卡张数、提示语、补签所需书币、抽奖页地址、本周全勤礼包是否已领。
     */
    private List<SignInfo> list;
    /**
     * This field and the five String fields after it have getters but no setters, and nothing in
     * this class assigns them, so they stay null unless some reflection-based code fills them.
     */
    private String today;
    private String signTotal;
    private String ticketTotal;
    private String tip;
    private String vipMoney;
    private String prizeUrl;
    /**
     * The only pop-up field with a setter; it is false until set.
     */
    private boolean getGift;

    public int getCycle_id() {
        return cycle_id;
    }

    public void setCycle_id(int cycle_id) {
        this.cycle_id = cycle_id;
    }

    public int getDay_count() {
        return day_count;
    }

    public void setDay_count(int day_count) {
        this.day_count = day_count;
    }

    public ArrayList<SignInfo> getPunch_card_list() {
        return punch_card_list;
    }

    public void setPunch_card_list(ArrayList<SignInfo> punch_card_list) {
        this.punch_card_list = punch_card_list;
    }

    public String getSignTip() {
        return signTip;
    }

    public void setSignTip(String signTip) {
        this.signTip = signTip;
    }

    public int getCycle_days() {
        return cycle_days;
    }

    public void setCycle_days(int cycle_days) {
        this.cycle_days = cycle_days;
    }

    public VideoInfo getIncentiveVideo() {
        return incentiveVideo;
    }

    public void setIncentiveVideo(VideoInfo incentiveVideo) {
        this.incentiveVideo = incentiveVideo;
    }

    public List<SignInfo> getList() {
        return list;
    }

    public String getToday() {
        return today;
    }

    public String getSignTotal() {
        return signTotal;
    }

    public String getTicketTotal() {
        return ticketTotal;
    }

    public String getTip() {
        return tip;
    }

    public String getVipMoney() {
        return vipMoney;
    }

    public String getPrizeUrl() {
        return prizeUrl;
    }

    public boolean isGetGift() {
        return getGift;
    }

    public void setGetGift(boolean getGift) {
        this.getGift = getGift;
    }

    /**
     * Non-static inner class, so creating one with new needs an enclosing SignData instance, as in
     * signData.new VideoInfo().
     */
    public class VideoInfo{
        private boolean ActivedToday;

        public boolean isActivedToday() {
            return ActivedToday;
        }

        public void setActivedToday(boolean activedToday) {
            ActivedToday = activedToday;
        }
    }
}
