/*
 * Contract through which RxPresenter's subscriber delivers results, completion and business
 * errors.
 */
package com.dorvezo.reader.callback;

import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;

/**
 * @MyCallBack 自定义CallBack接口
 */

public interface MyCallBack<T> {

    void onNext(T mT);

    void onCompleted();

    void onError(HttpExceptionEntity mHttpExceptionEntity);
}
