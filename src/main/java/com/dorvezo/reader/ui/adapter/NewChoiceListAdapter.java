/*
 * Maps each home-page module's view type to a home-page view class. onCreateViewHolder builds the
 * view, or takes a cached one, and convert casts the holder's view back to the same class and
 * hands it the module data. The two methods must stay matched group by group, or the cast in
 * convert throws a ClassCastException. Types not listed, such as 3, 5, 7 or 10, fall to
 * HomePageFreeView in both methods.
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

public class NewChoiceListAdapter extends BaseChoiceListAdapter {

    public NewChoiceListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // The top view is always built fresh.
            return new BaseRecyclerViewHolder(new HomePageTopView(mContext, false));
        } else if (viewType == 1 || viewType == 4 || viewType == 9) {
            // A cached horizontal view from HomePageCacheUtils is used when one is available; a
            // new view is built only when the cache returns null.
            HomePageHorizontalView horizontalView = HomePageCacheUtils.getHorizontalViewCache();
            if (horizontalView == null) {
                horizontalView = new HomePageHorizontalView(mContext);
            }
            return new BaseRecyclerViewHolder(horizontalView);
        } else if (viewType == 2 || viewType == 6) {
            HomePageVerticalView verticalView = HomePageCacheUtils.getVerticalViewCache();
            if (verticalView == null) {
                verticalView = new HomePageVerticalView(mContext);
            }
            return new BaseRecyclerViewHolder(verticalView);
        } else if (viewType == 11) {
            // The scroll-advice and advice views are not cached and are built for every new
            // holder.
            return new BaseRecyclerViewHolder(new HomePageScrollAdviceView(mContext));
        } else if (viewType == 8) {
            return new BaseRecyclerViewHolder(new HomePageAdviceView(mContext));
        } else {
            // The default branch must stay in step with convert's default case, which casts to
            // HomePageFreeView.
            HomePageFreeView freeView = HomePageCacheUtils.getFreeViewCache();
            if (freeView == null) {
                freeView = new HomePageFreeView(mContext);
            }
            return new BaseRecyclerViewHolder(freeView);
        }
    }

    @Override
    public void convert(BaseRecyclerViewHolder helper, int position) {
        ChoiceModulesInfo item = mList.get(position);
        // The type is looked up for the same position, so the cast below matches the class created
        // for this holder.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                ((HomePageTopView) helper.getItemView()).setChoiceData(item, mBannerList, null);
                break;
            case 1:
            case 4:
            case 9:
                ((HomePageHorizontalView) helper.getItemView()).setChoiceData(item);
                break;
            case 2:
            case 6:
                ((HomePageVerticalView) helper.getItemView()).setChoiceData(item);
                break;
            case 11:
                ((HomePageScrollAdviceView) helper.getItemView()).setChoiceData(item);
                break;
            case 8:
                ((HomePageAdviceView) helper.getItemView()).setChoiceData(item);
                break;
            default:
                ((HomePageFreeView) helper.getItemView()).setChoiceData(item);
                break;
        }
    }
}
