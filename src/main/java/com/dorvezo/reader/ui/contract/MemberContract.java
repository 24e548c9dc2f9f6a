/*
 * Drives a member screen whose presenter loads ranking categories, the member book list, member
 * info and user info, with a view method for each of these results.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.bean.MemberListBean;
import com.dorvezo.reader.bean.RankListInfoEntity;
import com.dorvezo.reader.bean.UserInfo;

import java.util.List;
import java.util.Map;

public interface MemberContract {

    interface Presenter extends BaseContract.BasePresenter {
        //排行榜分类获取
        void getRankingList(Map<String,String > params);

        //获取Member列表
        void getMemberList(Map<String,String > params);

        //获取MemberInfo信息
        void getMemberInfo(Map<String,String > params);

        //获取用户信息
        void getUserInfo(Map<String,String > params);

    }

    interface View extends BaseContract.BaseView {

        /**
         * Takes a list of the nested RankListInfoEntity.DataBean type rather than a whole entity.
         */
        void updateRankingView(List<RankListInfoEntity.DataBean> resultNameDataList);

        void showMemberList(List<ChoiceInfo> data);

        void showMemberInfo(MemberListBean data);

        void showUserInfo(UserInfo data);

        /**
         * This view declares its own showError, which takes a plain message string.
         */
        void showError(String msg);

    }

}
