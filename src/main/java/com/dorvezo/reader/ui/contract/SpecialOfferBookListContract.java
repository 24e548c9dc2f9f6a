/*
 * Backs the special-offer lists: the presenter loads book, short-article and DuanPian lists and
 * user info and buys offer books, while the view shows results and has an onCompleted.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.SpecialOfferBookEntity;
import com.dorvezo.reader.bean.SpecialOfferBookListEntity;
import com.dorvezo.reader.bean.UserInfo;

import java.util.Map;

public interface SpecialOfferBookListContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取特惠书籍列表
        void  getSpecialOfferBookList(Map<String,String > params);

        //获取特惠短文列表
        void getSpecialOfferShortArticleList(Map<String,String > params);

         //获取用户信息
        void getUserInfo(Map<String,String > params);

        //购买特惠书籍
        void buySpecialOfferBook(Map<String,String > params);

        //获取特惠短篇
        void getSpecialOfferBookListByDuanPian(Map<String,String > params);
    }

    interface View extends BaseContract.BaseView {

        void showSpecialOfferBookList(SpecialOfferBookEntity data);

        /**
         * Only the DuanPian list has its own typed callback; getSpecialOfferShortArticleList has
         * no display method here.
         */
        void showSpecialOfferBookListByDuanPian(SpecialOfferBookListEntity data);

        void showUserInfo(UserInfo data);

        /**
         * Takes no data, so the purchase carries nothing back to the view.
         */
        void showBuySpecialOfferBook();

        void onCompleted();

    }

}
