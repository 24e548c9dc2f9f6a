/*
 * Shows one list of book categories in a two-column grid and opens ClassifyListActivity for the
 * tapped category. The list and a female flag reach it only through fragment arguments created by
 * newInstance, and configViews reads them back before initData fills the adapter.
 */
package com.dorvezo.reader.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldavia.dev.libs.base.fragment.BaseFragment;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ClassifyBean;
import com.dorvezo.reader.ui.activity.ClassifyListActivity;
import com.dorvezo.reader.ui.adapter.CategoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 书库
 *
 */
public class CategoryFragment extends BaseFragment {

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  private CategoryAdapter mCategoryAdapter;

  private List<ClassifyBean> mDatas;
  private boolean female;
  public static CategoryFragment newInstance(List<ClassifyBean> categories, boolean female) {
    Bundle args = new Bundle();
    // The cast requires the caller to pass an ArrayList, because Bundle stores only ArrayList
    // instances of Parcelable items.
    args.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) categories);
    args.putBoolean("sex", female);
    CategoryFragment fragment = new CategoryFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_category;
  }

  @Override
  public void configViews() {
    Bundle args = getArguments();
    if (args != null) {
      mDatas = args.getParcelableArrayList("data");
      // The flag defaults to true when it is missing from the arguments.
      female = args.getBoolean("sex", true);
    }
    // The adapter is built with the flag before the grid is laid out; data is added later in
    // initData.
    mCategoryAdapter = new CategoryAdapter(mContext, female);
    mRecyclerView.setLayoutManager(new GridLayoutManager(getSupportActivity(), 2) );
    mRecyclerView.setAdapter(mCategoryAdapter);
  }

  @Override
  public void initData() {
    // Without arguments the list stays null and the grid stays empty.
    if (mDatas != null)
      mCategoryAdapter.addAll(mDatas);
  }

  @Override
  public void bindEvent() {
    // The click position indexes mDatas, the same list handed to the adapter in initData, so the
    // two stay aligned.
    mCategoryAdapter.setOnItemClickListener((CategoryAdapter.OnItemClickListener) position -> {
      Intent intent = new Intent(activity, ClassifyListActivity.class);
      intent.putExtra("classifyBean", mDatas.get(position));
      activity.startActivity(intent);
    });
  }

}
