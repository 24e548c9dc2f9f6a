/*
 * Builds a bottom-sheet dialog of eight book actions for one entry of the shelf list and reuses it
 * for whichever entry is passed to showBottomDialog. The constructor inflates the header and grid
 * once; showBottomDialog refreshes the header (cover, title, author) and the first action's label
 * for the current position before showing. A click dismisses the dialog and then, mostly after a
 * short delay, opens another screen, shows a confirm or share window, or forwards to the
 * BottomOpClickListener, which must be set before any action that uses it. mPos is the shared
 * cursor that every handler reads when it runs.
 */
package com.dorvezo.reader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zaldavia.dev.libs.listener.OnDialogButtonClickListener;
import com.zaldavia.dev.libs.manager.DialogManager;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.DialogBookOperateBean;
import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.ui.activity.BookCommentActivity;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.adapter.DialogBottomAdapter;
import com.dorvezo.reader.ui.listener.BottomOpClickListener;
import com.dorvezo.reader.view.shareview.ShareModel;
import com.dorvezo.reader.view.shareview.SharePopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 书架底部操作栏
 */

public class BookCaseBottomView {

    /**
     * Delay in milliseconds, passed to Handler.postDelayed, between dismissing the dialog and
     * running the chosen action.
     */
    private static final int DELAY = 500;

    private final Context mContext;

    private final DialogPlus mDialogPlus;

    /**
     * Eight entries whose order matches grid positions 0 to 7 in DialogBookOperateClick; only slot
     * 0 is ever replaced.
     */
    private final List<DialogBookOperateBean> mOperateBeanList;

    private final ImageView mBookIv;

    private final TextView mBookNameIv;

    private final TextView mAuthorTv;

    private final DialogBottomAdapter mDialogBottomAdapter;

    private final List<RecommendBook> mBooks;

    /**
     * Index into mBooks of the book the dialog is showing. Delayed actions read it when they run,
     * so it must still be a valid index at that time.
     */
    int mPos;

    BottomOpClickListener mBottomOpClickListener;

    /**
     * The books list must hold a valid entry at position, because slot 0's label is chosen from
     * that book before the dialog exists.
     */
    public BookCaseBottomView(Context context, List<RecommendBook> books, int position) {
        this.mContext = context;
        this.mBooks = books;
        this.mPos = position;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_bookshelf, null);
        mBookIv = view.findViewById(R.id.book_iv);
        mBookNameIv = view.findViewById(R.id.book_name_tv);
        mAuthorTv = view.findViewById(R.id.author_tv);
        mOperateBeanList = new ArrayList<>(8);
        mOperateBeanList.add(new DialogBookOperateBean(context.getString(R.string.book_zd), R.drawable.icon_zd));
        mOperateBeanList.add(new DialogBookOperateBean(context.getString(R.string.book_sc), R.drawable.icon_sc));
        mOperateBeanList.add(new DialogBookOperateBean(context.getString(R.string.book_pl), R.drawable.icon_sp));
        mOperateBeanList.add(new DialogBookOperateBean(context.getString(R.string.book_fx), R.drawable.icon_fx));
        mOperateBeanList.add(new DialogBookOperateBean(context.getString(R.string.book_ds), R.drawable.icon_ds));
        mOperateBeanList.add(new DialogBookOperateBean(context.getString(R.string.book_yp), R.drawable.icon_yp));
        mOperateBeanList.add(new DialogBookOperateBean(context.getString(R.string.book_tj), R.drawable.icon_tj));
        mOperateBeanList.add(new DialogBookOperateBean(context.getString(R.string.book_pf), R.drawable.icon_pf));
        // A book whose isTop() is true gets the cancel-labelled entry, otherwise the plain entry;
        // both use the same icon.
        if (mBooks.get(mPos).isTop()) {
            mOperateBeanList.set(0, new DialogBookOperateBean(context.getString(R.string.book_cancle_zd), R.drawable.icon_zd));
        } else {
            mOperateBeanList.set(0, new DialogBookOperateBean(context.getString(R.string.book_zd), R.drawable.icon_zd));
        }
        mDialogBottomAdapter = new DialogBottomAdapter(context, mOperateBeanList);
        mDialogBottomAdapter.setList(mOperateBeanList);
        GridView gridView = view.findViewById(R.id.book_operate_gv);
        gridView.setAdapter(mDialogBottomAdapter);
        gridView.setOnItemClickListener(new DialogBookOperateClick());
        mDialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundResource(context.getResources().getColor(R.color.transparent))
                .setOnClickListener((dialog, v) -> {
                    dialog.dismiss();
                    new Handler().postDelayed(() -> {
                        Intent intent = new Intent(mContext, BookDetailActivity.class);
                        intent.putExtra("BookId", mBooks.get(mPos).getId());
                        mContext.startActivity(intent);
                    }, DELAY);
                })
                .setGravity(Gravity.BOTTOM)
                .create();
    }

    public void showBottomDialog(int position) {
        this.mPos = position;
        // The cover path is appended to a fixed base address and loaded with a 4-pixel
        // rounded-corner transform.
        GlideUtils.load("https://res.novel.example/" + mBooks.get(mPos).getCover(), R.mipmap.yk_book_image, 0, new RoundedCorners(4), mBookIv);
        mBookNameIv.setText(mBooks.get(mPos).getBooktitle());
        mAuthorTv.setText(String.format(Locale.CHINA, "%s%s", mBooks.get(mPos).getAuthor(), mContext.getString(R.string.text_book_zhu)));
        // Repeats the constructor's slot 0 choice because the dialog is reused for other
        // positions, and the book's isTop state may have changed since.
        if (mBooks.get(mPos).isTop()) {
            mOperateBeanList.set(0, new DialogBookOperateBean(mContext.getString(R.string.book_cancle_zd), R.drawable.icon_zd));
        } else {
            mOperateBeanList.set(0, new DialogBookOperateBean(mContext.getString(R.string.book_zd), R.drawable.icon_zd));
        }

        mDialogBottomAdapter.setList(mOperateBeanList);
        mDialogPlus.show();
    }

    public void setOpClickListener(BottomOpClickListener bottomOpClickListener) {
        mBottomOpClickListener = bottomOpClickListener;
    }

    /**
     * Maps the grid position to an action; the dialog is dismissed first in every case.
     */
    class DialogBookOperateClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mDialogPlus.dismiss();
            switch (position) {
                case 0:
                    new Handler().postDelayed(() -> mBottomOpClickListener.order(mBooks.get(mPos), mPos), DELAY);
                    break;
                case 1:
                    // Deletion asks for confirmation first. Only confirm calls delete with the
                    // current index; cancel does nothing.
                    new Handler().postDelayed(() -> DialogManager.getInstance().initDialog(mContext, mContext.getString(R.string.text_delete_ok), new OnDialogButtonClickListener() {
                        @Override
                        public void onDialogConfirmClick() {
                            mBottomOpClickListener.delete(mPos);
                        }

                        @Override
                        public void onDialogCancelClick() {

                        }
                    }).show(), DELAY);
                    break;
                case 2:
                    new Handler().postDelayed(() -> {
                        Intent commentIntent = new Intent(mContext, BookCommentActivity.class);
                        commentIntent.putExtra("BookId", mBooks.get(mPos).getId());
                        mContext.startActivity(commentIntent);
                    }, DELAY);
                    break;
                case 3:
                    // Builds the share content from the current book: the cover as the image, the
                    // title, the latest update title as text, and a book page address built from
                    // the id.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        ShareModel shareModel = new ShareModel();
                        RecommendBook currentBook = mBooks.get(mPos);
                        final String URL = "https://m.novel.example/book/" + currentBook.getId();
                        shareModel.setImageUrl("https://res.novel.example/" + currentBook.getCover());
                        shareModel.setTitle(currentBook.getBooktitle());
                        shareModel.setText(currentBook.getLastUpdateTitle());
                        shareModel.setUrl(URL);
                        // 创建SharePopupWindow
                        final SharePopupWindow shareWindow = new SharePopupWindow(mContext, shareModel);
                        // 显示窗口
                        shareWindow.showShareWindow();
                    }, DELAY);
                    break;
                case 4:
                // Positions 4 to 7 run without delay and pass the grid position through, so the
                // listener can tell which of the four actions was chosen.
                case 5:
                case 6:
                case 7:
                    mBottomOpClickListener.showConsumeDialog(mBooks.get(mPos).getId(), position);
                    break;
            }
        }
    }
}
