// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not served by any registry: a plain stand-in
// of the service with the members this app calls (no network; the ad loads and plays to the end unseen).
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/** Loads ads; results come to the listener on the main thread. */
public class TTAdNative {
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative() {
    }

    /** Reward video ad load results. */
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    /** Loads one stand-in reward video: onRewardVideoAdLoad, then onRewardVideoCached. */
    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        if (!TTAdSdk.isInitSuccess() || adSlot == null || adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty()) {
            handler.post(() -> listener.onError(40000, "sdk not initialised or no code id"));
            return;
        }
        final TTRewardVideoAd ad = new TTRewardVideoAd();
        handler.post(() -> {
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
        });
    }
}
