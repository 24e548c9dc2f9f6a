/*
 * Shows a hot-recommendation module: a six-column grid of category tags above a vertical list of
 * books. setChoiceData fills both from the module's extended items and marks the first tag
 * selected. Tapping an unselected tag asks a lazily built presenter for that tag's books, and the
 * "more" text asks it for a new tag-and-book set. The presenter reports back through choiceView,
 * which replaces tags and books only when the response carries some, while the book adapter is
 * created on first use and cleared on each later refill. The presenter is unsubscribed and dropped
 * on detach.
 */
package com.dorvezo.reader.ui.view.homepage;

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
import com.dorvezo.reader.bean.MaleInfo;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.adapter.HomePageVerticalAdapter;
import com.dorvezo.reader.ui.adapter.HotBookTagAdapter;
import com.dorvezo.reader.ui.contract.ChoiceListViewContract;
import com.dorvezo.reader.ui.presenter.ChoiceListViewPresenter;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;
import java.util.Map;

/**
 * 首页热门推荐
 */

final public class HomePageHotRecommendView extends HomePageBaseView {
    private HotBookTagAdapter hotBookTagAdapter;
    /**
     * Built lazily by initViewAndAdapter, so it stays null until some book data arrives.
     */
    private HomePageVerticalAdapter verticalAdapter;
    private ChoiceListViewPresenter choiceListViewPresenter;

    public HomePageHotRecommendView(Context context) {
        super(context);
        init();
    }

    public void init() {
        super.init(R.layout.home_page_item_hot_recommend_layout);
        RecyclerView recyclerView = mView.findViewById(R.id.hot_book_view);
        hotBookTagAdapter = new HotBookTagAdapter(mContext);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 6, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(hotBookTagAdapter);
        hotBookTagAdapter.setOnItemClickListener(onItemClickListener);
        // moreText comes from the layout set up by super.init, so this has to run after that call.
        moreText.setOnClickListener(onClickListener);
    }

    @Override
    public void setChoiceData(ChoiceModulesInfo data) {
        if (data == null) return;
        super.setChoiceData(data);
        //热门分类标签
        List<MaleInfo> showData = data.getItemsExtends().getList();
        // Books are bound only when the module has at least one tag; with no tags both lists keep
        // their current content.
        if (showData != null && showData.size() > 0) {
            // Selection is set on the data before the adapter receives it, so the first tag shows
            // as selected.
            showData.get(0).setSelect(true);
            // Clearing first makes a repeated call replace the tags rather than append to them.
            hotBookTagAdapter.clear();
            hotBookTagAdapter.addAll(showData);
            //书籍列表样式
            List<ChoiceInfo> list = data.getItemsExtends().getData();
            if (list != null && list.size() > 0) {
                // initViewAndAdapter either builds the book list or empties it, so addAll always
                // starts from an empty adapter.
                initViewAndAdapter();
                verticalAdapter.addAll(list);
            }
        }
    }

    private void initPresenter() {
        if (choiceListViewPresenter == null)
            choiceListViewPresenter = new ChoiceListViewPresenter(choiceView);
    }

    private void getHotBookClassList(String tClass) {
        initPresenter();
        Map<String, String> map = AbsHashParams.getMap();
        // The tag id is sent as the tclassid parameter alongside the common parameters from
        // AbsHashParams.
        map.put("tclassid", tClass);
        choiceListViewPresenter.getHotBookClassList(map);
    }

    private void initViewAndAdapter() {
        // The first call builds the adapter and wires the recycler view; every later call clears
        // it instead, so callers follow it with addAll.
        if (verticalAdapter == null) {
            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            verticalAdapter = new HomePageVerticalAdapter(mContext);
            verticalAdapter.setOnItemClickListener(bookListOnItemClickListener);
            recyclerView.setLayoutManager(manager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(verticalAdapter);
        } else {
            verticalAdapter.clear();
        }
    }

    final View.OnClickListener onClickListener = view -> {
        // The "more" text reloads the whole hot-category block in place rather than opening a new
        // screen.
        initPresenter();
        choiceListViewPresenter.getBookClassHotList(AbsHashParams.getMap());
    };

    private final RecyclerArrayAdapter.OnItemClickListener onItemClickListener = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (hotBookTagAdapter != null) {
                MaleInfo tagBeanInfo = hotBookTagAdapter.getItem(position);
                // Tapping the already selected tag does nothing, so a request goes out only when
                // the selection changes; setData updates the tag adapter for the tapped position
                // before the request is sent.
                if (tagBeanInfo != null && !tagBeanInfo.isSelect()) {
                    hotBookTagAdapter.setData(position);
                    getHotBookClassList(tagBeanInfo.getId());
                }
            }
        }
    };

    private final RecyclerArrayAdapter.OnItemClickListener bookListOnItemClickListener = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            ChoiceInfo choiceInfo = verticalAdapter.getItem(position);
            Intent intent = new Intent(mContext, BookDetailActivity.class);
            // The book id falls back in order from bid to id to extend data: an empty bid with id
            // "42" sends "42".
            String id = !TextUtils.isEmpty(choiceInfo.getBid()) ? choiceInfo.getBid() :
                    (!TextUtils.isEmpty(choiceInfo.getId()) ? choiceInfo.getId() : choiceInfo.getExtendData());
            intent.putExtra("BookId", id);
            mContext.startActivity(intent);
        }
    };

    final ChoiceListViewContract.View choiceView = new ChoiceListViewContract.View() {
        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void showUserInfo(UserInfo userInfo) {
        }

        @Override
        public void showBookClassHotList(ChoiceHotData choiceHotData) {
            if (choiceHotData == null) return;
            // Tags are replaced, with the first one selected, only when the response lists some;
            // books are replaced only when it carries some, so an empty part keeps what is shown.
            if (choiceHotData.getList() != null && !choiceHotData.getList().isEmpty()) {
                hotBookTagAdapter.clear();
                List<MaleInfo> tagList = choiceHotData.getList();
                if (tagList != null && tagList.size() > 0) {
                    tagList.get(0).setSelect(true);
                    hotBookTagAdapter.addAll(tagList);
                }
            }
            List<ChoiceInfo> showData = choiceHotData.getData();
            if (showData != null && !showData.isEmpty()) {
                initViewAndAdapter();
                verticalAdapter.addAll(showData);
            }
        }

        @Override
        public void showBookClassHotList(List<ChoiceInfo> list) {
            // An empty list keeps the books already shown; otherwise they are replaced.
            if (list.isEmpty()) return;
            initViewAndAdapter();
            verticalAdapter.addAll(list);
        }

        @Override
        public void showLikesBookList(LikeBookEntity likeBookEntity) {

        }

        @Override
        public void showSpecialOfferBookList(List<ChoiceInfo> list) {

        }

        @Override
        public void showBuySpecialOfferBook(String msg) {

        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Cleared after unSubscribe so the next tag or "more" tap builds a new presenter.
        if (choiceListViewPresenter != null) {
            choiceListViewPresenter.unSubscribe();
            choiceListViewPresenter = null;
        }

        super.onDetachedFromWindow();
    }
}
