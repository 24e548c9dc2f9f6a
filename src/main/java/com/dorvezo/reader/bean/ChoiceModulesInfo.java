/*
 * Describes one module of a list page with its items and an optional ChoiceHotData extension,
 * parceled with the same field order on both sides. type, extendType and showCount each have an
 * int path and a String path; the String setters go through parseInt, so " 3 " becomes 3 and
 * anything unparsable, including null, becomes 0.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 精选页/会员页的一个模块。type、extendType、showCount 为整数（JSON 中为数字或数字字符串均可）。
 */
public class ChoiceModulesInfo implements Parcelable {
    private String title;
    private int type;
    private int extendType;
    private int showCount;
    private String sex;
    private String extendData;
    private List<ChoiceInfo> items;
    private ChoiceHotData itemsExtends;

    public ChoiceModulesInfo() {
    }

    protected ChoiceModulesInfo(Parcel in) {
        title = in.readString();
        type = in.readInt();
        extendType = in.readInt();
        showCount = in.readInt();
        sex = in.readString();
        extendData = in.readString();
        items = in.createTypedArrayList(ChoiceInfo.CREATOR);
        // itemsExtends can be null; readParcelable uses ChoiceHotData's class loader to rebuild
        // it.
        itemsExtends = in.readParcelable(ChoiceHotData.class.getClassLoader());
    }

    public static final Creator<ChoiceModulesInfo> CREATOR = new Creator<ChoiceModulesInfo>() {
        @Override
        public ChoiceModulesInfo createFromParcel(Parcel in) {
            return new ChoiceModulesInfo(in);
        }

        @Override
        public ChoiceModulesInfo[] newArray(int size) {
            return new ChoiceModulesInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeInt(extendType);
        dest.writeInt(showCount);
        dest.writeString(sex);
        dest.writeString(extendData);
        dest.writeTypedList(items);
        // Written last, to match the read order in the constructor.
        dest.writeParcelable(itemsExtends, flags);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    /**
     * Overloaded by setType(String): the int is stored as given, the String goes through parseInt.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getExtendType() {
        return extendType;
    }

    public int getShowCount() {
        return showCount;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getExtendData() {
        return extendData;
    }

    public List<ChoiceInfo> getItems() {
        return items;
    }

    public void setItems(List<ChoiceInfo> items) {
        this.items = items;
    }

    public ChoiceHotData getItemsExtends() {
        return itemsExtends;
    }

    public void setType(String type) {
        this.type = parseInt(type);
    }

    public void setExtendType(String extendType) {
        this.extendType = parseInt(extendType);
    }

    public void setShowCount(String showCount) {
        this.showCount = parseInt(showCount);
    }

    /**
     * trim removes surrounding spaces; null throws NullPointerException and bad text throws
     * NumberFormatException, both RuntimeExceptions that are caught and turned into 0. For example
     * "12" gives 12, "-5" gives -5, "12a" gives 0, null gives 0, and "3000000000", beyond int
     * range, gives 0.
     */
    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
