/*
 * Gives each fragment a fixed setup order. onAttach records the host, onCreateView inflates the
 * layout, and onViewCreated binds views before calling configViews, initData and bindEvent in that
 * order, so bound fields are ready when the subclass hooks run. The dialog methods forward to the
 * host only when it is a BaseActivity and otherwise do nothing. A presenter handed to
 * initPresenter is kept until onDestroy, where its subscriptions are cancelled.
 */
package com.zaldavia.dev.libs.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melbelix.libs.R;
import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.zaldavia.dev.libs.utils.UIHelper;

import butterknife.ButterKnife;

/**
 * Fragment基类。onCreateView 加载 getLayoutResId()，视图创建后依次绑定控件、
 * configViews、initData、bindEvent。宿主须为 BaseActivity（mContext）。
 */
public abstract class BaseFragment<T extends BaseContract.BasePresenter> extends Fragment {

    /**
     * Null until onCreateView runs; setStatusBarHeight depends on it, and set again in
     * onViewCreated from the view actually passed in.
     */
    protected View parentView;
    protected FragmentActivity activity;
    /**
     * Stays null when the host is not a BaseActivity, which is why every dialog method checks it
     * first.
     */
    protected BaseActivity mContext;
    protected T mPresenter;
    protected LayoutInflater inflater;
    /**
     * 最近一次 setUserVisibleHint 的值
     */
    protected boolean isVisibleToUser;

    @LayoutRes
    public abstract int getLayoutResId();

    public abstract void configViews();

    public abstract void initData();

    public abstract void bindEvent();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
        if (context instanceof BaseActivity) {
            mContext = (BaseActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it twice.
        parentView = inflater.inflate(getLayoutResId(), container, false);
        return parentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parentView = view;
        // Binding happens before configViews so that view fields injected by ButterKnife are
        // non-null inside the subclass hooks.
        ButterKnife.bind(this, view);
        configViews();
        initData();
        bindEvent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    /**
     * 布局中 id 为 status_bar 的占位视图高度设为状态栏高度
     */
    public void setStatusBarHeight() {
        View statusBar = parentView != null ? parentView.findViewById(R.id.status_bar) : null;
        if (statusBar == null) {
            return;
        }
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = UIHelper.getStatusHeight(statusBar.getContext());
        statusBar.setLayoutParams(params);
    }

    public void initPresenter(T presenter) {
        // A null argument keeps whatever presenter was set before instead of clearing it.
        if (presenter != null) {
            this.mPresenter = presenter;
        }
    }

    public FragmentActivity getSupportActivity() {
        // Falls back to getActivity() when onAttach has not yet stored the activity.
        return activity != null ? activity : getActivity();
    }

    public void showDialog() {
        if (mContext != null) {
            mContext.showDialog();
        }
    }

    public void showDialog(boolean cancelable) {
        if (mContext != null) {
            mContext.showDialog(cancelable);
        }
    }

    public void dismissDialog() {
        if (mContext != null) {
            mContext.dismissDialog();
        }
    }

    /**
     * 视图可能随 ViewPager 多次重建，Presenter 的订阅在 Fragment 销毁时才取消
     */
    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
