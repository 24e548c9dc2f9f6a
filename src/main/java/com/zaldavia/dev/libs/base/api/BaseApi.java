/*
 * Builds Retrofit services that return RxJava1 types and parse JSON with Gson, and supplies a
 * shared OkHttp client setup. Every base URL passes through resolveBaseUrl, which can send all
 * services to another host through a system property read on each call.
 */
package com.zaldavia.dev.libs.base.api;

import com.zaldavia.dev.libs.base.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 接口基类：RxJava1 适配 + Gson 解析。
 * <p>
 * 系统属性 {@value #BASE_URL_PROPERTY}（如 http://127.0.0.1:8080/）设置后，所有基础地址的
 * 协议、主机和端口换成它，路径保留；未设置时使用代码中的地址。
 */
public class BaseApi {

    public static final String BASE_URL_PROPERTY = "api.base.url";

    /**
     * 使用默认BaseUrl
     */
    public <T> T getService(OkHttpClient client, Class<T> service) {
        return getService(client, Constant.API_BASE_URL, service);
    }

    /**
     * 使用自定义BaseUrl（须以 / 结尾）
     */
    public <T> T getService(OkHttpClient client, String baseUrl, Class<T> service) {
        // A new Retrofit instance is built on every call. Retrofit requires the resolved base URL
        // to end with a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(resolveBaseUrl(baseUrl))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return retrofit.create(service);
    }

    public static OkHttpClient initOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * 按 {@value #BASE_URL_PROPERTY} 改写地址：例如属性为 http://127.0.0.1:8080/ 时，
     * https://s.host.example/services/appService.aspx/ 变为
     * http://127.0.0.1:8080/services/appService.aspx/。属性为空或无法解析时原样返回。
     */
    public static String resolveBaseUrl(String url) {
        // Read at call time, so setting the property affects only services created afterwards.
        String override = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || override == null || override.trim().isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(override.trim());
        HttpUrl source = HttpUrl.parse(url);
        if (target == null || source == null) {
            return url;
        }
        String prefix = target.toString();
        if (!prefix.endsWith("/")) {
            prefix = prefix + "/";
        }
        // HttpUrl paths always start with a slash, which is dropped here because the prefix
        // already ends with one. The query is kept and any fragment is dropped.
        String path = source.encodedPath().substring(1);
        String query = source.encodedQuery();
        return prefix + path + (query != null ? "?" + query : "");
    }
}
