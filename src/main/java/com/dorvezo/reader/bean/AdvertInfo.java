/*
 * Holds one activity advert as the server sends it; every field is a read-only string, so callers
 * parse interval themselves.
 */
package com.dorvezo.reader.bean;

/**
 * 活动广告：阅读页浮标与弹窗。type 为字符串（"0" 书籍详情，"1"/"2"/"4" 网页），interval 为秒数字符串。
 */
public class AdvertInfo {
    private String type;
    private String imgUrl;
    private String extendData;
    private String interval;

    public String getType() {
        return type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getExtendData() {
        return extendData;
    }

    public String getInterval() {
        return interval;
    }
}
