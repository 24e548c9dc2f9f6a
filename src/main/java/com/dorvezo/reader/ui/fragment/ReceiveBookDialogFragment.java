/*
 * Dialog that either offers a book for a number of free reading days or, in the other mode, shows
 * the offer as expired and points to membership. newInstance packs the book id, cover URL, name,
 * day count and mode into the arguments, and initData reads them to fill the views. The action
 * button sends users without the guide_activity flag to login. Otherwise it claims the book
 * through the presenter in offer mode, or opens the recharge screen in expired mode. A claim reply
 * of request type 0 shows the server message and closes the dialog, and a success also posts an
 * event first.
 */
package com.dorvezo.reader.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;
import com.zaldavia.dev.libs.base.fragment.BaseDialogFragment;
import com.zaldavia.dev.libs.utils.GlideUtils;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.activity.LoginActivity;
import com.dorvezo.reader.ui.activity.VIPRechargeActivity;
import com.dorvezo.reader.ui.contract.ReceiveBookDialogContract;
import com.dorvezo.reader.ui.presenter.ReceiveBookDialogPresenter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReceiveBookDialogFragment extends BaseDialogFragment<ReceiveBookDialogPresenter> implements ReceiveBookDialogContract.View {
    @BindView(R.id.book_image)
    ImageView bookImage;
    @BindView(R.id.book_name)
    TextView bookName;
    @BindView(R.id.black_view)
    View blackView;
    @BindView(R.id.expire_image)
    ImageView expireImage;
    @BindView(R.id.receive_book_tips)
    TextView receiveBookTips;
    @BindView(R.id.close_image)
    ImageView closeImage;
    @BindView(R.id.text_click)
    TextView textClick;
    @BindView(R.id.text_show_days)
    TextView textShowDays;
    private String mBookId;
    private String mBookName;
    private String mBookUrl;
    private int mBookDays;
    private boolean mShowMode;

    @Override
    public int getLayoutResId() {
        return R.layout.view_receive_book;
    }

    /**
     * showMode true shows the claim offer; false shows the expired state.
     */
    public static ReceiveBookDialogFragment newInstance(String bid, String bookUrl, String bookName, int bookDays, boolean showMode) {
        ReceiveBookDialogFragment adFragment = new ReceiveBookDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bid", bid);
        bundle.putString("book_url", bookUrl);
        bundle.putString("book_name", bookName);
        bundle.putInt("book_days", bookDays);
        bundle.putBoolean("show_mode", showMode);
        adFragment.setArguments(bundle);
        return adFragment;
    }

    @Override
    public void unBindEvent() {

    }

    @Override
    public void configViews() {
        // Centres the dialog only when a window is available.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        initPresenter(new ReceiveBookDialogPresenter(this));
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments no view is filled. For missing keys, the defaults are an empty id,
        // name and URL, seven days, and offer mode.
        if (bundle != null) {
            mBookId = bundle.getString("bid", "");
            mShowMode = bundle.getBoolean("show_mode", true);
            mBookName = bundle.getString("book_name", "");
            mBookUrl = bundle.getString("book_url", "");
            mBookDays = bundle.getInt("book_days", 7);
            bookName.setText(mBookName);
            // For example, 7 days gives the text "7天免费阅读".
            textShowDays.setText(String.valueOf(mBookDays) + "天免费阅读");
            if (mShowMode) {
                blackView.setVisibility(View.GONE);
                expireImage.setVisibility(View.GONE);
                textClick.setText(getString(R.string.text_receive_book));
                receiveBookTips.setText(getString(R.string.text_tip1));
            } else {
                blackView.setVisibility(View.VISIBLE);
                expireImage.setVisibility(View.VISIBLE);
                textClick.setText(getString(R.string.text_exprise_book));
                String str = getString(R.string.text_tip2);
                SpannableString spannableString = new SpannableString(str);
                // Characters from index 10 to the end are coloured and enlarged by a fifth, while
                // the whole text is bold. setSpan throws if text_tip2 is shorter than 10
                // characters.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE584")), 10, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.2f), 10, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                receiveBookTips.setText(spannableString);
            }
            // The cover is loaded from mBookUrl in both modes.
            GlideUtils.load(mBookUrl, R.mipmap.yk_book_image, 0, null, bookImage);
        }
    }

    @Override
    public void bindEvent() {
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        textClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the flag, login is started from the host activity with autoReceive set
                // and code 19. Its result therefore goes to the activity, not to this dialog.
                if (!SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("autoReceive", true);
                    activity.startActivityForResult(intent, 19);
                } else {
                    if (mShowMode) {
                        // The uid falls back to "0" when none is stored.
                        String uid = SharedPreferencesUtil.getInstance().getString("uid", "0");
                        Map<String, String> map = AbsHashParams.getMap();
                        map.put("bid", mBookId);
                        map.put("uid", uid);
                        mPresenter.receiveBook(map);
                    } else {
                        //开通会员
                        Intent intent = new Intent(activity, VIPRechargeActivity.class);
                        // Started from this fragment with code 48, after which the dialog is
                        // dismissed at once.
                        startActivityForResult(intent, 48);
                        dismiss();
                    }
                }
            }
        });

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(int requestType, BaseEntity data) {
        // Only request type 0 is handled; other types are ignored.
        if (requestType == 0) {
            // The Save_Book_Info event is posted before the toast and the dismissal.
            EventBus.getDefault().post(new MessageEvent("Save_Book_Info"));
            ToastUtils.showLongToast(data.getMessage());
            dismiss();
        }
    }

    @Override
    public void onFail(int requestType, BaseEntity data) {
        // A failed claim also shows the server message and closes the dialog.
        if (requestType == 0) {
            ToastUtils.showLongToast(data.getMessage());
            dismiss();
        }
    }
}
