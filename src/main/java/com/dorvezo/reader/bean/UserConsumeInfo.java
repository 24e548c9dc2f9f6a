/*
 * Parcelable bundle of four nested Parcelable objects: reward props, monthly tickets,
 * recommendation tickets and grade. The protected constructor rebuilds them from a Parcel in the
 * order writeToParcel writes them, and CREATOR is how platform code obtains instances. The class
 * only stores these objects.
 */
package com.dorvezo.reader.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserConsumeInfo implements Parcelable {
    private RewardPropInfo Reward;
    /**
     * 月票信息
     */
    private TicketInfo Ticket;
    /**
     * 推荐票信息
     */
    private RecommendTicket Recomm;
    /**
     * 等级信息
     */
    private GradeInfo Grade;

    /**
     * The order Reward, Ticket, Recomm, Grade must match writeToParcel exactly, because Parcel
     * reads values by position and not by name.
     */
    protected UserConsumeInfo(Parcel in) {
        // Each read passes that type's own class loader so Parcel can rebuild the concrete class;
        // a null written by writeParcelable reads back as null.
        Reward = in.readParcelable(RewardPropInfo.class.getClassLoader());
        Ticket = in.readParcelable(TicketInfo.class.getClassLoader());
        Recomm = in.readParcelable(RecommendTicket.class.getClassLoader());
        Grade = in.readParcelable(GradeInfo.class.getClassLoader());
    }

    public static final Creator<UserConsumeInfo> CREATOR = new Creator<UserConsumeInfo>() {
        @Override
        public UserConsumeInfo createFromParcel(Parcel in) {
            return new UserConsumeInfo(in);
        }

        @Override
        public UserConsumeInfo[] newArray(int size) {
            return new UserConsumeInfo[size];
        }
    };

    public RewardPropInfo getReward() {
        return Reward;
    }

    public void setReward(RewardPropInfo reward) {
        Reward = reward;
    }

    public TicketInfo getTicket() {
        return Ticket;
    }

    public void setTicket(TicketInfo ticket) {
        Ticket = ticket;
    }

    public RecommendTicket getRecomm() {
        return Recomm;
    }

    public void setRecomm(RecommendTicket recomm) {
        Recomm = recomm;
    }

    public GradeInfo getGrade() {
        return Grade;
    }

    public void setGrade(GradeInfo grade) {
        Grade = grade;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed through so nested objects honour the same write options as this one.
        dest.writeParcelable(Reward, flags);
        dest.writeParcelable(Ticket, flags);
        dest.writeParcelable(Recomm, flags);
        dest.writeParcelable(Grade, flags);
    }
}
