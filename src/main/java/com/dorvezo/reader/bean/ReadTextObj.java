package com.dorvezo.reader.bean;

/**
 * 文本对象
 */
public class ReadTextObj {
    /**
     * 总长度
     */
    public int total;

    /**
     * 采集开始位置
     */
    public int beginPos;
    /**
     * 采集结束位置
     */
    public int endPos;
}
