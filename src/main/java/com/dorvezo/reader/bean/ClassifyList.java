/*
 * Holds two lists of ClassifyBean, one for male and one for female categories, with plain
 * accessors and no parcelling.
 */
package com.dorvezo.reader.bean;

import java.util.List;

/**
 * 分类内信息
 */

public class ClassifyList {
    private List<ClassifyBean> maleClassList;
    private List<ClassifyBean> femaleClassList;

    public List<ClassifyBean> getMaleClassList() {
        return maleClassList;
    }

    public void setMaleClassList(List<ClassifyBean> maleClassList) {
        this.maleClassList = maleClassList;
    }

    public List<ClassifyBean> getFemaleClassList() {
        return femaleClassList;
    }

    public void setFemaleClassList(List<ClassifyBean> femaleClassList) {
        this.femaleClassList = femaleClassList;
    }
}
