/*
 * Builds the member page as a RecyclerView of ChoiceModulesInfo modules, each drawn by a custom
 * view chosen only by its position. Because getItemViewType returns the position,
 * onCreateViewHolder and convert both switch on the same index, so their seven cases must stay
 * aligned or the casts in convert fail. Banner data and user info live outside the module list:
 * the setters store them, and they are handed only to the first two views at bind time.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dorvezo.reader.bean.BannerInfo;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.ui.view.member.MemberBannerView;
import com.dorvezo.reader.ui.view.member.MemberInfoView;
import com.dorvezo.reader.ui.view.member.MemberRankView;
import com.dorvezo.reader.ui.view.member.VipRecommendBookView;
import com.dorvezo.reader.ui.view.member.VipRecommendRightView;
import com.dorvezo.reader.ui.view.member.VipRightView;
import com.dorvezo.reader.ui.view.member.VipTodayRecommendView;
import com.dorvezo.reader.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.dorvezo.reader.view.recyclerview.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class NewMemberAdapter extends BaseRecyclerAdapter<ChoiceModulesInfo> {

    /**
     * Passed only to the position-0 banner view; setting it does not rebind anything, so the new
     * list shows the next time that row is bound.
     */
    private List<BannerInfo> mBannerList;
    /**
     * Like the banner list, it is read only when position 1 is bound, so a new value appears only
     * after that row is rebound.
     */
    private UserInfo mUserInfo;
    private final Context mContext;

    public NewMemberAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setBannerList(List<BannerInfo> bannerList) {
        mBannerList = bannerList;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder;

        // Positions 0 to 5 each get their own view class; every position from 6 upward falls to
        // the default and gets a VipRightView.
        switch (viewType) {
            case 0:
                holder = new BaseRecyclerViewHolder(new MemberBannerView(mContext));
                break;
            case 1:
                holder = new BaseRecyclerViewHolder(new MemberInfoView(mContext));
                break;
            case 2:
                holder = new BaseRecyclerViewHolder(new VipTodayRecommendView(mContext));
                break;
            case 3:
                holder = new BaseRecyclerViewHolder(new VipRecommendRightView(mContext));
                break;
            case 4:
                holder = new BaseRecyclerViewHolder(new MemberRankView(mContext));
                break;
            case 5:
                holder = new BaseRecyclerViewHolder(new VipRecommendBookView(mContext));
                break;
            default:
                holder = new BaseRecyclerViewHolder(new VipRightView(mContext));
        }

        return holder;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position) {
        ChoiceModulesInfo choiceData = mList.get(position);
        // Dispatching on getItemViewType keeps this switch in step with onCreateViewHolder; for
        // example, position 3 was built as a VipRecommendRightView, so that cast here succeeds.
        switch (getItemViewType(position)) {
            case 0:
                ((MemberBannerView) holder.getItemView()).setChoiceData(choiceData, mBannerList);
                break;
            case 1:
                ((MemberInfoView) holder.getItemView()).setChoiceData(choiceData, mUserInfo);
                break;
            case 2:
                ((VipTodayRecommendView) holder.getItemView()).setChoiceData(choiceData);
                break;
            case 3:
                ((VipRecommendRightView) holder.getItemView()).setChoiceData(choiceData);
                break;
            case 4:
                ((MemberRankView) holder.getItemView()).setChoiceData(choiceData);
                break;
            case 5:
                ((VipRecommendBookView) holder.getItemView()).setChoiceData(choiceData);
                break;
            default:
                ((VipRightView) holder.getItemView()).setChoiceData(choiceData);
        }
    }

    @Override
    public void onViewRecycled(BaseRecyclerViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Every row has its own view type, so a holder is only reused for the same position and the
     * view class under a row never changes.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
