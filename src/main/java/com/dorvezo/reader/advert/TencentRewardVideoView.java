/*
 * Plays a reward video through the Tencent ad SDK. The class is itself the SDK listener: init()
 * creates the ad for the id from getAd(), and load() requests it. When onADLoad fires, the ad is
 * shown. Show, completion and close are passed to the caller's listener, and each show is also
 * reported through the presenter. On an error the class either falls back once to the TT player or
 * reports error().
 */
package com.dorvezo.reader.advert;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.dorvezo.reader.bean.base.AbsHashParams;

/**
 * The item-selection methods are all empty, so registering this class on an AdapterView has no
 * effect.
 */
class TencentRewardVideoView extends AdRewardVideoView implements RewardVideoADListener, AdapterView.OnItemSelectedListener  {
    /**
     * Set only in init(); load() and onADLoad depend on it.
     */
    private RewardVideoAD rewardVideoAD;

    public TencentRewardVideoView(Context context, PlayRewardAdListener listener, int adPlatform, int pos) {
        this(context, listener, adPlatform, pos, false);
    }

    public TencentRewardVideoView(Context context, PlayRewardAdListener listener, int adPlatform, int pos, boolean autoReq) {
        super(context, listener, adPlatform, pos, autoReq);
    }

    @Override
    public void onADLoad() {
        Log.e("Ads_Tencent_onADLoad","onADLoad");
        // The hasShown check keeps a repeated load callback from showing the same ad twice. The
        // cast requires mContext to be an Activity.
        if (rewardVideoAD != null && !rewardVideoAD.hasShown()) {
            //此处可以根据业务逻辑自行调整逻辑
            rewardVideoAD.showAD((Activity) mContext);
        }
    }

    @Override
    public void onADShow() {
        Log.e("Ads_Tencent_onADShow","onADShow");
        if(mOpenRewardPresenter != null){
            // Runs on every show, so the report is not tied to whether the video is watched to the
            // end.
            mOpenRewardPresenter.openRewardVideo(AbsHashParams.getMap());
        }
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onReward() {

    }

    @Override
    public void onVideoComplete() {
        if(mListener != null){
            mListener.playEnd();
        }
    }

    @Override
    public void onADClose() {
        if(mListener != null){
            mListener.close();
        }
    }

    @Override
    public void onADClick() {

    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onError(AdError adError) {
        Log.e("Ads_Tencent_Error", adError.getErrorMsg());
        if(mAutoReq){
            // The TT fallback gets autoReq false, so a second failure calls error() rather than
            // switching back here.
            AdRewardVideoView reward = new TTRewardVideoView(mContext, mListener, mAdPlatform, mPos, false);
            reward.init();
            reward.load();
        }else {
            if (mListener != null) {
                mListener.error();
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void init() {
        mAdId = getAd();
        //加载激励视频广告
        rewardVideoAD = new RewardVideoAD(mContext, mAdId, this, true);
    }

    @Override
    public void load() {
        // Only requests the ad; it is shown later from onADLoad. Throws if init() has not run,
        // since rewardVideoAD is still null.
        rewardVideoAD.loadAD();
    }
}
