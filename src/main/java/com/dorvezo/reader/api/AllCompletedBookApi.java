/*
 * Lazily builds one shared object and stores the endpoint proxy from BaseApi.getService in a
 * static field; getInstance must run before getCompletePage, because only getInstance assigns that
 * field.
 */
package com.dorvezo.reader.api;

import com.zaldavia.dev.libs.base.api.BaseApi;
import com.dorvezo.reader.api.service.AllCompletedBookApiService;
import com.dorvezo.reader.bean.ChoiceEntity;

import java.util.Map;

import rx.Observable;

public class AllCompletedBookApi extends BaseApi {
    public static AllCompletedBookApi instance;

    public AllCompletedBookApi() {
    }

    public static AllCompletedBookApi getInstance() {
        if (instance == null) {
            instance = new AllCompletedBookApi();
            service = instance.getService(initOkHttpClient(), AllCompletedBookApiService.class);
        }
        return instance;
    }

    private static AllCompletedBookApiService service;

    /**
     * Hands the query map to the shared proxy; before the first getInstance call that proxy is
     * still null.
     */
    public Observable<ChoiceEntity> getCompletePage(Map<String, String> maps) {
        return service.getCompletePage(maps);
    }
}
