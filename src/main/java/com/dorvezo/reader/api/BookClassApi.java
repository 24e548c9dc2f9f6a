/*
 * Lazily creates one shared BookClassApi and its BookClassApiService on the first getInstance
 * call. It then offers the two book-class requests by passing the caller's map straight to that
 * service. Both delegates depend on getInstance having run, because only getInstance assigns
 * service.
 */
package com.dorvezo.reader.api;

import com.zaldavia.dev.libs.base.api.BaseApi;
import com.dorvezo.reader.api.service.BookClassApiService;
import com.dorvezo.reader.bean.ClassifyEntity;
import com.dorvezo.reader.bean.ClassifyListEntity;

import java.util.Map;

import rx.Observable;

public class BookClassApi extends BaseApi {

    public static BookClassApi instance;
    private static BookClassApiService service;

    public static BookClassApi getInstance() {
        if (instance == null) {
            instance = new BookClassApi();
            service = instance.getService(initOkHttpClient(), BookClassApiService.class);
        }
        return instance;
    }


    /**
     * 书籍分类，栏
     */
    public Observable<ClassifyEntity> getBookClass(Map<String, String> params) {
        return service.getBookClass(params);
    }


    /**
     * 书籍分类，二级分类
     */
    public Observable<ClassifyListEntity> getBookClassList(Map<String, String> params) {
        return service.getBookClassList(params);
    }
}
