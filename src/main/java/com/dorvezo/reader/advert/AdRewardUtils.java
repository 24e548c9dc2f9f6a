/*
 * Picks one of two reward-video ad platforms at random, with even odds, and sets up the matching
 * player as soon as it is built. The player is created with automatic fallback off, so a failed
 * load reports an error to the listener. show() starts the load, and the player shows the ad once
 * it arrives.
 */
package com.dorvezo.reader.advert;

import android.content.Context;
import android.util.Log;

import java.util.Random;

public class AdRewardUtils {
    private AdRewardVideoView mAdRewardView;

    public AdRewardUtils(Context context, PlayRewardAdListener listener, int pos) {
        init(context, listener, pos);
    }

    /**
     * 随机选择广告平台：0 穿山甲，1 腾讯
     */
    private int randomAdType() {
        // nextInt(1000) gives 0..999, and 0..499 covers 500 of those values, so each platform is
        // picked half the time.
        int random = new Random().nextInt(1000);
        if (random <= 499) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * The platform number passed to each player matches the branch (0 for TT, 1 for Tencent), so
     * getAd chooses that platform's id. The pos value goes through unchanged.
     */
    private void init(Context context, PlayRewardAdListener listener, int pos) {
        int type = randomAdType();
        Log.e("Ads_type", String.valueOf(type));
        if (type == 0) {
            mAdRewardView = new TTRewardVideoView(context, listener, 0, pos);
        } else {
            mAdRewardView = new TencentRewardVideoView(context, listener, 1, pos);
        }
        mAdRewardView.init();
    }

    /**
     * Does nothing if init never set a player; otherwise each call starts a new load on the same
     * player.
     */
    public void show() {
        if (mAdRewardView != null) {
            mAdRewardView.load();
        }
    }
}
