/*
 * Connects a book detail screen's presenter, which loads the book's info, table of contents and
 * chapter text and adds it to or removes it from the bookshelf, to a view that displays each
 * loaded item.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.BookChapters;
import com.dorvezo.reader.bean.BookDetail;
import com.dorvezo.reader.bean.ChapterRead;

import java.util.Map;

public interface BookDetailContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取书籍详情
        void getBookInfo(Map<String, String> params);

        //获取书籍目录
        void getBookToc(Map<String, String> params);

        //获取书籍内容
        void getBookContent(Map<String, String> params);

        //添加书籍到书架
        void addBookCase(Map<String, String> params);

        //从书架删除书籍
        void delBookCase(Map<String, String> params);
    }

    /**
     * Bookshelf add and delete have no matching display method in this view.
     */
    interface View extends BaseContract.BaseView {

        void showBookDetail(BookDetail data);

        void showBookToc(BookChapters data);

        void showBookContent(ChapterRead data);

        void onCompleted();
    }

}
