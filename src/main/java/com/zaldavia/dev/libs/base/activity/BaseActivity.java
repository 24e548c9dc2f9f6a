/*
 * Runs a fixed setup sequence and matching cleanup for screens built around a presenter.
 * Subclasses call setContentView(int) after super.onCreate. That overload binds ButterKnife views,
 * then runs configViews, initData and bindEvent in that order, so the hooks can use the bound
 * fields. The activity is registered with ActivityManager in onCreate. In onDestroy it leaves
 * ActivityManager, and the shared loading dialog and the presenter are released there. Helpers
 * cover launching activities with optional extras, the status bar, the loading dialog and the soft
 * keyboard.
 */
package com.zaldavia.dev.libs.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.melbelix.libs.R;
import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.zaldavia.dev.libs.manager.ActivityManager;
import com.zaldavia.dev.libs.manager.DialogManager;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.UIHelper;

import butterknife.ButterKnife;

/**
 * 界面基类。子类在 onCreate 中调用 setContentView，随后依次绑定控件(ButterKnife)、
 * configViews、initData、bindEvent。
 */
public abstract class BaseActivity<T extends BaseContract.BasePresenter> extends AppCompatActivity {

    /**
     * Set to this in onCreate and null before that.
     */
    protected Context mContext;
    protected T mPresenter;
    /**
     * Created on the first showDialog call and reused for the rest of this activity's life.
     */
    private Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Paired with popActivity in onDestroy.
        ActivityManager.getInstance().pushActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only this int overload triggers setup. Setting content with a View or with layout params
        // skips the hooks.
        setupViews();
    }

    private void setupViews() {
        // Binding must come first because configViews and the later hooks read the bound views.
        ButterKnife.bind(this);
        configViews();
        initData();
        bindEvent();
    }

    /**
     * 初始化控件
     */
    public abstract void configViews();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 绑定事件
     */
    public abstract void bindEvent();

    /**
     * 设置Presenter；null 保留当前值
     */
    public void initPresenter(T presenter) {
        if (presenter != null) {
            this.mPresenter = presenter;
        }
    }

    public void baseStartActivity(Class<?> cls) {
        baseStartActivity(cls, null, false);
    }

    public void baseStartActivity(Class<?> cls, boolean isFinish) {
        baseStartActivity(cls, null, isFinish);
    }

    public void baseStartActivity(Class<?> cls, Bundle bundle) {
        baseStartActivity(cls, bundle, false);
    }

    /**
     * @param isFinish 启动后是否关闭当前界面
     */
    public void baseStartActivity(Class<?> cls, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // finish runs after startActivity, so the current screen closes only once the launch has
        // been requested.
        if (isFinish) {
            finish();
        }
    }

    public void baseStartActivityForResult(Class<?> cls, int requestCode) {
        baseStartActivityForResult(cls, null, requestCode);
    }

    public void baseStartActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 全屏，隐藏状态栏
     */
    public void hideStatusBar() {
        AppUtils.hideStatusBar(this);
    }

    /**
     * 布局中有 id 为 status_bar 的占位视图时：状态栏透明、内容延伸到状态栏下，占位高度设为状态栏高度
     */
    public void setStatusBarHeight() {
        // Must be called after setContentView; otherwise the placeholder is not found and nothing
        // changes.
        View statusBar = findViewById(R.id.status_bar);
        if (statusBar == null) {
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        // The placeholder takes the status bar height, so content below it is not covered by the
        // transparent bar.
        params.height = UIHelper.getStatusHeight(this);
        statusBar.setLayoutParams(params);
    }

    public void showDialog() {
        showDialog(true);
    }

    /**
     * 显示加载框；已显示时不重复弹出
     *
     * @param cancelable 返回键能否关闭
     */
    public void showDialog(boolean cancelable) {
        // Skips a finishing activity, whose window may be going away.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogManager.getInstance().instance(this);
        }
        // The cancelable setting is updated on every call, even when the dialog is already
        // showing.
        mLoadingDialog.setCancelable(cancelable);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showSoftKeyboard() {
        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both keyboard helpers need a focused view; when there is none, nothing happens.
        if (view != null && imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the reference is dropped, so the dialog window does not outlive the
        // activity.
        dismissDialog();
        mLoadingDialog = null;
        if (mPresenter != null) {
            // The presenter is unsubscribed before the activity leaves the ActivityManager stack.
            mPresenter.unSubscribe();
        }
        ActivityManager.getInstance().popActivity(this);
        super.onDestroy();
    }
}
