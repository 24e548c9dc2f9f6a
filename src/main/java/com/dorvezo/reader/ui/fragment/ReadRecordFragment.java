/*
 * Shows the reading history as a list, with a lazily inflated empty view when there is nothing to
 * show. When the network is up and the guide_activity preference is true, initData uploads the
 * local records as JSON through the presenter. The reply in showBookShelfList (type 2) saves
 * server records not already stored locally and then lists the database contents. Otherwise the
 * list comes from the local database alone. A delete is confirmed in a dialog and either goes
 * through the server first (reply type 3, using the saved mPos) or happens locally at once. In
 * both cases the database row is removed on a pool thread.
 */
package com.dorvezo.reader.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.listener.OnDialogButtonClickListener;
import com.zaldavia.dev.libs.manager.DialogManager;
import com.zaldavia.dev.libs.utils.CustomerThreadPoolUtils;
import com.zaldavia.dev.libs.utils.NetworkUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.views.TitleLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookShelfList;
import com.dorvezo.reader.bean.JsonRecordBook;
import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.db.ReadRecordDBManager;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.ui.adapter.BookShelfListAdapter;
import com.dorvezo.reader.ui.contract.RecommendContract;
import com.dorvezo.reader.ui.listener.ClickEvent;
import com.dorvezo.reader.ui.presenter.BookShelfPresenter;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @describe 阅读记录
 */

public class ReadRecordFragment extends BaseFragment<BookShelfPresenter> implements RecommendContract.View {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.recycler_view)
    RecyclerView bookShelfCoverRv;
    @BindView(R.id.empty_view)
    ViewStub emptyViewSub;
    private BookShelfListAdapter bookShelfListAdapter;
    private List<RecommendBook> bookShelfBooks;
    View emptyView;
    private int mPos;

    /**
     * Confirms before deleting the row at position. With guide_activity set, the delete is sent to
     * the server and mPos remembers the row for the type 3 reply. Otherwise the adapter row is
     * removed now and the database delete runs on a pool thread. The id is read before the adapter
     * row is removed.
     */
    private final ClickEvent clickEvent = position -> DialogManager.getInstance().initDialog(mContext,
            mContext.getString(R.string.text_delete_ok), new OnDialogButtonClickListener() {
                @Override
                public void onDialogConfirmClick() {
                    mPos = position;
                    if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                        Map<String, String> map = AbsHashParams.getMap();
                        map.put("bids", bookShelfBooks.get(position).getId());
                        mPresenter.deleteBookRecord(map);
                    } else {
                        String bookId = bookShelfBooks.get(position).getId();
                        bookShelfListAdapter.remove(position);
                        if (bookShelfListAdapter.getCount() == 0) {
                            showEmptyView();
                        }
                        CustomerThreadPoolUtils.getInstance().execute(() -> {
                            ReadRecordDBManager.getInstance().delete(bookId);
                        });
                    }
                }

                @Override
                public void onDialogCancelClick() {

                }
            }).show();

    private final RecyclerArrayAdapter.OnItemClickListener bookShelfListClick = new RecyclerArrayAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(int position) {
            // Ignores taps once the fragment is detached, or when the position is past the last
            // adapter row.
            if (ReadRecordFragment.this.isAdded() && position <= (bookShelfListAdapter.getItemCount() - 1)) {
                Intent intent = new Intent(mContext, ReadActivity.class);
                // The cast throws if the item is not Serializable.
                intent.putExtra("RecommendBooksBean", (Serializable) bookShelfListAdapter.getItem(position));
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        }
    };


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_read_record;
    }

    public static ReadRecordFragment newInstance() {
        return new ReadRecordFragment();
    }

    @Override
    public void configViews() {
        // The presenter must exist before initData or the delete dialog reach mPresenter.
        initPresenter(new BookShelfPresenter(this));
        bookShelfBooks = new ArrayList<>(32);
        bookShelfListAdapter = new BookShelfListAdapter(mContext, clickEvent, true);
        bookShelfCoverRv.setLayoutManager(new LinearLayoutManager(mContext));
        bookShelfCoverRv.setAdapter(bookShelfListAdapter);
    }

    @Override
    public void initData() {
        // Both a working network and the guide_activity flag are needed for the server path.
        // Failing either one falls back to getNativeBook.
        if (NetworkUtils.isAvailable(mContext) && SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            List<RecommendBook> bookCase = ReadRecordDBManager.getInstance().queryAllData();
            String bids = "";
            if (bookCase != null && !bookCase.isEmpty()) {
                List<JsonRecordBook> list = new ArrayList<>(32);
                for (RecommendBook book : bookCase) {
                    // Records with id "0" are left out of the upload.
                    if (!book.getId().equals("0")) {
                        list.add(new JsonRecordBook(book.getId(), book.getCid(), book.getRecentReadingTime(),
                                book.getTotalChapter(), book.getCurrentChapter()));
                    }
                }
                // readRecords is sent even when there are no local records, in which case bids
                // keeps its initial value.
                bids = new Gson().toJson(list);
            }
            Map<String, String> map = AbsHashParams.getMap();
            map.put("readRecords", bids);
            mPresenter.getBookRecord(map);
        } else {
            getNativeBook();
        }
    }

    /**
     * 删除本地全部阅读记录并清空列表（退出登录时）
     */
    public void deleteAllData() {
        // Deletes row by row on the calling thread, then empties both the backing list and the
        // adapter. The empty view is not shown here.
        for (RecommendBook book : ReadRecordDBManager.getInstance().queryAllData()) {
            ReadRecordDBManager.getInstance().delete(book.getId());
        }
        bookShelfBooks.clear();
        bookShelfListAdapter.clear();
    }

    private void getNativeBook() {
        List<RecommendBook> bookCase = ReadRecordDBManager.getInstance().queryAllData();
        // A null or empty result clears the adapter and shows the empty view instead of the list.
        if (bookCase != null && bookCase.size() > 0) {
            bookShelfListAdapter.clear();
            bookShelfBooks.clear();
            bookShelfBooks.addAll(bookCase);
            bookShelfListAdapter.setAll(bookShelfBooks);
        } else {
            bookShelfListAdapter.clear();
            showEmptyView();
        }
    }

    private void showEmptyView() {
        // A ViewStub can be inflated only once, so the inflated view is kept in emptyView. Later
        // calls only toggle visibility.
        if (emptyView == null) {
            emptyView = emptyViewSub.inflate();
            TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
            TextView emptyViewTv = emptyView.findViewById(R.id.emptyView_tv);
            ImageView emptyIv = emptyView.findViewById(R.id.empty_iv);
            emptyTv.setText(R.string.text_read_record_none);
            emptyViewTv.setVisibility(View.VISIBLE);
            emptyIv.setBackgroundResource(R.mipmap.zwjl_icon);
            // The button in the empty view finishes the hosting activity.
            emptyViewTv.setOnClickListener(v -> mContext.finish());
        }
        bookShelfCoverRv.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindEvent() {
        bookShelfListAdapter.setOnItemClickListener(bookShelfListClick);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <T> void showBookShelfList(T result, int type) {
        // Type 2 carries a BookShelfList. Type 3 follows a confirmed single delete. Any other type
        // is ignored.
        switch (type) {
            case 2:
                bookShelfBooks.clear();
                BookShelfList bookShelfList = (BookShelfList) result;
                List<RecommendBook> bookCase = bookShelfList.getBookCase();
                List<RecommendBook> locaData = ReadRecordDBManager.getInstance().queryAllData();
                if (null != bookCase && bookCase.size() > 0) {
                    // Drops server records whose id already exists locally, so saveInfos stores
                    // only new ones. For example, with server A and B and local B, only A is
                    // saved, and the local B keeps its own values.
                    Iterator<RecommendBook> iterator = bookCase.iterator();
                    while (iterator.hasNext()) {
                        RecommendBook book = iterator.next();
                        for (RecommendBook book1 : locaData) {
                            if (book.getId().equals(book1.getId())) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                    ReadRecordDBManager.getInstance().saveInfos(bookCase);
                }

                // Re-reads the database so the list holds both the old and the just-saved records.
                List<RecommendBook> bookLoadList1 = ReadRecordDBManager.getInstance().queryAllData();
                if (bookLoadList1.size() > 0) {
                    // Only the first entry with id "0" is removed. Any later one stays in the
                    // list.
                    int m = -1;
                    for (int i = 0; i < bookLoadList1.size(); i++) {
                        if (bookLoadList1.get(i).getId().equals("0")) {
                            m = i;
                            break;
                        }
                    }
                    if (m >= 0) {
                        bookLoadList1.remove(m);
                    }
                    // If the empty view was shown earlier, the list is made visible again and the
                    // placeholder hidden.
                    if (emptyView != null) {
                        bookShelfCoverRv.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }

                    bookShelfBooks.addAll(bookLoadList1);
                    bookShelfListAdapter.setAll(bookShelfBooks);
                } else {
                    showEmptyView();
                }
                dismissDialog();
                break;
            case 3:
                //删除单本书
                String bookId = bookShelfBooks.get(mPos).getId();
                bookShelfListAdapter.remove(mPos);
                if (bookShelfListAdapter.getCount() == 0) {
                    showEmptyView();
                }
                CustomerThreadPoolUtils.getInstance().execute(() -> {
                    ReadRecordDBManager.getInstance().delete(bookId);
                });
                break;
        }
    }

}
