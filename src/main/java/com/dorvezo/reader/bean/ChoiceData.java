/*
 * Holds the data for a 精选 screen: banner entries, content modules and one boolean flag. It is
 * Parcelable, with the protected constructor reading the two typed lists and then the flag in the
 * same order writeToParcel writes them.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 精选
 */

public class ChoiceData
        implements Parcelable {

    private List<BannerInfo> bannerList;
    private List<ChoiceModulesInfo> modules;
    private boolean showBottomWawaEntrance;

    /**
     * Reading order must stay bannerList, modules, then the flag; each list is rebuilt through its
     * element type's CREATOR.
     */
    protected ChoiceData(Parcel in) {
        bannerList = in.createTypedArrayList(BannerInfo.CREATOR);
        modules = in.createTypedArrayList(ChoiceModulesInfo.CREATOR);
        // The flag travels as one byte; nonzero reads back as true.
        showBottomWawaEntrance = in.readByte() != 0;
    }

    public static final Creator<ChoiceData> CREATOR = new Creator<ChoiceData>() {
        @Override
        public ChoiceData createFromParcel(Parcel in) {
            return new ChoiceData(in);
        }

        @Override
        public ChoiceData[] newArray(int size) {
            return new ChoiceData[size];
        }
    };

    public List<BannerInfo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public List<ChoiceModulesInfo> getModules() {
        return modules;
    }

    public void setModules(List<ChoiceModulesInfo> modules) {
        this.modules = modules;
    }

    public boolean isShowBottomWawaEntrance() {
        return showBottomWawaEntrance;
    }

    public void setShowBottomWawaEntrance(boolean showBottomWawaEntrance) {
        this.showBottomWawaEntrance = showBottomWawaEntrance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count and then each element, and a null list is written so that
        // it reads back as null, not as empty.
        dest.writeTypedList(bannerList);
        dest.writeTypedList(modules);
        dest.writeByte((byte) (showBottomWawaEntrance ? 1 : 0));
    }
}
