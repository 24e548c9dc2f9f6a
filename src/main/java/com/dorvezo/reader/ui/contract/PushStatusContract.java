/*
 * Reads and sets push notification status; the view's one method showPushStatus serves both
 * requests and takes an int tag along with the PushStatusEntity.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.PushStatusEntity;

import java.util.Map;

public interface PushStatusContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取推送状态
        void getPushStatus(Map<String, String> params);

        //设置推送状态
        void setPushStatus(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        void showPushStatus(int tag, PushStatusEntity data);
    }

}
