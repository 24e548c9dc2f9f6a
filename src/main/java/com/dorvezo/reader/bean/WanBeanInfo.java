/*
 * Parcelable group of DuanPianInfo items with a title, a tclassid and a count, so it can pass
 * between Android components. The protected constructor reads a Parcel in the same order
 * writeToParcel writes one, and CREATOR calls that constructor. count is stored separately and is
 * not derived from the list size.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WanBeanInfo implements Parcelable {
    private String title;
    private int tclassid;
    private int count;//多少本
    private List<DuanPianInfo> duanpian;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTclassid() {
        return tclassid;
    }

    public void setTclassid(int tclassid) {
        this.tclassid = tclassid;
    }

    public List<DuanPianInfo> getDuanpian() {
        return duanpian;
    }

    public void setDuanpian(List<DuanPianInfo> duanpian) {
        this.duanpian = duanpian;
    }

    /**
     * Reads title, tclassid, count, then duanpian; this must mirror writeToParcel, or the ints and
     * the list would be read from the wrong positions.
     */
    protected WanBeanInfo(Parcel in) {

        title = in.readString();
        tclassid = in.readInt();
        count = in.readInt();
        duanpian = in.createTypedArrayList(DuanPianInfo.CREATOR);

    }

    public static final Creator<WanBeanInfo> CREATOR = new Creator<WanBeanInfo>() {
        @Override
        public WanBeanInfo createFromParcel(Parcel in) {
            return new WanBeanInfo(in);
        }

        @Override
        public WanBeanInfo[] newArray(int size) {
            return new WanBeanInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(tclassid);
        dest.writeInt(count);
        // A null duanpian list is written as a marker and comes back as null from
        // createTypedArrayList.
        dest.writeTypedList(duanpian);
    }
}
