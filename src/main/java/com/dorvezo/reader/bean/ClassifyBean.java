/*
 * Holds one node of a classify tree that can nest ClassifyBean lists under children and
 * level1Data, and passes between Android components as a Parcelable. Writing to and reading from a
 * Parcel walk the same nine fields in the same order, recursing into both lists through CREATOR.
 * objectFromData turns a JSON string into an instance with Gson and treats blank or unparsable
 * input as absent.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import java.util.List;

/**
 * 分类（频道/一级分类/子分类）。selected 仅用于界面选中状态。
 */
public class ClassifyBean implements Parcelable {
    private String id;
    private String title;
    private String type;
    private String cover;
    private String counts;
    private int channelId;
    /**
     * Nested nodes of the same type, so a tree of any depth is parcelled recursively. A null list
     * survives the round trip as null.
     */
    private List<ClassifyBean> children;
    private List<ClassifyBean> level1Data;
    private boolean selected;

    public ClassifyBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Moving or adding a field on only
     * one side shifts every later read onto the wrong bytes.
     */
    protected ClassifyBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        type = in.readString();
        cover = in.readString();
        counts = in.readString();
        channelId = in.readInt();
        children = in.createTypedArrayList(ClassifyBean.CREATOR);
        level1Data = in.createTypedArrayList(ClassifyBean.CREATOR);
        // The flag was written as one byte, 1 or 0, and any nonzero byte reads back as true.
        selected = in.readByte() != 0;
    }

    public static final Creator<ClassifyBean> CREATOR = new Creator<ClassifyBean>() {
        @Override
        public ClassifyBean createFromParcel(Parcel in) {
            return new ClassifyBean(in);
        }

        @Override
        public ClassifyBean[] newArray(int size) {
            return new ClassifyBean[size];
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
        dest.writeString(type);
        dest.writeString(cover);
        dest.writeString(counts);
        dest.writeInt(channelId);
        dest.writeTypedList(children);
        dest.writeTypedList(level1Data);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public String getCover() {
        return cover;
    }

    public String getCounts() {
        return counts;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public List<ClassifyBean> getChildren() {
        return children;
    }

    public void setChildren(List<ClassifyBean> children) {
        this.children = children;
    }

    public List<ClassifyBean> getLevel1Data() {
        return level1Data;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Parses a module's extendData, a ClassifyBean in JSON form. Blank or malformed text gives null.
     */
    public static ClassifyBean objectFromData(String str) {
        // Whitespace-only text such as "  " trims to empty and returns null before any Gson
        // instance is created.
        if (str == null || str.trim().isEmpty()) {
            return null;
        }
        // Gson reports malformed JSON by throwing a RuntimeException, so catching it turns bad
        // input into null instead of a crash.
        try {
            return new Gson().fromJson(str, ClassifyBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
