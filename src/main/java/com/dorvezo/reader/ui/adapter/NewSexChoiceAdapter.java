/*
 * Renders the home page module list, mapping each module's view type to one of six home-page
 * views. onCreateViewHolder reuses prebuilt horizontal, vertical and free views from
 * HomePageCacheUtils when one is available and constructs a fresh one otherwise. convert then
 * casts the holder's view by the same type mapping and feeds it the module. The list, context,
 * banner list and classify data used here are inherited from BaseChoiceListAdapter.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.ui.view.homepage.HomePageAdviceView;
import com.dorvezo.reader.ui.view.homepage.HomePageFreeView;
import com.dorvezo.reader.ui.view.homepage.HomePageHorizontalView;
import com.dorvezo.reader.ui.view.homepage.HomePageScrollAdviceView;
import com.dorvezo.reader.ui.view.homepage.HomePageTopView;
import com.dorvezo.reader.ui.view.homepage.HomePageVerticalView;
import com.dorvezo.reader.utils.HomePageCacheUtils;
import com.dorvezo.reader.view.recyclerview.adapter.BaseRecyclerViewHolder;

public class NewSexChoiceAdapter extends BaseChoiceListAdapter {

    public NewSexChoiceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder;
        // Types 1, 4 and 9 share the horizontal view and types 2 and 6 share the vertical one; any
        // type not listed, such as 3, 5, 7 or 10, becomes a free view.
        switch (viewType) {
            case 0:
                holder = new BaseRecyclerViewHolder(new HomePageTopView(mContext));
                break;
            case 1:
            case 4:
            case 9:
                // A null from the cache means no prebuilt view is waiting, so one is built on the
                // spot.
                HomePageHorizontalView horizontalView = HomePageCacheUtils.getHorizontalViewCache();
                if (horizontalView == null) {
                    horizontalView = new HomePageHorizontalView(mContext);
                }
                holder = new BaseRecyclerViewHolder(horizontalView);
                break;
            case 2:
            case 6:
                HomePageVerticalView verticalView = HomePageCacheUtils.getVerticalViewCache();
                if (verticalView == null) {
                    verticalView = new HomePageVerticalView(mContext);
                }
                holder = new BaseRecyclerViewHolder(verticalView);
                break;
            case 8:
                holder = new BaseRecyclerViewHolder(new HomePageAdviceView(mContext));
                break;
            case 11:
                holder = new BaseRecyclerViewHolder(new HomePageScrollAdviceView(mContext));
                break;
            default:
                HomePageFreeView freeView = HomePageCacheUtils.getFreeViewCache();
                if (freeView == null) {
                    freeView = new HomePageFreeView(mContext);
                }
                holder = new BaseRecyclerViewHolder(freeView);
                break;
        }

        return holder;
    }

    @Override
    public void convert(BaseRecyclerViewHolder holder, int position) {
        ChoiceModulesInfo choiceData = mList.get(position);
        // These groupings must mirror onCreateViewHolder exactly; if a type is moved in one switch
        // but not the other, the cast throws ClassCastException.
        switch (getItemViewType(position)) {
            case 0:
                ((HomePageTopView) holder.getItemView()).setChoiceData(choiceData, mBannerList, classifyBeans);
                break;
            case 1:
            case 4:
            case 9:
                ((HomePageHorizontalView) holder.getItemView()).setChoiceData(choiceData);
                break;
            case 2:
            case 6:
                ((HomePageVerticalView) holder.getItemView()).setChoiceData(choiceData);
                break;
            case 11:
                ((HomePageScrollAdviceView) holder.getItemView()).setChoiceData(choiceData);
                break;
            case 8:
                ((HomePageAdviceView) holder.getItemView()).setChoiceData(choiceData);
                break;
            default:
                ((HomePageFreeView) holder.getItemView()).setChoiceData(choiceData);
        }
    }

}
