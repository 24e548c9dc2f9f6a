/*
 * Holds the 会员 list data as two ArrayLists, BannerInfo and ChoiceModulesInfo, and moves them
 * through a Parcel. The constructor reads the lists in the order writeToParcel writes them, each
 * rebuilt by its element type's CREATOR.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 会员列表
 */

public class MemberListBean
        implements Parcelable {
    private ArrayList<BannerInfo> bannerList;//会员轮播图
    private ArrayList<ChoiceModulesInfo> modules;//会员每一块

    /**
     * createTypedArrayList yields an ArrayList, which matches the declared field types directly; a
     * list written as null comes back null.
     */
    protected MemberListBean(Parcel in) {
        bannerList = in.createTypedArrayList(BannerInfo.CREATOR);
        modules = in.createTypedArrayList(ChoiceModulesInfo.CREATOR);
    }

    public static final Creator<MemberListBean> CREATOR = new Creator<MemberListBean>() {
        @Override
        public MemberListBean createFromParcel(Parcel in) {
            return new MemberListBean(in);
        }

        @Override
        public MemberListBean[] newArray(int size) {
            return new MemberListBean[size];
        }
    };

    public ArrayList<BannerInfo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<BannerInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public ArrayList<ChoiceModulesInfo> getModules() {
        return modules;
    }

    public void setModules(ArrayList<ChoiceModulesInfo> modules) {
        this.modules = modules;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // bannerList goes first and modules second, the order the constructor expects.
        dest.writeTypedList(bannerList);
        dest.writeTypedList(modules);
    }
}
