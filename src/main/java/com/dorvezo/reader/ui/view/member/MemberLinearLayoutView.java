/*
 * Renders one member-page module of book items, either as a three-column grid or as one horizontal
 * row, showing at most the module's showCount items. Tapping an item opens book detail with the
 * first non-empty id among bid, id and extendData. Tapping "more" picks a target from the module's
 * type and extend type. For the "guess you like" module (type 9), the list is instead refilled in
 * place through a presenter that is created lazily. That presenter is unsubscribed and dropped
 * when the view detaches.
 */
package com.dorvezo.reader.ui.view.member;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceHotData;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.bean.LikeBookEntity;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.FreePageActivity;
import com.dorvezo.reader.ui.activity.RecommondBookActivity;
import com.dorvezo.reader.ui.activity.SpecialOfferBookListActivity;
import com.dorvezo.reader.ui.adapter.HomePageHorizontalAdapter;
import com.dorvezo.reader.ui.contract.ChoiceListViewContract;
import com.dorvezo.reader.ui.presenter.ChoiceListViewPresenter;
import com.dorvezo.reader.ui.view.homepage.HomePageBaseView;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/** @noinspection ALL*/
public final class MemberLinearLayoutView extends HomePageBaseView {

    /**
     * Set in the constructor before init runs, because init reads it to choose the layout manager.
     */
    private final boolean isVertical;
    private HomePageHorizontalAdapter homePageHorizontalAdapter;
    /**
     * Stays null until the type-9 "more" action first needs it; onDetachedFromWindow clears it
     * again.
     */
    private ChoiceListViewPresenter choiceListViewPresenter;

    public MemberLinearLayoutView(Context context, boolean isVertical) {
        super(context);
        this.isVertical = isVertical;
        init();
    }

    public void init() {
        // mContext and moreText used below are inherited from HomePageBaseView.
        super.init(R.layout.home_page_item_normal_layout);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        if (isVertical) {
            // The vertical layout is a three-column grid, and the other layout is a single
            // horizontal row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        }

        homePageHorizontalAdapter = new HomePageHorizontalAdapter(mContext);
        homePageHorizontalAdapter.setOnItemClickListener(onItemClickListener);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(homePageHorizontalAdapter);
        moreText.setOnClickListener(onClickListener);
    }

    /**
     * The item click handler and the "more" handler both read data through the adapter and
     * choiceModulesInfo, which come from the base class.
     */
    public void setChoiceData(final ChoiceModulesInfo choiceData) {
        if (null == choiceData) {
            return;
        }
        super.setChoiceData(choiceData);
        List<ChoiceInfo> choiceList = choiceData.getItems();
        // A null or empty item list keeps the adapter's previous contents.
        if (null == choiceList || choiceList.size() <= 0) {
            return;
        }
        int size = choiceList.size();
        int showCount = choiceData.getShowCount();

        homePageHorizontalAdapter.clear();
        // Shows at most showCount items: with 8 items and showCount 6, items 0 to 5 are shown;
        // with showCount 10, all 8 are shown.
        homePageHorizontalAdapter.addAll(choiceList.subList(0, Math.min(size, showCount)));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribing and dropping the presenter means the next "more" tap builds a fresh one.
        if (null != choiceListViewPresenter) {
            choiceListViewPresenter.unSubscribe();
            choiceListViewPresenter = null;
        }
        super.onDetachedFromWindow();
    }

    private final RecyclerArrayAdapter.OnItemClickListener onItemClickListener = position -> {
        ChoiceInfo choiceInfo = homePageHorizontalAdapter.getItem(position);
        Intent intent = new Intent(mContext, BookDetailActivity.class);
        // Falls back in order: bid if non-empty, else id if non-empty, else extendData.
        String bookId = TextUtils.isEmpty(choiceInfo.getBid()) ? TextUtils.isEmpty(choiceInfo.getId()) ? choiceInfo.getExtendData() : choiceInfo.getId() : choiceInfo.getBid();
        intent.putExtra("BookId", bookId);
        mContext.startActivity(intent);
    };

    final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The order of the branches matters. Type 1 with extend type 1 wins first, then extend
            // type 4, then any non-empty extendData. Type 9 is reached only when extendData is
            // empty.
            final int itemShowType = choiceModulesInfo.getType();
            final int itemJumpType = choiceModulesInfo.getExtendType();

            if (itemShowType == 1 && itemJumpType == 1) {// 限时免费
                Intent intent = new Intent(mContext, FreePageActivity.class);
                mContext.startActivity(intent);

            } else if (4 == itemJumpType) {// 特价专区
                Intent specialOfferBook = new Intent(mContext, SpecialOfferBookListActivity.class);
                specialOfferBook.putExtra("title", choiceModulesInfo.getTitle());
                mContext.startActivity(specialOfferBook);

            } else if (!TextUtils.isEmpty(choiceModulesInfo.getExtendData())) {
                String extendData = choiceModulesInfo.getExtendData();
                // extendData is passed as an integer category id here, so it must be a decimal
                // number string, or parseInt throws NumberFormatException.
                int cid = Integer.parseInt(extendData);
                String title = choiceModulesInfo.getTitle();
                Intent intent = new Intent(mContext, RecommondBookActivity.class);
                intent.putExtra(RecommondBookActivity.INTENT_BEAN, title);
                intent.putExtra(RecommondBookActivity.INTENT_BEAN_ID, cid);
                mContext.startActivity(intent);
            } else if (9 == itemShowType) {// 猜你喜欢
                initPresenter();
                // The response arrives later through view.showLikesBookList, which replaces the
                // adapter contents.
                choiceListViewPresenter.getLikesBookList(AbsHashParams.getMap());
            }
        }
    };

    private void initPresenter() {
        if (null == choiceListViewPresenter) {
            // The presenter reports back through the anonymous view field below.
            choiceListViewPresenter = new ChoiceListViewPresenter(this.view);
        }
    }

    /**
     * Of all the contract callbacks, only showLikesBookList acts; the rest ignore their data.
     */
    final ChoiceListViewContract.View view = new ChoiceListViewContract.View() {

        @Override
        public void showLoading() {
            // do nothing
        }

        @Override
        public void hideLoading() {
            // do nothing
        }

        @Override
        public void showBookClassHotList(ChoiceHotData classData) {
            // do nothing
        }

        @Override
        public void showBookClassHotList(List<ChoiceInfo> bookList) {
            // do nothing
        }

        @Override
        public void showLikesBookList(LikeBookEntity data) {
            if (null == data) {
                return;
            }

            List<ChoiceInfo> choiceList = data.getData();
            if (choiceList.isEmpty()) {
                return;
            }
            int size = choiceList.size();
            homePageHorizontalAdapter.clear();
            // The liked list is capped at 3 items, whatever showCount is: a response of 10 books
            // shows the first 3.
            homePageHorizontalAdapter.addAll(choiceList.subList(0, Math.min(size, 3)));
        }

        @Override
        public void showSpecialOfferBookList(List<ChoiceInfo> data) {
            // do nothing
        }

        @Override
        public void showBuySpecialOfferBook(String errMsg) {
            // do nothing
        }

        @Override
        public void showUserInfo(UserInfo userInfo) {
            // do nothing
        }
    };
}
