// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not served by any registry: a plain stand-in
// of the service with the members this app calls (no network; the ad loads and plays to the end unseen).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Entry point: init with a config, then ask the manager for ad loaders. */
public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig sConfig;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static boolean isInitSuccess() {
        return sConfig != null && sConfig.getAppId() != null && !sConfig.getAppId().isEmpty();
    }
}
