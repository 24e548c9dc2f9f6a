/*
 * Loads rank categories and grouped rank lists; the view methods reuse the presenter names
 * getTopList and getGroupRankList but take the response entities instead.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.BookRankGroupData;
import com.dorvezo.reader.bean.RankListInfoEntity;

import java.util.Map;

public interface RanklistContract {

    interface Presenter extends BaseContract.BasePresenter {
        //排行榜分类获取
        void getTopList(Map<String, String> params);

        //获取排行榜列表
        void getGroupRankList(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        void getTopList(RankListInfoEntity data);

        void getGroupRankList(BookRankGroupData data);

        /**
         * Named onComplete here, not onCompleted as in several other contracts.
         */
        void onComplete();
    }

}
