/*
 * Immutable after construction: both values are set once in the constructor and are only read
 * afterwards.
 */
package com.dorvezo.reader.bean;

/**
 * 书架底部操作面板中的一项：文字与图标资源。
 */
public class DialogBookOperateBean {
    private String name;
    private int iconRes;

    public DialogBookOperateBean(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
