/*
 * Loads recommendations for the chapter text and table of contents; the view gets them through a
 * typed method and also declares a generic onSuccess with an int tag.
 */
package com.dorvezo.reader.ui.contract;

import com.zaldavia.dev.libs.base.rx.BaseContract;
import com.dorvezo.reader.bean.MoreRecommondInfoEntity;

import java.util.Map;

public interface MoreRecommondContract {

    interface Presenter extends BaseContract.BasePresenter {
        //获取章节正文目录的推荐
        void getMoreRecommondInfo(Map<String, String> params);

    }

    interface View extends BaseContract.BaseView {

        void getMoreRecommondInfo(MoreRecommondInfoEntity data);

        <T> void onSuccess(T data, int tag);
    }

}
