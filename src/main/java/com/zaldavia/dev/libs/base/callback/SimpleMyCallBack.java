/*
 * Callback base with a single required method, onNext, which receives each result. onCompleted and
 * onError do nothing unless overridden.
 */
package com.zaldavia.dev.libs.base.callback;

import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;

/**
 * RxPresenter.newMySubscriber 转发的回调。onCompleted、onError 默认不处理，子类只需实现 onNext。
 */
public abstract class SimpleMyCallBack<T> {

    public abstract void onNext(T t);

    public void onCompleted() {

    }

    /**
     * 仅在服务端错误体解析出 resultType 时调用
     */
    public void onError(HttpExceptionEntity entity) {

    }
}
