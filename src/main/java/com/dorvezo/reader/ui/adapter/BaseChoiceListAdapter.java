/*
 * Base for recommendation-screen adapters over ChoiceModulesInfo modules: subclasses read the
 * banner and classify lists stored through the setters, and each module's type picks its row's
 * view type.
 */
package com.dorvezo.reader.ui.adapter;

import android.content.Context;

import com.dorvezo.reader.bean.BannerInfo;
import com.dorvezo.reader.bean.ChoiceModulesInfo;
import com.dorvezo.reader.bean.ClassifyBean;
import com.dorvezo.reader.view.recyclerview.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * 推荐界面Adapter的基类
 */
public abstract class BaseChoiceListAdapter extends BaseRecyclerAdapter<ChoiceModulesInfo> {

    protected final Context mContext;

    /**
     * Holds the caller's list reference as given; null until setBannerList runs, so subclasses
     * must expect null.
     */
    protected List<BannerInfo> mBannerList;

    protected List<ClassifyBean> classifyBeans;


    public BaseChoiceListAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public void setBannerList(List<BannerInfo> mBannerList) {
        this.mBannerList = mBannerList;
    }

    public void setClassifyBeans(List<ClassifyBean> classifyBeans) {
        this.classifyBeans = classifyBeans;
    }

    @Override
    public int getItemViewType(int position) {
        // The module's own type number is returned unchanged as the view type, 0 included, so
        // subclasses switch on those values.
        ChoiceModulesInfo choiceModulesInfo = getItem(position);
        if (choiceModulesInfo.getType() == 0) {
            return 0;
        } else {
            return choiceModulesInfo.getType();
        }
    }
}
