/*
 * Gives MyCallBack empty onCompleted and onError, so subclasses need only implement onNext.
 */
package com.dorvezo.reader.callback;

import com.zaldavia.dev.libs.base.exception.HttpExceptionEntity;

public abstract class SimpleMyCallBack<T> implements MyCallBack<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(HttpExceptionEntity mHttpExceptionEntity) {

    }
}
