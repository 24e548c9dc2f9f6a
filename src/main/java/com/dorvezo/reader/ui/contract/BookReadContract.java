/*
 * Serves the reading screen: the presenter fetches book details, contents, chapter text, user and
 * activity data, and handles chapter and special-offer purchases and reading-time reporting, while
 * the view receives the results.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.BookChapters;
import com.dorvezo.reader.bean.BookDetail;
import com.dorvezo.reader.bean.ChapterRead;
import com.dorvezo.reader.bean.UserInfo;

import java.util.Map;

public interface BookReadContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取书籍详情
        void getBookInfo(Map<String, String> params);

        //获取书籍目录
        void getBookToc(Map<String, String> params);

        //获取书籍内容
        void getChapterRead(Map<String, String> params, boolean boolNum, boolean top);

        //添加书籍到书架
        void addBookCase(Map<String, String> params);

        //从书架删除书籍
        void delBookCase(Map<String, String> params);

        //获取活动状态
        void getActivityStatus(Map<String, String> params);

        //获取用户信息
        void getUserInfo(Map<String, String> params);

        //购买章节
        void buyChapter(Map<String, String> params);

        //获取购买章节阅读的章节
        void buyChapterRead(Map<String, String> params);

        //购买特惠书籍
        void buySpecialOfferBook(Map<String,String> params);
        //获取单本书籍阅读时长
        void setUserBookReadTime(Map<String,String> params);
    }

    interface View extends BaseContract.BaseView {

        void showBookDetail(BookDetail data);

        void showBookToc(BookChapters data);

        /**
         * Carries a boolNum flag, as getChapterRead also takes one, but has no counterpart for
         * that method's top flag.
         */
        void showChapterRead(ChapterRead data, boolean boolNum);

        void showUserInfo(UserInfo data);

        /**
         * Activity status arrives as a UserInfo, the same type showUserInfo takes, so the two
         * results are told apart by which method is called, not by the data type.
         */
        void showActivityStatus(UserInfo data);

        void showBuyChapterRead(ChapterRead data);

        /**
         * Takes no argument, unlike showBuyChapterRead, which receives the purchased chapter's
         * ChapterRead.
         */
        void showBuyChapter();

        void showBuySpecialOfferBook();

    }

}
