/*
 * Retrofit service with one call: a form-encoded POST of the caller's field map to the
 * CompletePage endpoint, emitted as an Observable of ChoiceEntity.
 */
package com.dorvezo.reader.api.service;

import com.dorvezo.reader.bean.ChoiceEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface AllCompletedBookApiService {
    @FormUrlEncoded
    @POST("api/v2/BookStorage/CompletePage")
    Observable<ChoiceEntity> getCompletePage(@FieldMap Map<String, String> map);
}
