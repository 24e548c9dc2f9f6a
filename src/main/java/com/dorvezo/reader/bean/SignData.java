package com.dorvezo.reader.bean;

import java.util.ArrayList;

/**
 * One sign-in cycle: its id, its length in days, a day counter, the per-day card list, a tip and
 * video state.
 */
public class SignData {

    private int cycle_id;
    private int cycle_days;
    private int day_count;
    /**
     * Declared as ArrayList rather than List, so the setter accepts only that concrete type.
     */
    private ArrayList<SignInfo> punch_card_list;
    private VideoInfo incentiveVideo;
    private String signTip;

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

    /**
     * Non-static inner class, so each VideoInfo is bound to an enclosing SignData and cannot be
     * created without one.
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
