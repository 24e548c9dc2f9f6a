/*
 * Lets the user select auto-subscription records passed in through the userRecordList extra and
 * delete them after confirmation. Selection state is kept inside AutoSubRecordAdapter, and the
 * activity reads its selected count to drive the title, the select-all label and the delete
 * button. Confirming sends the selected records' bids, comma-joined under the key bids, to the
 * presenter's delAutoSubRecord. onSuccess drops the selected rows, resets the bar and sets
 * RESULT_OK without closing the screen.
 */
package com.dorvezo.reader.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.listener.OnDialogButtonClickListener;
import com.zaldavia.dev.libs.manager.DialogManager;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.zaldavia.dev.libs.views.TitleLayout;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.UserRecord;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.AutoSubRecordAdapter;
import com.dorvezo.reader.ui.contract.UserRecordContract;
import com.dorvezo.reader.ui.listener.OnItemClickListener;
import com.dorvezo.reader.ui.presenter.UserRecordPresenter;
import com.dorvezo.reader.view.recyclerview.MyRecyclerView;
import com.dorvezo.reader.view.recyclerview.decoration.DividerDecoration;

import java.util.List;
import java.util.Map;

/**
 * 管理自动订阅记录
 */
public class ManageSubRecordActivity extends BaseActivity<UserRecordPresenter> implements UserRecordContract.View, View.OnClickListener {

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.sub_record_rv)
    MyRecyclerView subRecordRv;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.delete_tv)
    TextView deleteTv;
    @BindView(R.id.delete_ll)
    LinearLayout deleteLl;

    private AutoSubRecordAdapter autoSubRecordAdapter;
    private Dialog dialog;
    private TextView titleTv;
    private TextView rightTextTv;
    private final String format = "已选%d本";
    private Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_sub_record);
    }

    @Override
    public void configViews() {
        // Delete starts disabled because nothing is selected yet.
        deleteLl.setEnabled(false);
        initPresenter(new UserRecordPresenter(this));
        titleTv = titleLayout.getTitleTv();
        titleTv.setText(String.format(format, 0));
        rightTextTv = titleLayout.getRightTextTv();
        // The dialog is built once here, but its confirm handler reads autoSubRecordAdapter, which
        // initData creates, so the adapter must exist before the user confirms.
        dialog = DialogManager.getInstance().initDialog(ManageSubRecordActivity.this, getString(R.string.text_delete_ok), new OnDialogButtonClickListener() {
            @Override
            public void onDialogConfirmClick() {
                List<UserRecord> selectedItems = autoSubRecordAdapter.getSelectedItem();
                StringBuilder builder = new StringBuilder();
                for (UserRecord userRecord : selectedItems) {
                    builder.append(userRecord.getBid()).append(",");
                }
                map = AbsHashParams.getMap();
                // Confirmation is reachable only while deleteLl is enabled, which needs at least
                // one selected record. The builder therefore ends in a comma, and this strips it:
                // bids 12 and 30 become "12,30".
                builder.replace(builder.length() - 1, builder.length(), "");
                map.put("bids", builder.toString());
                mPresenter.delAutoSubRecord(map);
            }

            @Override
            public void onDialogCancelClick() {

            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The list comes back from the Intent as a Serializable and is cast without a type
            // check.
            List<UserRecord> userRecordList = (List<UserRecord>) intent.getSerializableExtra("userRecordList");
            autoSubRecordAdapter = new AutoSubRecordAdapter(this);
            subRecordRv.setLayoutManager(new LinearLayoutManager(this));
            subRecordRv.addItemDecoration(new DividerDecoration(ContextCompat.getColor(this, R.color.common_divider_narrow), 1, UIHelper.dip2px(this, 15), UIHelper.dip2px(this, 15)));
            subRecordRv.setAdapter(autoSubRecordAdapter);
            subRecordRv.setHasFixedSize(true);
            autoSubRecordAdapter.setType("manage");
            autoSubRecordAdapter.addAll(userRecordList);
            autoSubRecordAdapter.setOnItemClickListener(subRecordListClick);
        }
    }

    /**
     * Flips the tapped row, then recomputes the bar from the adapter's selected count. For
     * example, with 3 records and 2 selected, the title shows 2 with the select-all label;
     * selecting the third switches the label to cancel-select-all.
     */
    private OnItemClickListener subRecordListClick = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            autoSubRecordAdapter.switchSelectedState(position);
            if (autoSubRecordAdapter.getSelectedItems().size() > 0) {
                deleteIv.setBackgroundResource(R.mipmap.sc_qd_icon);
                deleteTv.setTextColor(getResources().getColor(R.color.color_f25449));
                deleteLl.setEnabled(true);
                titleTv.setText(String.format(format, autoSubRecordAdapter.getSelectedItems().size()));
                if (autoSubRecordAdapter.getItemCount() == autoSubRecordAdapter.getSelectedItems().size()) {
                    rightTextTv.setText(R.string.cancel_selected_all);
                } else {
                    rightTextTv.setText(R.string.selected_all);
                }
            } else {
                deleteIv.setBackgroundResource(R.mipmap.sc_icon);
                deleteTv.setTextColor(getResources().getColor(R.color.color_9999999));
                deleteLl.setEnabled(false);
                titleTv.setText(String.format(format, 0));
                rightTextTv.setText(R.string.selected_all);
            }
        }
    };

    @Override
    public void bindEvent() {
        titleLayout.getLeftTextTv().setOnClickListener(this);
        titleLayout.getRightTextTv().setOnClickListener(this);
        deleteLl.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_text_tv:
                finish();
                break;
            case R.id.right_text_tv:
                // If every row is selected, this clears them all; anything less selects them all.
                if (autoSubRecordAdapter.getItemCount() == autoSubRecordAdapter.getSelectedItems().size()) {
                    autoSubRecordAdapter.clearSelectedState();
                    deleteIv.setBackgroundResource(R.mipmap.sc_icon);
                    deleteTv.setTextColor(getResources().getColor(R.color.color_9999999));
                    deleteLl.setEnabled(false);
                    rightTextTv.setText(R.string.selected_all);
                    titleTv.setText(String.format(format, 0));
                } else {
                    autoSubRecordAdapter.selectAllItems();
                    deleteIv.setBackgroundResource(R.mipmap.sc_qd_icon);
                    deleteTv.setTextColor(getResources().getColor(R.color.color_f25449));
                    deleteLl.setEnabled(true);
                    rightTextTv.setText(R.string.cancel_selected_all);
                    titleTv.setText(String.format(format, autoSubRecordAdapter.getSelectedItems().size()));
                }
                break;
            case R.id.delete_ll:
                dialog.show();
                break;
        }
    }

    /**
     * Loading maps onto the base activity's dialog helpers.
     */
    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    /**
     * Removes the selected rows and resets the bar to zero. The screen stays open, but RESULT_OK
     * is set so the caller is told of a change when it closes.
     */
    @Override
    public <T> void onSuccess(T t, int type) {
        autoSubRecordAdapter.deleteSelectedItem();
        deleteIv.setBackgroundResource(R.mipmap.sc_icon);
        deleteTv.setTextColor(getResources().getColor(R.color.color_9999999));
        deleteLl.setEnabled(false);
        rightTextTv.setText(R.string.selected_all);
        titleTv.setText(String.format(format, 0));
        setResult(Activity.RESULT_OK);
        ToastUtils.showToast(R.string.text_delete_success_record);
    }
}
