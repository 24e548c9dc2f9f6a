/*
 * Shows fans with avatar, name, amount and time in one of two layouts chosen at construction. Type
 * 2 turns rows into a ranking, with icons for the first three positions and numbers after them,
 * and hides the time. Any other type shows the time and hides the ranking area. The view holder
 * hides the vip, top and reward-count views once when it is created, and binding then sets the
 * visibility of the ranking and time views on every row.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavia.dev.libs.utils.GlideUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.FansInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

public class FansListAdapter extends RecyclerArrayAdapter<FansInfo> {
    private Context context;
    /**
     * Layout type constants compared against fansType; any value other than 2 gets the type 1
     * layout.
     */
    public static int FANS_TYPE_1 = 1;
    public static int FANS_TYPE_2 = 2;

    private int fansType = FANS_TYPE_1;


    public FansListAdapter(Context context, List<FansInfo> items,int fansType) {
        super(context, items);
        this.context = context;
        this.fansType =fansType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FansViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fans_list_view, parent, false));
    }


    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, final int position) {

        final FansInfo user = getItem(position);

        FansViewHolder adapterViewHolder = (FansViewHolder) viewHolder;
        GlideUtils.load(user.getAvatar(),R.mipmap.yk_default_head_avatar,0,new CropSquareTransformation(),adapterViewHolder.ivHeadView);

        adapterViewHolder.tvNickName.setText(user.getUsername());

        adapterViewHolder.tvRewardMoney.setText(user.getAmount()+"");


        adapterViewHolder.tvTime.setText(user.getAddTime());

        if(fansType == FANS_TYPE_2){
            // Positions 0 to 2 get the first, second and third icons; later rows show position
            // plus one, e.g. position 3 shows 4.
            if(position <=2){
                adapterViewHolder.ivFansRanking.setVisibility(View.VISIBLE);
                adapterViewHolder.tvFansRanking.setVisibility(View.GONE);

                adapterViewHolder.ivFansRanking.setImageResource(position==0?R.mipmap.list_1_icon:position==1?R.mipmap.list_2_icon:R.mipmap.list_3_icon);
            }else{
                // INVISIBLE, unlike GONE, keeps the icon's space in the layout while the number is
                // shown.
                adapterViewHolder.ivFansRanking.setVisibility(View.INVISIBLE);
                adapterViewHolder.tvFansRanking.setVisibility(View.VISIBLE);

                adapterViewHolder.tvFansRanking.setText(position+1+"");
            }

            adapterViewHolder.tvTime.setVisibility(View.GONE);
            // The reward count starts hidden from the holder constructor and is shown here only in
            // ranking mode.
            adapterViewHolder.tvRewardCount.setVisibility(View.VISIBLE);
            adapterViewHolder.rankingLayout.setVisibility(View.VISIBLE);
        }else{
            adapterViewHolder.tvTime.setVisibility(View.VISIBLE);
            adapterViewHolder.tvRewardCount.setVisibility(View.GONE);
            adapterViewHolder.rankingLayout.setVisibility(View.GONE);

            adapterViewHolder.ivFansRanking.setVisibility(View.GONE);
            adapterViewHolder.tvFansRanking.setVisibility(View.GONE);
        }


    }

    protected class FansViewHolder extends BaseViewHolder {

        RelativeLayout rankingLayout;

        ImageView ivFansRanking;

        TextView tvFansRanking;
        /**
         * 头像
         */
        ImageView ivHeadView;
        /**
         * 昵称
         */
        TextView tvNickName;
        /**
         * vip
         */
        ImageView ivVip;
        TextView tvTopDigset;

        TextView tvRewardCount;

        TextView tvRewardMoney;
        /**
         * 时间
         */
        TextView tvTime;

        public FansViewHolder(View itemView) {
            super(itemView);

            rankingLayout = itemView.findViewById(R.id.rankingLayout);

            ivFansRanking = itemView.findViewById(R.id.ivFansRanking);
            tvFansRanking = itemView.findViewById(R.id.tvFansRanking);

            ivHeadView = itemView.findViewById(R.id.ivHeadView);
            tvNickName = itemView.findViewById(R.id.tvNickName);
            ivVip = itemView.findViewById(R.id.ivVip);
            // The vip and top views are hidden once here, and binding never shows them.
            ivVip.setVisibility(View.GONE);

            tvTopDigset = itemView.findViewById(R.id.tvTopDigset);
            tvTopDigset.setVisibility(View.GONE);

            tvRewardCount = itemView.findViewById(R.id.tvRewardCount);
            tvRewardCount.setVisibility(View.GONE);

            tvRewardMoney = itemView.findViewById(R.id.tvRewardMoney);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }

}
