/*
 * Holds the app's shared constants: service URL prefixes, message and request codes, string keys,
 * channel module type codes, ad IDs and storage paths. Most members are static final primitives or
 * string literals, which javac copies into the code that uses them, so reading them does not load
 * this class. The non-final ad IDs and the path strings are read from the class at run time. The
 * first such read runs the path initializers, which call AppUtils.getAppContext(), so that context
 * must already be available. The nested Gender annotation groups the two gender strings.
 */
package com.zaldavia.dev.libs.base;

import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.FileUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Suppresses unused warnings because many constants here are only referenced from other classes,
 * or not at all.
 */
@SuppressWarnings("unused")
public class Constant {
    /**
     * DEBUG is a compile-time constant false, so javac drops any block guarded by if
     * (Constant.DEBUG), and the check costs nothing at run time.
     */
    public static final boolean DEBUG = false;
    /**
     * Ends with a slash, so relative paths can be appended to it with no separator of their own.
     */
    public static final String API_BASE_URL = "https://clients.novel.example/";
    public static final String API_BASE_TEST_UPLOAD_AVATAR = "http://s.novel.example/services/appService.aspx/";
    /**
     * This prefix and the two recharge prefixes after it end in '?', so only query parameters, not
     * further path segments, can follow them.
     */
    public static final String API_MONTHLY_H5 = "https://m.novel.example/vip/app/vip.aspx?";
    public static final String API_RECHARGE = "http://zhifu.novel.example/pay/app/gateway?";
    public static final String API_RECHARGE_H5 = "https://zhifu.novel.example/pay/app/default_4_1_0.aspx?";
    public static final String API_DZP_H5 = "https://operate.studio.example/novel/lottery";
    public static final String API_SIGN_H5 = "https://operate.studio.example/novel/signIn";
    public static final String API_BASE_RES_URL = "https://res.novel.example/";
    public static final String API_BASE_H5 = "https://m.novel.example/book/";
    public static final String USER_LAW_URL = "https://clients.novel.example/h5/UserAgreement.html";
    public static final String PRIVATE_URL = "https://www.novel.example/app/novel/novel.html?v=2";
    public static final String HELP_URL = "https://clients.novel.example/h5/help.html";
    /**
     * The three login results use the consecutive codes 21, 22 and 23. They do not collide with
     * VERIFY_LOGIN (18), PASSWORD_LOGIN (17) or any request code below, so one handler can switch
     * on all of them.
     */
    public static final int MSG_LOGIN_CANCLE = 21;
    public static final int MSG_LOGIN_ERROR = 22;
    public static final int MSG_LOGIN_COMPLETE = 23;            //登录成功
    public static final int VERIFY_LOGIN = 18;
    public static final int PASSWORD_LOGIN = 17;
    /**
     * 对话框ID
     */
    public static final int DIALOG_REQUEST_ID = 80;
    /**
     * {@link #DIALOG_REQUEST_ID} <br/>
     * 对话框经过的时间
     */
    public static final long DIALOG_REPEAT_RANGE = 1800000L;
    public static final String COMMENT_AUTHOR = "CommentAuthor";    //只看作者
    public static final String COMMENT_DIGSET = "CommentDigset";    //只看精彩
    public static final String COMMENT_ALL = "CommentAll";            //全部评论
    public static final String COMMENT_TYPE = "CommentType";
    /**
     * These keys are plain strings, and code that uses them sees only the value, never the
     * constant's name. A key defined twice with the same value would therefore merge two meanings,
     * and these values are all distinct.
     */
    public static final String DOWNLOAD_STORE = "DOWNLOAD_STORE";
    public static final String DOWNLOAD_STATUS = "DOWNLOAD_STATUS";
    public static final String ADVERT_URL = "ADVERT_URL";
    public static final String ADVERT_DATA = "ADVERT_DATA";
    public static final String ADVERT_TIME = "ADVERT_TIME";
    public static final String ADVERT_TYPE = "ADVERT_TYPE";
    public static final String BOOK_SHELF_LIST = "book_shelf_list";
    public static final String READ_RECORD_LIST = "read_record_list";
    public static final String RECHARGE_SUCCESS = "RechargeSuccess";
    public static final String RECHARGE_SUCCESS_SUBSCRIBE = "RechargeSuccessAndSubscribe";
    public static final String RECHARGE_USER_CONSUME_DIALOG = "RechargeUserConsumeDialog";
    public static final String TO_WB_PAGE = "to_wb_page";
    public static final String TASK_GRADE_DIALOG = "task_grade_dialog";


    public static final String READER_VIEW = "ReaderView";
    public static final String READER_VIEW_BOOK_MARK = "ReaderViewBookMark";
    public static final String READER_VIEW_LOGIN_SUBSCRIBE = "ReaderViewLoginSubscribe";

    public static final String RECHARGE_VIEW = "Recharge";
    public static final String MORE_OPTION_VIEW = "MoreOption";
    public static final String UPDATE_BOTTOM_VIEW = "UpdateBottomView";
    public static final String USER_CONSUME_DATA = "UserConsumeData";
    public static final String USER_CONSUME_LOGIN = "UserConsumeDataLogin";
    public static final String USER_CONSUME_SUCCESS = "UserConsumeDataSuccess";
    /**
     * The value is "guide_activity" although the constant is named IS_LOGIN. Any match against it
     * is made on that string.
     */
    public static final String IS_LOGIN = "guide_activity";
    /**
     * 主页数据刷新
     */
    public static final String REFRESH_MAIN_DATA = "refresh_main_data";
    /**
     * 强制刷新数据
     */
    public static final String REFRESH_BY_CODE = "RefreshByCode";
    /**
     * 刷新特价书购买状态
     */
    public static final String REFRESH_BUY_SPECIAL_OFFER_BOOK = "RefreshBuySpecialOfferBook";
    /**
     * 添加书架
     */
    public static final String REFRESH_ADD_CASE = "RefreshAddCase";
    /**
     * 刷新订阅界面
     */
    public static final String REFRESH_SUBSCRIBE = "RefreshSubscribe";
    /**
     * 阅读器夜间模式
     */
    public static final String ISNIGHT = "isNight";
    /**
     * 翻页方式
     */
    public static final String FLIP_STYLE = "flipStyle";

    public static final String REFRESH_COMMENT = "RefreshComment";
    public static final String REFRESH_COMMENT_REPLAY = "RefreshCommentReplay";

    /**
     * Each INTENT_ key is a distinct string, so several can be put in the same Intent or Bundle
     * without one overwriting another.
     */
    public static final String INTENT_BOOKSHELF = "BookShelf";            //书架
    public static final String INTENT_BOOK_DETAIL = "BookDetail";        //书籍详情页
    public static final String INTENT_BOOK_ID = "BookId";                //书籍ID
    public static final String INTENT_RANKING_TYPE = "RankingType";        //排行榜类型
    public static final String INTENT_CHANNEL_ID = "ChannelId";         //频道ID
    public static final String INTENT_BOOK_CID = "BookCid";
    public static final String INTENT_USER_CONSUME_DIALOG = "UserConsumeDialogIndex";
    public static final String INTENT_BEAN = "RecommendBooksBean";

    public static final String RECEIVE_BOOK_SP_MUTI = "Receive_Book_Sp_Muti";
    public static final String UPDATE_BOOK_CATEGORY = "Update_Book_Category";
    public static final String SAVE_BOOK_INFO = "Save_Book_Info";
    public static final String SHOW_VIP_EXPIRED_DIALOG = "Show_Vip_Expire_Dialog";
    public static final String REFRESH_RECHARGE_VIP = "RefreshRechargeVip";
    public static final String REFRESH_BOOK_DETAIL = "RefreshBookDetail";
    public static final String REFRESH_LOGIN_IN = "RefreshLoginIn";
    public static final String REFRESH_LOGIN_OUT = "RefreshLoginOut";
    public static final String SIGN_REFRESH = "Sign_Refresh";
    public static final String RECOMMEND_BOOK_KEY = "Recommend_book_key";
    public static final String ADD_BOOK_READ_COINS = "add_book_read_coins";

    public static final int RECHARGE_TYPE_WEIXIN = 1102;
    public static final int RECHARGE_TYPE_ALIPAY = 1107;
    public static final int RECHARGE_TYPE_BANK = 240;

    /**
     * All REQUEST_ codes in this class, together with READER_REQUEST_CODE (160), have different
     * values. A result can therefore be traced back to its request by the code alone, and a new
     * code must avoid every value already used here.
     */
    public static final int REQUEST_LOGIN = 19;                    //登录请求码
    public static final int REQUEST_LOGIN_2 = 52;
    public static final int REQUEST_DZP = 56;
    public static final int REQUEST_SIGN = 40;
    public static final int REQUEST_BIND_PHONE = 25;            //绑定手机请求码
    public static final int REQUEST_FORGET_PASSWORD = 24;        //忘记密码请求码
    public static final int REQUEST_PERSON_INFO = 36;            //个人信息页码请求码
    public static final int REQUEST_NICKNAME = 35;                //修改昵称请求码
    public static final int REQUEST_EXIT_LOGIN = 39;                    //退出登录
    public static final int REQUEST_CROP_PHOTO = 34;                //剪切图片请求码
    public static final int REQUEST_OPEN_PHOTO = 33;                //打开图片请求码
    public static final int REQUEST_OPEN_CAMERA = 32;               //打开相机请求码
    public static final int REQUEST_BOOKSHELF_MANAGE = 5;           // 打开书架管理
    public static final int REQUEST_AOTUSUB_MANAGE = 38;               // 打开自动订阅队列
    public static final int REQUEST_PERSON_ACCOUNT = 49;            //查看我的账户
    public static final int REQUEST_RECHARGE = 48;                //充值
    public static final int REQUEST_SUB_RECORD = 50;                //订阅记录
    public static final int REQUEST_COUPONS = 51;                 //我的代金券
    public static final int REQUEST_GOOD_COMMENT = 53;           //好评
    public static final int REQUEST_COINRECHARGE = 55;
    public static final int REQUEST_VIPRECHARGE = 54;           //vip充值
    public static final int REQUEST_CANCEL_PAY = 57;            //取消支付
    public static final String SELECT_COUPON = "selectCoupon";
    /**
     * MODEL_ values run 1 to 4, then 6 and 7; 5 is not assigned to any MODEL_ constant.
     */
    public static final int MODEL_READING_RANKING = 1;
    public static final int MODEL_COVER = 2;
    public static final int MODEL_LIST = 3;
    public static final int MODEL_BATCH_MANAGEMENT = 4;
    public static final int MODEL_READ_RECORD = 6;
    public static final int MODEL_READ_SORT = 7;
    /**
     * 频道页：常规频道（横向滑动）
     */
    public static final int CHOICE_MODULES_TYPE_COMMON_HORIZONTAL = 0x1;
    /**
     * 频道页：常规频道（纵向滑动）
     */
    public static final int CHOICE_MODULES_TYPE_COMMON_VERTICAL = 0x2;
    /**
     * 频道页：常规频道（全部完结）
     */
    public static final int CHOICE_MODULES_TYPE_ALL_COMPLETED = 0x4;
    /**
     * 频道页：常规频道（限时免费）
     */
    public static final int CHOICE_MODULES_TYPE_SEX_FREE = 0x7;
    /**
     * 频道页：常规频道（今日推荐）
     */
    public static final int CHOICE_MODULES_TYPE_TODAY_RECOMMEND = 0x6;
    /**
     * 频道页：常规频道（顶部）
     */
    public static final int CHOICE_MODULES_TYPE_TOP = 0x0;
    /**
     * 频道页：常规频道（post提交拓展）
     */
    public static final int CHOICE_MODULES_EXTEND_TYPE_1 = 0x01;
    /**
     * The EXTEND_TYPE_ values overlap the module type codes. EXTEND_TYPE_8 and
     * CHOICE_MODULES_TYPE_ADVICE are both 0x08, and EXTEND_TYPE_1 equals COMMON_HORIZONTAL. Which
     * family a value belongs to must therefore come from context, not from the number.
     */
    public static final int CHOICE_MODULES_EXTEND_TYPE_2 = 0x02;
    public static final int CHOICE_MODULES_EXTEND_TYPE_3 = 0x03;
    public static final int CHOICE_MODULES_EXTEND_TYPE_4 = 0x04;
    public static final int CHOICE_MODULES_EXTEND_TYPE_5 = 0x05;
    public static final int CHOICE_MODULES_EXTEND_TYPE_6 = 0x06;
    public static final int CHOICE_MODULES_EXTEND_TYPE_7 = 0x07;
    public static final int CHOICE_MODULES_EXTEND_TYPE_8 = 0x08;
    /**
     * 频道页：常规频道（建议反馈）
     */
    public static final int CHOICE_MODULES_TYPE_ADVICE = 0x08;
    /**
     * 频道页：常规频道（猜你喜欢）
     */
    public static final int CHOICE_MODULES_TYPE_LIKE = 0x09;
    /**
     * 频道页：常规频道（热门推荐）
     */
    public static final int CHOICE_MODULES_TYPE_HOT_RECOMMEND = 0x0A;
    /**
     * 频道页：常规频道（滚动建议反馈）
     */
    public static final int CHOICE_MODULES_TYPE_SCROLL_ADVICE = 0x0B;
    /**
     * 书籍阅读请求码
     */
    public static final int READER_REQUEST_CODE = 160;
    /**
     * 一天
     */
    public static final long ONE_DAY_MILLS = 24 * 60 * 60 * 1000L;
    /**
     * 穿山甲媒体ID和视频位ID
     **/
    public static String TT_APP_ID = "YOUR_TT_APP_ID";
    /**
     * These ad IDs, like TT_APP_ID above and the Tencent IDs below, are non-final statics. Any
     * code can reassign them at run time, and every reader sees the latest value. Because they are
     * not compile-time constants, reading them initializes this class.
     */
    public static String TT_Video_ID_DZP = "YOUR_TT_VIDEO_ID_DZP";
    public static String TT_Video_ID_Sign = "YOUR_TT_VIDEO_ID_SIGN";
    /**
     * 广点通媒体ID
     */
    public static String Tencent_APP_ID = "YOUR_TENCENT_APP_ID";
    /**
     * 广点通视频位ID
     **/
    public static String Tencent_Video_ID_DZP = "YOUR_TENCENT_VIDEO_ID_DZP";
    public static String Tencent_Video_ID_Sign = "YOUR_TENCENT_VIDEO_ID_SIGN";
    /**
     * These three paths are built once, during class initialization, from FileUtils.createRootPath
     * on the app context. They are fixed strings afterwards and do not follow any later change to
     * that root.
     */
    public static String PATH_DATA = FileUtils.createRootPath(AppUtils.getAppContext()) + "/cache";
    public static String PATH_COLLECT = FileUtils.createRootPath(AppUtils.getAppContext()) + "/collect";
    public static String PATH_FONT = FileUtils.createRootPath(AppUtils.getAppContext()) + "/font";
    /**
     * PATH_TXT and PATH_EPUB read PATH_DATA, so they must stay below it. Static fields initialize
     * in textual order, and moving these above PATH_DATA would make them start with "null". For
     * example, PATH_TXT would become "null/book/".
     */
    public static String PATH_TXT = Constant.PATH_DATA + "/book/";
    public static String PATH_EPUB = Constant.PATH_DATA + "/epub";
    /**
     * A string literal, so unlike the paths it is inlined and needs no context.
     */
    public static final String SUFFIX_ZIP = ".zip";
    /**
     * Taken from the context's cache directory rather than createRootPath, so it can point
     * elsewhere than PATH_DATA. It also fails during class initialization if the app context is
     * not yet set.
     */
    public static String BASE_PATH = AppUtils.getAppContext().getCacheDir().getPath();


    /**
     * SOURCE retention means the compiler discards this annotation, so it exists only for
     * compile-time and lint checks and cannot be read by reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public
    @interface Gender {
        /**
         * Fields in an annotation type are implicitly public static final, so these are plain
         * string constants usable as Gender.MALE and Gender.FEMALE.
         */
        String MALE = "male";
        String FEMALE = "female";
    }
}
