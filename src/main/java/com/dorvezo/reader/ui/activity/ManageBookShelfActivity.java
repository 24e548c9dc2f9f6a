/*
 * Lets the user pick books from the locally stored bookshelf and delete them. The books are shown
 * either as rows of three covers or as a plain list, chosen by the modelType extra. Every book
 * comes from BookCaseDBManager into queryList. Selection lives on each RecommendBook's sel flag,
 * while selCount keeps the running total that showSelView turns into the title count, the
 * select-all label and the delete button state. Deleting asks for confirmation first, and either
 * delete path removes the local rows on a pool thread, then sets RESULT_OK and finishes on the
 * main looper.
 */
package com.dorvezo.reader.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.listener.OnDialogButtonClickListener;
import com.zaldavia.dev.libs.manager.DialogManager;
import com.zaldavia.dev.libs.utils.CustomerThreadPoolUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.views.TitleLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.BookCaseCoverTypeItem;
import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.db.BookCaseDBManager;
import com.dorvezo.reader.ui.adapter.BookShelfCoverAdapter;
import com.dorvezo.reader.ui.adapter.BookShelfListAdapter;
import com.dorvezo.reader.ui.contract.RecommendContract;
import com.dorvezo.reader.ui.presenter.BookShelfPresenter;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;
import com.dorvezo.reader.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 管理书架
 */
@SuppressLint("SetTextI18n")
public class ManageBookShelfActivity extends BaseActivity<BookShelfPresenter> implements RecommendContract.View, View.OnClickListener {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.book_shelf_cover_rv)
    MyRecyclerView bookShelfCoverRv;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.delete_tv)
    TextView deleteTv;
    @BindView(R.id.delete_ll)
    LinearLayout deleteLl;

    /**
     * Rows for cover mode, each holding up to three books; the same list is cleared and refilled
     * by showCoverList.
     */
    private List<BookCaseCoverTypeItem> bookShelfCoverTypeItems;
    private BookShelfCoverAdapter bookShelfCoverAdapter;
    private BookShelfListAdapter bookShelfListAdapter;
    private List<RecommendBook> queryList;//书籍链表
    /**
     * Must equal the number of books in queryList whose sel flag is set; every toggle and
     * select-all changes the flag and this count together.
     */
    private int selCount;//书籍选中的数量
    /**
     * Request parameters for the server delete, taken fresh from AbsHashParams on each
     * confirmation.
     */
    private Map<String, String> map;
    /**
     * Built on the first delete tap and reused for every later tap.
     */
    private Dialog dialog;
    private TextView titleTv;
    private TextView rightTextTv;
    /**
     * Title text for the selection; the current selected count fills the %d.
     */
    private final String format = "已选%d本";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_bookshelf);
    }

    @Override
    public void configViews() {
        initPresenter(new BookShelfPresenter(this));
        // Delete starts disabled because nothing is selected yet.
        deleteLl.setEnabled(false);
        titleTv = titleLayout.getTitleTv();
        titleTv.setText(String.format(Locale.CHINESE, format, 0));
        rightTextTv = titleLayout.getRightTextTv();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Is -1 when the extra is missing; only 2 (cover) and 3 (list) set up an adapter, and
            // any other value leaves the recycler without one.
            int modelType = intent.getIntExtra("modelType", -1);
            queryList = BookCaseDBManager.getInstance().queryAllData();
            // With no stored books neither adapter is created, so later select-all taps only
            // refresh the bottom bar and title.
            if (queryList.size() > 0) {
                if (modelType == 2) {
                    //封面模式
                    bookShelfCoverAdapter = new BookShelfCoverAdapter(this, false, coverClickListener);
                    bookShelfCoverRv.setLayoutManager(new LinearLayoutManager(this));
                    bookShelfCoverRv.setAdapter(bookShelfCoverAdapter);
                    bookShelfCoverRv.setHasFixedSize(true);
                    bookShelfCoverAdapter.setType("manage");
                    showCoverList();
                } else if (modelType == 3) {
                    //列表模式
                    bookShelfListAdapter = new BookShelfListAdapter(this, false);
                    bookShelfCoverRv.setLayoutManager(new LinearLayoutManager(this));
                    bookShelfCoverRv.setAdapter(bookShelfListAdapter);
                    bookShelfCoverRv.setHasFixedSize(true);
                    bookShelfListAdapter.setType("manage");
                    bookShelfListAdapter.setAll(queryList);
                    bookShelfListAdapter.setOnItemClickListener(bookShelfListClick);
                }
            }
        }
    }

    /**
     * Cover mode reports a tap as a row and a position within that row. The book index is row
     * times three plus position, so row 2, position 1 maps to queryList index 7.
     */
    private final BookShelfCoverAdapter.CoverClickListener coverClickListener = new BookShelfCoverAdapter.CoverClickListener() {
        @Override
        public void onClick(int line, int format) {
            RecommendBook recommendBook = queryList.get(line * 3 + format);
            if (recommendBook.isSel()) {
                recommendBook.setSel(false);
                selCount--;
            } else {
                recommendBook.setSel(true);
                selCount++;
            }
            // The whole row list is rebuilt rather than one item refreshed, so the tapped cover
            // redraws with its new flag.
            showCoverList();
            showSelView();
        }

        @Override
        public boolean onLongClick(int line, int format) {
            // Long presses are not consumed on this screen.
            return false;
        }
    };

    /**
     * List mode toggles the tapped row's flag, keeps selCount in step and redraws only that row.
     */
    private final RecyclerArrayAdapter.OnItemClickListener bookShelfListClick = new RecyclerArrayAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            RecommendBook recommendBook = bookShelfListAdapter.getItem(position);
            if (recommendBook.isSel()) {
                recommendBook.setSel(false);
                selCount--;
            } else {
                recommendBook.setSel(true);
                selCount++;
            }
            //刷新当前这个item
            bookShelfListAdapter.notifyItemChanged(position);
            showSelView();
        }
    };

    /**
     * Groups queryList in order into rows of three, starting a new row at every index divisible by
     * three. For example, 7 books become rows of 3, 3 and 1. coverTypeItem is never null when add
     * runs, because index 0 always starts a row.
     */
    private void showCoverList() {
        if (bookShelfCoverTypeItems == null) {
            bookShelfCoverTypeItems = new ArrayList<>(16);
        }
        bookShelfCoverTypeItems.clear();
        BookCaseCoverTypeItem coverTypeItem = null;
        for (int i = 0; i < queryList.size(); i++) {
            if (i % 3 == 0) {
                coverTypeItem = new BookCaseCoverTypeItem();
                bookShelfCoverTypeItems.add(coverTypeItem);
            }
            coverTypeItem.add(queryList.get(i));
        }
        bookShelfCoverAdapter.setAll(bookShelfCoverTypeItems);
    }

    /**
     * Derives the bottom bar and title from selCount alone. Above zero, the delete icon and text
     * turn active, the button is enabled and the title shows the count; at zero, all of them
     * return to the idle look. The right label reads cancel-select-all only when every book is
     * selected.
     */
    @SuppressLint("SetTextI18n")
    private void showSelView() {
        if (selCount > 0) {
            deleteIv.setBackgroundResource(R.drawable.sc_qd_icon);
            deleteTv.setTextColor(getResources().getColor(R.color.color_f25449));
            deleteLl.setEnabled(true);
            titleTv.setText(String.format(format, selCount));
            if (queryList.size() == selCount) {
                rightTextTv.setText(R.string.cancel_selected_all);
            } else {
                rightTextTv.setText(R.string.selected_all);
            }
        } else {
            deleteIv.setBackgroundResource(R.drawable.shanchu);
            deleteTv.setTextColor(getResources().getColor(R.color.color_9999999));
            deleteLl.setEnabled(false);
            titleTv.setText(String.format(format, 0));
            rightTextTv.setText(R.string.selected_all);
        }
    }

    @Override
    public void bindEvent() {
        titleLayout.getLeftTextTv().setOnClickListener(this);
        titleLayout.getRightTextTv().setOnClickListener(this);
        deleteLl.setOnClickListener(this);
    }

    /**
     * Handles the back text, the select-all text and the delete bar, all registered in bindEvent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_text_tv:
                finish();
                break;
            case R.id.right_text_tv:
                //已全部选中时取消全选，否则全选
                if (selCount == queryList.size()) {
                    for (int i = 0; i < queryList.size(); i++) {
                        queryList.get(i).setSel(false);
                    }
                    selCount = 0;
                } else {
                    // For example, with 5 books and 2 selected, this branch marks all 5 and sets
                    // selCount to 5, after which showSelView switches the label to
                    // cancel-select-all.
                    for (int i = 0; i < queryList.size(); i++) {
                        queryList.get(i).setSel(true);
                    }
                    selCount = queryList.size();
                }
                // Only one of the two adapters is created in initData, so this refreshes whichever
                // mode is in use.
                if (bookShelfCoverAdapter != null) {
                    showCoverList();
                } else if (bookShelfListAdapter != null) {
                    bookShelfListAdapter.notifyDataSetChanged();
                }
                showSelView();
                break;
            case R.id.delete_ll:
                // The listener reads queryList only when confirmed, so it always sees the current
                // flags.
                if (dialog == null) {
                    dialog = DialogManager.getInstance().initDialog(ManageBookShelfActivity.this, getString(R.string.text_delete_ok), new OnDialogButtonClickListener() {
                        @Override
                        public void onDialogConfirmClick() {
                            // When the guide_activity preference is true, the ids go to the
                            // presenter's deleteBook; otherwise only the local database is
                            // changed.
                            if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                                StringBuilder builder = new StringBuilder();
                                for (RecommendBook recommendBook : queryList) {
                                    if (recommendBook.isSel()) {
                                        builder.append(recommendBook.getId()).append(",");
                                    }
                                }
                                map = AbsHashParams.getMap();
                                // Confirmation is reachable only while deleteLl is enabled, which
                                // needs selCount above zero, so at least one id was appended.
                                // Cutting the last character strips exactly the trailing comma:
                                // ids 4 and 9 give "4,9".
                                builder.replace(builder.length() - 1, builder.length(), "");
                                map.put("bids", builder.toString());
                                mPresenter.deleteBook(map);
                            } else {
                                // Database deletes run on the pool thread, and finishing the
                                // activity is posted back to the main looper.
                                CustomerThreadPoolUtils.getInstance().execute(() -> {
                                    for (RecommendBook recommendBook : queryList) {
                                        if (recommendBook.isSel()) {
                                            BookCaseDBManager.getInstance().delete(recommendBook.getId());
                                        }
                                    }
                                    new Handler(getMainLooper()).post(() -> {
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    });
                                });
                            }
                            // The bar is reset at once, without waiting for either deletion to
                            // complete.
                            deleteIv.setBackgroundResource(R.mipmap.sc_icon);
                            deleteTv.setTextColor(getResources().getColor(R.color.color_9999999));
                            deleteLl.setEnabled(false);
                            rightTextTv.setText(R.string.selected_all);
                            titleTv.setText(String.format(format, 0));
                        }

                        @Override
                        public void onDialogCancelClick() {

                        }
                    });
                }
                dialog.show();
                break;
        }
    }

    /**
     * No loading indicator is shown on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The arguments are ignored. When called, this removes every selected book from the local
     * database on a pool thread, then on the main thread shows a success toast, returns RESULT_OK
     * and closes.
     */
    @Override
    public <T> void showBookShelfList(T t, int modelType) {
        CustomerThreadPoolUtils.getInstance().execute(() -> {
            for (RecommendBook recommendBook : queryList) {
                if (recommendBook.isSel()) {
                    BookCaseDBManager.getInstance().delete(recommendBook.getId());
                }
            }
            new Handler(getMainLooper()).post(() -> {
                ToastUtils.showToast(R.string.text_delete_success);
                setResult(Activity.RESULT_OK);
                finish();
            });
        });
    }
}
