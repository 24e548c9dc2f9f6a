/*
 * Gives out the TT ad manager and initialises the SDK once per process, with a fixed configuration
 * built from the app id and app name.
 */
package com.dorvezo.reader.advert;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zaldavia.dev.libs.base.Constant;
import com.dorvezo.reader.R;

public class TTAdManagerHolder {
    private static boolean sInit;

    /**
     * Uses a double check on sInit under a class lock, so two threads calling at once run
     * TTAdSdk.init only one time.
     */
    public static TTAdManager getInstance(Context context) {
        TTAdManager adManager = TTAdSdk.getAdManager();
        if (!sInit) {
            synchronized (TTAdManagerHolder.class) {
                if (!sInit) {
                    TTAdSdk.init(context, buildConfig(context));
                    sInit = true;
                }
            }
        }
        return adManager;
    }

    /**
     * Reads the app name from resources on each build; the other settings are fixed literals.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(Constant.TT_APP_ID)  //    广告sdk的appId      String       是         不能为空
                .useTextureView(true)  //    使用TextureView控件播放视频,默认为SurfaceView             true使用TextureView              false使用SurfaceView
                .appName(context.getResources().getString(R.string.app_name))  //     应用 app name          String       否         建议填写
                .titleBarTheme(1) //    落地页主题    int                否
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .directDownloadNetworkType(4, 3)//允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程
                .debug(false)//测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .build();
    }
}
