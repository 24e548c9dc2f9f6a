/*
 * The payload of a chapter-reading response: chapter bodies plus purchase, advert and balance
 * information, made Parcelable so it can be handed between Android components. Only special,
 * normalPayPage, Advert, vipMoney, Extcredits2, needShowOrderPrice and chapter are part of the
 * parcel layout. The constructor reads them in the order writeToParcel writes them, and the nested
 * objects rely on their own CREATORs.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChapterRead
        implements Parcelable {

    private SpecialInfo special;
    private NormalPayPage normalPayPage;
    private NewAdvertInfo Advert;
    private String vipMoney;
    private int Extcredits2;//通币
    /**
     * Holds the ChapterContents entries; it is parcelled last as a typed list.
     */
    private List<ChapterContents> chapter;
    /**
     * needGuestLogin, FloatAdvert and PopAdvert are not part of the parcel layout, so a copy
     * rebuilt from a Parcel holds false and null for them.
     */
    private boolean needGuestLogin;
    private boolean needShowOrderPrice;
    private AdvertInfo FloatAdvert;
    private AdvertInfo PopAdvert;

    /**
     * The order here must mirror writeToParcel step by step. Each nested Parcelable is read with
     * its own class's loader so the framework can resolve the class name stored alongside it.
     */
    protected ChapterRead(Parcel in) {
        special = in.readParcelable(SpecialInfo.class.getClassLoader());
        normalPayPage = in.readParcelable(NormalPayPage.class.getClassLoader());
        Advert = in.readParcelable(NewAdvertInfo.class.getClassLoader());
        vipMoney = in.readString();
        Extcredits2 = in.readInt();
        needShowOrderPrice = in.readByte() != 0;
        // createTypedArrayList returns null when a null list was written, so callers of getChapter
        // must allow for null as well as empty.
        chapter = in.createTypedArrayList(ChapterContents.CREATOR);
    }

    public static final Creator<ChapterRead> CREATOR = new Creator<ChapterRead>() {
        @Override
        public ChapterRead createFromParcel(Parcel in) {
            return new ChapterRead(in);
        }

        @Override
        public ChapterRead[] newArray(int size) {
            return new ChapterRead[size];
        }
    };

    public NewAdvertInfo getAdvert() {
        return Advert;
    }

    public void setAdvert(NewAdvertInfo advert) {
        Advert = advert;
    }

    public String getVipMoney() {
        return vipMoney;
    }

    public void setVipMoney(String vipMoney) {
        this.vipMoney = vipMoney;
    }

    public int getExtcredits2() {
        return Extcredits2;
    }

    public void setExtcredits2(int extcredits2) {
        Extcredits2 = extcredits2;
    }

    public List<ChapterContents> getChapter() {
        return chapter;
    }

    public void setChapter(List<ChapterContents> chapter) {
        this.chapter = chapter;
    }

    public SpecialInfo getSpecial() {
        return special;
    }

    public void setSpecial(SpecialInfo special) {
        this.special = special;
    }

    public NormalPayPage getNormalPayPage() {
        return normalPayPage;
    }

    public void setNormalPayPage(NormalPayPage normalPayPage) {
        this.normalPayPage = normalPayPage;
    }

    public boolean isNeedGuestLogin() {
        return needGuestLogin;
    }

    public void setNeedGuestLogin(boolean needGuestLogin) {
        this.needGuestLogin = needGuestLogin;
    }

    public boolean isNeedShowOrderPrice() {
        return needShowOrderPrice;
    }

    public void setNeedShowOrderPrice(boolean needShowOrderPrice) {
        this.needShowOrderPrice = needShowOrderPrice;
    }

    public AdvertInfo getFloatAdvert() {
        return FloatAdvert;
    }

    public void setFloatAdvert(AdvertInfo floatAdvert) {
        FloatAdvert = floatAdvert;
    }

    public AdvertInfo getPopAdvert() {
        return PopAdvert;
    }

    public void setPopAdvert(AdvertInfo popAdvert) {
        PopAdvert = popAdvert;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the contents, which lets a null field
        // round-trip as null.
        dest.writeParcelable(special, flags);
        dest.writeParcelable(normalPayPage, flags);
        dest.writeParcelable(Advert, flags);
        dest.writeString(vipMoney);
        dest.writeInt(Extcredits2);
        // A boolean stored as a byte, read back by the nonzero check in the constructor.
        dest.writeByte((byte) (needShowOrderPrice ? 1 : 0));
        dest.writeTypedList(chapter);
    }
}
