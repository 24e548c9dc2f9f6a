/*
 * Pairs a list of MaleInfo with a list of ChoiceInfo in one Parcelable. The constructor reads the
 * two lists in the same order writeToParcel writes them, each through its element type's CREATOR.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 精选男生和女生数据的实体类
 */

public class ChoiceHotData
        implements Parcelable {

    private List<MaleInfo> list;
    private List<ChoiceInfo> data;

    /**
     * Swapping these two reads without swapping the writes would hand MaleInfo bytes to the
     * ChoiceInfo creator.
     */
    protected ChoiceHotData(Parcel in) {
        list = in.createTypedArrayList(MaleInfo.CREATOR);
        data = in.createTypedArrayList(ChoiceInfo.CREATOR);
    }

    public static final Creator<ChoiceHotData> CREATOR = new Creator<ChoiceHotData>() {
        @Override
        public ChoiceHotData createFromParcel(Parcel in) {
            return new ChoiceHotData(in);
        }

        @Override
        public ChoiceHotData[] newArray(int size) {
            return new ChoiceHotData[size];
        }
    };

    public List<MaleInfo> getList() {
        return list;
    }

    public void setList(List<MaleInfo> maleInfoList) {
        this.list = maleInfoList;
    }

    public List<ChoiceInfo> getData() {
        return data;
    }

    public void setData(List<ChoiceInfo> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written so that it reads back as null, which getList and getData then
        // return unchanged.
        dest.writeTypedList(list);
        dest.writeTypedList(data);
    }
}
