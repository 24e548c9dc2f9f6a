/*
 * Caches API results as JSON in ACache under a caller-supplied key. rxCreateDiskObservable reads
 * and parses on the io scheduler, and it completes empty on a miss or on JSON it cannot parse.
 * rxCacheListHelper is a Transformer that passes every item on unchanged and writes each
 * successful one to the same key in the background. Used together, the disk Observable can supply
 * the cached value before the network result replaces it.
 */
package com.zaldavia.dev.libs.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaldavia.dev.libs.base.entity.BaseEntity;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * 接口结果的磁盘缓存：先读缓存，再用网络结果覆盖缓存。
 */
public class RxUtil {

    /**
     * 读取 key 对应的缓存并转成 clazz；没有缓存时直接完成，不发出数据
     */
    public static <T> Observable<T> rxCreateDiskObservable(final String key, final Class<T> clazz) {
        // defer postpones the cache read until subscription, so each subscriber sees the cache as
        // it is then, not as it was when the Observable was created.
        return Observable.defer(() -> {
            String json = ACache.get(AppUtils.getAppContext()).getAsString(key);
            if (TextUtils.isEmpty(json)) {
                return Observable.<T>empty();
            }
            try {
                return Observable.just(new Gson().fromJson(json, clazz));
            } catch (Exception e) {
                return Observable.<T>empty();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 网络结果保存到 key；失败的结果（BaseEntity.isSuccess() 为 false）不缓存
     */
    public static <T> Observable.Transformer<T, T> rxCacheListHelper(final String key) {
        return observable -> observable.doOnNext(data -> {
            // Null items and failed responses still go downstream but are never written, so an
            // earlier good cached value survives a failed call.
            if (data == null || (data instanceof BaseEntity && !((BaseEntity) data).isSuccess())) {
                return;
            }
            // The worker goes back to the pool once the write is done.
            Scheduler.Worker worker = Schedulers.io().createWorker();
            // The write runs off the emitting thread, so doOnNext returns at once and downstream
            // does not wait for the disk.
            worker.schedule(() -> {
                try {
                    ACache.get(AppUtils.getAppContext()).put(key, new Gson().toJson(data));
                } finally {
                    worker.unsubscribe();
                }
            });
        });
    }
}
