/*
 * Lists the bookmarks that SettingManager holds for bookId, showing an empty view when there are
 * none. Tapping one saves it as the book's read progress and then moves to the reader. If the
 * reader is already open on the same book, it jumps to the bookmark; otherwise the reader is
 * pointed at recommendBook or started with it. setBookId supplies both values, and initData
 * depends on the adapter that configViews creates.
 */
package com.dorvezo.reader.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.bean.support.BookMark;
import com.dorvezo.reader.manager.SettingManager;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.ui.adapter.BookMarkRecyclerViewMenuAdapter;
import com.dorvezo.reader.ui.listener.OnItemClickListener;
import com.dorvezo.reader.view.recyclerview.ListViewDecoration;

public class BookMarkFragment extends BaseFragment implements OnItemClickListener {
    @BindView(R.id.recycler_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.bookmark_empty_view)
    protected LinearLayout bookmarkEmptyView;
    private BookMarkRecyclerViewMenuAdapter bookMarkRecyclerViewMenuAdapter;
    protected String bookId;
    private boolean cacheStatus;
    private RecommendBook recommendBook;
    @Override
    public int getLayoutResId(){
        return R.layout.fragment_bookmark;
    }

    @Override
    public void initData() {
        // Needs the adapter from configViews and the bookId from setBookId to be in place before
        // it runs.
        bookMarkRecyclerViewMenuAdapter.setBookMarkList(SettingManager.getInstance().getBookMarks(bookId));
        bookmarkEmptyView.setVisibility(View.GONE);
        if(bookMarkRecyclerViewMenuAdapter.getItemCount()<=0){
            bookmarkEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * NO_CACHE is later read into cacheStatus; false lets onDestroyView clear the shared bookmark
     * cache.
     */
    public static BookMarkFragment newInstance(boolean cacheStatus){
            BookMarkFragment fragment = new BookMarkFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("NO_CACHE",cacheStatus);
            fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void configViews() {

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new ListViewDecoration(UIHelper.dip2px(mContext, 15),UIHelper.dip2px(mContext, 15)));
        bookMarkRecyclerViewMenuAdapter = new BookMarkRecyclerViewMenuAdapter(mContext);
        bookMarkRecyclerViewMenuAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(bookMarkRecyclerViewMenuAdapter);
        Bundle extras = getArguments();
        if (extras != null){
            cacheStatus = extras.getBoolean("NO_CACHE",false);
        }
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onItemClick(int pos) {
        BookMark bookMark = bookMarkRecyclerViewMenuAdapter.getItem(pos);
        if(bookMark !=null) {
            // Progress is saved before any navigation, so it is stored even when a missing
            // recommendBook makes the method return early.
            SettingManager.getInstance().saveReadProgress(bookId,bookMark.getChapter(),bookMark.getStartPos(),bookMark.getEndPos(),SettingManager.getInstance().getIsCn());
            if (ReadActivity.getInstance() != null) {
                // Same book open: the reader only moves to the bookmark. Different book: the
                // reader switches to recommendBook, or nothing happens if that is null.
                if (ReadActivity.getInstance().getBookId().equals(bookId)) {
                    ReadActivity.getInstance().setPosition(bookMark);
                }else{
                    if (recommendBook == null) return;
                    ReadActivity.getInstance().setRecommendBook(recommendBook);
                }
                ReadActivity.getInstance().finishAllActivity();
            } else {
                if (recommendBook == null) return;
                Intent intent = new Intent(getContext(), ReadActivity.class);
                intent.putExtra("RecommendBooksBean", recommendBook);
                // REORDER_TO_FRONT brings an existing ReadActivity in the task to the front
                // instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        }
    }

    /**
     * These values are not taken from the arguments, so they must be set on each instance before
     * its data loads.
     */
    public void setBookId(String bookId,RecommendBook recommendBook) {
        this.bookId = bookId;
        this.recommendBook = recommendBook;
    }

    @Override
    public void onDestroyView() {
        // The static cache is kept only when the fragment was created with NO_CACHE true.
        if (!cacheStatus) {
            SettingManager.bookMarks = null;
        }
        super.onDestroyView();
    }
}
