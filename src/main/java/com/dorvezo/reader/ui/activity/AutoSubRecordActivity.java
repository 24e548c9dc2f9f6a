/*
 * Lists the user's auto-subscription records in pages of 40 and lets a row be deleted from a swipe
 * menu. initData, the error view and a return from the manage screen all request page 1,
 * onLoadMore requests later pages, and every reply comes back through onSuccess, with flag 2 for a
 * list page and flag 3 for a delete. pageIndex and total, shared by onSuccess and onLoadMore,
 * decide whether a reply replaces or extends the list and when paging stops.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.zaldavia.dev.libs.views.TitleLayout;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.UserRecord;
import com.dorvezo.reader.bean.UserRecordEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.AutoSubRecordAdapter;
import com.dorvezo.reader.ui.contract.UserRecordContract;
import com.dorvezo.reader.ui.presenter.UserRecordPresenter;
import com.dorvezo.reader.ui.view.AutoSubRecyclerView;
import com.dorvezo.reader.view.recyclerview.decoration.DividerDecoration;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 自动订阅记录页面，并支持左滑删除。
 */
public class AutoSubRecordActivity extends BaseActivity<UserRecordPresenter>
        implements UserRecordContract.View, View.OnClickListener, OnLoadMoreListener {

    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.error_view)
    View errorView;
    @BindView(R.id.swipe_target)
    AutoSubRecyclerView swipeTarget;

    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * 适配器
     */
    private AutoSubRecordAdapter autoSubRecordAdapter;

    /**
     * 左滑删除菜单
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        // Each row gets exactly one right-side item, 60 dp wide and full height, so menuPosition 0
        // in the click listener is always this delete item.
        int width = getResources().getDimensionPixelSize(R.dimen.spacing_dp_60);
        SwipeMenuItem delete = new SwipeMenuItem(mContext)
                .setBackgroundColor(getResources().getColor(R.color.color_f25449))
                .setText(R.string.delete)
                .setTextColor(Color.WHITE)
                .setTextSize(13)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(delete);
    };

    /**
     * 左滑删除相关
     */
    private final OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        @Override
        public void onItemClick(Closeable menuBridge, int adapterPos, int menuPosition, int direction) {
            // The menu closes on any item tap, before any request is sent.
            menuBridge.smoothCloseMenu();
            if (menuPosition == 0) {
                // The record, not its row index, is kept so the flag 3 success callback removes
                // that record wherever it now is. A second delete sent before the first returns
                // replaces it, and the other success then removes nothing.
                map = AbsHashParams.getMap();
                UserRecord userRecord = autoSubRecordAdapter.getItem(adapterPos);
                map.put("bids", userRecord.getBid());
                pendingDelete = userRecord;
                mPresenter.delAutoSubRecord(map);
            }
        }
    };

    /**
     * Parameters of the latest request; each request reassigns it from AbsHashParams.getMap before
     * adding its own keys.
     */
    private Map<String, String> map;
    /**
     * pageIndex is the 1-based page last requested; position holds the row index found for the
     * last confirmed delete, or -1.
     */
    private int pageIndex, position;
    /**
     * The record of the last delete request sent; null once its success removed it.
     */
    private UserRecord pendingDelete;
    /**
     * Record count from the last list reply, kept as a double so total / 40 in onLoadMore divides
     * without truncating.
     */
    private double total;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 管理记录返回本页刷新页面
        if (requestCode == 38 && resultCode == RESULT_OK) {
            map = AbsHashParams.getMap();
            // Starting again at page 1 makes the flag 2 reply clear the adapter before adding, so
            // the reloaded page replaces the old rows instead of being appended to them.
            pageIndex = 1;
            map.put("pageSize", "40");
            map.put("pageIndex", String.valueOf(pageIndex));
            mPresenter.getAutoSubRecord(map);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_subcribe);
    }

    @Override
    public void configViews() {
        // The presenter is created here, before any of the requests that call through mPresenter.
        initPresenter(new UserRecordPresenter(this));
        autoSubRecordAdapter = new AutoSubRecordAdapter(this);
        swipeTarget.setAdapter(autoSubRecordAdapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeTarget.addItemDecoration(new DividerDecoration(
                ContextCompat.getColor(this, R.color.common_divider_narrow), 1,
                UIHelper.dip2px(this, 15), UIHelper.dip2px(this, 15)));
        swipeTarget.setHasFixedSize(true);
        swipeTarget.setSwipeMenuCreator(swipeMenuCreator);
        swipeTarget.setSwipeMenuItemClickListener(menuItemClickListener);
        swipeTarget.setSwipeToLoadLayout(swipeToLoadLayout);
        swipeTarget.setErrorView(errorView);

        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        TextView errorTv = errorView.findViewById(R.id.errorView_tv);
        emptyTv.setText(R.string.none_auto_sub_record);
        // Retrying from the error view reloads from page 1, replacing whatever the list held.
        errorTv.setOnClickListener(v -> {
            map = AbsHashParams.getMap();
            pageIndex = 1;
            map.put("pageSize", "40");
            map.put("pageIndex", String.valueOf(pageIndex));
            mPresenter.getAutoSubRecord(map);
        });
    }

    @Override
    public void initData() {
        map = AbsHashParams.getMap();
        pageIndex = 1;
        map.put("pageSize", "40");
        map.put("pageIndex", String.valueOf(pageIndex));
        mPresenter.getAutoSubRecord(map);
    }

    @Override
    public void bindEvent() {

        titleLayout.getRightTextTv().setOnClickListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_text_tv) {

            // Nothing opens for an empty list. The list goes as a Serializable extra, and request
            // code 38 is the one onActivityResult reloads on.
            if (autoSubRecordAdapter.getList().size() != 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("userRecordList", (Serializable) autoSubRecordAdapter.getList());
                baseStartActivityForResult(ManageSubRecordActivity.class, bundle, 38);
            }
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

    @Override
    public <T> void onSuccess(T result, int flag) {
        switch (flag) {
            case 2:// 列表
                UserRecordEntity autoRecord = (UserRecordEntity) result;
                total = autoRecord.getTotal();
                List<UserRecord> userRecord = autoRecord.getData();
                // Page 1 replaces the list and later pages append. For example, a page 1 reply
                // with total 85 shows 40 rows and leaves ceil(85 / 40) = 3 pages for onLoadMore.
                if (pageIndex == 1) {
                    autoSubRecordAdapter.clear();
                }
                autoSubRecordAdapter.addAll(userRecord);
                swipeTarget.setEmptyView(emptyView);
                // Ends the load-more state that onLoadMore started.
                swipeToLoadLayout.setLoadingMore(false);
                break;
            case 3:// 删除单个
                // indexOf gives -1 when the record is not in the list; then nothing is removed,
                // but the success toast still shows.
                position = autoSubRecordAdapter.getList().indexOf(pendingDelete);
                pendingDelete = null;
                if (position >= 0) {
                    autoSubRecordAdapter.remove(position);
                }
                ToastUtils.showToast(R.string.text_delete_success_record);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Continues only while pages remain: with total 85, pageIndex 1 and 2 request pages 2 and
        // 3, and at 3 the test 3 < 3 fails, so the none-more toast shows. A total of 0 gives 0
        // pages, so no request is made.
        if (pageIndex < Math.ceil(total / 40)) {
            map = AbsHashParams.getMap();
            map.put("pageSize", "40");
            // pageIndex advances before the request so the flag 2 reply, seeing a page above 1,
            // appends.
            pageIndex++;
            map.put("pageIndex", String.valueOf(pageIndex));
            mPresenter.getAutoSubRecord(map);
        } else {

            ToastUtils.showToast(R.string.none_more);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Resets the layout's load-more state when the page pauses, in case a request started by
        // onLoadMore has not yet replied.
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
