/*
 * Shows the user's bookshelf in one RecyclerView, either as a cover grid of three books per row
 * (modelType 2) or as a list, and routes taps to the reader, the store tab, search and a popup
 * menu. initData runs NetWorkCallable on a thread pool to request the shelf through the presenter.
 * showBookShelfList then runs CallBackSync, which merges the server shelf into the local
 * BookCaseDBManager table and posts the rebuilt list to UIHandler; the handler fills
 * bookShelfBooks and calls showRecyclerView. As built by CallBackSync, bookShelfBooks starts and
 * ends with a blank RecommendBook, so real books sit at indexes 1 to size-2 and the last index
 * opens the store. Pinning, unpinning and deleting from the bottom dialog edit bookShelfBooks or
 * the list adapter, keep mOrderIndex equal to the pinned count, set mStart and mEnd for a partial
 * redraw, and write the change to the database on the pool.
 */
package com.dorvezo.reader.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.utils.CustomerThreadPoolUtils;
import com.zaldavia.dev.libs.utils.NetworkUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.zaldavia.dev.libs.views.popupwindow.OnPopupWindowClickListener;
import com.zaldavia.dev.libs.views.popupwindow.PopupWindowModel;
import com.zaldavia.dev.libs.views.popupwindow.PopupWindowView;
import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookCaseCoverTypeItem;
import com.dorvezo.reader.bean.BookShelfList;
import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.bean.SignData;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.db.BookCaseDBManager;
import com.dorvezo.reader.ui.activity.ManageBookShelfActivity;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.ui.activity.ReadRecordActivity;
import com.dorvezo.reader.ui.activity.SelectSearchActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;
import com.dorvezo.reader.ui.adapter.BookShelfCoverAdapter;
import com.dorvezo.reader.ui.adapter.BookShelfListAdapter;
import com.dorvezo.reader.ui.contract.RecommendContract;
import com.dorvezo.reader.ui.listener.BottomOpClickListener;
import com.dorvezo.reader.ui.presenter.BookShelfPresenter;
import com.dorvezo.reader.ui.view.BookCaseBottomView;
import com.dorvezo.reader.utils.SignUtils;
import com.dorvezo.reader.utils.WrapContentLinearLayoutManager;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookShelfFragment extends BaseFragment<BookShelfPresenter> implements RecommendContract.View {
    /**
     * Both modes share this one RecyclerView; switching mode swaps its layout manager and adapter,
     * not the view.
     */
    @BindView(R.id.recycler_view)
    RecyclerView bookShelfCoverRv;
    /**
     * A ViewStub can be inflated only once, so showEmptyView keeps the inflated view in emptyView
     * and reuses it.
     */
    @BindView(R.id.empty_view)
    ViewStub emptyViewSub;
    private BookShelfListAdapter bookShelfListAdapter;
    private BookShelfCoverAdapter bookShelfCoverAdapter;
    /**
     * Each mode keeps its own layout manager and adapter once built; the popup treats a null
     * manager as a mode that was never set up.
     */
    private WrapContentLinearLayoutManager mCoverLayoutManager;
    private WrapContentLinearLayoutManager mListLayoutManager;
    /**
     * True once NetWorkCallable has sent the local book ids as "bids"; onActivityResult for
     * request 5 clears it so the next load sends them again.
     */
    private boolean mSyncData;
    private CallBackSync mCallBackSync;
    /**
     * Full display list written by UIHandler from CallBackSync's result, with a blank
     * RecommendBook at index 0 and at the last index.
     */
    private volatile List<RecommendBook> bookShelfBooks;
    /**
     * One BookCaseCoverTypeItem per grid row, rebuilt from bookShelfBooks by every cover-mode
     * showRecyclerView call.
     */
    private List<BookCaseCoverTypeItem> bookShelfCoverTypeItems;
    private BookShelfList mBookShelfList;
    private BookCaseBottomView mBookCaseBottomView;
    private UIHandler mUIHandler;
    private CustomerThreadPoolUtils mCustomerThreadPoolUtils;
    private NetWorkCallable netWorkCallable;
    private PopupWindowView popupWindowView;
    /**
     * Count of pinned books at the front of the shelf; pinning increments it and uses the new
     * value as the insert index, so pinned books occupy indexes 1 to mOrderIndex.
     */
    private AtomicInteger mOrderIndex;
    /**
     * Index of a book whose delete was sent to the server; showBookShelfList type 1 removes that
     * index when the reply arrives, so it must not change in between.
     */
    private int mPos;
    private int mStart;    //推荐图书区间段开始位置
    private int mEnd;    //推荐图书区间段结束位置
    /**
     * 2 selects the cover grid and any other value the list (the popup writes 3); the value is
     * persisted under "modelType".
     */
    private int modelType;
    /**
     * False until the first cover-mode render has handed the hot list and rows to the adapter.
     */
    private boolean mAddSignView;
    View emptyView;
    /**
     * The cover adapter reports row i and column j; row 0 holds only the blank header entry and
     * row i from 1 holds books 3(i-1)+1 to 3(i-1)+3, so the list index is (i-1)*3 + (j+1), e.g.
     * row 2, column 1 gives 3 + 2 = 5.
     */
    private final BookShelfCoverAdapter.CoverClickListener coverClickListener = new BookShelfCoverAdapter.CoverClickListener() {

        @Override
        public void onClick(int i, int j) {
            // The last index is the trailing blank entry, which switches to the store tab instead
            // of opening a book.
            if ((i - 1) * 3 + (j + 1) == bookShelfBooks.size() - 1) {
                MainActivity.getInstance().setCurrentItem(MainActivity.TAB_STORE);
            } else {
                RecommendBook recommendBook = bookShelfCoverTypeItems.get(i).getList()[j];
                Intent intent = new Intent(mContext, ReadActivity.class);
                intent.putExtra("RecommendBooksBean", recommendBook);
                // REORDER_TO_FRONT brings an existing ReadActivity forward instead of stacking
                // another one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        }

        @Override
        public boolean onLongClick(int i, int j) {
            int position = (i - 1) * 3 + (j + 1);
            // A long press on the trailing store entry is consumed without showing the dialog.
            if (position == bookShelfBooks.size() - 1)
                return true;
            // The bottom view is built once, with the position of the first long press; later
            // presses only pass their position to showBottomDialog.
            if (mBookCaseBottomView == null)
                initBottomView(position);
            mBookCaseBottomView.showBottomDialog(position);
            return true;
        }
    };

    private final RecyclerArrayAdapter.OnItemClickListener bookShelfListClick = position -> {
        // Same rule as the cover grid: the last position is the store entry, anything else opens
        // that book.
        if (position == bookShelfBooks.size() - 1) {
            MainActivity.getInstance().setCurrentItem(MainActivity.TAB_STORE);
        } else {
            Intent intent = new Intent(mContext, ReadActivity.class);
            intent.putExtra("RecommendBooksBean", bookShelfBooks.get(position));
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    };
    private final RecyclerArrayAdapter.OnItemLongClickListener bookShelfListLongClick = position -> {
        if (position == bookShelfBooks.size() - 1) return true;
        if (mBookCaseBottomView == null) {
            initBottomView(position);
        }
        mBookCaseBottomView.showBottomDialog(position);
        return true;
    };

    public static BookShelfFragment newInstance() {
        return new BookShelfFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the sign area only on the adapter of the current mode, since the other one may
        // never have been built.
        if (modelType == 2) {
            bookShelfCoverAdapter.setSignData();
        } else {
            bookShelfListAdapter.setSignData();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookshelf;
    }

    @Override
    public void bindEvent() {

    }

    private void showRecyclerView() {

        if (modelType == 2) {

            // Created on first use and then cleared and refilled, so the same list object stays
            // with the adapter after setAll.
            if (bookShelfCoverTypeItems == null) {
                bookShelfCoverTypeItems = new ArrayList<>(16);
            }
            int oldRowCount = bookShelfCoverTypeItems.size();
            bookShelfCoverTypeItems.clear();

            BookCaseCoverTypeItem bookCaseCoverTypeItem = null;
            // Index 0 gets a row to itself and indexes 1, 4, 7 and so on each start a new row;
            // e.g. six entries (blank, four books, blank) give rows [0], [1,2,3], [4,5].
            for (int m = 0; m < bookShelfBooks.size(); m++) {
                if (m == 0) {
                    bookCaseCoverTypeItem = new BookCaseCoverTypeItem();
                    bookShelfCoverTypeItems.add(bookCaseCoverTypeItem);
                } else if (m % 3 == 1) {
                    //每行3个
                    bookCaseCoverTypeItem = new BookCaseCoverTypeItem();
                    bookShelfCoverTypeItems.add(bookCaseCoverTypeItem);
                }
                bookCaseCoverTypeItem.add(bookShelfBooks.get(m));
            }

            // Only the first cover render hands the hot list and all rows to the adapter. Later
            // calls rebuild bookShelfCoverTypeItems in place and notify all rows when the row count
            // changed, else only the rows between mStart and mEnd, so those two must be set before
            // every call.
            if (!mAddSignView) {
                mAddSignView = true;
                bookShelfCoverAdapter.addRecommendBooks(mBookShelfList.getHot());
                bookShelfCoverAdapter.setAll(bookShelfCoverTypeItems);
            } else {
                if (oldRowCount != bookShelfCoverTypeItems.size()) {
                    bookShelfCoverAdapter.notifyDataSetChanged();
                } else if (mStart > mEnd) {
                    bookShelfCoverAdapter.notifyItemRangeChanged(1, 0);
                } else {
                    // Converts the book indexes mStart and mEnd to row numbers with the same
                    // grouping; e.g. mStart 4 and mEnd 8 give first row 3/3+1 = 2 and last row
                    // 7/3+1 = 3, so two rows from row 2 are redrawn.
                    int pos = (mStart - 1) / 3 + 1;
                    bookShelfCoverAdapter.notifyItemRangeChanged(pos, (((mEnd - 1) / 3 + 1) - pos) + 1);
                }

            }
        } else {
            // List mode hands the hot list and the whole book list to the adapter on every call,
            // with no partial redraw.
            bookShelfListAdapter.addRecommendBooks(mBookShelfList.getHot());
            bookShelfListAdapter.setAll(bookShelfBooks);
        }
        // After either mode is updated the empty view is checked, a layout pass is requested and
        // the loading dialog from initData or delete is dismissed.
        needShowEmptyView();
        if (bookShelfCoverRv != null) {
            bookShelfCoverRv.requestLayout();
        }
        dismissDialog();
    }


    private void needShowEmptyView() {
        if (modelType == 2) {
            // An adapter count of exactly one counts as an empty shelf; the logout handler leaves
            // exactly one blank item to reach this state.
            if (bookShelfCoverAdapter.getCount() == 1) {
                showEmptyView();
            } else {
                if (null != emptyView) {
                    emptyView.setVisibility(View.GONE);
                }
            }
        } else {
            if (bookShelfListAdapter.getCount() == 1) {
                showEmptyView();
            } else {
                if (null != emptyView) {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showEmptyView() {
        if (emptyView == null) {
            // Inflated on the first call only; later calls just make the cached view visible
            // again.
            emptyView = emptyViewSub.inflate();
            TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
            TextView emptyViewTv = emptyView.findViewById(R.id.emptyView_tv);
            ImageView emptyIv = emptyView.findViewById(R.id.empty_iv);
            emptyTv.setText(R.string.text_bookshelf_none);
            emptyViewTv.setVisibility(View.VISIBLE);
            emptyIv.setBackgroundResource(R.mipmap.zwjl_icon);
            // The empty view's button sends the user to the store tab.
            emptyViewTv.setOnClickListener(v -> MainActivity.getInstance().setCurrentItem(MainActivity.TAB_STORE));
        }
        dismissDialog();
        emptyView.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventPostThread(MessageEvent messageEvent) {
        switch (messageEvent.getMessage()) {
            case "RefreshLoginIn":
            case "BookShelf":
                initData();
                break;
            case "RefreshLoginOut":
                // Logout empties the current mode's adapter and leaves one blank item, matching
                // needShowEmptyView's count-of-one rule; bookShelfBooks itself is not cleared
                // here.
                if (modelType == 2) {
                    bookShelfCoverAdapter.clear();
                    bookShelfCoverAdapter.add(new BookCaseCoverTypeItem());
                } else {
                    bookShelfListAdapter.clear();
                    bookShelfListAdapter.add(new RecommendBook());
                }
                showEmptyView();
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 5 is the request code the popup uses for ManageBookShelfActivity; clearing
                // mSyncData before initData makes the reload send the local ids again.
                case 5:
                    setSyncStatus(false);
                    initData();
                    break;
                case 19:
                    // Opens the sign-in web page without the navigation bar.
                    Intent intent = new Intent(mContext, WebH5Activity.class);
                    intent.putExtra("showNavigationBar", false);
                    intent.putExtra("url", "https://operate.example/app/signIn");
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void configViews() {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initPresenter(new BookShelfPresenter(this));
        // Built here with no Looper argument, so it handles messages on the thread running
        // configViews, which is where CallBackSync's result is applied.
        mUIHandler = new UIHandler(this);
        bookShelfBooks = new ArrayList<>();
        mCustomerThreadPoolUtils = CustomerThreadPoolUtils.getInstance();
        netWorkCallable = new NetWorkCallable();
        mCallBackSync = new CallBackSync();
        // Defaults to cover mode; only the chosen mode's adapter is built, and the other stays
        // null until the popup switches to it.
        modelType = SharedPreferencesUtil.getInstance().getInt("modelType", 2);
        if (modelType == 2) {
            initCoverAdapter();
        } else {
            initListAdapter();
        }
        bookShelfCoverRv.setHasFixedSize(true);
        // initData resets this counter, so configViews must run before initData.
        mOrderIndex = new AtomicInteger();
    }


    private void initCoverAdapter() {
        bookShelfCoverAdapter = new BookShelfCoverAdapter(mContext, coverClickListener);
        mCoverLayoutManager = new WrapContentLinearLayoutManager(mContext);
        bookShelfCoverRv.setLayoutManager(mCoverLayoutManager);
        bookShelfCoverRv.setAdapter(bookShelfCoverAdapter);
    }

    private void initListAdapter() {
        bookShelfListAdapter = new BookShelfListAdapter(mContext);
        mListLayoutManager = new WrapContentLinearLayoutManager(mContext);
        bookShelfCoverRv.setLayoutManager(mListLayoutManager);
        bookShelfCoverRv.setAdapter(bookShelfListAdapter);
        bookShelfListAdapter.setOnItemClickListener(bookShelfListClick);
        bookShelfListAdapter.setOnItemLongClickListener(bookShelfListLongClick);
    }

    @Override
    public void initData() {
        if (MainActivity.getInstance().getCurIndex() == 0) {
            // The loading dialog is shown only when the main activity is on tab 0.
            showDialog(false);
        }
        // Zero makes CallBackSync recount the pinned books from the freshly loaded list.
        mOrderIndex.set(0);
        if (NetworkUtils.isAvailable(mContext)) {
            mCustomerThreadPoolUtils.execute(netWorkCallable);
        } else {
            // Offline, the empty view is shown without touching the current list.
            showEmptyView();
        }
    }

    /**
     * 签到数据存入 SignUtils，书架顶部的签到栏重新加载
     */
    public void setSignView(SignData signData) {
        SignUtils.setSignData(signData);
        // Both adapters are null-checked because only modes that have been shown have one.
        if (bookShelfCoverAdapter != null) bookShelfCoverAdapter.setSignData();
        if (bookShelfListAdapter != null) bookShelfListAdapter.setSignData();
    }

    public void setSyncStatus(boolean syncData) {
        this.mSyncData = syncData;
    }

    private class CallBackSync implements Runnable {

        @Override
        public void run() {
            List<RecommendBook> books = new ArrayList<>();
            // mBooks is the server shelf; each book already in the database has its changed update
            // info and free flag copied into the database and is removed from mBooks, so what
            // remains is new and saved. E.g. server [A,B,C], database [A,B] with B's lastUpdate
            // changed: B's update info is written, A and B are dropped and C is saved.
            List<RecommendBook> mBooks = mBookShelfList.getBookCase();
            List<RecommendBook> dbBooks = BookCaseDBManager.getInstance().queryAllData();
            if (mBooks != null && mBooks.size() > 0) {
                if (dbBooks.size() > 0) {
                    Iterator<RecommendBook> iterator = mBooks.iterator();
                    while (iterator.hasNext()) {
                        RecommendBook mBook = iterator.next();
                        for (RecommendBook dbBook : dbBooks) {
                            if (mBook.getId().equals(dbBook.getId())) {
                                if (!mBook.getLastUpdate().equals(dbBook.getLastUpdate())) {
                                    BookCaseDBManager.getInstance().setUpdateInfo(mBook.getId(),
                                            mBook.getLastUpdate(), mBook.getLastUpdateId(), mBook.getLastUpdateTitle());
                                }
                                if (mBook.isFree() != dbBook.isFree()) {
                                    BookCaseDBManager.getInstance().setFreeInfo(mBook.getId(), mBook.isFree() ? 1 : 0);
                                }
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
                if (mBooks.size() > 0) {
                    BookCaseDBManager.getInstance().saveInfos(mBooks);
                }

            }

            // The result is read back from the database, not the server list, so local-only books
            // stay, framed by two blank entries.
            books.add(new RecommendBook());
            List<RecommendBook> dbBooksT = BookCaseDBManager.getInstance().queryAllData();
            if (dbBooksT != null && dbBooksT.size() > 0) {
                books.addAll(dbBooksT);
            }
            books.add(new RecommendBook());
            //为置顶指定准确的OrderIndex值
            if (mOrderIndex.get() == 0) {
                int i = 1;
                while (i < books.size()) {
                    RecommendBook book = books.get(i);
                    if (book.isTop())
                        mOrderIndex.getAndIncrement();
                    else
                        break;
                    i++;
                }
            }
            // Hands the list to UIHandler as message 0, since this runs on a pool thread.
            mUIHandler.obtainMessage(0, books).sendToTarget();
        }
    }

    private class NetWorkCallable implements Runnable {
        @Override
        public void run() {
            Map<String, String> map = AbsHashParams.getMap();
            boolean firstOpenApp = SharedPreferencesUtil.getInstance().getBoolean("guide_activity");
            // When "guide_activity" is set and ids were not yet sent, the local ids except "0" are
            // joined with commas as "bids"; e.g. ids 12, 0, 7 give "12,7".
            if (firstOpenApp && !mSyncData) {
                // Set before the request goes out, so later loads skip the ids until
                // onActivityResult clears the flag.
                mSyncData = true;
                StringBuilder stringBuilder = new StringBuilder();
                List<RecommendBook> dbBooks = BookCaseDBManager.getInstance().queryAllData();
                if (dbBooks != null && !dbBooks.isEmpty()) {
                    for (RecommendBook bean : dbBooks) {
                        if (!bean.getId().equals("0")) {
                            stringBuilder.append(bean.getId()).append(",");
                        }
                    }
                    // drop the trailing comma
                    if (stringBuilder.length() > 0) {
                        stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");
                    }
                }

                map.put("bids", stringBuilder.toString());

            }
            // Runs on the pool thread; the reply comes back through showBookShelfList.
            mPresenter.getBookShelfList(map);
        }
    }

    @OnClick({R.id.search_tv, R.id.iv_more})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.search_tv) {
            mContext.baseStartActivity(SelectSearchActivity.class, false);
        } else if (view.getId() == R.id.iv_more) {
            initPopup(view, mContext);
        }
    }

    private final OnPopupWindowClickListener popupWindowClickListener = new OnPopupWindowClickListener() {
        @Override
        public void onPopWindowClick(int position, PopupWindowModel popupWindowModel) {
            // Positions follow the order built in initPopup: 0 toggles the mode, 1 opens batch
            // management, 2 opens the read record.
            switch (position) {
                case 0:
                    // Key 3 means the entry currently offers list mode; after switching, its
                    // title, icon and key flip to offer cover mode, and the else branch does the
                    // reverse.
                    if (popupWindowModel.getModelKey() == 3) {
                        if (mListLayoutManager == null) {
                            initListAdapter();
                        } else {
                            bookShelfCoverRv.setLayoutManager(mListLayoutManager);
                            bookShelfCoverRv.setAdapter(bookShelfListAdapter);
                        }
                        popupWindowModel.setModelTitle(R.string.text_cover_mode);
                        popupWindowModel.setModelIcon(R.mipmap.fmms_icon);
                        popupWindowModel.setModelKey(2);
                        modelType = 3;
                    } else {
                        if (mCoverLayoutManager == null) {
                            initCoverAdapter();
                        } else {
                            bookShelfCoverRv.setLayoutManager(mCoverLayoutManager);
                            bookShelfCoverRv.setAdapter(bookShelfCoverAdapter);
                        }
                        popupWindowModel.setModelTitle(R.string.text_list_mode);
                        popupWindowModel.setModelIcon(R.mipmap.lbpx_icon);
                        popupWindowModel.setModelKey(3);
                        modelType = 2;
                        // Switching to cover marks every book from index 1 to the last for redraw.
                        mStart = 1;
                        mEnd = bookShelfBooks.size() - 1;
                    }
                    showRecyclerView();
                    // Persisted so configViews reopens the chosen mode next time.
                    SharedPreferencesUtil.getInstance().putInt("modelType", modelType);
                    break;
                case 1:
                    Intent intent = new Intent(mContext, ManageBookShelfActivity.class);
                    intent.putExtra("modelType", modelType);
                    // Request code 5 is handled in onActivityResult, which reloads the shelf.
                    startActivityForResult(intent, 5);
                    break;
                case 2:
                    startActivity(new Intent(mContext, ReadRecordActivity.class));
                    break;
                default:
                    break;
            }
        }
    };

    public void initPopup(View parent, Activity activity) {
        // The popup is built once; its first entry is picked from the mode at that moment and then
        // kept in step by the toggle.
        if (popupWindowView == null) {
            List<PopupWindowModel> mList = new ArrayList<>(4);

            if (modelType == 2) {
                mList.add(new PopupWindowModel(R.string.text_list_mode, R.drawable.lieiaomoshi, 3));
            } else {
                mList.add(new PopupWindowModel(R.string.text_cover_mode, R.drawable.fengmianmoshi, 2));
            }
            mList.add(new PopupWindowModel(R.string.text_batch_management, R.drawable.plgl_icon, 4));
            mList.add(new PopupWindowModel(R.string.text_read_record, R.drawable.jilu, 6));
            popupWindowView = new PopupWindowView(activity);
            // A 145 by 165 dp popup, converted to pixels for this device.
            popupWindowView.initView(UIHelper.dip2px(activity, 145.0F), UIHelper.dip2px(activity, 165.0F),
                    0, R.drawable.book_case_pop_bg, mList);

            popupWindowView.setOnPopupWindowClickListener(popupWindowClickListener);
        }
        popupWindowView.showPopupWindow(parent);
    }

    private void initBottomView(int pos) {
        // The bottom view gets the shared book list and the starting position.
        mBookCaseBottomView = new BookCaseBottomView(mContext, bookShelfBooks, pos);

        mBookCaseBottomView.setOpClickListener(bottomOpClickListener);
    }

    private final BottomOpClickListener bottomOpClickListener = new BottomOpClickListener() {
        @Override
        public void order(RecommendBook recommendBook, int position) {
            // Unpinning resets orderTop and lowers the counter; in cover mode the book moves to
            // just before the trailing blank. E.g. [blank,A*,B*,C,blank], unpin A at 1: removal
            // gives [blank,B*,C,blank], insert at 3 gives [blank,B*,C,A,blank], and indexes 1 to 4
            // are redrawn.
            if (recommendBook.isTop()) {
                recommendBook.setTop(false);
                recommendBook.setOrderTop(0);
                mOrderIndex.getAndDecrement();
                if (modelType == 2) {
                    bookShelfBooks.remove(position);
                    bookShelfBooks.add(bookShelfBooks.size() - 1, recommendBook);
                    mStart = position;
                    mEnd = bookShelfBooks.size() - 1;
                    showRecyclerView();
                } else {
                    bookShelfListAdapter.remove(position);
                    bookShelfListAdapter.add(bookShelfListAdapter.getCount() - 1, recommendBook);
                    needShowEmptyView();
                }
            } else {
                recommendBook.setTop(true);
                // The new counter value is both orderTop and the insert index, placing the book
                // right after the earlier pinned ones. E.g. [blank,A*,B,C,blank] with counter 1,
                // pin C at 3: index 2 gives [blank,A*,C*,B,blank], with mStart 2 and mEnd 3.
                int index = mOrderIndex.incrementAndGet();
                recommendBook.setOrderTop(index);
                if (modelType == 2) {
                    RecommendBook oldBook = bookShelfBooks.get(position);
                    bookShelfBooks.remove(position);
                    bookShelfBooks.add(index, oldBook);
                    mStart = index;
                    mEnd = position;
                    showRecyclerView();
                } else {
                    bookShelfListAdapter.move(position, index);

                }

            }
            // After the in-memory change the book gets a touch time and is written to the database
            // on the pool.
            recommendBook.setTouchTime(String.valueOf(System.currentTimeMillis()));
            CustomerThreadPoolUtils.getInstance().execute(() ->
                    BookCaseDBManager.getInstance().update(recommendBook));
        }

        @Override
        public void delete(int position) {
            mPos = position;
            // The redraw range runs from the deleted index to the last index, taken before
            // anything is removed.
            mStart = mPos;
            mEnd = bookShelfBooks.size() - 1;
            RecommendBook book = bookShelfBooks.get(position);
            boolean firstOpenApp = SharedPreferencesUtil.getInstance().getBoolean("guide_activity");
            // With "guide_activity" set the delete goes to the server and removal waits for
            // showBookShelfList type 1 using mPos; otherwise the book is removed locally at once.
            if (firstOpenApp) {
                showDialog(false);
                Map<String, String> map = AbsHashParams.getMap();
                map.put("bids", book.getId());
                mPresenter.deleteBook(map);
            } else {
                if (modelType == 2) {
                    bookShelfBooks.remove(position);
                    showRecyclerView();
                } else {
                    bookShelfListAdapter.remove(position);
                    needShowEmptyView();
                }
                // A deleted pinned book lowers the counter so it stays equal to the pinned count.
                if (book.isTop()) {
                    mOrderIndex.getAndDecrement();
                }
                CustomerThreadPoolUtils.getInstance().execute(() ->
                        BookCaseDBManager.getInstance().delete(book.getId()));

            }

        }

        @Override
        public void showConsumeDialog(String BookId, int UserConsumeDialogIndex) {
            UserConsumeDialogFragment mUserConsumeDialogFragment = new UserConsumeDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("BookId", BookId);
            // The dialog index is shifted down by 4 before it is passed on.
            bundle.putInt("UserConsumeDialogIndex", UserConsumeDialogIndex - 4);
            mUserConsumeDialogFragment.setArguments(bundle);

            mUserConsumeDialogFragment.show(getChildFragmentManager(), "");
        }
    };

    @Override
    public <T> void showBookShelfList(T t, int type) {
        // Type 0 delivers the shelf; a null result starts no sync.
        if (type == 0) {
            mBookShelfList = (BookShelfList) t;
            if (mBookShelfList != null) {
                mCustomerThreadPoolUtils.execute(mCallBackSync);
            }
        } else if (type == 1) {
            // Type 1 confirms the delete of mPos; the id is read first because the book is removed
            // from the list below.
            RecommendBook book = bookShelfBooks.get(mPos);
            String bookId = book.getId();
            if (modelType == 2) {
                bookShelfBooks.remove(mPos);
                showRecyclerView();
            } else {
                bookShelfListAdapter.remove(mPos);
                needShowEmptyView();
            }
            if (book.isTop()) {
                mOrderIndex.getAndDecrement();
            }
            CustomerThreadPoolUtils.getInstance().execute(() ->
                    BookCaseDBManager.getInstance().delete(bookId));
            // Closes the dialog that delete opened before the request.
            dismissDialog();
        }
    }

    @Override
    public void onDestroyView() {
        if (mUIHandler != null) {
            // Drops queued messages so a late CallBackSync result does not redraw a destroyed
            // view.
            mUIHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Static with a weak reference so queued messages do not keep the fragment alive; once it is
     * collected, messages are ignored.
     */
    private static class UIHandler extends Handler {
        private final WeakReference<BookShelfFragment> fragmentRef;

        UIHandler(BookShelfFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BookShelfFragment fragment = fragmentRef.get();
            if (fragment != null && msg.what == 0) {
                if (msg.obj != null) {
                    // The list is refilled in place rather than replaced, and mStart and mEnd span
                    // every book for the redraw.
                    fragment.bookShelfBooks.clear();
                    fragment.bookShelfBooks.addAll((List<RecommendBook>) msg.obj);
                    fragment.mStart = 1;
                    fragment.mEnd = fragment.bookShelfBooks.size() - 1;
                }
                // showRecyclerView runs even when the message has no list, redrawing the current
                // contents.
                fragment.showRecyclerView();
            }
        }
    }

}
