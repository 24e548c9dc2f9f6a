/*
 * Builds the HTTP stack for the reader's book, account, sign-in and advert endpoints and exposes
 * each endpoint as a method that returns an Observable. initOkHttpClient makes a client with a
 * two-thread dispatcher and a signing interceptor. A constructor wraps that client in Retrofit
 * with an RxJava call adapter and a Gson converter, then creates one service proxy. getInstance
 * caches an object for the default URL, getInstance(String) builds a new one on every call, and
 * the two setters clear those static references. Every request method passes its map to the proxy,
 * and form-encoded requests are sorted, signed and given a sign field on the way out.
 */
package com.dorvezo.reader.api;

import com.zaldavia.dev.libs.base.api.BaseApi;
import com.zaldavia.dev.libs.base.entity.BaseEntity;
import com.zaldavia.dev.libs.utils.MD5Utils;
import com.zaldavia.dev.libs.utils.UrlUtil;
import com.dorvezo.reader.bean.AdvertEntity;
import com.dorvezo.reader.bean.AwardLogEntity;
import com.dorvezo.reader.bean.BookChaptersEntity;
import com.dorvezo.reader.bean.BookCommentEntity;
import com.dorvezo.reader.bean.BookDetailEntity;
import com.dorvezo.reader.bean.BookRankGroupEntity;
import com.dorvezo.reader.bean.ChapterReadEntity;
import com.dorvezo.reader.bean.CheckExpireEntity;
import com.dorvezo.reader.bean.ChoiceEntity;
import com.dorvezo.reader.bean.ChoiceHotEntity;
import com.dorvezo.reader.bean.CouponsListEntity;
import com.dorvezo.reader.bean.CustomerLogEntity;
import com.dorvezo.reader.bean.ExpireDataEntity;
import com.dorvezo.reader.bean.FansInfoEntity;
import com.dorvezo.reader.bean.FeedBackEntity;
import com.dorvezo.reader.bean.GiftEntity;
import com.dorvezo.reader.bean.HotSearchEntity;
import com.dorvezo.reader.bean.InputGrayBabyEntity;
import com.dorvezo.reader.bean.LikeBookEntity;
import com.dorvezo.reader.bean.MemberEntity;
import com.dorvezo.reader.bean.MoreRecommondInfoEntity;
import com.dorvezo.reader.bean.NavListEntity;
import com.dorvezo.reader.bean.NewRechargeInfoEntity;
import com.dorvezo.reader.bean.NewUserWealEntity;
import com.dorvezo.reader.bean.NewUserWealRecEntity;
import com.dorvezo.reader.bean.PushStatusEntity;
import com.dorvezo.reader.bean.RankListInfoEntity;
import com.dorvezo.reader.bean.ReSignEntity;
import com.dorvezo.reader.bean.RechargeInfoEntity;
import com.dorvezo.reader.bean.RecommendBookEntity;
import com.dorvezo.reader.bean.RecommendEntity;
import com.dorvezo.reader.bean.ReplayCommentEntity;
import com.dorvezo.reader.bean.SearchEntity;
import com.dorvezo.reader.bean.SignEntity;
import com.dorvezo.reader.bean.SignVideoEntity;
import com.dorvezo.reader.bean.SpecialOfferBookEntity;
import com.dorvezo.reader.bean.SpecialOfferBookListEntity;
import com.dorvezo.reader.bean.SysDataEntity;
import com.dorvezo.reader.bean.TicketFragmentEntity;
import com.dorvezo.reader.bean.TicketsListEntity;
import com.dorvezo.reader.bean.UserConsumeEntity;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.bean.UserRecordEntity;
import com.dorvezo.reader.bean.VersionInfoEntity;
import com.dorvezo.reader.bean.WanBenEntity;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.Util;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;

import rx.Observable;

/**
 * Each object owns its own service proxy; the static fields below hold a default-URL object and
 * the most recently built custom-URL object.
 */
public class BookApi {
    private final BookApiService service;

    /**
     * Runs for every call made through clients from initOkHttpClient: it adds a form Content-Type
     * header to every request and rebuilds form bodies with a sign field appended; other bodies
     * pass through unchanged.
     */
    private static final Interceptor mInterceptor = chain -> {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        String contentType = "application/x-www-form-urlencoded; charset=UTF-8";
        // addHeader appends rather than replaces, so a request that already carries a Content-Type
        // goes out with both values; the header is also added to requests that have no body.
        builder.addHeader("Content-Type", contentType);

        // post请求按照参数名排序并签名
        if (request.body() instanceof FormBody) {
            // FormBody cannot be changed in place, so a fresh builder receives every original pair
            // plus the signature.
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            // TreeMap orders keys by String natural order; because names are lowercased first, the
            // signed order ignores case, and two names differing only in case keep only the later
            // value in the map while both still go into the body.
            Map<String, String> sortedParams = new TreeMap<>();
            FormBody formBody = (FormBody) request.body();
            //把原来的参数添加到新的构造器
            for (int i = 0; i < formBody.size(); i++) {
                // The lowercased name is used only for sorting and signing; the next line copies
                // the original name and value unchanged into the new body.
                sortedParams.put(formBody.encodedName(i).toLowerCase(), formBody.encodedValue(i));
                // addEncoded keeps the already-encoded forms as they are, so the rebuilt body is
                // byte-for-byte the same as the original pairs.
                bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
            }
            // Turns the map's toString into a query-like string. For example, the fields Name=x
            // and age=3 give the map {age=3, name=x}, which prints as "{age=3, name=x}" and
            // becomes "age=3&name=x" after the comma, brace and space replacements. An empty form
            // yields "{}", so the result is the empty string.
            String baseStr = sortedParams.toString()
                    .replaceAll(",", "&")
                    .replace("{", "")
                    .replace("}", "")
                    .replaceAll(" ", "");
            // The key parameter is appended after sorting, so it always comes last whatever the
            // field names are; an empty form produces a string that starts with "&key=".
            baseStr =  baseStr + "&key=YOUR_SIGN_KEY";
            // URL-decoding happens after the joins, so separators come only from the map layout.
            // The decoded string is hashed with MD5, and that result is hashed again; the sign
            // field itself is never part of the hashed input.
            String sign = MD5Utils.getMD5String(MD5Utils.getMD5String(UrlUtil.getURLDecoderString(baseStr)));
            // add, unlike addEncoded, form-encodes the sign value before it is placed in the body.
            bodyBuilder.add("sign", sign);
            // Keeps the original HTTP method but swaps in the rebuilt body that now carries the
            // signature.
            builder.method(request.method(), bodyBuilder.build());
        } else {
            Buffer buffer = new Buffer();
            if (request.body() != null) {
                request.body().writeTo(buffer);
            }
        }

        // Passes the rebuilt request, with its header and any new body, down the chain; the
        // response is returned untouched.
        return chain.proceed(builder.build());
    };

    /**
     * Each call builds a new client with its own dispatcher pool, running at most two threads.
     * Work beyond the free threads waits in the queue. Idle threads end after 60 seconds.
     */
    public static OkHttpClient initOkHttpClient() {
        // The core and maximum sizes are both 2, and the LinkedBlockingQueue has no capacity
        // bound. The thread factory names threads for the OkHttp dispatcher and makes them
        // non-daemon.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2,
                60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                Util.threadFactory("OkHttp Dispatcher", false),
                new ThreadPoolExecutor.DiscardOldestPolicy());
        // Without this, the two core threads would stay alive for the life of the executor; with
        // it, a client with no traffic holds no threads.
        executor.allowCoreThreadTimeOut(true);
        // addInterceptor registers an application interceptor, so signing runs once per call even
        // when retryOnConnectionFailure retries the connection.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .dispatcher(new Dispatcher(executor))
                .retryOnConnectionFailure(true).addInterceptor(mInterceptor);

        return builder.build();
    }


    public BookApi(OkHttpClient httpClient) {
        // The built-in base URL goes through the same BaseApi.resolveBaseUrl step as any URL
        // passed to the other constructor.
        this(httpClient, "https://clients.reader.example/");
    }

    public BookApi(OkHttpClient httpClient, String baseUrl) {
        // The RxJava adapter makes the service methods return Observables, and the Gson converter
        // parses response bodies into the entity classes; the given client, and with it the
        // signing interceptor, carries every call.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BaseApi.resolveBaseUrl(baseUrl))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient).build();
        // The proxy is created once per object and is the only path every request method below
        // takes.
        service = retrofit.create(BookApiService.class);
    }

    /**
     * Lives until setInstance clears it; the next getInstance() then builds a new client and
     * proxy.
     */
    public static BookApi instance;

    /**
     * Overwritten on every getInstance(String) call, so it only ever points at the most recent
     * custom-URL object.
     */
    public static BookApi instanceUrl;

    /**
     * The first call builds with the default URL, and later calls return that same object with its
     * client and thread pool.
     */
    public static BookApi getInstance() {
        if (instance == null) {
            instance = new BookApi(initOkHttpClient());
        }
        return instance;
    }

    /**
     * No caching: each call creates a new client, dispatcher pool and proxy, even when the same
     * URL is passed again, and stores the result in instanceUrl.
     */
    public static BookApi getInstance(String baseUrl) {
        instanceUrl = new BookApi(initOkHttpClient(), baseUrl);
        return instanceUrl;
    }

    /**
     * Drops the reference so the last custom-URL object can be collected; getInstance(String)
     * never reads this field, so it builds anew either way.
     */
    public static void setInstanceUrl() {
        if (instanceUrl != null) {
            instanceUrl = null;
        }
    }

    /**
     * Clearing the cache forces the next getInstance() to build a fresh client, interceptor chain
     * and proxy with the default URL.
     */
    public static void setInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Like every request method below, this passes the map unchanged to the proxy method of the
     * same role; the interceptor signs it only if the proxy sends it as a form body, and with the
     * adapter from RxJavaCallAdapterFactory.create() the request is made only once the returned
     * Observable is subscribed.
     */
    public Observable<RecommendEntity> getBookCase(Map<String, String> maps) {
        return service.getBookCase(maps);
    }

    public Observable<RecommendEntity> getBookRecord(Map<String, String> maps) {
        return service.getBookRecord(maps);
    }

    public Observable<BookChaptersEntity> getBookToc(Map<String, String> maps) {
        return service.getBookToc(maps);
    }

    public Observable<ChapterReadEntity> getChapterRead(Map<String, String> maps) {
        return service.getChapterRead(maps);
    }

    public Observable<BookDetailEntity> getBookInfo(Map<String, String> maps) {
        return service.getBookInfo(maps);
    }

    public Observable<UserConsumeEntity> getProp(Map<String, String> maps) {
        return service.getProp(maps);
    }

    public Observable<RechargeInfoEntity> getMoneyList(Map<String, String> maps) {
        return service.getMoneyList(maps);
    }

    public Observable<UserInfoEntity> register(Map<String, String> maps) {
        return service.register(maps);
    }

    public Observable<UserInfoEntity> login(Map<String, String> maps) {
        return service.login(maps);
    }

    public Observable<UserInfoEntity> getUserInfo(Map<String, String> maps) {
        return service.getUserInfo(maps);
    }

    public Observable<UserInfoEntity> getActivityStatus(Map<String, String> maps) {
        return service.getActivityStatus(maps);
    }

    public Observable<BaseEntity> deleteBook(Map<String, String> maps) {
        return service.deleteBook(maps);
    }

    /**
     * Public name and proxy name differ: this delegates to deleteBookRecord.
     */
    public Observable<BaseEntity> deleteBookReord(Map<String, String> maps) {
        return service.deleteBookRecord(maps);
    }

    public Observable<BaseEntity> addBookCase(Map<String, String> maps) {
        return service.addBookCase(maps);
    }

    public Observable<BaseEntity> buyChapter(Map<String, String> maps) {
        return service.buyChapter(maps);
    }

    public Observable<BaseEntity> saveProp(Map<String, String> maps) {
        return service.saveProp(maps);
    }

    public Observable<RankListInfoEntity> getRankList(Map<String, String> maps) {
        return service.getRankList(maps);
    }

    public Observable<BookRankGroupEntity> getGroupRankList(Map<String, String> maps) {
        return service.getGroupRankList(maps);
    }

    public Observable<MoreRecommondInfoEntity> getMoreRecommondInfo(Map<String, String> maps) {
        return service.getMoreRecommondInfo(maps);
    }

    public Observable<HotSearchEntity> getHotSearchInfo(Map<String, String> maps) {
        return service.getHotSearchInfo(maps);
    }

    public Observable<SearchEntity> getSearchInfo(Map<String, String> maps) {
        return service.getSearchInfo(maps);
    }

    public Observable<BookCommentEntity> getTopic(Map<String, String> maps) {
        return service.getTopic(maps);
    }

    public Observable<VersionInfoEntity> checkVersion(Map<String, String> maps) {
        return service.checkVersion(maps);
    }

    public Observable<ReplayCommentEntity> getReply(Map<String, String> maps) {
        return service.getReply(maps);
    }

    public Observable<BaseEntity> addReplyComment(Map<String, String> maps) {
        return service.addReplyComment(maps);
    }

    public Observable<BaseEntity> addTopic(Map<String, String> maps) {
        return service.addTopic(maps);
    }

    public Observable<FansInfoEntity> getMoreProp(Map<String, String> maps) {
        return service.getMoreProp(maps);
    }

    public Observable<UserRecordEntity> getPayRecord(Map<String, String> maps) {
        return service.getPayRecord(maps);
    }

    public Observable<UserRecordEntity> getSubRecord(Map<String, String> maps) {
        return service.getSubRecord(maps);
    }

    public Observable<UserRecordEntity> getSubRecordDetail(Map<String, String> maps) {
        return service.getSubRecordDetail(maps);
    }

    public Observable<UserRecordEntity> getSpecialSubRecord(Map<String, String> maps) {
        return service.getSpecialSubRecord(maps);
    }

    public Observable<UserRecordEntity> getAutoSubRecord(Map<String, String> maps) {
        return service.getAutoSubRecord(maps);
    }

    public Observable<BaseEntity> delAutoSubRecord(Map<String, String> maps) {
        return service.delAutoSubRecord(maps);
    }

    public Observable<BaseEntity> ticket(Map<String, String> maps) {
        return service.ticket(maps);
    }

    public Observable<BaseEntity> recomm(Map<String, String> maps) {
        return service.recomm(maps);
    }

    public Observable<BaseEntity> bookIntegral(Map<String, String> maps) {
        return service.bookIntegral(maps);
    }

    public Observable<UserConsumeEntity> userConsumeData(Map<String, String> maps) {
        return service.userConsumeData(maps);
    }

    public Observable<BaseEntity> autoSubscribe(Map<String, String> maps) {
        return service.autoSubscribe(maps);
    }

    public Observable<BaseEntity> buySpecialOfferBook(Map<String, String> maps) {
        return service.buySpecialOfferBook(maps);
    }

    public Observable<AdvertEntity> getAdvertUrl(Map<String, String> maps) {
        return service.getAdvertUrl(maps);
    }

    public Observable<ChoiceEntity> getChoice(Map<String, String> maps) {
        return service.getChoice(maps);
    }

    public Observable<ChoiceEntity> getFreePage(Map<String, String> maps) {
        return service.getFreePage(maps);
    }

    public Observable<SpecialOfferBookEntity> getSpecialOfferBookList(Map<String, String> maps) {
        return service.getSpecialOfferBookList(maps);
    }

    public Observable<SpecialOfferBookEntity> getSpecialOfferShortArticleList(Map<String, String> maps) {
        return service.getSpecialOfferShortArticleList(maps);
    }

    public Observable<InputGrayBabyEntity> inputGrayBaby(Map<String, String> maps) {
        return service.inputGrayBaby(maps);
    }

    public Observable<BaseEntity> addBookSevenDaysFree(Map<String, String> maps) {
        return service.addBookSevenDaysFree(maps);
    }

    public Observable<SignEntity> signList(Map<String, String> maps) {
        return service.signList(maps);
    }

    public Observable<ReSignEntity> sign(Map<String, String> maps) {
        return service.sign(maps);
    }

    public Observable<ReSignEntity> resign(Map<String, String> maps) {
        return service.resign(maps);
    }

    public Observable<GiftEntity> gift(Map<String, String> maps) {
        return service.gift(maps);
    }

    public Observable<SignVideoEntity> signVideo(Map<String, String> maps) {
        return service.signVideo(maps);
    }

    public Observable<CheckExpireEntity> checkExpired(Map<String, String> maps) {
        return service.checkExpired(maps);
    }

    public Observable<BaseEntity> uploadRegisterId(Map<String, String> maps) {
        return service.uploadRegisterId(maps);
    }

    public Observable<ExpireDataEntity> expireUserBookLimitFree(Map<String, String> maps) {
        return service.expireUserBookLimitFree(maps);
    }

    public Observable<BaseEntity> updateBookLimit(Map<String, String> maps) {
        return service.updateBookLimit(maps);
    }

    public Observable<BaseEntity> addBookLimitHits(Map<String, String> maps) {
        return service.addBookLimitHits(maps);
    }

    public Observable<NavListEntity> getNavList(Map<String, String> maps) {
        return service.getNavList(maps);
    }

    /**
     * Besides the map, the caller's url string is passed to the proxy, which decides how that
     * string is used for the request.
     */
    public Observable<ChoiceEntity> getWellChosen(String url, Map<String, String> maps) {
        return service.getWellChosen(url, maps);
    }

    /**
     * Same pattern as getWellChosen: the url and the map both go straight to the proxy.
     */
    public Observable<WanBenEntity> getWanBenData(String url, Map<String, String> maps) {
        return service.getWanBenData(url, maps);
    }

    public Observable<ChoiceEntity> getMoreFree(@FieldMap Map<String, String> options) {
        return service.getMoreFree(options);
    }

    public Observable<LikeBookEntity> getLikesBookList(@FieldMap Map<String, String> options) {
        return service.getLikesBookList(options);
    }

    public Observable<LikeBookEntity> getHotBookClassList(@FieldMap Map<String, String> options) {
        return service.getHotBookClassList(options);
    }

    public Observable<ChoiceHotEntity> getBookClassHotList(@FieldMap Map<String, String> options) {
        return service.getBookClassHotList(options);
    }

    public Observable<CustomerLogEntity> getUserPayLog(Map<String, String> maps) {
        return service.getUserPayLog(maps);
    }

    public Observable<AwardLogEntity> getAwardLog(Map<String, String> maps) {
        return service.getAwardLog(maps);
    }

    public Observable<PushStatusEntity> getPushStatus(Map<String, String> maps) {
        return service.getPushStatus(maps);
    }

    public Observable<PushStatusEntity> setPushStatus(Map<String, String> maps) {
        return service.setPushStatus(maps);
    }

    public Observable<FeedBackEntity> feedBack(Map<String, String> maps) {
        return service.feedBack(maps);
    }

    /**
     * The public name differs from the proxy method it calls, getSpecialBookListByDuanPian.
     */
    public Observable<SpecialOfferBookListEntity> getSpecialOfferBookListByDuanPian(Map<String, String> maps) {
        return service.getSpecialBookListByDuanPian(maps);
    }

    public Observable<FeedBackEntity> getUserPraise(Map<String, String> maps) {
        return service.getUserPraise(maps);
    }

    public Observable<BaseEntity> setUserBookReadTime(Map<String, String> maps) {
        return service.setUserBookReadTime(maps);
    }

    public Observable<FeedBackEntity> getHotWords(Map<String, String> maps) {
        return service.getHotWords(maps);
    }

    public Observable<FeedBackEntity> getHotWordsHids(Map<String, String> maps) {
        return service.getHotWordsHids(maps);
    }

    public Observable<AdvertEntity> getAdvertConfig(Map<String, String> maps) {
        return service.getAdvertConfig(maps);
    }

    public Observable<RecommendBookEntity> getRecommendBook(Map<String, String> maps) {
        return service.getRecommendBook(maps);
    }

    /**
     * Capitalised name kept as the proxy declares it; the call delegates to UserReceive unchanged.
     */
    public Observable<NewUserWealRecEntity> UserReceive(Map<String, String> maps) {
        return service.UserReceive(maps);
    }

    public Observable<NewUserWealEntity> MonthlyAdvert(Map<String, String> maps) {
        return service.MonthlyAdvert(maps);
    }

    public Observable<SysDataEntity> sysInit(Map<String, String> maps) {
        return service.sysInit(maps);
    }

    public Observable<NewRechargeInfoEntity> getMoneyInfo(Map<String, String> maps) {
        return service.getMoneyInfo(maps);
    }

    public Observable<MemberEntity> getMemberInfo(Map<String, String> maps) {
        return service.getMemberInfo(maps);
    }

    /**
     * Same delegation as getLikesBookList, but to the member-specific proxy method.
     */
    public Observable<LikeBookEntity> getMemberLikesBookList(@FieldMap Map<String, String> options) {
        return service.getMemberLikesBookList(options);
    }

    public Observable<CouponsListEntity> getCouponsList(Map<String, String> maps) {
        return service.getCouponsList(maps);
    }

    public Observable<TicketsListEntity> getTicketsList(Map<String, String> maps) {
        return service.getTicketsList(maps);
    }

    public Observable<TicketFragmentEntity> getFragmentTicketsList(Map<String, String> maps) {
        return service.getFragmentTicketsList(maps);
    }

    /**
     * Last endpoint; like the rest, it returns the proxy's Observable without transforming the
     * BaseEntity result.
     */
    public Observable<BaseEntity> openRewardVideo(Map<String, String> maps) {
        return service.openRewardVideo(maps);
    }
}
