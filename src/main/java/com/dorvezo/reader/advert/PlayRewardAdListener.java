/*
 * Callbacks a reward-video player uses to tell its caller about load errors, the end of playback
 * and the closing of the ad.
 */
package com.dorvezo.reader.advert;

public interface PlayRewardAdListener {
    /**
     * 回调
     */
    void callBack();

    /**
     * 关闭
     */
    void close();

    /**
     * 异常
     */
    void error();

    /**
     * 播放结束
     */
    void playEnd();
}
