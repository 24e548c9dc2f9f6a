/*
 * Groups three lists: wanben of WanBeanInfo, remendp of ChoiceInfo and changxiaozd of
 * ChangXiaoData. Each has a plain getter and setter and is null until set, and nothing here
 * filters, merges or orders them.
 */
package com.dorvezo.reader.bean;

import java.util.List;

public class WanBeanData {

    private List<WanBeanInfo> wanben;
    private List<ChoiceInfo> remendp;
    private List<ChangXiaoData> changxiaozd;

    public List<WanBeanInfo> getWanben() {
        return wanben;
    }

    public void setWanben(List<WanBeanInfo> wanben) {
        this.wanben = wanben;
    }

    public List<ChoiceInfo> getRemendp() {
        return remendp;
    }

    public void setRemendp(List<ChoiceInfo> remendp) {
        this.remendp = remendp;
    }

    public List<ChangXiaoData> getChangxiaozd() {
        return changxiaozd;
    }

    public void setChangxiaozd(List<ChangXiaoData> changxiaozd) {
        this.changxiaozd = changxiaozd;
    }

}
