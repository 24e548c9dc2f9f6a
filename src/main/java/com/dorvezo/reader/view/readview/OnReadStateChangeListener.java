package com.dorvezo.reader.view.readview;

/**
 * Callbacks from the reading view to its host. onLoadChapterFailure receives the chapter that
 * openBook returned 0 for. onCenterClick fires for centre taps and for every touch while flipping
 * is off.
 */
public interface OnReadStateChangeListener {


    /**
     * 获取上一章
     *
     * @param chapterId
     * @param needTip
     */
    void loadPreChapter(int chapterId, boolean needTip);

    /**
     * 获取本章节
     *
     * @param chapterId
     */
    void loadCurrentChapter(int chapterId);

    /**
     * 获取下一章
     *
     * @param chapterId
     * @param needTip
     */
    void loadNextChapter(int chapterId, boolean needTip);

    /**
     * 章节变化时回调
     *
     * @param chapterId
     */
    void onChapterChanged(int chapterId);

    /**
     * 在加载章节出错时回调
     *
     * @param chapterId
     */
    void onLoadChapterFailure(int chapterId);

    /**
     * 翻页时回调
     *
     * @param chapterId
     * @param page
     */
    void onPageChanged(int chapterId, int page);

    /**
     * 手动点击文本连接回调
     *
     */
    void onTextLinkClick();

    /**
     * 阅读结束回调
     *
     */
    void onReaderFinish();

    /**
     * 中心区域点击
     *
     */
    void onCenterClick();

    void onFlip();
}
