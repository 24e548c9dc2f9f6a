/*
 * Backs daily sign-in: the presenter signs, re-signs, handles the reward video, loads the sign
 * list and user info and claims the full-attendance gift, with a view method for each result.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.GiftEntity;
import com.dorvezo.reader.bean.SignData;
import com.dorvezo.reader.bean.SignInfo;
import com.dorvezo.reader.bean.UserInfo;

import java.util.Map;

public interface SignContract {

    interface Presenter extends BaseContract.BasePresenter {
        //签到
        void sign(Map<String, String> params);

        //补签
        void resign(Map<String, String> params);

        //激励视频
        void signVideo(Map<String, String> params);

        //签到列表
        void signList(Map<String, String> params);

        //获取用户信息
        void getUserInfo(Map<String, String> params);

        //领取全勤礼包
        void gift(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        void showSign(SignInfo data);

        /**
         * Shares the SignInfo type with showSign, so the method called is what marks a re-sign
         * result.
         */
        void showResign(SignInfo data);

        /**
         * Takes a String, not an entity, unlike the other sign callbacks.
         */
        void showSignVideo(String codeExistDataBean);

        void showSignList(SignData data);

        void showUserInfo(UserInfo data);

        /**
         * 全勤礼包领取结果；只有签到弹窗领礼包，其余界面不处理。
         */
        default void showGift(GiftEntity data) {
        }
    }

}
