/*
 * Plays a reward video through the TT ad SDK. init() creates the native loader through
 * TTAdManagerHolder and builds one portrait ad slot for the id from getAd(). load() requests the
 * ad, and as soon as it loads it attaches the interaction listener and shows the ad. Show,
 * completion, close and playback errors are passed on to the caller's listener, and each show is
 * also reported through the presenter. When mAutoReq is set, a load error falls back once to the
 * Tencent player.
 */
package com.dorvezo.reader.advert;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dorvezo.reader.bean.base.AbsHashParams;

public class TTRewardVideoView extends AdRewardVideoView {

    private TTAdNative mTTVideoNative;
    private TTRewardVideoAd mttRewardVideoAd;
    private AdSlot adSlot;

    /**
     * Automatic fallback is off with this constructor, so a load error goes straight to the
     * listener's error().
     */
    public TTRewardVideoView(Context context, PlayRewardAdListener listener, int adPlatform, int pos) {
        this(context, listener, adPlatform, pos, false);
    }

    public TTRewardVideoView(Context context, PlayRewardAdListener listener, int adPlatform, int pos, boolean autoReq) {
        super(context, listener, adPlatform, pos, autoReq);
    }

    @Override
    public void init() {
        // Both calls go through the holder, so the first one also initialises the SDK if nothing
        // has done so yet.
        mTTVideoNative = TTAdManagerHolder.getInstance(mContext).createAdNative(mContext);
        //(可选):申请部分权限，如read_phone_state,防止获取不了imei时候，下载类广告没有填充的问题。
        TTAdManagerHolder.getInstance(mContext).requestPermissionIfNecessary(mContext);
        mAdId = getAd();
        // Asks for one ad at 1080x1920; the slot is built once here and reused on every load()
        // call.
        adSlot = new AdSlot.Builder()
                .setCodeId(mAdId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(1080, 1920)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("")//用户id,必传参数
                .setOrientation(1)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .setMediaExtra("media_extra") //用户透传的信息，可不传
                .build();
    }

    @Override
    public void load() {
        // Needs init() first, because mTTVideoNative and adSlot are only set there.
        mTTVideoNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            /**
             * 广告加载失败
             * @param code
             * @param message
             */
            @Override
            public void onError(int code, String message) {
                Log.e("Ads_TT_onError", "onError");
                // The fallback player is created with autoReq false, so its own error reaches the
                // listener instead of starting another fallback. It keeps mAdPlatform and mPos,
                // which decide its ad id.
                if(mAutoReq){
                    AdRewardVideoView reward = new TencentRewardVideoView(mContext, mListener, mAdPlatform, mPos, false);
                    reward.init();
                    reward.load();
                }else {
                    if (mListener != null) {
                        mListener.error();
                    }
                }
            }

            /**
             * 视频广告素材加载到内存回调
             */
            @Override
            public void onRewardVideoCached() {

            }

            /**
             * 广告素材加载到内存回调
             * @param ttRewardVideoAd
             */
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // The listener is attached before showRewardVideoAd, so the show and close events
                // of this playback reach it.
                mttRewardVideoAd = ttRewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    /**
                     * 广告展示回调
                     */
                    @Override
                    public void onAdShow() {
                        Log.e("Ads_TT_onAdShow","onAdShow");
                        if(mOpenRewardPresenter != null){
                            // Runs on every show, before the video plays to its end.
                            mOpenRewardPresenter.openRewardVideo(AbsHashParams.getMap());
                        }
                    }

                    /**
                     * 广告条幅onclick事件回调
                     */
                    @Override
                    public void onAdVideoBarClick() {
                    }

                    /**
                     * 广告关闭回调
                     */
                    @Override
                    public void onAdClose() {
                        if(mListener != null){
                            // Sent on close whether or not the video finished, so the caller can
                            // tell a full view by whether playEnd came first.
                            mListener.close();
                        }
                    }

                    /**
                     * 激励广告播放完成回调
                     */
                    @Override
                    public void onVideoComplete() {
                        if(mListener != null){
                            mListener.playEnd();
                        }
                    }

                    /**
                     * 激励广告播放异常回调
                     */
                    @Override
                    public void onVideoError() {
                        if(mListener != null){
                            mListener.error();
                        }
                        Log.e("Ads_TT_VideoError","onVideoError");
                    }

                    /**
                     * 广告奖励校验回调，web渲染时穿山甲的奖励在服务器，App渲染的奖励，穿山甲sdk会回调给开发者
                     * @param rewardVerify 是否有效
                     * @param rewardAmount 返回的双端约定方案奖励的数量
                     * @param rewardName 返回的奖励名称
                     */
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    }

                    /**
                     * 视频播放跳过回调
                     */
                    @Override
                    public void onSkippedVideo() {
                    }

                });
                // Shows the ad as soon as it loads, without waiting for onRewardVideoCached. The
                // cast requires mContext to be an Activity and throws ClassCastException
                // otherwise.
                mttRewardVideoAd.showRewardVideoAd((Activity) mContext);
            }
        });
    }
}
