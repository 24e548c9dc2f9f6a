/*
 * Base for the two reward-video players. It holds the context, the caller's listener, the platform
 * and position numbers, and a presenter used to report each shown ad. Subclasses must call init(),
 * which fills mAdId from getAd(), before load(). mAutoReq lets a subclass fall back to the other
 * platform on a load error.
 */
package com.dorvezo.reader.advert;

import android.content.Context;

import com.zaldavia.dev.libs.base.Constant;
import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.dorvezo.reader.ui.contract.OpenRewardVideoContract;
import com.dorvezo.reader.ui.presenter.OpenRewardVideoPresenter;

abstract class AdRewardVideoView {
    protected Context mContext;
    /**
     * When true, a subclass's load error starts one load on the other platform; that fallback is
     * created with false, so it cannot bounce back again.
     */
    protected boolean mAutoReq;
    protected PlayRewardAdListener mListener;
    /**
     * 0 selects the TT ids in getAd; any other value selects the Tencent ids.
     */
    protected int mAdPlatform;
    protected OpenRewardVideoPresenter mOpenRewardPresenter;
    /**
     * 0 selects the "Sign" ad id; any other value selects the "DZP" id.
     */
    protected int mPos;
    protected String mAdId;

    /**
     * The presenter is built here, so it exists before init() or any ad callback runs.
     */
    protected AdRewardVideoView(Context context, PlayRewardAdListener listener, int adPlatform, int pos, boolean autoReq) {
        mContext = context;
        mListener = listener;
        mAutoReq = autoReq;
        mPos = pos;
        mAdPlatform = adPlatform;
        initPresenter();
    }

    /**
     * 初始化
     */
    public abstract void init();

    /**
     * 加载广告
     */
    public abstract void load();

    /**
     * The result depends only on mAdPlatform and mPos as given to the constructor. For example,
     * platform 1 with pos 0 returns Tencent_Video_ID_Sign.
     */
    protected String getAd() {
        if (mAdPlatform == 0) {
            if (mPos == 0) {
                return Constant.TT_Video_ID_Sign;
            } else {
                return Constant.TT_Video_ID_DZP;
            }
        } else {
            if (mPos == 0) {
                return Constant.Tencent_Video_ID_Sign;
            } else {
                return Constant.Tencent_Video_ID_DZP;
            }
        }
    }

    /**
     * All three view callbacks are empty, so the loading state and result of the report call have
     * no effect on the screen.
     */
    private void initPresenter(){
        mOpenRewardPresenter = new OpenRewardVideoPresenter(new OpenRewardVideoContract.View() {
            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showStatus(BaseEntity entity) {

            }
        });
    }
}
