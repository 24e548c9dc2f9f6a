/*
 * Abstract vertical container for a home page section: a title view at the top, then a thin grey
 * gap. Child index 1 is left free for rows, between the title and the gap. setChoiceData stores
 * the section's module data, passes it to the title and keeps its item list. The shared
 * onItemClick reads that list by position to open a book's detail screen.
 */
package com.dorvezo.reader.ui.view.homepage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.ui.activity.BookDetailActivity;

import java.util.ArrayList;
import java.util.List;

abstract class HomePageNormalBaseView extends LinearLayout {

    protected static final int DEFAULT_COUNT = 3;

    protected Context mContext;

    protected HomePageTitleView titleView;

    protected List<BaseItemView> itemViews;

    protected ChoiceModulesInfo choiceModulesInfo;

    protected List<ChoiceInfo> list;

    /**
     * Starts at 1, the child index right after the title view, so a view added at this index lands
     * between the title and the gap.
     */
    protected int addIndex;

    public HomePageNormalBaseView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        titleView = new HomePageTitleView(mContext);
        itemViews = new ArrayList<>(6);
        setOrientation(VERTICAL);
        // Clears any children first, so the title ends up at index 0 and the gap at index 1.
        removeAllViews();
        addView(titleView);
        addIndex = 1;
        View viewGap = new View(mContext);
        // The gap is full width and 6 dp tall, with a 4 dp top margin; ScreenUtils converts both
        // to pixels.
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams
                .MATCH_PARENT, ScreenUtils.dpToPxInt(6));
        lp.topMargin = ScreenUtils.dpToPxInt(4);
        viewGap.setLayoutParams(lp);
        viewGap.setBackgroundColor(mContext.getColor(R.color.color_ececec));
        addView(viewGap);
    }

    /**
     * Base for one item cell. It keeps its own position so a click can report, through
     * ItemViewClick, which entry of list it stands for.
     */
    abstract static class BaseItemView extends FrameLayout {

        protected final Context mContext;

        protected final ItemViewClick itemViewClick;

        protected final int position;

        interface ItemViewClick {
            void onClick(int position);
        }

        public BaseItemView(Context context, int position, ItemViewClick onItemClick) {
            super(context, null);
            mContext = context;
            this.position = position;
            this.itemViewClick = onItemClick;
        }

    }

    protected void setChoiceData(ChoiceModulesInfo choiceModulesInfo) {
        // A null module is ignored and leaves the previous title data and list in place.
        if (choiceModulesInfo == null) {
            return;
        }
        this.choiceModulesInfo = choiceModulesInfo;
        titleView.setChoiceData(choiceModulesInfo, false);
        list = choiceModulesInfo.getItems();
    }

    /**
     * Relies on setChoiceData having set list, and position must be a valid index into it.
     */
    protected final BaseItemView.ItemViewClick onItemClick = new BaseItemView.ItemViewClick() {
        @Override
        public void onClick(int position) {
            ChoiceInfo info = list.get(position);
            Intent intent = new Intent(mContext, BookDetailActivity.class);
            String bookId;
            // The book id falls back in order: bid, then id, then extendData. An item with an
            // empty bid and id "42" opens book "42"; if both are empty it uses extendData.
            if (!TextUtils.isEmpty(info.getBid())) {
                bookId = info.getBid();
            } else {
                bookId = !TextUtils.isEmpty(info.getId()) ? info.getId() : info.getExtendData();
            }
            intent.putExtra("BookId", bookId);
            mContext.startActivity(intent);
        }
    };

}
