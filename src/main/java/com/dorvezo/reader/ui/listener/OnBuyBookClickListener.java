package com.dorvezo.reader.ui.listener;

/**
 * @desc 点击事件回调接口
 */
public interface OnBuyBookClickListener {

    /**
     * 购买
     * @param position
     */
    void onBuyBookClick(int position);
}
