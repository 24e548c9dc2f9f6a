/*
 * One parcelable record type shared by several list modules, with book, advert, category and rank
 * fields side by side; which of them are filled depends on the item. It nests: data holds child
 * ChoiceInfo records and children holds ClassifyBean entries, and both are parceled as typed
 * lists. The Parcel constructor and writeToParcel use the same field order, and nothing else ties
 * them together, so the two must be edited in step.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 精选/会员/排行等模块中的一项：多为一本书，也可以是广告、分类或榜单类型。
 */
public class ChoiceInfo implements Parcelable {
    private String id;
    private String bid;
    private String sid;
    private String booktitle;
    private String author;
    private String cover;
    private String introduction;
    private String intro;
    private String tclass;
    private String state;
    /**
     * Numeric fields are ints and stay 0 when never set, while both price fields are strings.
     */
    private int booklength;
    private int grade;
    private int siteid;
    private String price;
    private String specialPrice;
    private String type;
    private String extendData;
    private String imgUrl;
    private String title;
    private String name;
    private String content;
    private String label;
    private String description;
    private int rankType;
    private List<ClassifyBean> children;
    /**
     * Child records of the same type, so a record can carry its own sub-list; parceled recursively
     * through CREATOR.
     */
    private List<ChoiceInfo> data;
    /**
     * Unlike most fields these two flags have setters; both travel through the Parcel as single
     * bytes.
     */
    private boolean enabled;
    private boolean visible;

    public ChoiceInfo() {
    }

    /**
     * The order must stay identical to writeToParcel: 10 strings, 3 ints, 10 strings, one int, two
     * typed lists, then two bytes.
     */
    protected ChoiceInfo(Parcel in) {
        id = in.readString();
        bid = in.readString();
        sid = in.readString();
        booktitle = in.readString();
        author = in.readString();
        cover = in.readString();
        introduction = in.readString();
        intro = in.readString();
        tclass = in.readString();
        state = in.readString();
        booklength = in.readInt();
        grade = in.readInt();
        siteid = in.readInt();
        price = in.readString();
        specialPrice = in.readString();
        type = in.readString();
        extendData = in.readString();
        imgUrl = in.readString();
        title = in.readString();
        name = in.readString();
        content = in.readString();
        label = in.readString();
        description = in.readString();
        rankType = in.readInt();
        children = in.createTypedArrayList(ClassifyBean.CREATOR);
        // Recurses through ChoiceInfo.CREATOR; a null data list written by writeTypedList reads
        // back as null, an empty one as an empty list.
        data = in.createTypedArrayList(ChoiceInfo.CREATOR);
        // A non-zero byte means true.
        enabled = in.readByte() != 0;
        visible = in.readByte() != 0;
    }

    public static final Creator<ChoiceInfo> CREATOR = new Creator<ChoiceInfo>() {
        @Override
        public ChoiceInfo createFromParcel(Parcel in) {
            return new ChoiceInfo(in);
        }

        @Override
        public ChoiceInfo[] newArray(int size) {
            return new ChoiceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(bid);
        dest.writeString(sid);
        dest.writeString(booktitle);
        dest.writeString(author);
        dest.writeString(cover);
        dest.writeString(introduction);
        dest.writeString(intro);
        dest.writeString(tclass);
        dest.writeString(state);
        dest.writeInt(booklength);
        dest.writeInt(grade);
        dest.writeInt(siteid);
        dest.writeString(price);
        dest.writeString(specialPrice);
        dest.writeString(type);
        dest.writeString(extendData);
        dest.writeString(imgUrl);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(content);
        dest.writeString(label);
        dest.writeString(description);
        dest.writeInt(rankType);
        dest.writeTypedList(children);
        dest.writeTypedList(data);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public String getBid() {
        return bid;
    }

    /**
     * Setters exist only for some fields; in this class the rest are assigned only by the Parcel
     * constructor.
     */
    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getBooktitle() {
        return booktitle;
    }

    public void setBooktitle(String booktitle) {
        this.booktitle = booktitle;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * introduction and intro are separate fields; nothing here copies one into the other.
     */
    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTclass() {
        return tclass;
    }

    public void setTclass(String tclass) {
        this.tclass = tclass;
    }

    public String getState() {
        return state;
    }

    public int getBooklength() {
        return booklength;
    }

    public int getGrade() {
        return grade;
    }

    public int getSiteid() {
        return siteid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * specialPrice is kept apart from price; this class never compares or combines them.
     */
    public String getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getType() {
        return type;
    }

    public String getExtendData() {
        return extendData;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public int getRankType() {
        return rankType;
    }

    public List<ClassifyBean> getChildren() {
        return children;
    }

    /**
     * Returns the field itself, not a copy, so changes made by callers show up in this record and
     * in what it parcels next.
     */
    public List<ChoiceInfo> getData() {
        return data;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
