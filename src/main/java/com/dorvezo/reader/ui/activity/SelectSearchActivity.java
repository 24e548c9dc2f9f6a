/*
 * Runs a book search screen. On setup it asks HotSearchPresenter for hot keywords and books, and
 * shows them as a chip row and a two-column grid. Search history from SqliteManager fills a second
 * chip row. Typing a term, tapping a chip or arriving with a "tag" extra builds the shared maps
 * field and hands it to SearchPresenter. Results arrive in getSearchInfo as a paged list, and
 * onLoadMore resends the same map for the next page. The word and type fields go to
 * GetWordsPresenter after each result, and the tid from onSuccess is attached to the next hot-book
 * tap.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.db.SqliteManager;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.views.LabelLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.FeedBackEntity;
import com.dorvezo.reader.bean.HotSearchEntity;
import com.dorvezo.reader.bean.SearchEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.SearchAdapter;
import com.dorvezo.reader.ui.adapter.SelectSearchAdapter;
import com.dorvezo.reader.ui.contract.GetWordsContract;
import com.dorvezo.reader.ui.contract.HotSearchContract;
import com.dorvezo.reader.ui.contract.SearchContract;
import com.dorvezo.reader.ui.presenter.GetWordsPresenter;
import com.dorvezo.reader.ui.presenter.HotSearchPresenter;
import com.dorvezo.reader.ui.presenter.SearchPresenter;
import com.dorvezo.reader.utils.TCAgentUtils;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SelectSearchActivity extends BaseActivity<HotSearchPresenter> implements HotSearchContract.View, SearchContract.View, GetWordsContract.View, OnLoadMoreListener {

    @BindView(R.id.labellayout)
    LabelLayout mLabellayout;
    @BindView(R.id.labellayout2)
    LabelLayout mLabellayout2;
    @BindView(R.id.rc_allsee)
    RecyclerView mRcAllsee;

    /**
     * Last hot-search response; the grid's click listener indexes its book list by adapter
     * position, so it must be the same list that was added to mSelectSearchAdapter.
     */
    HotSearchEntity mHotSearch;
    @BindView(R.id.select_book_tv)
    ImageView mSelectBookTv;
    @BindView(R.id.select_search_tv)
    TextView mSelectSearchTv;
    @BindView(R.id.title_text_center)
    EditText mTitleTextCenter;
    @BindView(R.id.select_ll1)
    LinearLayout mSelectLl1;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.select_ll2)
    LinearLayout mSelectLl2;
    @BindView(R.id.swipe_target)
    MyRecyclerView mSwipeTarget;
    @BindView(R.id.select_search_delete)
    ImageView mSelectSearchDelete;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.ivSuccess)
    ImageView mIvSuccess;
    @BindView(R.id.select_book_close_iv)
    ImageView mSelectBookClose;
    @BindView(R.id.tvLoadMore)
    TextView mTvLoadMore;
    @BindView(R.id.empty_view3)
    LinearLayout mRlNodataView;

    @BindView(R.id.select_search_ll)
    LinearLayout mRLSelectSearch;
    @BindView(R.id.search_hs_ll)
    LinearLayout mSearchHsLl;

    private SelectSearchAdapter mSelectSearchAdapter;
    private SearchPresenter mSearchPresenter;

    private final int pageSize = 20;
    /**
     * One-based page number sent with each search. search() sets it back to 1 and onLoadMore
     * raises it, and getSearchInfo replaces the list only while it is 1 or less.
     */
    private int pageIndex = 1;
    /**
     * Parameters of the most recent search request; onLoadMore changes only "pageIndex" in it, so
     * loading more repeats the last query.
     */
    private Map<String, String> maps;
    private SqliteManager manager;
    private SearchAdapter adapter;
    private List<String> lables;
    /**
     * False until the first search result arrives, which is when the results adapter and its click
     * listener are set up.
     */
    private boolean mHasSearch;
    private GetWordsPresenter getWordsPresenter;
    /**
     * Value from onSuccess, sent as "sid" with the next hot-book tap and then emptied, so it is
     * sent once.
     */
    private String tid;
    /**
     * Sent as "word_type": "1" when the search button is pressed, "2" when a hot or history chip
     * is tapped.
     */
    private String type = "1";
    /**
     * While empty, getHotWords sends nothing.
     */
    private String word = "";//关键字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectsearch);

    }

    @Override
    public void configViews() {
        // The hot keywords and books requested here come back through getHotSearchInfo.
        initPresenter(new HotSearchPresenter(this));
        mPresenter.getHotSearchInfo(AbsHashParams.getMap());
        mSearchPresenter = new SearchPresenter(this);
        getWordsPresenter = new GetWordsPresenter(this);
        //限制长度
        mTitleTextCenter.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        // Posted on a main-thread Handler, so focus and the keyboard request run 500 ms after
        // setup.
        new Handler().postDelayed(() -> {
            mTitleTextCenter.requestFocus();
            openKeybord(mTitleTextCenter, mContext);
        }, 500);
    }

    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        // Shows the keyboard for the given field and forces the toggle only if that request was not sent.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT))
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void initData() {
        // When a non-empty "tag" extra is present, it is saved to history and searched at once.
        // That search passes the tag under "labels", not "content".
        String label = getIntent().getStringExtra("tag");
        //初始化历史数据库
        if (!TextUtils.isEmpty(label)) {
            manager = new SqliteManager(mContext);
            if (!TextUtils.isEmpty(label))
                manager.addRecords(label);
            mSelectLl1.setVisibility(View.GONE);
            mSelectLl2.setVisibility(View.VISIBLE);
            maps = AbsHashParams.getMap();
            maps.put("pageSize", pageSize + "");
            maps.put("pageIndex", pageIndex + "");
            maps.put("type", "0");
            maps.put("labels", label);
            mTitleTextCenter.setText(label);
            mTitleTextCenter.setSelection(label.length());//将光标移至文字末尾

            mSearchPresenter.getSearchInfo(maps);
        }
        //历史搜索
        manager = new SqliteManager(mContext);
        // History is read after the optional "tag" insert, so a tag passed in already shows as a
        // chip.
        lables = manager.getRecordsList();
        // With no stored terms, the history header and chip row are hidden.
        if (lables.size() == 0) {
            mSearchHsLl.setVisibility(View.GONE);
            mLabellayout2.setVisibility(View.GONE);
        } else {
            mSearchHsLl.setVisibility(View.VISIBLE);
            mLabellayout2.setVisibility(View.VISIBLE);
        }
        mLabellayout2.setColor(false);
        LabelLayout.Adapter adapter2 = new LabelLayout.Adapter(lables);
        mLabellayout2.setAdapter(adapter2);
        mLabellayout2.setLinePadding(5);
        // Tapping a history chip searches its text under "content" with the current pageIndex and,
        // unlike a hot chip, does not write to history again.
        mLabellayout2.setOnItemClickListener((index, lables) -> {
            type = "2";
            word = lables.get(index);
            mSelectSearchTv.setText(R.string.text_search_title);
            mSelectLl1.setVisibility(View.GONE);
            mSelectLl2.setVisibility(View.VISIBLE);
            maps = AbsHashParams.getMap();
            maps.put("pageSize", pageSize + "");
            maps.put("pageIndex", pageIndex + "");
            maps.put("labels", "");
            maps.put("type", "0");
            maps.put("content", lables.get(index));
            mTitleTextCenter.setText(lables.get(index));
            mTitleTextCenter.setSelection(lables.get(index).length());//将光标移至文字末尾

            mSearchPresenter.getSearchInfo(maps);
        });

        // Grid of hot books, two per row, filled by getHotSearchInfo.
        mSelectSearchAdapter = new SelectSearchAdapter(mContext);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRcAllsee.setLayoutManager(gridLayoutManager);
        mRcAllsee.setAdapter(mSelectSearchAdapter);
        mRcAllsee.setHasFixedSize(true);
    }

    @Override
    public void bindEvent() {
        mTitleTextCenter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the field has text.
                if (s.length() > 0) {
                    mSelectBookClose.setVisibility(View.VISIBLE);
                } else {
                    mSelectBookClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mTitleTextCenter.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is handled, so one press searches once.
                // Returning false lets the key continue to default handling. This path calls
                // search() without touching type.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    search();
                }
                return false;
            }
        });
        mSelectSearchAdapter.setOnItemClickListener(position -> {
            Bundle bundle = new Bundle();
            // Position indexes mHotSearch's book list, matching what getHotSearchInfo put into the
            // grid adapter.
            bundle.putString("BookId", String.valueOf(mHotSearch.getData().getBook().get(position).getId()));
            baseStartActivity(BookDetailActivity.class, bundle, false);
            // The tid is reported together with the opened book's id and then cleared, so only the
            // first tap after onSuccess sends it.
            if (tid != null && !tid.equals("")) {
                Map<String, String> maps = AbsHashParams.getMap();
                maps.put("sid", tid);
                maps.put("bid", String.valueOf(mHotSearch.getData().getBook().get(position).getId()));
                getWordsPresenter.getWordsHids(maps);
                tid = "";
            }
        });
    }

    @Override
    public void getHotSearchInfo(HotSearchEntity hotSearchEntity) {
        mRcAllsee.setNestedScrollingEnabled(false);
        mHotSearch = hotSearchEntity;
        // Hot terms arrive as one string split on ";"; for example "a;b;c" gives three chips.
        String[] hots = hotSearchEntity.getData().getHot().split(";");
        List<String> tags = new ArrayList<>();
        tags.clear();
        tags.addAll(Arrays.asList(hots));
        LabelLayout.Adapter adapter = new LabelLayout.Adapter(tags);
        mLabellayout.setAdapter(adapter);
        // A hot chip tap logs an event, searches the term under "content" and, unlike a history
        // chip, also adds it to history.
        mLabellayout.setOnItemClickListener((index, lables) -> {
            TCAgentUtils.onEvent(mContext, "搜索页", "热门搜索");
            type = "2";
            word = lables.get(index);
            mSelectSearchTv.setText(R.string.text_search_title);
            mSelectLl1.setVisibility(View.GONE);
            mSelectLl2.setVisibility(View.VISIBLE);
            maps = AbsHashParams.getMap();
            maps.put("pageSize", pageSize + "");
            maps.put("pageIndex", pageIndex + "");
            maps.put("labels", "");
            maps.put("type", "0");
            maps.put("content", lables.get(index));
            mSearchPresenter.getSearchInfo(maps);
            if (!TextUtils.isEmpty(lables.get(index)))
                manager.addRecords(lables.get(index));
            mTitleTextCenter.setText(lables.get(index));
            mTitleTextCenter.setSelection(lables.get(index).length());//将光标移至文字末尾
        });
        mLabellayout.setLinePadding(5);
        // The grid's contents are replaced, not appended.
        mSelectSearchAdapter.clear();
        mSelectSearchAdapter.addAll(hotSearchEntity.getData().getBook());
    }

    @Override
    public void noData() {
        mSelectLl1.setVisibility(View.GONE);
        mSelectLl2.setVisibility(View.GONE);
        mRlNodataView.setVisibility(View.VISIBLE);
        getHotWords("0");
    }

    private void getHotWords(String isRes) {
        // Skipped when word is empty, for example right after onSuccess reset it.
        if (!word.equals("")) {
            Map<String, String> maps = AbsHashParams.getMap();
            maps.put("key_word", word);
            maps.put("word_type", type);
            maps.put("isResult", isRes);
            getWordsPresenter.getWords(maps);
        }
    }

    @Override
    public void onComplete() {
        // Checked for null so the call is harmless once views are unbound.
        if (mSwipeToLoadLayout != null) {
            if (mSwipeToLoadLayout.isRefreshing())
                mSwipeToLoadLayout.setRefreshing(false);
            if (mSwipeToLoadLayout.isLoadingMore())
                mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @OnClick({R.id.select_book_tv, R.id.select_search_tv, R.id.select_search_delete, R.id.select_book_close_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_book_close_iv://取消
                mTitleTextCenter.setText("");
                mSelectBookClose.setVisibility(View.INVISIBLE);
                break;
            case R.id.select_book_tv:
                finish();
                break;
            case R.id.select_search_delete:
                // Clears the stored records, the in-memory list and the chip views, then hides the
                // history header and row.
                manager.deleteAllRecords();//清除历史数据
                lables.clear();
                LabelLayout.Adapter adapter2 = new LabelLayout.Adapter(lables);
                mLabellayout2.setAdapter(adapter2);
                mLabellayout2.removeAllViewsInLayout();
                mLabellayout2.removeAllViews();
                mLabellayout2.setVisibility(View.GONE);
                mSearchHsLl.setVisibility(View.GONE);
                mLabellayout2.setVisibility(View.GONE);
                break;
            //搜索
            case R.id.select_search_tv:
                // The button marks the search as typed before running it.
                type = "1";
                search();
                break;
        }
    }

    public void search() {
        // Blank or whitespace-only input shows a tip and sends no request.
        if (TextUtils.isEmpty(mTitleTextCenter.getText().toString().trim())) {
            ToastUtils.showToast(R.string.text_search_tips);
            return;
        }
        mSelectSearchTv.setText(R.string.text_search_title);
        manager = new SqliteManager(mContext);
        String tt = mTitleTextCenter.getText().toString().trim();
        manager.delRecords(tt);
        manager.addRecords(tt);
        word = mTitleTextCenter.getText().toString().trim();
        // Resetting to page 1 makes getSearchInfo clear the old results instead of appending.
        pageIndex = 1;
        mSelectLl1.setVisibility(View.GONE);
        mSelectLl2.setVisibility(View.VISIBLE);
        maps = AbsHashParams.getMap();
        maps.put("pageSize", pageSize + "");
        maps.put("pageIndex", pageIndex + "");
        maps.put("labels", "");
        maps.put("type", "0");
        maps.put("content", mTitleTextCenter.getText().toString().trim());
        mSearchPresenter.getSearchInfo(maps);
    }

    @Override
    public void getSearchInfo(SearchEntity searchEntity) {

        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }

        mRlNodataView.setVisibility(View.GONE);
        mSwipeToLoadLayout.setVisibility(View.VISIBLE);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Load-more is enabled only when the page held at least 10 items. For example, 20 items
        // turns it on, while 7 items or null data turns it off.
        mSwipeToLoadLayout.setLoadMoreEnabled(searchEntity.getData() != null && searchEntity.getData().size() >= 10);
        mSwipeToLoadLayout.setLoadingMore(false);

        // The first result creates the list adapter, layout and click listener; later results
        // reuse them.
        if (!mHasSearch) {
            mHasSearch = true;
            adapter = new SearchAdapter(mContext);
            mSwipeTarget.setLayoutManager(new LinearLayoutManager(mContext));
            mSwipeTarget.setAdapter(adapter);
            mSwipeTarget.setHasFixedSize(true);

            adapter.setOnItemClickListener(position -> {
                Bundle bundle = new Bundle();
                bundle.putString("BookId", "" + adapter.getItem(position).getId());
                //搜索后打开
                baseStartActivity(BookDetailActivity.class, bundle, false);
            });
        }
        // Keyword highlighting is set and the list cleared only for the first page; later pages
        // are appended.
        if (pageIndex <= 1)
            adapter.setSearchKeywords(word);
        if (pageIndex <= 1) {
            adapter.clear();
        }
        adapter.addAll(searchEntity.getData());
        adapter.notifyDataSetChanged();

        mSwipeToLoadLayout.setLoadingMore(false);
        // Reports the word with "isResult" set to "1" after results arrive.
        getHotWords("1");
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request, and the other keys keep the values of the
        // last query.
        pageIndex++;
        maps.put("pageIndex", pageIndex + "");
        mSearchPresenter.getSearchInfo(maps);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, the keyboard is hidden if the focused view is an EditText lying
        // outside the touch, and the event then goes on normally. Other actions go to the window
        // first and fall back to onTouchEvent when it does not consume them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * Returns true only when v is an EditText and the touch lies outside its bounds in window
     * coordinates. Edges count as outside because the comparisons are strict. Example: left 0, top
     * 100, width 300, height 50 gives right 300 and bottom 150. A touch at (150,120) returns
     * false, while (150,200) returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        //返回true说明你点击的是文本输入框以外的区域
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取当前所在视图的位置(左上角的位置) 且传进去的是一个int数组
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //表示要获取的位置是否在指定的区域
            return (!(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom));
        }
        // For a non-EditText or null focus the keyboard is left alone.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSwipeToLoadLayout.isRefreshing())
            mSwipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Stores the returned id for the next hot-book tap and resets word and type, so getHotWords
     * stays silent until the next search.
     */
    @Override
    public void onSuccess(FeedBackEntity feedBackEntity) {
        tid = feedBackEntity.getData();
        word = "";
        type = "1";
    }
}
