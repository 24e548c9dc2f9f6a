// Stand-in for the Tencent ad SDK (com.qq.e), not served by any registry: a plain stand-in of the service
// with the members this app calls (no network; the ad loads and plays to the end unseen).
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/**
 * A reward video for one placement id. loadAD reports onADLoad and onVideoCached; showAD "plays" it
 * without showing anything: onADShow and onADExpose at once, then after PLAY_MS (main-looper time)
 * onVideoComplete, onReward (reward verified) and onADClose, each in its own main-thread turn. It
 * can be shown once.
 */
public class RewardVideoAD {
    /** How long the stand-in video "plays". */
    static final long PLAY_MS = 2000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (posId == null || posId.isEmpty()) {
            handler.post(() -> listener.onError(new AdError(4001, "placement id is empty")));
            return;
        }
        shown = false;
        loaded = true;
        handler.post(listener::onADLoad);
        handler.post(listener::onVideoCached);
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD(Activity activity) {
        if (!loaded || shown) {
            handler.post(() -> listener.onError(new AdError(4014, "ad not loaded or already shown")));
            return;
        }
        shown = true;
        handler.post(listener::onADShow);
        handler.post(listener::onADExpose);
        handler.postDelayed(listener::onVideoComplete, PLAY_MS);
        handler.postDelayed(listener::onReward, PLAY_MS);
        handler.postDelayed(listener::onADClose, PLAY_MS);
    }
}
