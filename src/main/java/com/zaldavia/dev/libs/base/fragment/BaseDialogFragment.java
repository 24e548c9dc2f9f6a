/*
 * Gives dialog fragments the same setup as the activity base. onCreateView removes the dialog
 * title and background and inflates getLayoutResId. onViewCreated then binds views and runs
 * configViews, initData and bindEvent in order. unBindEvent runs when the view is destroyed, while
 * the presenter is unsubscribed only when the fragment itself is destroyed. The loading-dialog
 * helpers reuse the host activity's dialog.
 */
package com.zaldavia.dev.libs.base.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.base.rx.BaseContract;

import butterknife.ButterKnife;

/**
 * 对话框Fragment基类：无标题、透明背景，视图创建后依次绑定控件、configViews、initData、
 * bindEvent；视图销毁时调用 unBindEvent。
 */
public abstract class BaseDialogFragment<T extends BaseContract.BasePresenter> extends DialogFragment {

    protected View parentView;
    protected Window window;
    protected FragmentActivity activity;
    protected Context mContext;
    protected T mPresenter;

    @LayoutRes
    public abstract int getLayoutResId();

    public abstract void configViews();

    public abstract void initData();

    public abstract void bindEvent();

    public abstract void unBindEvent();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is shown as an embedded view instead of a dialog, so
        // window setup is skipped then.
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            window = dialog.getWindow();
            if (window != null) {
                // Color 0 is fully transparent, so only the layout's own background is visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        parentView = inflater.inflate(getLayoutResId(), container, false);
        return parentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stores the view actually passed in before binding against it.
        parentView = view;
        ButterKnife.bind(this, view);
        configViews();
        initData();
        bindEvent();
    }

    public void initPresenter(T presenter) {
        if (presenter != null) {
            this.mPresenter = presenter;
        }
    }

    public void showDialog() {
        // Only a BaseActivity host has the shared loading dialog; with any other host this does
        // nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialog();
        }
    }

    public void dismissDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissDialog();
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before super, so listeners are detached while the bound views still exist.
        unBindEvent();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
