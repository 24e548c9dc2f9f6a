/*
 * Renders a row of rank tabs from ChoiceInfo items, using each item's title as the label and its
 * enabled flag as the highlighted state. The position picks the tab shape: the first tab gets the
 * left-edge drawables, the second and third the middle ones, and every later tab the right-edge
 * ones. Enabled tabs use the pressed drawable and one text color; disabled tabs use the normal
 * drawable and another.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.view.recyclerview.adapter.BaseViewHolder;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

public class MemberRankAdapter extends RecyclerArrayAdapter<ChoiceInfo> {

    public MemberRankAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
       return new BaseViewHolder<ChoiceInfo>(parent, R.layout.member_rank_item) {
            @Override
            public void setData(ChoiceInfo choiceInfo, int position) {
                // Positions 1 and 2 share the middle drawables by falling through to the same
                // case. Position 3 and every position after it use the right-edge shape, so a
                // four-tab row ends with exactly one right tab.
                switch(position)
                {
                    case 0:
                        holder.setBackgroundColorRes(R.id.view_member_head_ranking, choiceInfo.isEnabled()?R.drawable.view_member_ranking_left_pre_bg:R.drawable.view_member_ranking_left_normal_bg);//设置背景色
                        holder.setTextColor(R.id.view_member_head_ranking,choiceInfo.isEnabled()?Color.parseColor("#C78727"):Color.parseColor("#979A9D"));
                        break;
                    case 1:
                    case 2:
                        holder.setBackgroundColorRes(R.id.view_member_head_ranking, choiceInfo.isEnabled()?R.drawable.view_member_ranking_midd_pre_bg:R.drawable.view_member_ranking_midd_normal_bg);//设置背景色
                        holder.setTextColor(R.id.view_member_head_ranking,choiceInfo.isEnabled()?Color.parseColor("#C78727"):Color.parseColor("#979A9D"));
                        break;
                    default:
                        holder.setBackgroundColorRes(R.id.view_member_head_ranking, choiceInfo.isEnabled()?R.drawable.view_member_ranking_right_pre_bg:R.drawable.view_member_ranking_right_normal_bg);//设置背景色
                        holder.setTextColor(R.id.view_member_head_ranking,choiceInfo.isEnabled()?Color.parseColor("#C78727"):Color.parseColor("#979A9D"));
                        break;
                }
                // The title is set after the switch, so it applies whichever branch ran.
                holder.setText(R.id.view_member_head_ranking,choiceInfo.getTitle());//设置数据
            }
        };
    }
}
