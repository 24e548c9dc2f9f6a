// Stand-in for the Tencent ad SDK (com.qq.e), not served by any registry: a plain stand-in of the service
// with the members this app calls (no network; the ad loads and plays to the end unseen).
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

/** The life of a reward video ad, in the order the calls come. */
public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError adError);
}
