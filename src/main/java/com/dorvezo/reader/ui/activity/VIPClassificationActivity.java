/*
 * Shows a two-column grid of book categories for male or female readers, chosen by the intent's
 * sex extra, default 1. configViews creates the presenter and adapter, so it must run before
 * initData, which requests the categories, and bindEvent, which attaches the item listener. On
 * success the matching list replaces listBeans and is added to the adapter; tapping an item opens
 * ClassifyListActivity with that category, and the back and search buttons close this screen or
 * open search.
 */
package com.dorvezo.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.ClassifyBean;
import com.dorvezo.reader.bean.ClassifyList;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.ui.adapter.CategoryAdapter;
import com.dorvezo.reader.ui.contract.BookClassContract;
import com.dorvezo.reader.ui.presenter.BookClassPresenter;

import java.util.ArrayList;
import java.util.List;

public class VIPClassificationActivity extends BaseActivity<BookClassPresenter> implements BookClassContract.View {
	@BindView(R.id.activity_classification_loading_text)
	TextView loadingText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_classification);
	}
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;


	private List<ClassifyBean> listBeans = new ArrayList<>();
	private CategoryAdapter mCategoryAdapter;
	private int sex;


	@Override
	public void configViews() {
		loadingText.setVisibility(View.VISIBLE);
		initPresenter(new BookClassPresenter(this));
		// The flag is true for any sex value other than 1; for example 2 gives true.
		mCategoryAdapter = new CategoryAdapter(mContext, getIntent().getIntExtra("sex", 1) != 1);
		mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
		mRecyclerView.setAdapter(mCategoryAdapter);
	}

	@Override
	public void initData() {
		// Stored here because onSuccess picks the male or female list from this field.
		sex = getIntent().getIntExtra("sex", 1);
		mPresenter.getBookClass(AbsHashParams.getMap());
	}

	@Override
	public void bindEvent() {
		mCategoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
			@Override
			public void setOnItemClick(int position) {
				Intent intent = new Intent(mContext, ClassifyListActivity.class);
				// listBeans is the same list handed to the adapter in onSuccess, so the clicked
				// position indexes the category shown.
				intent.putExtra("classifyBean", (Parcelable) listBeans.get(position));
				intent.putExtra("isFromMember", true);
				startActivity(intent);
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
	public void onCompleted() {

	}

	@Override
	public <T> void onSuccess(T data, int code) {
		// The cast assumes the presenter delivers a ClassifyList; the code argument is not
		// examined.
		ClassifyList classifyList = (ClassifyList) data;
		if (classifyList != null) {
			// With sex 1 only the male list is used, otherwise the female list; if that list is
			// null the loading text stays visible.
			if (sex == 1) {
				if (classifyList.getMaleClassList() != null) {
					loadingText.setVisibility(View.GONE);
					listBeans = classifyList.getMaleClassList();
					mCategoryAdapter.addAll(listBeans);
				}
			} else {
				if (classifyList.getFemaleClassList() != null) {
					loadingText.setVisibility(View.GONE);
					listBeans = classifyList.getFemaleClassList();
					mCategoryAdapter.addAll(listBeans);
				}
			}
		}
	}
	@OnClick({R.id.ivBack,R.id.btn_search})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ivBack:
				finish();
				break;
			case R.id.btn_search:
				Intent intent = new Intent();
				intent.setClass(this, SelectSearchActivity.class);
				// Brings an existing search activity in the task to the front instead of stacking
				// a new one.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				startActivity(intent);
				break;
			default:
				break;
		}
	}
}
