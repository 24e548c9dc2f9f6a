// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not served by any registry: a plain stand-in
// of the service with the members this app calls (no network; the ad loads and plays to the end unseen).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** A loaded reward video. */
public class TTRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    /** What happens while the ad is on screen. */
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** How long the stand-in video "plays" (main-looper time) between shown and played to the end. */
    static final long PLAY_MS = 2000;

    /**
     * "Plays" the ad without showing anything: reports shown at once, then after PLAY_MS played to
     * the end, reward verified and closed, in that order, each in its own main-thread turn.
     */
    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        handler.post(l::onAdShow);
        handler.postDelayed(l::onVideoComplete, PLAY_MS);
        handler.postDelayed(() -> l.onRewardVerify(true, 1, "reward"), PLAY_MS);
        handler.postDelayed(l::onAdClose, PLAY_MS);
    }
}
