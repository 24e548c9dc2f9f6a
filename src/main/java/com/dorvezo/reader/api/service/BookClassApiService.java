/*
 * Retrofit service with two form-encoded POSTs to BookStorage endpoints: BookClassInit returns a
 * ClassifyEntity and Filter returns a ClassifyListEntity. Each sends the caller's map entries as
 * form fields and emits one Observable result.
 */
package com.dorvezo.reader.api.service;

import com.dorvezo.reader.bean.ClassifyEntity;
import com.dorvezo.reader.bean.ClassifyListEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 分类
 */

public interface BookClassApiService {
    @FormUrlEncoded
    @POST("api/v2/BookStorage/BookClassInit")
    Observable<ClassifyEntity> getBookClass(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/v2/BookStorage/Filter")
    Observable<ClassifyListEntity> getBookClassList(@FieldMap Map<String, String> map);
}
