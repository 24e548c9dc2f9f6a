/*
 * Shows a vertical list of book modules fetched by FreePagePresenter. The title and an optional
 * sex value come from the launching Intent. The sex value decides which presenter request initData
 * makes, and the presenter delivers the result to showFreePage, which fills NewChoiceListAdapter.
 * Header buttons open SelectSearchActivity or close the screen.
 */
package com.dorvezo.reader.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ChoiceData;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.NewChoiceListAdapter;
import com.dorvezo.reader.ui.contract.FreePageContract;
import com.dorvezo.reader.ui.presenter.FreePagePresenter;

import java.util.List;
import java.util.Map;

public class FreePageActivity extends BaseActivity<FreePagePresenter> implements FreePageContract.View{

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.ivBack)
  View ivBack;
  @BindView(R.id.text_title)
  TextView textTitle;
  @BindView(R.id.btn_search)
  View btnSearch;
  private NewChoiceListAdapter newChoiceListAdapter;
  private String sex = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_all_complete_book);
  }

  @Override
  public void configViews() {
    String title = getIntent().getStringExtra("common_title_layout");
    // A missing or empty title extra falls back to the fixed text 免费.
    textTitle.setText(TextUtils.isEmpty(title)?"免费":title);
    sex = getIntent().getStringExtra("sex");
    newChoiceListAdapter = new NewChoiceListAdapter(mContext);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(linearLayoutManager);
    mRecyclerView.setAdapter(newChoiceListAdapter);
  }

  @Override
  public void initData() {
    initPresenter(new FreePagePresenter(this));
    // With a non-empty sex extra, the request carries that value and goes to getMoreFree.
    // Otherwise getFreePage is called with only the base parameters.
    if (!TextUtils.isEmpty(sex)) {
      Map<String, String> map = AbsHashParams.getMap();
      map.put("sex", sex);
      mPresenter.getMoreFree(map);
    } else {
      mPresenter.getFreePage(AbsHashParams.getMap());
    }
  }

  @Override
  public void bindEvent() {
    btnSearch.setOnClickListener(view -> {
      baseStartActivity(SelectSearchActivity.class, new Bundle());
    });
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
  public void onCompleted() {

  }

  @Override
  public void showFreePage(ChoiceData choiceData) {
    if (choiceData != null) {
      List<ChoiceModulesInfo> modules = choiceData.getModules();
      // A null result or an empty module list leaves the current items untouched; only a non-empty
      // list is passed to addAllAndClear.
      if (modules != null && modules.size() > 0) {
        newChoiceListAdapter.addAllAndClear(modules);
      }
    }
  }
}
