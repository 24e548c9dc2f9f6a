/*
 * Covers time-limited book access: the presenter checks expiry, updates the book's time and checks
 * purchase on expiry, while the view takes a CheckExpireData and two onSuccess overloads.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.CheckExpireData;
import com.dorvezo.reader.bean.ExpireDataEntity;

import java.util.Map;

public interface LimitBookContract {

    interface Presenter extends BaseContract.BasePresenter {
        //检测书籍到期显示
        void checkLimitBook(Map<String, String> params);
        //更新书籍时间
        void updateBookLimit(Map<String, String> params);
        //显示过期时间和到期是否购买
        void check(Map<String, String> params);
    }

    interface View extends BaseContract.BaseView {

        void showCheckResult(CheckExpireData data);

        /**
         * onSuccess is overloaded on ExpireDataEntity and BaseEntity, so the argument's static
         * type, not its runtime class, picks which one runs.
         */
        void onSuccess(ExpireDataEntity data);

        void onSuccess(BaseEntity entity);
    }

}
