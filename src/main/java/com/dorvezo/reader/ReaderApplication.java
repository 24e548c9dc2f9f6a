/*
 * Sets up the reader process at start: multidex, the utility singletons, the preference stores,
 * the cached book content and third-party SDKs. Analytics is always pre-initialised with the saved
 * channel. The full analytics, Mob and push SDKs are initialised only once the stored "isAgree"
 * flag is true. On Android P and above, a process other than the main package gets its own WebView
 * data directory suffix. The memory callbacks release Glide's image cache under pressure.
 */
package com.dorvezo.reader;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bytedance.boost_multidex.BoostMultiDex;
import com.llew.huawei.verifier.LoadedApkHuaWei;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.LogUtils;
import com.zaldavia.dev.libs.utils.ReadSharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.mob.MobSDK;
import com.umeng.commonsdk.UMConfigure;
import com.dorvezo.reader.manager.CacheManager;

public class ReaderApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {  //解决64K方法数限制方法
        super.attachBaseContext(base);
        // Installs the extra dex files before onCreate, so classes outside the primary dex can be
        // loaded by the time onCreate runs.
        BoostMultiDex.install(base);
    }

    private static ReaderApplication sInstance;
    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so getsInstance returns this object to anything called later in onCreate.
        sInstance=this;
        AppUtils.init(this);
        LogUtils.init(this);
        // Runs before the channel and "isAgree" reads below, which use
        // SharedPreferencesUtil.getInstance().
        initPrefs();
        LoadedApkHuaWei.hookHuaWeiVerifier(sInstance);
        // From API 28, WebView refuses to share one data directory across processes, so each
        // secondary process gets its process name as a suffix. A null name from getProcessName
        // also differs from the package name and is passed on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (!"com.dorvezo.reader".equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // The channel is null when no "channel_name" was ever saved; it is passed as is to both
        // analytics calls.
        String channel = SharedPreferencesUtil.getInstance().getString("channel_name", null);
        UMConfigure.preInit(this.getApplicationContext(), "YOUR_UMENG_APP_KEY", channel);

        // The agreement flag defaults to false, so on a fresh install only the pre-init runs until
        // the flag is saved as true and the process starts again.
        boolean isAgree = SharedPreferencesUtil.getInstance().getBoolean("isAgree", false);
        if(isAgree){
            initAssembly(channel);
        }
    }

    /**
     * Full SDK start-up, run from onCreate only when the agreement flag is set; it reuses the same
     * channel as the pre-init.
     */
    private void initAssembly(String channel){
        UMConfigure.init(this.getApplicationContext(), "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        MobSDK.init(this.getApplicationContext());
        JPushInterface.init(this.getApplicationContext());
        JPushInterface.setDebugMode(false);
    }

    public static ReaderApplication getsInstance(){
        return sInstance;
    }

    protected void initPrefs() {
        // Both preference stores are initialised here, and later code calls getInstance() on them,
        // so this must run first.
        SharedPreferencesUtil.init(getBaseContext());
        ReadSharedPreferencesUtil.init(getBaseContext());
        // Clears the download flag on every process start, so a download cut short by a killed
        // process is not seen as still running.
        SharedPreferencesUtil.getInstance().putBoolean("DOWNLOAD_STATUS", false);
        CacheManager.getInstance().deleteBookContent();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(AppUtils.getAppContext()).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Clears all memory-cached images only at the "running low" level; every level is then
        // also passed to Glide's own trim logic.
        if (level == TRIM_MEMORY_RUNNING_LOW) {
            Glide.get(AppUtils.getAppContext()).clearMemory();
        }
        Glide.get(AppUtils.getAppContext()).trimMemory(level);
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param context 上下文
     * @return 进程名
     */
    public String getProcessName(Context context) {
        // Returns null for a null context; it also returns null when no running process has this
        // pid.
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches the current pid against the running processes of this app to find its name.
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }
}
