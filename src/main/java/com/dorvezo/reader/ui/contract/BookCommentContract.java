/*
 * Links requests that read and post book comments and replies to a view that shows a comment topic
 * entity and a reply list.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.BookCommentEntity;
import com.dorvezo.reader.bean.ReplayComment;

import java.util.List;
import java.util.Map;

public interface BookCommentContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取书籍评论详情
        void getTopic(Map<String, String> params);

        //获取评论回复列表
        void getReply(Map<String, String> params);

        //添加评论
        void addTopic(Map<String, String> params);

        //回复评论
        void addReplyComment(Map<String, String> params);
    }

    /**
     * Only the two reads have display callbacks here; addTopic and addReplyComment have no result
     * method of their own.
     */
    interface View extends BaseContract.BaseView {

        void showTopic(BookCommentEntity data);

        void showReplyComment(List<ReplayComment> data);

        void onCompleted();
    }

}
