/*
 * A Parcelable tag with an id, a title and a select flag, and the flag travels through the parcel
 * too. writeToParcel and the Parcel constructor handle string, string, byte in that order.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 热门分类标签；select 仅用于界面选中状态。
 */
public class MaleInfo implements Parcelable {
    private String id;
    private String title;
    private boolean select;

    public MaleInfo() {
    }

    protected MaleInfo(Parcel in) {
        id = in.readString();
        title = in.readString();
        // The flag goes as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        select = in.readByte() != 0;
    }

    public static final Creator<MaleInfo> CREATOR = new Creator<MaleInfo>() {
        @Override
        public MaleInfo createFromParcel(Parcel in) {
            return new MaleInfo(in);
        }

        @Override
        public MaleInfo[] newArray(int size) {
            return new MaleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeByte((byte) (select ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * The only mutator, so id and title stay as received while select is toggled in place.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
