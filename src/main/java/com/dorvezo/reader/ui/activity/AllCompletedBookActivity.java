/*
 * Shows a vertical list of content modules for the completed-book page. initData creates the
 * presenter and requests the page; the presenter answers through showCompletePage, which hands the
 * modules to the adapter set up in configViews. The toolbar buttons open search or close the page.
 */
package com.dorvezo.reader.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceData;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.NewChoiceListAdapter;
import com.dorvezo.reader.ui.contract.AllCompletedBookContract;
import com.dorvezo.reader.ui.presenter.AllCompletedBookPresenter;

import java.util.List;

/**
 * 全本页
 */
public class AllCompletedBookActivity extends BaseActivity<AllCompletedBookPresenter> implements AllCompletedBookContract.View{

    @BindView(R.id.tool_bar_ll)
    LinearLayout toolBarLl;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.top_line)
    View topLine;
    @BindView(R.id.btn_search)
    View btnSearch;
    @BindView(R.id.ivBack)
    View ivBack;

    private NewChoiceListAdapter newChoiceListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_complete_book);
    }

    @Override
    public void configViews() {
        setStatusBarHeight();
        // showCompletePage writes into this adapter, so it has to exist before any response from
        // the presenter arrives.
        newChoiceListAdapter = new NewChoiceListAdapter(mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(newChoiceListAdapter);
    }

    @Override
    public void initData() {
        // The presenter is created before the request on the next line, which calls through
        // mPresenter.
        initPresenter(new AllCompletedBookPresenter(this));
        mPresenter.getCompletePage(AbsHashParams.getMap());
    }

    @Override
    public void bindEvent() {
        // Search opens with an empty bundle, so the search page gets no preset arguments.
        btnSearch.setOnClickListener(v -> baseStartActivity(SelectSearchActivity.class,new Bundle()));
        ivBack.setOnClickListener(v -> finish());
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
    public void showCompletePage(ChoiceData choices) {
        // A null response or an empty module list leaves the adapter untouched; only a non-empty
        // list is passed to addAllAndClear.
        if (null != choices){
            List<ChoiceModulesInfo> choiceModulesInfos = choices.getModules();
            if (null != choiceModulesInfos && choiceModulesInfos.size() > 0){
                newChoiceListAdapter.addAllAndClear(choiceModulesInfos);
            }
        }
    }

    /**
     * Left empty; the page does nothing extra when the presenter reports completion.
     */
    @Override
    public void onCompleted() {
    }
}
