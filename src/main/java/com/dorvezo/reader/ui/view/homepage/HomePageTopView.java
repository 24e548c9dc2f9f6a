/*
 * Builds the top block of the home page from an inflated layout: an auto-scrolling banner and
 * either a row of shortcut labels or a plain bottom view. The constructor inflates the layout,
 * sizes the banner and, when the toolbar is shown, wires one shared click listener to five labels.
 * setChoiceData then creates the banner once from the first non-empty list and stores the category
 * list that two labels read on click. Banner and label clicks start activities through the view's
 * context, and detaching stops the banner loop.
 */
package com.dorvezo.reader.ui.view.homepage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BannerInfo;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.bean.ClassifyBean;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.ClassifyListActivity;
import com.dorvezo.reader.ui.activity.NewRankListActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.ui.adapter.ViewBindingTopSampleAdapter;
import com.dorvezo.reader.utils.PhoneInfoUtils;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class HomePageTopView extends LinearLayout {

    private Context mContext;
    private BannerViewPager bannerViewPager;
    /**
     * Set by setChoiceData; the xy and gy labels read indexes 1 and 0 on click, so a click before
     * data arrives does nothing.
     */
    private List<ClassifyBean> classifyBeans;
    private boolean hasInit;

    /**
     * Defaults to showing the shortcut toolbar.
     */
    public HomePageTopView(Context context) {
        this(context, true);
    }


    public HomePageTopView(Context context,boolean showToolBar) {
        super(context);
        init(context, showToolBar);
    }

    private void init(Context context, boolean showToolBar) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.home_page_item_top_layout, this);
        bannerViewPager = view.findViewById(R.id.banner_view);
        View bottomView = view.findViewById(R.id.bottom_view);

        // The cast needs banner_view's parent in the layout to be a LinearLayout; the height is
        // 65% of screen width, e.g. 1080 px gives 702 px.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bannerViewPager.getLayoutParams();
        if (lp != null) {
            lp.height = (int) ((PhoneInfoUtils.getInstance().getScreenWidth() * 0.65f));
            bannerViewPager.setLayoutParams(lp);
        }

        LinearLayout toolBarLl = view.findViewById(R.id.tool_bar_ll);
        if (showToolBar) {
            bottomView.setVisibility(GONE);
            toolBarLl.setVisibility(VISIBLE);
            TextView type_tv = view.findViewById(R.id.type_tv);
            TextView rank_tv = view.findViewById(R.id.rank_tv);
            TextView xy_tv = view.findViewById(R.id.xy_tv);
            TextView gy_tv = view.findViewById(R.id.gy_tv);
            TextView wb_tv = view.findViewById(R.id.wb_tv);
            // Must run before the setOnClickListener calls, since mOnClickListener stays null
            // until here; it is built only when the toolbar is shown.
            initOnClick();
            type_tv.setOnClickListener(mOnClickListener);
            rank_tv.setOnClickListener(mOnClickListener);
            xy_tv.setOnClickListener(mOnClickListener);
            gy_tv.setOnClickListener(mOnClickListener);
            wb_tv.setOnClickListener(mOnClickListener);
        } else {
            toolBarLl.setVisibility(GONE);
            bottomView.setVisibility(VISIBLE);
        }
    }

    private void initOnClick() {
        mOnClickListener = view -> {
            switch (view.getId()) {
                case R.id.type_tv: //类型
                    MainActivity.getInstance().setCurrentItem(MainActivity.TAB_CLASSIFY);
                    break;
                case R.id.rank_tv: //排行
                    Intent newRankListIntent = new Intent(mContext, NewRankListActivity.class);
                    mContext.startActivity(newRankListIntent);
                    break;
                case R.id.xy_tv:
                    // xy needs at least two categories and gy at least one; with a one-item list,
                    // gy opens item 0 and xy does nothing.
                    if (classifyBeans != null && classifyBeans.size() > 1) {
                        Intent xyIntent = new Intent(mContext, ClassifyListActivity.class);
                        xyIntent.putExtra("classifyBean", classifyBeans.get(1));
                        mContext.startActivity(xyIntent);
                    }
                    break;
                case R.id.gy_tv:
                    if (classifyBeans != null && !classifyBeans.isEmpty()) {
                        Intent gyIntent = new Intent(mContext, ClassifyListActivity.class);
                        gyIntent.putExtra("classifyBean", classifyBeans.get(0));
                        mContext.startActivity(gyIntent);
                    }
                    break;
                case R.id.wb_tv:
                    // Navigation is left to whichever subscriber of the default EventBus handles
                    // this event.
                    EventBus.getDefault().post(new MessageEvent("to_wb_page"));
                    break;
            }
        };
    }

    private View.OnClickListener mOnClickListener;

    /**
     * A null modulesInfo returns early and keeps the old classifyBeans. The banner is built only
     * on the first call with a non-empty list, and its click listener keeps indexing that first
     * list; every other call just restarts the loop.
     */
    public void setChoiceData(ChoiceModulesInfo modulesInfo, List<BannerInfo> bannerInfoList, List<ClassifyBean> classifyBeans) {
        if (null == modulesInfo) {
            return;
        }
        if (null != bannerInfoList && !bannerInfoList.isEmpty() && !hasInit) {
            hasInit = true;
            bannerViewPager.setAdapter(new ViewBindingTopSampleAdapter()).setOnPageClickListener((view, position) -> {
                showImageDetail(bannerInfoList.get(position));
            }).setInterval(6 * 1000);
            // Pages advance every 6000 ms with 1500 ms slides; zero margin and reveal width show
            // one whole page with no neighbours peeking in.
            bannerViewPager
                    .setPageMargin(0)
                    .setRevealWidth(0)
                    .setScrollDuration(1500)
                    .setIndicatorSliderColor(mContext.getColor(R.color.color_F5A6AA), mContext.getColor(R.color.color_FF7CA1))
                    .create(bannerInfoList);
        } else {
            bannerViewPager.stopLoop();
            bannerViewPager.startLoop();
        }
        this.classifyBeans = classifyBeans;
    }


    /**
     * Type "0" opens book detail with extendData as the book id; any other type, null included,
     * opens WebH5Activity with extendData as the url, adding the navigation-bar extra for "1",
     * action isPay for "2" and action game for "4".
     */
    private void showImageDetail(BannerInfo bannerInfo) {
        if (null != bannerInfo) {
            if ("0".equals(bannerInfo.getType())) {
                jumpToBookDetail(bannerInfo.getExtendData());
            } else {
                Intent intent = new Intent(mContext, WebH5Activity.class);
                if ("1".equals(bannerInfo.getType())) {
                    intent.putExtra("showNavigationBar", true);
                } else if ("2".equals(bannerInfo.getType())) {
                    intent.setAction("isPay");
                } else if ("4".equals(bannerInfo.getType())) {
                    intent.setAction("game");
                }
                intent.putExtra("url", bannerInfo.getExtendData());
                mContext.startActivity(intent);
            }
        }
    }

    public void jumpToBookDetail(String bookId) {
        Intent BookDetail = new Intent(mContext, BookDetailActivity.class);
        BookDetail.putExtra("BookId", bookId);
        mContext.startActivity(BookDetail);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the auto-scroll while off-window, then leaves the pager one page past the one that
        // was showing.
        if (null != bannerViewPager) {
            bannerViewPager.stopLoop();
            int item = bannerViewPager.getCurrentItem();
            bannerViewPager.setCurrentItem(item + 1);
        }
        super.onDetachedFromWindow();
    }
}
