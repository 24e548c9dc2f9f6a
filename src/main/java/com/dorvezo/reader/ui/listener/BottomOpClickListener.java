package com.dorvezo.reader.ui.listener;

import com.dorvezo.reader.bean.RecommendBook;

/**
 * @desc 点击事件回调接口
 */
public interface BottomOpClickListener {

    /**
     * 删除
     * @param position
     */
    void delete(int position);

    /**
     * 购买
     * @param book
     */
    void order(RecommendBook book,int position);

    /**
     * consume
     * @param message
     * @param position
     */
    void showConsumeDialog(String message,int position);
}
