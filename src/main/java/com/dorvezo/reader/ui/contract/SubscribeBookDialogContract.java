/*
 * Pairs the view and presenter of a book subscription dialog. Presenter calls take their
 * parameters as a string map, and results come back through the view's user-info and special-offer
 * callbacks.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.UserInfo;

import java.util.Map;

public interface SubscribeBookDialogContract {

  interface View extends BaseContract.BaseView {

    void showUserInfo(UserInfo userInfo);

    void showBuySpecialOfferBook();
  }

  interface Presenter extends BaseContract.BasePresenter {

    void getUserInfo(Map<String, String > params);

    void buySpecialOfferBook(Map<String,String> map);
  }
}
