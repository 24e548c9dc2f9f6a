// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not served by any registry: a plain stand-in
// of the service with the members this app calls (no network; the ad loads and plays to the end unseen).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Makes ad loaders. */
public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /** The real SDK may ask for phone-state permission here; the stand-in needs none. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
