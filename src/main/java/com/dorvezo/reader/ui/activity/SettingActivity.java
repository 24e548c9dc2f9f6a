/*
 * Settings screen that shows and clears the cache size, checks for a newer app version and
 * downloads or installs it, toggles push notifications, logs in or out and opens the agreement
 * page. Version checks go through the VersionPresenter held as mPresenter, push state goes through
 * pushStatusPresenter and a PushStatusView, and praise status goes through a lazily created
 * UserInfoPresenter. The shared-preference flag "guide_activity" is read throughout as the
 * logged-in state. It decides the login label, whether push changes are sent to the server, and
 * whether the push switch is seeded from the server or from the local "isPush" flag. Cache work
 * runs on a thread pool and reports back through a Handler.
 */
package com.dorvezo.reader.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.zaldavia.dev.libs.base.activity.BaseActivity;
import com.zaldavia.dev.libs.listener.OnDialogButtonClickListener;
import com.zaldavia.dev.libs.manager.ApkManager;
import com.zaldavia.dev.libs.manager.DialogManager;
import com.zaldavia.dev.libs.services.UpdateDataTask;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.CustomerThreadPoolUtils;
import com.zaldavia.dev.libs.utils.MarketUtil;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.PushStatusEntity;
import com.dorvezo.reader.bean.UserInfo;
import com.dorvezo.reader.bean.VersionInfoEntity;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.manager.CacheManager;
import com.dorvezo.reader.manager.UserInfoManager;
import com.dorvezo.reader.ui.contract.PushStatusContract;
import com.dorvezo.reader.ui.contract.UserInfoContract;
import com.dorvezo.reader.ui.contract.VersionContract;
import com.dorvezo.reader.ui.presenter.PushStatusPresenter;
import com.dorvezo.reader.ui.presenter.StoreGradePresenter;
import com.dorvezo.reader.ui.presenter.UserInfoPresenter;
import com.dorvezo.reader.ui.presenter.VersionPresenter;
import com.dorvezo.reader.ui.view.SwitchButton;

import java.util.List;
import java.util.Map;

/**
 * 设置界面
 *
 */

public class SettingActivity extends BaseActivity<VersionPresenter> implements VersionContract.View, View.OnClickListener,
        UserInfoContract.View {

    @BindView(R.id.push_sb)
    SwitchButton pushSb;
    @BindView(R.id.cache_size_tv)
    TextView cacheSizeTv;
    @BindView(R.id.clear_cache_rl)
    RelativeLayout clearCacheRl;
    @BindView(R.id.last_version_tv)
    TextView lastVersionTv;
    @BindView(R.id.new_version_tv)
    TextView newVersionTv;
    @BindView(R.id.update_version_rl)
    RelativeLayout updateVersionRl;
    @BindView(R.id.switch_login_tv)
    TextView switchLoginTv;
    @BindView(R.id.old_version_tv)
    TextView oldVersionTv;
    @BindView(R.id.update_version_ll)
    LinearLayout updateVersionLl;
    @BindView(R.id.agree_rl)
    RelativeLayout agreeRl;

    /**
     * Download link of the newer version. It is set in onClick just before updateVersion reads it.
     */
    private String mLink;
    /**
     * Last version response. It stays null until onSuccess(VersionInfoEntity) runs, and the update
     * row does nothing while it is null.
     */
    private VersionInfoEntity entity;
    private StoreGradePresenter storeGradePresenter;
    private UserInfoPresenter userInfoPresenter;
    PushStatusPresenter pushStatusPresenter;
    /**
     * Listener for the lazily created UserInfoPresenter; only its success callback does any work.
     */
    private final UserInfoContract.View userInfoView = new UserInfoContract.View() {

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public <T> void onSuccess(T result, int id) {
            // For result id 12 the result is cast to UserInfo. If the user has not praised yet, a
            // StoreGradePresenter is created once and asked for the praise request.
            if (id == 12) {
                UserInfo activityStatus = (UserInfo) result;
                if (!activityStatus.isHasPraise()) {
                    if (storeGradePresenter == null) {
                        storeGradePresenter = new StoreGradePresenter();
                    }
                    storeGradePresenter.getUserPraise(AbsHashParams.getMap());
                }
            }
        }

        @Override
        public void onFailStatus(int message, int id) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any non-OK result, including a cancelled login, leaves the label and the activity result
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 53 opens the market for this app's package and at the same time fetches
                // the activity status, which feeds userInfoView above.
                case 53:
                    if (userInfoPresenter == null) {
                        userInfoPresenter = new UserInfoPresenter(userInfoView);
                    }
                    MarketUtil.toMarket(mContext, ApkManager.getInstance().getPackageName(mContext), null);
                    userInfoPresenter.getActivityStatus(AbsHashParams.getMap());
                    break;
            }
            // Login state is re-read after any successful return, e.g. from LoginActivity started
            // with request 19. Being logged in is passed back to the caller as RESULT_OK.
            if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                switchLoginTv.setText(R.string.text_exit_login);
                setResult(RESULT_OK);
            } else {
                switchLoginTv.setText(R.string.text_login);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void configViews() {
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            switchLoginTv.setText(R.string.text_exit_login);
        } else {
            switchLoginTv.setText(R.string.text_login);
        }
        // pushStatusPresenter is created here. initData guards its use with a null check, but the
        // switch listener's confirm handlers use it without one.
        initPresenter(new VersionPresenter(this));
        pushStatusPresenter = new PushStatusPresenter(new PushStatusView());
        // Starts the background size lookup; the label is filled in later by handler case 2.
        getCacheSize();
    }

    @Override
    public void initData() {
        oldVersionTv.setText(ApkManager.getInstance().getVersionName(this));
        // The same parameter map is sent to both the version check and the push status request.
        Map<String, String> params = AbsHashParams.getMap();
        mPresenter.checkVersion(params);
        boolean isLogin = SharedPreferencesUtil.getInstance().getBoolean("guide_activity");
        // Logged-in users get the switch state from the server via PushStatusView; everyone else
        // gets it from the local "isPush" flag.
        if (isLogin) {
            if (pushStatusPresenter != null)
                pushStatusPresenter.getPushStatus(params);
        } else {
            // After a 300 ms delay the switch is set to the stored flag, but setChecked is called
            // only when the value differs.
            oldVersionTv.postDelayed(() -> {
                boolean isPush = SharedPreferencesUtil.getInstance().getBoolean("isPush");
                if (isPush != pushSb.isChecked()) {
                    pushSb.setChecked(isPush);
                }
            }, 300);
        }
    }

    @Override
    public void bindEvent() {
        clearCacheRl.setOnClickListener(this);
        updateVersionRl.setOnClickListener(this);
        switchLoginTv.setOnClickListener(this);
        agreeRl.setOnClickListener(this);
        // Every switch change asks for confirmation first, and cancelling puts the switch back to
        // where it was.
        pushSb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                DialogManager.getInstance().initDialog(mContext, getString(R.string.open_push), getString(R.string.open_push_info), new OnDialogButtonClickListener() {
                    @Override
                    public void onDialogConfirmClick() {
                        // The server is told only when logged in. The JPush state and the local
                        // "isPush" flag change either way.
                        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                            Map<String, String> params = AbsHashParams.getMap();
                            params.put("isPush", "1");
                            pushStatusPresenter.setPushStatus(params);
                        }
                        JPushInterface.resumePush(getApplicationContext());
                        SharedPreferencesUtil.getInstance().putBoolean("isPush", true);
                    }

                    @Override
                    public void onDialogCancelClick() {
                        // Reverts the switch the user just turned on.
                        pushSb.setChecked(false);
                    }
                }).show();
            } else {
                DialogManager.getInstance().initDialog(mContext, getString(R.string.close_push), getString(R.string.close_push_info), new OnDialogButtonClickListener() {
                    @Override
                    public void onDialogConfirmClick() {
                        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                            Map<String, String> params = AbsHashParams.getMap();
                            params.put("isPush", "0");
                            pushStatusPresenter.setPushStatus(params);
                        }
                        // Stops JPush locally. The stored false is what initData shows next time
                        // for logged-out users.
                        JPushInterface.stopPush(getApplicationContext());
                        SharedPreferencesUtil.getInstance().putBoolean("isPush", false);
                    }

                    @Override
                    public void onDialogCancelClick() {
                        pushSb.setChecked(true);
                    }
                }).show();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_cache_rl:
                // Clearing starts only after the user confirms the dialog.
                DialogManager.getInstance().initDialog(this, getString(R.string.text_is_clear_cache), new OnDialogButtonClickListener() {
                    @Override
                    public void onDialogConfirmClick() {
                        clearCache();
                    }

                    @Override
                    public void onDialogCancelClick() {
                    }
                }).show();
                break;
            case R.id.update_version_rl:
                // Three conditions must all hold: a version response has arrived, its version
                // compares greater than the installed version name, and it carries data. Otherwise
                // the tap does nothing.
                if (entity != null && ApkManager.getInstance().compareVersion(entity.getVersion(), ApkManager.getInstance().getVersionName(this)) > 0 && entity.getData() != null) {
                    mLink = entity.getData().getVersionUpdateInfo().getDownloadLink();
                    // An empty link ends the tap with no dialog and no permission request.
                    if (TextUtils.isEmpty(mLink)) {
                        return;
                    }
                    // The download needs external storage write permission. Without it,
                    // getPermission asks, and updateVersion runs only if the permission is
                    // granted.
                    if (AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        updateVersion();
                    } else {
                        getPermission();
                    }
                }
                break;
            case R.id.switch_login_tv:
                // When logged in, confirming clears the user info, resets the label, returns
                // RESULT_OK and closes the screen. When logged out, LoginActivity is started with
                // request 19, which onActivityResult handles.
                if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                    DialogManager.getInstance().initDialog(this, getString(R.string.text_exit_login),
                            getString(R.string.text_exit_login_info), new OnDialogButtonClickListener() {
                                @Override
                                public void onDialogConfirmClick() {
                                    UserInfoManager.getInstance().clearUserInfo();
                                    switchLoginTv.setText(R.string.text_login);
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onDialogCancelClick() {

                                }
                            }).show();
                } else {
                    baseStartActivityForResult(LoginActivity.class, 19);
                }
                break;
            case R.id.agree_rl:
                Intent intent = new Intent(mContext, WebH5Activity.class);
                intent.putExtra("showNavigationBar", true);
                intent.putExtra("navTitle", getResources().getString(R.string.text_zaldavia_agreement1));
                intent.putExtra("url", "https://www.novel-reader.example/app/agreement.html?v=2");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void getPermission() {
        // Request code 100 must match the @PermissionYes and @PermissionNo annotations below. The
        // rationale callback shows AndPermission's own dialog.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale((requestCode, rationale) ->
                        AndPermission.rationaleDialog(mContext, rationale).show())
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system result to AndPermission, which dispatches to the methods annotated
        // with the matching request code.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionYes(100)
    private void getSucceed(List<String> grantedPermissions) {
        // Runs only after the permission request made from the update row, so mLink and entity are
        // already set.
        updateVersion();
    }

    @PermissionNo(100)
    private void getDefeated(List<String> deniedPermissions) {
        // A denial ends the update; tapping it again asks again.
    }

    private void updateVersion() {
        if (mLink == null || mLink.length() == 0) {
            return;
        }
        // The file name is everything after the last slash, e.g. ".../files/app-2.1.apk" gives
        // "app-2.1.apk". A link with no slash gives lastIndexOf -1, so the whole link is used.
        String mFilePath = mLink.substring(mLink.lastIndexOf("/") + 1);
        // Both paths into this method go through the update-row check first, so entity is non-null
        // here.
        DialogManager.getInstance().initDialog(this, "更新到" + entity.getVersion() + "版本", new OnDialogButtonClickListener() {
            @Override
            public void onDialogConfirmClick() {
                // The first confirm starts the download task and sets "DOWNLOAD_STATUS". Nothing
                // in this class sets it back to false, so later confirms install from the path
                // stored under "DOWNLOAD_STORE" if it is non-blank, and otherwise do nothing.
                if (!SharedPreferencesUtil.getInstance().getBoolean("DOWNLOAD_STATUS", false)) {
                    new UpdateDataTask(mContext, mFilePath).execute(mLink);
                    SharedPreferencesUtil.getInstance().putBoolean("DOWNLOAD_STATUS", true);
                    ToastUtils.showLongToast("新版本正在后台下载...");
                } else {
                    String storePath = SharedPreferencesUtil.getInstance().getString("DOWNLOAD_STORE");
                    if (storePath != null && storePath.trim().length() > 0) {
                        AppUtils.verifyAndInstall(mContext, storePath);
                    }
                }

            }

            @Override
            public void onDialogCancelClick() {

            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    public void onSuccess(VersionInfoEntity result) {
        // Stored so the update row's click handler can reuse the version and link.
        this.entity = result;
        //获取当前版本
        String currentVersionName = ApkManager.getInstance().getVersionName(this);
        //与服务器最新版本比较
        int lastVersionCode = ApkManager.getInstance().compareVersion(result.getVersion(), currentVersionName);
        // compareVersion above zero means the server version is newer than the installed one. In
        // that case the new version name is shown in the update row.
        if (lastVersionCode > 0) {//表示需要更新
            lastVersionTv.setVisibility(View.INVISIBLE);//保留版本占位
            updateVersionLl.setVisibility(View.VISIBLE);
            newVersionTv.setText(getString(R.string.text_update_version) + result.getVersion());
        } else {
            lastVersionTv.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so the update row keeps its space in either state.
            updateVersionLl.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // Runs off the main thread; message 1 tells the handler to show the success toast.
        CustomerThreadPoolUtils.getInstance().execute(() -> {
            CacheManager.getInstance().clearCache(false, true);
            handler.sendEmptyMessage(1);
        });
    }

    /**
     * 获取缓存大小
     */
    private void getCacheSize() {
        CustomerThreadPoolUtils.getInstance().execute(() -> {
            // The size string is computed off the main thread and sent as the obj of message 2.
            String size = CacheManager.getInstance().getCacheSize();
            Message message = Message.obtain();
            message.what = 2;
            message.obj = size;
            handler.sendMessage(message);
        });
    }

    /**
     * Built during activity construction on the main thread, so handleMessage runs there and may
     * touch views. what 1 means the cache was cleared and what 2 carries the size string.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The view is null-checked because the background task can finish after the
                    // bindings were cleared.
                    if (cacheSizeTv != null) {
                        Toast.makeText(SettingActivity.this, R.string.text_clear_cache_success, Toast.LENGTH_SHORT).show();
                        // Shows a fixed zero size instead of measuring the cache again.
                        cacheSizeTv.setText(getString(R.string.text_cache_size) + " (0.00K)");
                    }
                    break;
                case 2:
                    if (cacheSizeTv != null) {
                        String cache = (String) msg.obj;
                        cacheSizeTv.setText(getString(R.string.text_cache_size) + " (" + cache + ")");
                    }
                    break;
            }
        }
    };

    @Override
    public <T> void onSuccess(T result, int id) {
        // The activity's own UserInfoContract callback shows the cancel-success toast for any id.
        ToastUtils.showToast(R.string.text_cancel_success);
    }

    @Override
    public void onFailStatus(int message, int id) {
    }

    /**
     * View callback for pushStatusPresenter; only showPushStatus does any work.
     */
    private class PushStatusView implements PushStatusContract.View {

        @Override
        public void showPushStatus(int status, PushStatusEntity result) {
            // Status 0 is the only case handled; any other status leaves the switch as it is.
            if (status == 0) {
                // Applied after 300 ms, the same delay initData uses. It is skipped if the views
                // were unbound or no data came back.
                oldVersionTv.postDelayed(() -> {
                    if (pushSb == null) return;
                    if (result == null || result.data == null) return;
                    // Any value other than "0" counts as on, e.g. "1" checks the switch and "0"
                    // clears it.
                    boolean isChecked = !result.data.equals("0");
                    if (isChecked != pushSb.isChecked()) {
                        pushSb.setChecked(isChecked);
                    }
                }, 300);
            }
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }
    }
}
