/*
 * Builds the swiping banner at the top of the member page and sends a tap on a banner to the
 * screen its type names. The constructor inflates the layout, sizes the status-bar spacer and
 * wires the filter icon. The first setChoiceData call with a non-empty list configures and creates
 * the pager. Every later call, and any call with no banners, only restarts auto-looping. Detaching
 * from the window stops the loop, so setChoiceData must be called again to resume it.
 */
package com.dorvezo.reader.ui.view.member;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BannerInfo;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.SelectSearchActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.ui.adapter.ViewBindingSampleAdapter;
import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

/** @noinspection ALL*/
public final class MemberBannerView extends LinearLayout {

    /**
     * Created once in init from the inflated layout; setChoiceData and onDetachedFromWindow both
     * drive its looping.
     */
    private BannerViewPager bannerViewPager;
    private Context mContext;
    /**
     * Becomes true after the pager is first created, so later banner lists never rebuild it.
     */
    private boolean hasInit;

    public MemberBannerView(Context context) {
        super(context);
        init(context);
    }

    private void init(final Context context) {
        mContext = context;

        View rootView = LayoutInflater.from(context).inflate(R.layout.member_item_banner_layout, this);
        bannerViewPager = rootView.findViewById(R.id.banner_view);

        // The status_bar view is optional in the layout, so sizing is skipped when it is absent.
        View statusView = rootView.findViewById(R.id.status_bar);
        if (statusView != null) {
            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
            // The height is measured against MainActivity's instance rather than the passed
            // context, so that instance must exist when this view is built.
            layoutParams.height = UIHelper.getStatusHeight(MainActivity.getInstance());
            statusView.setLayoutParams(layoutParams);
            statusView.setVisibility(VISIBLE);
        }

        ImageView filtrateIcon = rootView.findViewById(R.id.right_image_iv);
        filtrateIcon.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SelectSearchActivity.class);
            mContext.startActivity(intent);
        });
    }

    public void setChoiceData(final ChoiceModulesInfo choiceData, final List<BannerInfo> bannerList) {
        if (null == choiceData) {
            return;
        }

        // Both an empty list and an already-built pager fall through to startLoop, which resumes a
        // loop stopped in onDetachedFromWindow.
        if (null == bannerList || bannerList.isEmpty() || hasInit) {
            bannerViewPager.startLoop();
            return;
        }

        hasInit = true;
        // The click listener captures this first bannerList, so the position always indexes the
        // list the pager was created with. Pages advance every 6000 ms, and both indicator colors
        // are transparent, so the indicator stays hidden.
        bannerViewPager
                .setAdapter(new ViewBindingSampleAdapter())
                .setOnPageClickListener((view, position) -> showImageDetail(bannerList.get(position)))
                .setInterval(6000)
                .setIndicatorSliderColor(mContext.getColor(R.color.transparent), mContext.getColor(R.color.transparent));

        // The 10dp reveal width on each side, with the 10dp page margin, leaves part of the
        // neighbouring pages in view. create must come last because it takes the list after every
        // option is set.
        bannerViewPager
                .setPageMargin(ScreenUtils.dpToPxInt(10))
                .setScrollDuration(600)
                .setRevealWidth(ScreenUtils.dpToPxInt(10), ScreenUtils.dpToPxInt(10))
                .setPageStyle(4)
                .create(bannerList);
    }

    /**
     * 跳转处理
     *
     * @param item BannerItem
     */
    private void showImageDetail(final BannerInfo item) {
        // A null banner item is ignored.
        if (null == item) {
            return;
        }

        // Type "0" treats extendData as a book id. Every other type treats extendData as a URL for
        // WebH5Activity. Types "1", "2" and "4" each add one extra or action, and any other type,
        // such as "3", opens the page with the URL alone.
        if ("0".equals(item.getType())) {
            jumpToBookDetail(item.getExtendData());
        } else {
            Intent intent = new Intent(mContext, WebH5Activity.class);
            if ("1".equals(item.getType())) {
                intent.putExtra("showNavigationBar", true);
            } else if ("2".equals(item.getType())) {
                intent.setAction("isPay");
            } else if ("4".equals(item.getType())) {
                intent.setAction("game");
            }
            intent.putExtra("url", item.getExtendData());
            mContext.startActivity(intent);
        }
    }

    /**
     * 打开书籍详情
     *
     * @param bookId 书籍id
     */
    public void jumpToBookDetail(final String bookId) {
        // Passes the id under the "BookId" extra, the same key the member list views use when they
        // open BookDetailActivity.
        Intent bookDetailIntent = new Intent(mContext, BookDetailActivity.class);
        bookDetailIntent.putExtra("BookId", bookId);
        mContext.startActivity(bookDetailIntent);
    }

    /**
     * Stopping the loop here keeps the pager from paging while the view is off screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (null != bannerViewPager) {
            bannerViewPager.stopLoop();
        }
        super.onDetachedFromWindow();
    }

}
