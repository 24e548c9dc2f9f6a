/*
 * Declares the presenter and view contracts that the rx base presenter and the base views are
 * typed against.
 */
package com.zaldavia.dev.libs.base.rx;

public interface BaseContract {

    interface BasePresenter {
        /**
         * 取消订阅
         */
        void unSubscribe();

    }

    interface BaseView {
        /**
         * 显示进度加载框
         */
        void showLoading();

        /**
         * 隐藏进度加载框
         */
        void hideLoading();

    }
}
