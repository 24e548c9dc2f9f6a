/*
 * Opens the reward video feature through a presenter given a parameter map and hands the
 * BaseEntity reply to the view's showStatus.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.rx.BaseContract;

import java.util.Map;

public interface OpenRewardVideoContract {

    interface Presenter extends BaseContract.BasePresenter {
        //开通福利视频
        void openRewardVideo(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        void showStatus(BaseEntity entity);
    }

}
