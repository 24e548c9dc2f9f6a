/*
 * Rotating banner on the home page, built on a CarouselView. setChoiceData loads the module's
 * items into the carousel only on the first non-empty call, and every non-empty call restarts
 * looping. Detaching from the window stops the loop. A tap is routed by item type either to the
 * book detail screen or to an in-app web page.
 */
package com.dorvezo.reader.ui.view.homepage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.view.viewswitcher.CarouselView;

import java.util.List;

/**
 * <p>首页公共滚动广告</p>
 *
 */
public final class HomePageScrollAdviceView extends LinearLayout {

    private CarouselView carouselView;

    private List<ChoiceInfo> mList;

    private Context mContext;

    public HomePageScrollAdviceView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.home_page_item_scroll_advice_layout, this);
        carouselView = findViewById(R.id.carouse_view);
        // The carousel is cleared and given a single switcher layout before the click listener is
        // attached.
        carouselView.removeAllViews();
        carouselView.addView(R.layout.view_carouse_switcher);
        // mList is read at click time and holds the list the carousel was loaded with, so position
        // indexes the shown items.
        carouselView.setOnClickListener((CarouselView.OnClickItemListener) position -> onAdvertClick(mList.get(position)));
    }

    /**
     * Guards the one-time load: once true, later item lists are not shown and mList keeps the
     * first list.
     */
    private boolean mHasInit;

    public void setChoiceData(ChoiceModulesInfo choiceInfoBody) {
        // choiceInfoBody must be non-null, since getItems is called on it right away.
        List<ChoiceInfo> items = choiceInfoBody.getItems();
        if (items != null && items.size() > 0) {
            if (!mHasInit) {
                mHasInit = true;
                mList = items;
                carouselView.setVisibility(VISIBLE);
                carouselView.upDataListAndView(mList, 5000);
            }
            // Runs on every non-empty call, so calling setChoiceData again after a detach resumes
            // the rotation.
            carouselView.startLooping();
        } else {
            // A null or empty item list hides the carousel view.
            carouselView.setVisibility(GONE);
        }
    }

    private void onAdvertClick(ChoiceInfo info) {
        if (info == null) {
            return;
        }
        // Type "0" opens a book; any other type, including a null type, goes to the web page
        // branch.
        if ("0".equals(info.getType())) {
            //小说详情
            if (!TextUtils.isEmpty(info.getId()) || !TextUtils.isEmpty(info.getBid()) || !TextUtils.isEmpty(info.getExtendData())) {
                Intent intent = new Intent(mContext, BookDetailActivity.class);
                String bookId;
                if (!TextUtils.isEmpty(info.getBid())) {
                    bookId = info.getBid();
                } else {
                    // Picks bid first, then id unless it is the string "0", then extendData. With
                    // an empty bid, id "0" and extendData "77" the result is "77"; with an empty
                    // bid and id "15" it is "15".
                    bookId = !TextUtils.isEmpty(info.getId()) ? info.getId().equals("0") ? info
                            .getExtendData() : info.getId() : info.getExtendData();
                }
                intent.putExtra("BookId", bookId);
                mContext.startActivity(intent);
            }
        } else {
            //跳转h5
            if (!TextUtils.isEmpty(info.getExtendData())) {
                Intent intent = new Intent(mContext, WebH5Activity.class);
                // Type "1" adds the navigation bar flag and type "2" sets the "isPay" action. Any
                // other type opens the page with only the url extra, which comes from extendData.
                if ("1".equals(info.getType())) {
                    intent.putExtra("showNavigationBar", true);
                } else if ("2".equals(info.getType())) {
                    intent.setAction("isPay");
                }
                intent.putExtra("url", info.getExtendData());
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (carouselView != null) {
            carouselView.stopLooping();
        }
        super.onDetachedFromWindow();
    }

}
