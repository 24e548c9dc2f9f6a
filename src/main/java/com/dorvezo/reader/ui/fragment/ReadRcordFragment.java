/*
 * Shows the user's reading history in one RecyclerView, either as a plain list or as rows of three
 * covers, backed by the "read_record_list" collection in CollectionsManager. A refresh runs
 * getReadBook. When the network is available and the "guide_activity" flag is set, it posts the
 * local records as JSON to the presenter, whose answer comes back through showBookShelfList to be
 * merged, sorted, saved and shown; otherwise getNetiveBook reads and sorts the local records. The
 * field bookShelfBooks is the list that the cover adapter, the click listeners and the bottom
 * dialog all index into, so every reorder or removal is mirrored there. Long clicks open a bottom
 * dialog for pinning, deleting, commenting, sharing or a consume dialog, and a popup menu switches
 * the sort order and display mode and saves both in SharedPreferences.
 */
package com.dorvezo.reader.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.utils.NetworkUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.zaldavia.dev.libs.views.popupwindow.OnPopupWindowClickListener;
import com.zaldavia.dev.libs.views.popupwindow.PopupWindowModel;
import com.zaldavia.dev.libs.views.popupwindow.PopupWindowView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookCaseCoverTypeItem;
import com.dorvezo.reader.bean.BookShelfList;
import com.dorvezo.reader.bean.DialogBookOperateBean;
import com.dorvezo.reader.bean.JsonRecordBook;
import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.manager.CollectionsManager;
import com.dorvezo.reader.manager.SettingManager;
import com.dorvezo.reader.ui.activity.BookCommentActivity;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.ManageBookShelfActivity;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.ui.adapter.BookShelfCoverAdapter;
import com.dorvezo.reader.ui.adapter.BookShelfListAdapter;
import com.dorvezo.reader.ui.adapter.DialogBottomAdapter;
import com.dorvezo.reader.ui.contract.RecommendContract;
import com.dorvezo.reader.ui.listener.ClickEvent;
import com.dorvezo.reader.ui.presenter.BookShelfPresenter;
import com.dorvezo.reader.utils.ShareUtils;
import com.dorvezo.reader.utils.TCAgentUtils;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.dorvezo.reader.view.recyclerview.decoration.DividerDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 阅读记录
 */

public class ReadRcordFragment extends BaseFragment<BookShelfPresenter> implements
        RecommendContract.View, OnRefreshListener {

    /**
     * The one RecyclerView serves both display modes; switching mode only swaps its adapter and
     * layout manager.
     */
    @BindView(R.id.recycler_view)
    MyRecyclerView bookShelfCoverRv;
    @BindView(R.id.error_view)
    View errorView;
    @BindView(R.id.sign_view)
    View signView;
    @BindView(R.id.new_user_weal_ll)
    LinearLayout newUserWealLl;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    NestedScrollView nestedScrollView;
    /**
     * Holds the single instance handed out by newInstance, so every caller in the process gets the
     * same fragment object.
     */
    private static ReadRcordFragment instance;
    /**
     * Running pin counter that starts at 0 and is incremented before each new pin, so the first
     * pin gets order 1 and the second gets 2; the value goes to CollectionsManager.top and to the
     * book's setOrderTop.
     */
    private int orderTop = 0;
    private DialogPlus dialogPlus;
    /**
     * -1 means no consume dialog is pending; grid items 4 to 7 set it to 0 to 3, onDismiss reads
     * it, and userConsumeDialog resets it.
     */
    private int dialogPosition = -1;
    private View bottomDialogView;
    /**
     * Index into bookShelfBooks of the book the bottom dialog is about; the DialogBookOperateClick
     * constructor sets it, and the server delete reply in showBookShelfList also reads it.
     */
    private int bookPosition;
    private List<PopupWindowModel> popupWindowModels;
    private List<RecommendBook> bookShelfBooks;
    private List<DialogBookOperateBean> operateBeanList;
    private DialogBottomAdapter adapter;
    private List<RecommendBook> myReadRecordBooks;
    private Map<String, String> map;
    private View rootView;
    /**
     * 0 sorts by most recent reading time; any other value sorts by latest update time.
     */
    private int rankingType;
    /**
     * 2 selects cover mode; any other value, 3 when set from the popup, selects list mode. The
     * stored default is 2.
     */
    private int modelType;
    private PopupWindowView popupWindowView;
    private GridView gridView;
    private BookShelfCoverAdapter boolShelfCoverAdapter;
    private BookShelfListAdapter bookShelfListAdapter;

    /**
     * Creates the instance lazily on the first call and returns that same object from then on.
     */
    public static ReadRcordFragment newInstance() {
        if (instance == null) {
            instance = new ReadRcordFragment();
        }
        return instance;
    }

    /**
     * Reports page start or end to the analytics helper whenever visibility changes, and keeps the
     * flag so that onResume and onPause report only while the page is the visible one.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            TCAgentUtils.onPageStart(mContext, "阅读记录");
        } else {
            TCAgentUtils.onPageEnd(mContext, "阅读记录");
        }
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * Builds the eight dialog operations in a fixed order, and DialogBookOperateClick switches on
     * exactly these indices: 0 pin, 1 delete, 2 comment, 3 share, and 4 to 7 hand off to the
     * consume dialog. It relies on operateBeanList and popupWindowModels having been created in
     * configViews.
     */
    @Override
    public void initData() {
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_zd), R.mipmap.zd_icon));
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_sc), R.mipmap.sc_icon));
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_pl), R.mipmap.pl2_icon));
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_fx), R.mipmap.fx_icon));
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_ds), R.mipmap.ds_icon));
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_yp), R.mipmap.yp_icon));
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_tj), R.mipmap.tj_icon));
        operateBeanList.add(new DialogBookOperateBean(getString(R.string.book_pf), R.mipmap.pf_icon));
        adapter = new DialogBottomAdapter(getSupportActivity(), operateBeanList);

        // Each popup model's key holds the value a click will apply: with rankingType 0 the entry
        // offers key 1 (sort by update), and the listener then sets rankingType to 1.
        if (rankingType == 0) {
            popupWindowModels.add(new PopupWindowModel(R.string.text_update_ranking, R.mipmap.gxpx_icon, 1));
        } else {
            popupWindowModels.add(new PopupWindowModel(R.string.text_reading_ranking, R.mipmap.ydms_icon, 0));
        }
        // Same scheme for display mode: in cover mode (2) the entry carries key 3 to switch to
        // list, otherwise key 2 to switch to covers.
        if (modelType == 2) {
            popupWindowModels.add(new PopupWindowModel(R.string.text_list_mode, R.mipmap.lbpx_icon, 3));
        } else {
            popupWindowModels.add(new PopupWindowModel(R.string.text_cover_mode, R.mipmap.fmms_icon, 2));
        }
        // Popup positions 0, 1 and 2 (ranking, mode, batch management) are the positions
        // onPopWindowClick branches on.
        popupWindowModels.add(new PopupWindowModel(R.string.text_batch_management, R.mipmap.plgl_icon, 4));
    }

    /**
     * Re-reads both preferences first, so a mode or order saved from the popup applies to this
     * refresh.
     */
    public void getReadBook() {
        modelType = SharedPreferencesUtil.getInstance().getInt("modelTypeRead", 2);
        rankingType = SharedPreferencesUtil.getInstance().getInt("rankingTypeRead", 0);
        if (NetworkUtils.isAvailable(getActivity())) {
            if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                String jsonBooks = "";
                // The local records are the source of the upload; when there are none, the request
                // carries no record array.
                List<RecommendBook> collection = CollectionsManager.getInstance().getCollectionList("read_record_list");
                if (collection != null && !collection.isEmpty()) {
                    List<JsonRecordBook> bookRecord = new ArrayList<>();
                    for (RecommendBook book : collection) {
                        // Each record is reduced to id, cid, recent reading time, total chapters
                        // and current chapter; two local books become a JSON array of two such
                        // objects.
                        JsonRecordBook tempBook = new JsonRecordBook(book.getId(), book.getCid(), book.getRecentReadingTime(), book.getTotalChapter(), book.getCurrentChapter());
                        bookRecord.add(tempBook);
                    }
                    jsonBooks = new Gson().toJson(bookRecord);
                }
                map = AbsHashParams.getMap();
                map.put("readRecords", jsonBooks);
                // The reply arrives through showBookShelfList with type 2.
                mPresenter.getBookRecord(map);
            } else {
                getNetiveBook();
            }
        } else {
            getNetiveBook();
        }
    }

    /**
     * Local-only load. The sorted list is written back so the stored order matches the order shown
     * on screen.
     */
    private void getNetiveBook() {
        List<RecommendBook> bookShelfs = CollectionsManager.getInstance().getCollectionList("read_record_list");
        if (bookShelfs != null) {
            if (bookShelfs.size() > 0) {
                if (rankingType == 0) {
                    Collections.sort(bookShelfs, new CollectionsManager.RecentReadingTimeComparator());
                } else {
                    Collections.sort(bookShelfs, new CollectionsManager.LatelyUpdateTimeComparator());
                }
                CollectionsManager.getInstance().putCollectionList(bookShelfs, "read_record_list");
                // bookShelfBooks is replaced by the stored list only when it has entries; for an
                // empty list the adapters are cleared below but bookShelfBooks keeps its previous
                // contents.
                bookShelfBooks = bookShelfs;
            }
        } else {
            // With no stored collection at all, only the adapter of the current mode is cleared
            // and the refresh indicator is stopped.
            if (modelType == 2) {
                boolShelfCoverAdapter.clear();
            } else {
                bookShelfListAdapter.clear();
            }
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setRefreshing(false);
            }
        }
        if (bookShelfs != null) {
            if (modelType == 2) {
                if (boolShelfCoverAdapter == null) {
                    boolShelfCoverAdapter = new BookShelfCoverAdapter(getActivity(), false, coverClickListener);
                }
                if (bookShelfs.size() > 0) {
                    // coverRows groups the books into rows of three for the cover adapter.
                    boolShelfCoverAdapter.setAll(coverRows(bookShelfBooks));
                } else {
                    boolShelfCoverAdapter.clear();
                }
            } else {
                if (bookShelfListAdapter == null) {
                    bookShelfListAdapter = new BookShelfListAdapter(getActivity(), false);
                }
                if (bookShelfs.size() > 0) {
                    bookShelfListAdapter.setAll(bookShelfBooks);
                } else {
                    bookShelfListAdapter.clear();
                }
            }

            if (bookShelfCoverRv != null) {
                // Reattaching the error view and stopping the refresh end the loading state for
                // the local path.
                bookShelfCoverRv.setErrorView(errorView);
            }
            if (swipeToLoadLayout != null) {
                swipeToLoadLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the same entry point as the first load.
        getReadBook();
    }

    @Override
    public void configViews() {
        // Creates the presenter before anything else so that later requests such as getBookRecord
        // and deleteBookRecord have it.
        initPresenter(new BookShelfPresenter(this));
        // The layout also carries sign-in and new-user views, which this screen does not use.
        signView.setVisibility(View.GONE);
        newUserWealLl.setVisibility(View.GONE);
        modelType = SharedPreferencesUtil.getInstance().getInt("modelTypeRead", 2);
        rankingType = SharedPreferencesUtil.getInstance().getInt("rankingTypeRead", 0);
        // These lists must exist before initData and the popup fill them.
        bookShelfBooks = new ArrayList<>();
        myReadRecordBooks = new ArrayList<>();
        popupWindowModels = new ArrayList<>();
        operateBeanList = new ArrayList<>();
        map = new HashMap<>();
        // The list adapter gets onViewClickListener, so a control inside a row opens the same
        // bottom dialog as a long click.
        bookShelfListAdapter = new BookShelfListAdapter(getSupportActivity(), onViewClickListener, true);
        boolShelfCoverAdapter = new BookShelfCoverAdapter(getSupportActivity(), false, coverClickListener);
        // Both modes use a vertical LinearLayoutManager; in cover mode each item is a row holding
        // up to three books.
        if (modelType == 2) {
            bookShelfCoverRv.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
            bookShelfCoverRv.setAdapter(boolShelfCoverAdapter);
        } else {
            bookShelfCoverRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            bookShelfCoverRv.setAdapter(bookShelfListAdapter);
        }
        bookShelfCoverRv.addItemDecoration(new DividerDecoration(ContextCompat.getColor(activity, R.color.common_divider_narrow), 1, 0, UIHelper.dip2px(getActivity(), 15f)));
        bookShelfCoverRv.setSwipeToLoadLayout(swipeToLoadLayout);
        bookShelfCoverRv.setErrorView(errorView);
        bookShelfCoverRv.setEmptyView(emptyView);
        // Configures the empty state with a message, an icon and a button that switches the main
        // activity to the store tab.
        TextView tv = emptyView.findViewById(R.id.empty_tv);
        TextView layoutBtn = emptyView.findViewById(R.id.emptyView_tv);
        ImageView imageView = emptyView.findViewById(R.id.empty_iv);
        tv.setText("暂无阅读记录~");
        layoutBtn.setVisibility(View.VISIBLE);
        imageView.setBackgroundResource(R.mipmap.zwjl_icon);
        layoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.getInstance().setCurrentItem(MainActivity.TAB_STORE);
            }
        });
        bookShelfCoverRv.setHasFixedSize(true);
        if (swipeToLoadLayout != null) {
            // Posting delays the refreshing state until the view has been laid out; the check is
            // repeated inside because the views can be gone by the time the runnable runs.
            swipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (swipeToLoadLayout != null) {
                        swipeToLoadLayout.setRefreshing(true);
                    }
                }
            });
        }
    }

    @Override
    public void bindEvent() {
        // 封面的点击与长按由 coverClickListener 按书转到下面两个监听
        bookShelfListAdapter.setOnItemClickListener(bookShlefListClick);
        // Long clicks on a list row lead to the same bottom dialog as the row's inner control.
        bookShelfListAdapter.setOnItemLongClickListener(bookShlefListLongClick);
        // Pull-to-refresh calls onRefresh on this fragment.
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    /**
     * 封面点击事件
     */
    private RecyclerArrayAdapter.OnItemClickListener bookShlefCoverClick = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Stops early when the fragment is no longer attached, since getActivity would not be
            // usable for the intent.
            if(isAdded() == false){
                return;
            }
            // The position comes from row and column as i * 3 + j; for example row 1, column 2
            // gives 5, which opens a book only when bookShelfBooks has at least six entries.
            if (position <= bookShelfBooks.size() - 1) {
                Intent intent = new Intent(getActivity(), ReadActivity.class);
                intent.putExtra("RecommendBooksBean", (Serializable) bookShelfBooks.get(position));
                // REORDER_TO_FRONT brings an existing reading activity forward instead of stacking
                // another one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }

        }
    };

    /**
     * 封面长点击事件
     */
    private RecyclerArrayAdapter.OnItemLongClickListener bookShlefCoverLongClick = new RecyclerArrayAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(int position) {
            showBottomDialog(position);
            return true;
        }
    };

    /**
     * 列表点击事件
     */
    private RecyclerArrayAdapter.OnItemClickListener bookShlefListClick = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if(isAdded() == false){
                return;
            }
            // Unlike the cover click, this checks the bound and fetches the book from the list
            // adapter rather than from bookShelfBooks.
            if (position <= bookShelfListAdapter.getItemCount() - 1) {
                Intent intent = new Intent(getActivity(), ReadActivity.class);
                intent.putExtra("RecommendBooksBean", (Serializable) bookShelfListAdapter.getItem(position));
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        }
    };

    /**
     * 列表长点击事件
     */
    private RecyclerArrayAdapter.OnItemLongClickListener bookShlefListLongClick = new RecyclerArrayAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(int position) {
            // The position is an adapter position, but showBottomDialog indexes bookShelfBooks
            // with it, so this relies on both lists being in the same order.
            showBottomDialog(position);
            return true;
        }
    };

    /**
     * 封面按行显示，每行3本：行 i 列 j 即 bookShelfBooks 的第 i * 3 + j 本
     */
    private final BookShelfCoverAdapter.CoverClickListener coverClickListener = new BookShelfCoverAdapter.CoverClickListener() {
        @Override
        public void onClick(int i, int j) {
            bookShlefCoverClick.onItemClick(i * 3 + j);
        }

        @Override
        public boolean onLongClick(int i, int j) {
            // Always reports the long click as consumed, because the cover long-click listener
            // always returns true.
            return bookShlefCoverLongClick.onItemLongClick(i * 3 + j);
        }
    };

    /**
     * Starts a new row at every index divisible by three and appends each book to the last row;
     * for example seven books give rows of 3, 3 and 1, and an empty list gives no rows.
     */
    private List<BookCaseCoverTypeItem> coverRows(List<RecommendBook> books) {
        List<BookCaseCoverTypeItem> rows = new ArrayList<>();
        for (int i = 0; i < books.size(); i++) {
            if (i % 3 == 0) rows.add(new BookCaseCoverTypeItem());
            rows.get(rows.size() - 1).add(books.get(i));
        }
        return rows;
    }

    // 列表项内控件点击，弹出操作框
    private ClickEvent onViewClickListener = new ClickEvent() {
        @Override
        public void click(int position) {
            // Uses the same position-based dialog as a long click.
            showBottomDialog(position);
        }
    };

    private void showBottomDialog(final int position) {
        try {
            // Inflates a fresh content view on every call, so each dialog shows only the selected
            // book.
            bottomDialogView = inflater.inflate(R.layout.dialog_bottom_bookshelf, null);
            ImageView bookIv = bottomDialogView.findViewById(R.id.book_iv);
            TextView bookNameTv = bottomDialogView.findViewById(R.id.book_name_tv);
            TextView authorTv = bottomDialogView.findViewById(R.id.author_tv);
            // Fills the cover, title and author from bookShelfBooks at the given position; an
            // index outside the list throws and ends in the catch below.
            Glide.with(mContext).load("http://res.reader.example/" + bookShelfBooks.get(position).getCover()).placeholder(R.mipmap.yk_book_image).into(bookIv);
            bookNameTv.setText(bookShelfBooks.get(position).getBooktitle());
            authorTv.setText(bookShelfBooks.get(position).getAuthor() + getString(R.string.text_book_zhu));
            gridView = bottomDialogView.findViewById(R.id.book_operate_gv);
            gridView.setAdapter(adapter);
            // operateBeanList is shared across dialogs, so slot 0 is reset on every call to read
            // as unpin for a pinned book and as pin otherwise.
            if (bookShelfBooks.get(position).isTop()) {
                operateBeanList.set(0, new DialogBookOperateBean(getString(R.string.book_cancle_zd), R.mipmap.zd_icon));
            } else {
                operateBeanList.set(0, new DialogBookOperateBean(getString(R.string.book_zd), R.mipmap.zd_icon));
            }
            adapter.setList(operateBeanList);
            // Constructing the listener also stores this position in bookPosition for the
            // operations and for onDismiss.
            gridView.setOnItemClickListener(new DialogBookOperateClick(position));
            dialogPlus = DialogPlus.newDialog(getSupportActivity())
                    .setContentHolder(new ViewHolder(bottomDialogView))
                    .setContentBackgroundResource(getResources().getColor(R.color.transparent))
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                // The header entry opens the book detail with its id and current
                                // chapter, then closes the dialog.
                                case R.id.into_book_tv:
                                    // 进入书籍详情
                                    if(isAdded() == false){
                                        return;
                                    }
                                    Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                                    intent.putExtra("BookId", bookShelfBooks.get(position).getId());
                                    intent.putExtra("currentChapter", bookShelfBooks.get(position).getCurrentChapter());
                                    mContext.startActivity(intent);
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    }).setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                            // Opens the consume dialog only when one of items 4 to 7 set
                            // dialogPosition just before dismissing; the other operations leave it
                            // at -1.
                            if (dialogPosition >= 0 && bookPosition <= bookShelfBooks.size()) {
                                userConsumeDialog(bookShelfBooks.get(bookPosition).getId(), dialogPosition);
                            }
                        }
                    })
                    .setGravity(Gravity.BOTTOM)
                    .create();
            dialogPlus.show();
        } catch (Exception e) {
            ToastUtils.showToast("删除阅读记录出现异常,请稍后重试!");
        }
    }

    /**
     * 显示用户消费对话框，index 为所选操作的序号
     */
    public void userConsumeDialog(String bookId, int index) {
        dialogPosition = -1;
        UserConsumeDialogFragment dialogFragment = new UserConsumeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BookId", bookId);
        bundle.putInt("UserConsumeDialogIndex", index);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getFragmentManager(), "");
    }

    /**
     * 初始化并显示PopWindow
     */
    public void initPopup(View v, Activity activity) {
        // Does nothing until there is an activity and configViews has created the model list.
        if (activity == null || popupWindowModels == null) {
            return;
        }
        if (popupWindowView == null) {
            // Builds the popup only once, from the model objects themselves, so the listener's
            // later edits to those models change what the popup shows.
            popupWindowView = new PopupWindowView(activity);
            popupWindowView.initView(UIHelper.dip2px(activity, 132), UIHelper.dip2px(activity, 135), UIHelper.dip2px(activity, -1), R.mipmap.tk_icon, popupWindowModels);
        }
        popupWindowView.showPopupWindow(v);
        // Re-registers the click listener each time the popup is shown.
        popupWindowView.setOnPopupWindowClickListener(popupWindowClickListener);
    }

    /**
     * popupWindow监听
     */
    private OnPopupWindowClickListener popupWindowClickListener = new OnPopupWindowClickListener() {
        @Override
        public void onPopWindowClick(int position, PopupWindowModel model) {
            // For the ranking entry the key is the order to apply; after applying it, the key,
            // title and icon flip to describe the opposite choice. For example key 1 sets
            // rankingType 1, then the title becomes reading ranking and the key becomes 0.
            if (position == 0) {
                if (model.getModelKey() == 0) {
                    model.setModelTitle(R.string.text_update_ranking);
                    model.setModelIcon(R.mipmap.gxpx_icon);
                    model.setModelKey(1);
                    rankingType = 0;
                    showOrder(modelType, rankingType);
                } else if (model.getModelKey() == 1) {
                    model.setModelTitle(R.string.text_reading_ranking);
                    model.setModelIcon(R.mipmap.ydms_icon);
                    model.setModelKey(0);
                    rankingType = 1;
                    showOrder(modelType, rankingType);
                }
                // Saved so that getReadBook uses the same order on the next refresh.
                SharedPreferencesUtil.getInstance().putInt("rankingTypeRead", rankingType);
            } else if (position == 1) {
                // Key 3 switches to list mode and key 2 to cover mode; each branch swaps the
                // adapter, refills it from bookShelfBooks and flips the entry to offer the other
                // mode.
                if (model.getModelKey() == 3) {
                    if (bookShelfListAdapter == null) {
                        bookShelfListAdapter = new BookShelfListAdapter(getSupportActivity(), false);
                    }
                    bookShelfCoverRv.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
                    bookShelfCoverRv.addItemDecoration(new DividerDecoration(ContextCompat.getColor(activity, R.color.common_divider_narrow), 1, 0, UIHelper.dip2px(getActivity(), 15f)));
                    bookShelfCoverRv.setAdapter(bookShelfListAdapter);
                    bookShelfCoverRv.setHasFixedSize(true);
                    // Both modes are filled from bookShelfBooks, so switching keeps the same books
                    // in the same order.
                    bookShelfListAdapter.setAll(bookShelfBooks);
                    model.setModelTitle(R.string.text_cover_mode);
                    model.setModelIcon(R.mipmap.fmms_icon);
                    model.setModelKey(2);
                    modelType = 3;
                } else if (model.getModelKey() == 2) {
                    if (boolShelfCoverAdapter == null) {
                        boolShelfCoverAdapter = new BookShelfCoverAdapter(getSupportActivity(), false, coverClickListener);
                    }
                    bookShelfCoverRv.setLayoutManager(new LinearLayoutManager(getSupportActivity()));
                    bookShelfCoverRv.addItemDecoration(new DividerDecoration(ContextCompat.getColor(activity, R.color.common_divider_narrow), 1, 0, UIHelper.dip2px(getActivity(), 15f)));
                    bookShelfCoverRv.setAdapter(boolShelfCoverAdapter);
                    bookShelfCoverRv.setHasFixedSize(true);
                    boolShelfCoverAdapter.setAll(coverRows(bookShelfBooks));
                    model.setModelTitle(R.string.text_list_mode);
                    model.setModelIcon(R.mipmap.lbpx_icon);
                    model.setModelKey(3);
                    modelType = 2;
                }
                // Saved so that getReadBook and later launches open in the chosen mode.
                SharedPreferencesUtil.getInstance().putInt("modelTypeRead", modelType);
            } else if (position == 2) {
                // Batch management opens the manage screen with the current mode and list; it is
                // started from BookCaseFragment's instance with request code 5, so the result goes
                // to that fragment and not to this one.
                Intent intent = new Intent(getActivity(), ManageBookShelfActivity.class);
                intent.putExtra("bookcase", "1");
                intent.putExtra("modelType", modelType);
                intent.putExtra("bookShelfBooks", (Serializable) bookShelfBooks);
                BookCaseFragment.newInstance().startActivityForResult(intent, 5);
            }
        }
    };

    /**
     * Reloads the stored records, sorts them by the given order, writes them back and copies them
     * into bookShelfBooks with clear and addAll, so the same list object stays shared. With no
     * stored collection, it only redraws the current bookShelfBooks.
     */
    private void showOrder(int modelType, int rankingType) {
        List<RecommendBook> bookShelfs = CollectionsManager.getInstance().getCollectionList("read_record_list");
        if (bookShelfs != null) {
            if (rankingType == 0) {
                Collections.sort(bookShelfs, new CollectionsManager.RecentReadingTimeComparator());
            } else {
                Collections.sort(bookShelfs, new CollectionsManager.LatelyUpdateTimeComparator());
            }
            CollectionsManager.getInstance().putCollectionList(bookShelfs, "read_record_list");
            bookShelfBooks.clear();
            bookShelfBooks.addAll(bookShelfs);
        }
        if (modelType == 2) {
            boolShelfCoverAdapter.setAll(coverRows(bookShelfBooks));
        } else {
            bookShelfListAdapter.setAll(bookShelfBooks);
        }
    }

    /**
     * Dialog书籍操作监听
     */
    private class DialogBookOperateClick implements AdapterView.OnItemClickListener {
        public DialogBookOperateClick(int position) {
            // Writes the outer field, so the most recently constructed listener decides which book
            // the operations act on.
            bookPosition = position;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Handles the tapped grid item; each index matches the operation order built in
            // initData.
            switch (position) {
                case 0:
                    // 置顶
                    if (modelType == 2) {
                        if (bookShelfBooks != null && bookShelfBooks.size() > bookPosition) {
                            // Unpinning tells CollectionsManager and then rebuilds the whole order
                            // from storage with showOrder; pinning marks the book in memory and
                            // moves it to the front without a reload.
                            if (bookShelfBooks.get(bookPosition).isTop()) {
                                CollectionsManager.getInstance().top(bookShelfBooks.get(bookPosition).getId(), false, 0, "read_record_list");
                                showOrder(modelType, rankingType);
                            } else {
                                orderTop++;
                                CollectionsManager.getInstance().top(bookShelfBooks.get(bookPosition).getId(), true, orderTop, "read_record_list");
                                bookShelfBooks.get(bookPosition).setTop(true);
                                bookShelfBooks.get(bookPosition).setOrderTop(orderTop);
                                // For example, with A, B, C, D and C pinned (index 2), the list
                                // becomes C, A, B, D and is regrouped into rows C A B and D.
                                bookShelfBooks.add(0, bookShelfBooks.remove(bookPosition));
                                boolShelfCoverAdapter.setAll(coverRows(bookShelfBooks));
                            }
                        }
                    } else {
                        if (bookShelfBooks != null && bookShelfBooks.size() > bookPosition) {
                            if (bookShelfBooks.get(bookPosition).isTop()) {
                                CollectionsManager.getInstance().top(bookShelfBooks.get(bookPosition).getId(), false, 0, "read_record_list");
                                showOrder(modelType, rankingType);
                            } else {
                                orderTop++;
                                CollectionsManager.getInstance().top(bookShelfBooks.get(bookPosition).getId(), true, orderTop, "read_record_list");
                                bookShelfBooks.get(bookPosition).setTop(true);
                                bookShelfBooks.get(bookPosition).setOrderTop(orderTop);
                                // In list mode the adapter moves the item itself, and row 0 is
                                // redrawn to show its pinned state.
                                bookShelfListAdapter.move(bookPosition, 0);
                                bookShelfListAdapter.notifyItemChanged(0);
                            }
                        }
                    }
                    // Dismissing here leaves dialogPosition at -1, so no consume dialog follows.
                    dialogPlus.dismiss();
                    break;
                case 1:
                    // 删除
                    if (bookShelfBooks != null && bookShelfBooks.size() > bookPosition) {
                        if (modelType == 2) {
                            // With the flag set, deletion goes through the server and the local
                            // removal waits for the reply in showBookShelfList type 3; without it,
                            // the book is removed from storage and from the view at once.
                            if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                                map = AbsHashParams.getMap();
                                map.put("bids", bookShelfBooks.get(bookPosition).getId());
                                mPresenter.deleteBookRecord(map);
                            } else {
                                CollectionsManager.getInstance().remove(bookShelfBooks.get(bookPosition).getId(), "read_record_list");
                                bookShelfBooks.remove(bookPosition);
                                boolShelfCoverAdapter.setAll(coverRows(bookShelfBooks));
                            }
                        } else {
                            if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                                map = AbsHashParams.getMap();
                                map.put("bids", bookShelfBooks.get(bookPosition).getId());
                                mPresenter.deleteBookRecord(map);
                            } else {
                                CollectionsManager.getInstance().remove(bookShelfBooks.get(bookPosition).getId(), "read_record_list");
                                bookShelfListAdapter.remove(bookPosition);
                            }
                        }
                        // The dialog closes only when the index was valid.
                        dialogPlus.dismiss();
                    }
                    break;
                case 2:
                    // 评论
                    if (bookShelfBooks != null && bookShelfBooks.size() > bookPosition) {
                        Bundle bundle = new Bundle();
                        bundle.putString("BookId", bookShelfBooks.get(bookPosition).getId());
                        // Opens the comment screen for the book and leaves the dialog open.
                        mContext.baseStartActivity(BookCommentActivity.class, bundle);
                    }
                    break;
                case 3:
                    // 分享
                    if (bookShelfBooks != null && bookShelfBooks.size() > bookPosition) {
                        if(isAdded() == false){
                            return;
                        }
                        // Closes the dialog before the share sheet appears; the link and image are
                        // built from the book's id and cover.
                        dialogPlus.dismiss();
                        String url = "http://m.reader.example/book/" + bookShelfBooks.get(bookPosition).getId();
                        String imageUrl = "http://res.reader.example/" + bookShelfBooks.get(bookPosition).getCover();
                        ShareUtils.showShare(getActivity(), url, bookShelfBooks.get(bookPosition).getBooktitle(), "", imageUrl);
                    }
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                    // Maps items 4 to 7 onto 0 to 3, for example item 6 gives 2. The dismissal
                    // that follows triggers onDismiss, which passes that value to
                    // userConsumeDialog.
                    dialogPosition = position - 4;
                    dialogPlus.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public <T> void showBookShelfList(T data, int type) {
        // Type 2 carries the server's record list; type 3 confirms a deletion.
        switch (type) {
            case 2:
                myReadRecordBooks = ((BookShelfList) data).getBookCase();
                for (RecommendBook book : myReadRecordBooks) {
                    // Server records are added into the local collection, which is then reloaded
                    // so that local and server books appear together.
                    CollectionsManager.getInstance().add(book, "read_record_list");
                }
                bookShelfBooks.clear();
                List<RecommendBook> bookShelfs = CollectionsManager.getInstance().getCollectionList("read_record_list");
                if (bookShelfs != null) {
                    if (rankingType == 0) {
                        Collections.sort(bookShelfs, new CollectionsManager.RecentReadingTimeComparator());
                    } else {
                        Collections.sort(bookShelfs, new CollectionsManager.LatelyUpdateTimeComparator());
                    }
                    // Schedules the stored chapter of every book to be updated from its cid.
                    saveBookCid(bookShelfs);
                    CollectionsManager.getInstance().putCollectionList(bookShelfs, "read_record_list");
                    bookShelfBooks.addAll(bookShelfs);
                }
                if (modelType == 2) {
                    boolShelfCoverAdapter.setAll(coverRows(bookShelfBooks));
                } else {
                    bookShelfListAdapter.setAll(bookShelfBooks);
                }
                // Ends the refresh and reattaches the empty view once the list is shown.
                swipeToLoadLayout.setRefreshing(false);
                bookShelfCoverRv.setEmptyView(emptyView);
                break;
            case 3:
                // Removes the book the dialog was about; this relies on bookPosition not having
                // changed between the request and this reply.
                CollectionsManager.getInstance().remove(bookShelfBooks.get(bookPosition).getId(), "read_record_list");
                if (modelType == 2) {
                    bookShelfBooks.remove(bookPosition);
                    boolShelfCoverAdapter.setAll(coverRows(bookShelfBooks));
                } else {
                    bookShelfListAdapter.remove(bookPosition);
                }
                ToastUtils.showToast("删除书籍成功");
                break;
            default:
                break;
        }
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading() {

        // Shows the base fragment's loading dialog while the presenter works.
        showDialog();
    }

    @Override
    public int getLayoutResId() {
        // The layout holds the sign-in and new-user views that configViews hides.
        return R.layout.fragment_bookshelf;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page report only when this tab is the one visible.
        if (isVisibleToUser) {
            TCAgentUtils.onPageStart(mContext, "阅读记录");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a running refresh so the indicator is not left spinning while paused.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (isVisibleToUser) {
            TCAgentUtils.onPageEnd(mContext, "阅读记录");
        }
    }

    /**
     * 存章节信息
     */
    public void saveBookCid(final List<RecommendBook> bookShelfBooks) {
        // The parameter shadows the field of the same name, so the runnable walks the list it was
        // given.
        if (bookShelfBooks != null) {
            // Runs one second later on the looper of the calling thread.
            new Handler().postDelayed(new Runnable() {

                public void run() {
                    RecommendBook book;
                    for (int i = 0; i < bookShelfBooks.size(); i++) {
                        book = bookShelfBooks.get(i);
                        // Stores each book's cid as its chapter under its id; a cid that is not a
                        // number makes Integer.parseInt throw, which stops the loop at that book.
                        SettingManager.getInstance().setChapter(book.getId() + "", Integer.parseInt(book.getCid()));
                    }
                }
            }, 1000);

        }

    }

}
