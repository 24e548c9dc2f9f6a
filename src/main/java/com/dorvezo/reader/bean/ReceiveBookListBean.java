/*
 * Serializable holder for a list of ReceiveBookBean entries. Serializing it works only if each
 * element in the list is serializable too.
 */
package com.dorvezo.reader.bean;

import java.io.Serializable;
import java.util.List;

/**
 *  收到的推荐书列表
 */
public class ReceiveBookListBean  implements Serializable {

    private List<ReceiveBookBean> list;

    public List<ReceiveBookBean> getList() {
        return list;
    }

    public void setList(List<ReceiveBookBean> list) {
        this.list = list;
    }
}
