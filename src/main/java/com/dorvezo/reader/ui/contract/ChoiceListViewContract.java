/*
 * Backs a list screen whose presenter fetches hot, liked, special-offer and hot-category lists
 * plus user info and buys special-offer books, with typed view methods for the results.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.ChoiceHotData;
import com.dorvezo.reader.bean.ChoiceInfo;
import com.dorvezo.reader.bean.LikeBookEntity;
import com.dorvezo.reader.bean.UserInfo;

import java.util.List;
import java.util.Map;

public interface ChoiceListViewContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取精选类热门列表
        void getBookClassHotList(Map<String, String> params);
        //获取喜欢列表
        void getLikesBookList(Map<String, String> params);
        //获取特惠专区列表
        void getSpecialOfferBookList(Map<String,String> params);
        //获取RankListView的热门分类列表
        void getHotBookClassList(Map<String, String> params);
        //获取用户信息
        void getUserInfo(Map<String,String > params);
        //购买特惠商品
        void buySpecialOfferBook(String data, Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        /**
         * showBookClassHotList is overloaded: this form takes the whole ChoiceHotData, the next a
         * bare ChoiceInfo list, so passing null needs a cast to pick one.
         */
        void showBookClassHotList(ChoiceHotData data);

        void showBookClassHotList(List<ChoiceInfo> data);

        void showLikesBookList(LikeBookEntity data);

        void showSpecialOfferBookList(List<ChoiceInfo> data);
        
        void showUserInfo(UserInfo data);

        /**
         * Receives a String, matching the type of the data argument of buySpecialOfferBook.
         */
        void showBuySpecialOfferBook(String data);
    }

}
