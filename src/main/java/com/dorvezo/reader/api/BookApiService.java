/*
 * Declares the server routes for books, chapters, accounts, payments, sign-in and ads as a
 * Retrofit interface. Each method maps one route to a POST whose body is form-encoded from the
 * given map, and returns an rx Observable that yields the reply parsed into the named entity type.
 * Callers build the map, get an implementation from Retrofit and subscribe; with Retrofit's RxJava
 * adapter the request goes out on subscription, so an Observable nobody subscribes to sends
 * nothing. Relative paths resolve against the configured base URL, while the one path that starts
 * with a slash resolves against the host root. getWellChosen and getWanBenData take their route
 * from the caller through the url path value.
 */
package com.dorvezo.reader.api;

import com.zaldavia.dev.libs.base.entity.BaseEntity;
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

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Description：接口类
 */
public interface BookApiService {

    /**
     * 用户充值列表
     */
    @FormUrlEncoded
    @POST("api/Pay/MoneyList")
    Observable<RechargeInfoEntity> getMoneyList(@FieldMap Map<String, String> params);

    /**
     * 手机号注册
     */
    @FormUrlEncoded
    @POST("api/PersonalCenter/MobileRegister")
    Observable<UserInfoEntity> register(@FieldMap Map<String, String> params);

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("api/PersonalCenter/UserLogin")
    Observable<UserInfoEntity> login(@FieldMap Map<String, String> params);

    /**
     * 用户书籍个性化推荐
     */
    @FormUrlEncoded
    @POST("api/BookStorage/GetReaderRecommends")
    Observable<RecommendBookEntity> getRecommendBook(@FieldMap Map<String, String> params);

    /**
     * 推荐完成信息
     */
    @FormUrlEncoded
    @POST("api/BookStorage/MoreRecommend")
    Observable<MoreRecommondInfoEntity> getMoreRecommondInfo(@FieldMap Map<String, String> params);

    /**
     * 添加书籍到书架
     */
    @FormUrlEncoded
    @POST("api/BookCase/Add")
    Observable<BaseEntity> addBookCase(@FieldMap Map<String, String> params);

    /**
     * 书架
     */
    @FormUrlEncoded
    @POST("api/BookCase/Init")
    Observable<RecommendEntity> getBookCase(@FieldMap Map<String, String> params);

    @POST("api/OperationCenter/Recomm")
    @FormUrlEncoded
    Observable<BaseEntity> recomm(@FieldMap Map<String, String> params);

    /**
     * 阅读记录
     */
    @FormUrlEncoded
    @POST("api/BookCase/initReadRecord")
    Observable<RecommendEntity> getBookRecord(@FieldMap Map<String, String> params);

    /**
     * 删除最近阅读历史记录
     */
    @FormUrlEncoded
    @POST("api/BookCase/deleteReadBook")
    Observable<BaseEntity> deleteBookRecord(@FieldMap Map<String, String> params);

    /**
     * 搜索默认信息
     */
    @FormUrlEncoded
    @POST("api/BookStorage/SearchHot")
    Observable<HotSearchEntity> getHotSearchInfo(@FieldMap Map<String, String> params);

    /**
     * 阅读页面热词处理
     */
    @FormUrlEncoded
    @POST("api/v3/BookStorage/HotWords")
    Observable<FeedBackEntity> getHotWords(@FieldMap Map<String, String> params);

    /**
     * 阅读页面减少热词次数
     */
    @FormUrlEncoded
    @POST("api/v3/BookStorage/HotWordsHit")
    Observable<FeedBackEntity> getHotWordsHids(@FieldMap Map<String, String> params);

    /**
     * 搜索
     */
    @FormUrlEncoded
    @POST("api/BookStorage/Search")
    Observable<SearchEntity> getSearchInfo(@FieldMap Map<String, String> params);

    /**
     * 删除书籍
     */
    @FormUrlEncoded
    @POST("api/BookCase/Delete")
    Observable<BaseEntity> deleteBook(@FieldMap Map<String, String> params);

    /**
     * Posts to the v3 NavList route and parses the reply as NavListEntity. The version segment is
     * only part of the relative path string, so v2, v3 and v4 routes share the base URL that the
     * Retrofit instance was built with. Moving one call to another server version means editing
     * just its path here.
     */
    @FormUrlEncoded
    @POST("api/v3/BookStorage/NavList")
    Observable<NavListEntity> getNavList(@FieldMap Map<String, String> params);

    /**
     * 评论
     */
    @FormUrlEncoded
    @POST("api/OperationCenter/Comment")
    Observable<BaseEntity> addTopic(@FieldMap Map<String, String> params);

    /**
     * 获取评论列表
     */
    @FormUrlEncoded
    @POST("api/OperationCenter/GetComments")
    Observable<BookCommentEntity> getTopic(@FieldMap Map<String, String> params);

    /**
     * 精选页
     */
    @FormUrlEncoded
    @POST("api/v2/BookStorage/WellChosenPage")
    Observable<ChoiceEntity> getChoice(@FieldMap Map<String, String> params);

    /**
     * 精选
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<ChoiceEntity> getWellChosen(@Path("url") String url, @FieldMap Map<String, String> params);

    /**
     * 完本数据，地址由调用方指定
     */
    @FormUrlEncoded
    @POST("{url}")
    Observable<WanBenEntity> getWanBenData(@Path("url") String url, @FieldMap Map<String, String> params);

    /**
     * 书籍信息
     */
    @FormUrlEncoded
    @POST("api/v2/ReadingCenter/BookInfo")
    Observable<BookDetailEntity> getBookInfo(@FieldMap Map<String, String> params);

    /**
     * 章节列表
     */
    @FormUrlEncoded
    @POST("api/ReadingCenter/ChapterList")
    Observable<BookChaptersEntity> getBookToc(@FieldMap Map<String, String> params);

    /**
     * 阅读章节
     */
    @FormUrlEncoded
    @POST("api/v2/ReadingCenter/ChapterContent")
    Observable<ChapterReadEntity> getChapterRead(@FieldMap Map<String, String> params);

    /**
     * 添加激励视频
     */
    @FormUrlEncoded
    @POST("api/incentiveVideo/open")
    Observable<BaseEntity> openRewardVideo(@FieldMap Map<String, String> params);

    /**
     * 视频奖励
     */
    @FormUrlEncoded
    @POST("api/incentiveVideo/receive")
    Observable<SignVideoEntity> signVideo(@FieldMap Map<String, String> params);

    /**
     * 发表回复
     */
    @FormUrlEncoded
    @POST("api/OperationCenter/Reply")
    Observable<BaseEntity> addReplyComment(@FieldMap Map<String, String> params);

    /**
     * Reads the profile from PersonalCenter/Info into UserInfoEntity. register, login and
     * getActivityStatus here decode into the same entity, so a change to that entity's fields
     * affects all four replies.
     */
    @FormUrlEncoded
    @POST("api/PersonalCenter/Info")
    Observable<UserInfoEntity> getUserInfo(@FieldMap Map<String, String> params);

    /**
     * Posts to Sys/CheckSysConfig and decodes into VersionInfoEntity. An empty map still makes a
     * request, just with an empty form body; which fields the server needs is fixed only by the
     * caller's map.
     */
    @FormUrlEncoded
    @POST("api/Sys/CheckSysConfig")
    Observable<VersionInfoEntity> checkVersion(@FieldMap Map<String, String> params);

    /**
     * Posts to the same v3 GetAdvertConfig route, with the same reply type, as getAdvertUrl below.
     * At the HTTP level the two are identical, and any difference lies only in the maps callers
     * pass.
     */
    @FormUrlEncoded
    @POST("api/v3/Sys/GetAdvertConfig")
    Observable<AdvertEntity> getAdvertConfig(@FieldMap Map<String, String> params);

    /**
     * Duplicates getAdvertConfig's route and type. Retrofit builds a separate method handler for
     * each declared method, so the two calls are independent but send identical requests for
     * identical maps.
     */
    @FormUrlEncoded
    @POST("api/v3/Sys/GetAdvertConfig")
    Observable<AdvertEntity> getAdvertUrl(@FieldMap Map<String, String> params);

    /**
     * The method name is capitalised as it stands. Its reply is decoded into NewUserWealEntity
     * from Sys/MonthlyAdvert, while UserReceive below uses the matching NewUserWealRecEntity for
     * activity/UserReceive.
     */
    @FormUrlEncoded
    @POST("api/Sys/MonthlyAdvert")
    Observable<NewUserWealEntity> MonthlyAdvert(@FieldMap Map<String, String> params);

    /**
     * Posts to activity/UserReceive and decodes into NewUserWealRecEntity. Like every method here,
     * it sends nothing until the returned Observable is subscribed to, so building it without
     * subscribing has no effect on the server.
     */
    @FormUrlEncoded
    @POST("api/activity/UserReceive")
    Observable<NewUserWealRecEntity> UserReceive(@FieldMap Map<String, String> params);

    /**
     * 获取打赏信息
     */
    @FormUrlEncoded
    @POST("api/OperationCenter/OperInit")
    Observable<UserConsumeEntity> userConsumeData(@FieldMap Map<String, String> params);

    /**
     * 获取打赏信息
     */
    @FormUrlEncoded
    @POST("api/OperationCenter/OperInit")
    Observable<UserConsumeEntity> getProp(@FieldMap Map<String, String> params);

    /**
     * 保存打赏信息
     */
    @FormUrlEncoded
    @POST("api/OperationCenter/Reward")
    Observable<BaseEntity> saveProp(@FieldMap Map<String, String> params);

    /**
     * 更多贡献榜
     */
    @FormUrlEncoded
    @POST("api/OperationCenter/RankOfReward")
    Observable<FansInfoEntity> getMoreProp(@FieldMap Map<String, String> params);

    /**
     * 获取充值页面
     */
    @FormUrlEncoded
    @POST("api/v2/Pay/PayPage")
    Observable<NewRechargeInfoEntity> getMoneyInfo(@FieldMap Map<String, String> params);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("api/v3/PersonalCenter/UserPraise")
    Observable<FeedBackEntity> getUserPraise(@FieldMap Map<String, String> params);

    /**
     * 获取用户评论的回复详情列表
     */
    @FormUrlEncoded
    @POST("api/OperationCenter/GetReplyList")
    Observable<ReplayCommentEntity> getReply(@FieldMap Map<String, String> params);

    /**
     * 获取排行榜
     */
    @FormUrlEncoded
    @POST("api/BookStorage/BookCharts")
    Observable<RankListInfoEntity> getRankList(@FieldMap Map<String, String> params);

    /**
     * 获取分组排行榜
     */
    @FormUrlEncoded
    @POST("api/BookStorage/BookRankGroup")
    Observable<BookRankGroupEntity> getGroupRankList(@FieldMap Map<String, String> params);

    /**
     * 获取会员精选
     */
    @FormUrlEncoded
    @POST("api/BookStorage/MemberWellChosen")
    Observable<MemberEntity> getMemberInfo(@FieldMap Map<String, String> params);

    /**
     * 获取分类列表
     */
    @FormUrlEncoded
    @POST("api/v3/BookStorage/BookClassList")
    Observable<ChoiceHotEntity> getBookClassHotList(@FieldMap Map<String, String> params);

    /**
     * 获取热门分类书籍
     */
    @FormUrlEncoded
    @POST("api/v3/BookStorage/HotBookClassList")
    Observable<LikeBookEntity> getHotBookClassList(@FieldMap Map<String, String> params);

    /**
     * 获取会员喜欢的书籍分页列表
     */
    @FormUrlEncoded
    @POST("api/BookStorage/LikesBookPagerList")
    Observable<LikeBookEntity> getMemberLikesBookList(@FieldMap Map<String, String> params);

    /**
     * 精选更多
     */
    @FormUrlEncoded
    @POST("api/v3/BookStorage/MoreFree")
    Observable<ChoiceEntity> getMoreFree(@FieldMap Map<String, String> params);

    /**
     * Posts to v3 FreePage. It shares ChoiceEntity with getChoice, getWellChosen and getMoreFree,
     * so that entity must cover the reply shape of all four routes.
     */
    @FormUrlEncoded
    @POST("api/v3/BookStorage/FreePage")
    Observable<ChoiceEntity> getFreePage(@FieldMap Map<String, String> params);


    /**
     * 获取喜欢的书籍列表
     */
    @FormUrlEncoded
    @POST("api/v3/BookStorage/LikesBookList")
    Observable<LikeBookEntity> getLikesBookList(@FieldMap Map<String, String> params);

    /**
     * 修改推送状态
     */
    @FormUrlEncoded
    @POST("api/v3/PersonalCenter/TooglePushSetting")
    Observable<PushStatusEntity> setPushStatus(@FieldMap Map<String, String> params);

    /**
     * 获取推送状态
     */
    @FormUrlEncoded
    @POST("api/v3/PersonalCenter/PushStatus")
    Observable<PushStatusEntity> getPushStatus(@FieldMap Map<String, String> params);

    /**
     * 获取支付记录
     */
    @FormUrlEncoded
    @POST("api/Pay/LogPay")
    Observable<UserRecordEntity> getPayRecord(@FieldMap Map<String, String> params);

    /**
     * 获取订阅记录
     */
    @FormUrlEncoded
    @POST("api/v3/OperationCenter/ChapterSubscriptionRecord")
    Observable<UserRecordEntity> getSubRecord(@FieldMap Map<String, String> params);

    /**
     * 获取订阅详情
     */
    @FormUrlEncoded
    @POST("api/v2/OperationCenter/SubRecordDetail")
    Observable<UserRecordEntity> getSubRecordDetail(@FieldMap Map<String, String> params);

    /**
     * 一键订阅
     */
    @FormUrlEncoded
    @POST("api/OperationCenter/AutoSubscribe")
    Observable<BaseEntity> autoSubscribe(@FieldMap Map<String, String> params);

    /**
     * 自动订阅记录
     */
    @FormUrlEncoded
    @POST("api/OperationCenter/AutoSubscriptionRecord")
    Observable<UserRecordEntity> getAutoSubRecord(@FieldMap Map<String, String> params);

    /**
     * 删除自动订阅
     */
    @FormUrlEncoded
    @POST("api/OperationCenter/DelAutoSubscribe")
    Observable<BaseEntity> delAutoSubRecord(@FieldMap Map<String, String> params);


    /**
     * 单章购买
     */
    @FormUrlEncoded
    @POST("api/OperationCenter/SubscribeChapter")
    Observable<BaseEntity> buyChapter(@FieldMap Map<String, String> params);

    /**
     * 获取特惠包书籍列表
     */
    @FormUrlEncoded
    @POST("api/v4/BookStorage/MoreHotShortArticle")
    Observable<SpecialOfferBookEntity> getSpecialOfferBookList(@FieldMap Map<String, String> params);

    /**
     * 获取特惠包短文列表
     */
    @FormUrlEncoded
    @POST("api/v4/BookStorage/ShortArticleList")
    Observable<SpecialOfferBookEntity> getSpecialOfferShortArticleList(@FieldMap Map<String, String> params);

    /**
     * 购买特惠包
     */
    @FormUrlEncoded
    @POST("api/v2/OperationCenter/BuySpecialOfferBook")
    Observable<BaseEntity> buySpecialOfferBook(@FieldMap Map<String, String> params);

    /**
     * 获取短文特惠包列表
     */
    @FormUrlEncoded
    @POST("api/v3/BookStorage/SpecialBookList")
    Observable<SpecialOfferBookListEntity> getSpecialBookListByDuanPian(@FieldMap Map<String, String> params);


    /**
     * 获取特惠包记录
     */
    @FormUrlEncoded
    @POST("/api/v3/OperationCenter/SpecialSubRecord")
    Observable<UserRecordEntity> getSpecialSubRecord(@FieldMap Map<String, String> params);

    /**
     * 赠票
     */
    @FormUrlEncoded
    @POST("api/OperationCenter/Ticket")
    Observable<BaseEntity> ticket(@FieldMap Map<String, String> params);

    /**
     * Posts to api/crane/Sys/Enabled and decodes into InputGrayBabyEntity. This path carries a
     * segment before Sys that the other Sys routes here do not have.
     */
    @FormUrlEncoded
    @POST("api/crane/Sys/Enabled")
    Observable<InputGrayBabyEntity> inputGrayBaby(@FieldMap Map<String, String> params);

    /**
     * Posts to PersonalCenter/UserStatus into UserInfoEntity. UserInfoApi has a method of the same
     * name that goes through UserInfoApiService instead of this interface, so the two can be built
     * against different base URLs.
     */
    @FormUrlEncoded
    @POST("api/PersonalCenter/UserStatus")
    Observable<UserInfoEntity> getActivityStatus(@FieldMap Map<String, String> params);

    /**
     * 获取用户书券消费记录
     */
    @FormUrlEncoded
    @POST("api/PersonalCenter/GetUserBookCouponsInfo")
    Observable<TicketsListEntity> getTicketsList(@FieldMap Map<String, String> params);

    /**
     * 获取书券奖励记录
     */
    @FormUrlEncoded
    @POST("api/v3/PersonalCenter/UserAwardRecord")
    Observable<AwardLogEntity> getAwardLog(@FieldMap Map<String, String> params);

    /**
     * 获取用户消费记录
     */
    @FormUrlEncoded
    @POST("api/v3/PersonalCenter/UserPayLog")
    Observable<CustomerLogEntity> getUserPayLog(@FieldMap Map<String, String> params);

    /**
     * 获取用户优惠卷记录
     */
    @FormUrlEncoded
    @POST("api/PersonalCenter/GetDiscountCoupons")
    Observable<CouponsListEntity> getCouponsList(@FieldMap Map<String, String> params);

    /**
     * 获取用户书券列表
     */
    @FormUrlEncoded
    @POST("api/PersonalCenter/GetBookCoupons")
    Observable<TicketFragmentEntity> getFragmentTicketsList(@FieldMap Map<String, String> params);


    /**
     * 上报用户阅读时长
     */
    @FormUrlEncoded
    @POST("api/v3/OperationCenter/UserBookReadTime")
    Observable<BaseEntity> setUserBookReadTime(@FieldMap Map<String, String> params);

    /**
     * 签到页面
     */
    @FormUrlEncoded
    @POST("api/v2/sign/data")
    Observable<SignEntity> signList(@FieldMap Map<String, String> params);

    /**
     * 用户签到
     */
    @FormUrlEncoded
    @POST("api/v2/sign/sign")
    Observable<ReSignEntity> sign(@FieldMap Map<String, String> params);

    /**
     * 用户补签
     */
    @FormUrlEncoded
    @POST("api/v2/sign/resign")
    Observable<ReSignEntity> resign(@FieldMap Map<String, String> params);

    /**
     * 领取签满一周的礼包
     */
    @FormUrlEncoded
    @POST("api/v2/sign/gift")
    Observable<GiftEntity> gift(@FieldMap Map<String, String> params);

    /**
     * 检查会员是否过期
     */
    @FormUrlEncoded
    @POST("api/sign/checkVipExpired")
    Observable<CheckExpireEntity> checkExpired(@FieldMap Map<String, String> params);

    /**
     * 书籍评分
     */
    @FormUrlEncoded
    @POST("api/OperationCenter/Grade")
    Observable<BaseEntity> bookIntegral(@FieldMap Map<String, String> params);

    /**
     * 解除 限时免费
     */
    @FormUrlEncoded
    @POST("api/v2/ReadingCenter/ExpireUserBookLimitFree")
    Observable<ExpireDataEntity> expireUserBookLimitFree(@FieldMap Map<String, String> params);

    /**
     * 更新 限时免费
     */
    @FormUrlEncoded
    @POST("api/v2/ReadingCenter/UpdateBookLimit")
    Observable<BaseEntity> updateBookLimit(@FieldMap Map<String, String> params);


    /**
     * 新增 限时免费
     */
    @FormUrlEncoded
    @POST("api/v2/ReadingCenter/AddBookLimitHits")
    Observable<BaseEntity> addBookLimitHits(@FieldMap Map<String, String> params);

    /**
     * 七天免费
     */
    @FormUrlEncoded
    @POST("api/v2/ReadingCenter/AddBookSevenDaysFree")
    Observable<BaseEntity> addBookSevenDaysFree(@FieldMap Map<String, String> params);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("api/v3/PersonalCenter/Feedback")
    Observable<FeedBackEntity> feedBack(@FieldMap Map<String, String> params);

    /**
     * 上传推送注册ID
     */
    @FormUrlEncoded
    @POST("api/v2/Sys/UploadRegisterId")
    Observable<BaseEntity> uploadRegisterId(@FieldMap Map<String, String> params);

    /**
     * 获取系统初始化配置
     */
    @FormUrlEncoded
    @POST("api/v2/Sys/Init")
    Observable<SysDataEntity> sysInit(@FieldMap Map<String, String> params);
}
