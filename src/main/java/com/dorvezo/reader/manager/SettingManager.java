/*
 * Stores reader settings through ReadSharedPreferencesUtil. Per-book keys are formed as bookId
 * plus a suffix ("-chapter", "-startPos", "-endPos", "-readFontSize", "-marks"); the other
 * settings use fixed global keys, and the guide flag lives in SharedPreferencesUtil. Bookmarks are
 * held in a static in-memory list that is bound to one book by bookMarksBookId. getBookMarks loads
 * that list from JSON for a book, while addBookMark, removeBookMark and isMark work only on
 * whatever list is currently in memory. Getters supply a default whenever a key is unset.
 */
package com.dorvezo.reader.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.ReadSharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.support.BookMark;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SettingManager {
    private static volatile SettingManager manager;

    /**
     * 所有书签
     */
    public static List<BookMark> bookMarks;

    /**
     * bookMarks 所属书籍id
     */
    private static String bookMarksBookId;

    /**
     * Creates the instance on the first call and returns that same instance after that.
     */
    public static SettingManager getInstance() {
        if (manager != null)
            return manager;
        else
            manager = new SettingManager();
        return manager;
    }


    /**
     * 保存字体大小
     *
     * @param fontSize
     */
    public void saveFontSize(String bookId, int fontSize) {
        // The key is per book: bookId "123" gives "123-readFontSize". The empty bookId used by
        // saveFontSize(int) gives "-readFontSize", which acts as the shared default.
        ReadSharedPreferencesUtil.getInstance().putInt(getFontSizeKey(bookId), fontSize);
    }

    /**
     * 保存阅读类标字体大小
     *
     * @param fontSize
     */
    public void saveFontSize(int fontSize) {
        saveFontSize("", fontSize);
    }

    /**
     * 获取字体大小
     *
     * @return
     */
    public int getReadFontSize(String bookId) {
        // When nothing is saved for the key, the size falls back to the reading_default_text_size
        // dimension resource.
        return ReadSharedPreferencesUtil.getInstance().getInt(getFontSizeKey(bookId), AppUtils.getFontSize(R.dimen.reading_default_text_size));
    }

    public int getReadFontSize() {
        return getReadFontSize("");
    }

    /**
     * @param
     * @return String
     * @description 根据书籍ID获取SP保存阅读字体大小的Key
     */
    private String getFontSizeKey(String bookId) {
        return bookId + "-readFontSize";
    }

    /**
     * 获取阅读界面亮度
     *
     * @return
     */
    public int getReadBrightness() {
        // Brightness defaults to 100 when none has been saved.
        return ReadSharedPreferencesUtil.getInstance().getInt(getLightnessKey(), 100);
    }

    /**
     * 保存阅读界面亮度
     *
     * @param light
     */
    public void saveReadBrightness(int light) {
        ReadSharedPreferencesUtil.getInstance().putInt(getLightnessKey(), light);
    }


    /**
     * 保存章节位置、起始位置、终点位置
     *
     * @param bookId   书籍id
     * @param chapter  章节位置
     * @param startPos 起始点位置
     * @param endPos   终点位置
     */
    public synchronized void saveReadProgress(String bookId, int chapter, int startPos, int endPos, boolean isCn) {
        // Along with the three per-book values this writes the global "isCn" flag, which is the
        // same key that setIsCn and getIsCn use.
        ReadSharedPreferencesUtil.getInstance()
                .putInt(getChapterKey(bookId), chapter)
                .putInt(getStartPosKey(bookId), startPos)
                .putInt(getEndPosKey(bookId), endPos)
                .putBoolean("isCn", isCn);
    }

    /**
     * 获取章节位置、起始位置、终点位置
     *
     * @param bookId
     * @return
     */
    public int[] getReadProgress(String bookId) {
        // Element order is chapter, startPos, endPos, each 0 if unset. isMark reads positions 0
        // and 1 in the same layout.
        int[] data = new int[3];
        data[0] = ReadSharedPreferencesUtil.getInstance().getInt(getChapterKey(bookId), 0);// 第几章节
        data[1] = ReadSharedPreferencesUtil.getInstance().getInt(getStartPosKey(bookId), 0);// 起始点在当前章节的位置
        data[2] = ReadSharedPreferencesUtil.getInstance().getInt(getEndPosKey(bookId), 0);
        return data;
    }

    /**
     * 获取章节位置
     *
     * @param bookId
     * @return
     */
    public int getChapter(String bookId) {
        return ReadSharedPreferencesUtil.getInstance().getInt(getChapterKey(bookId), 0);// 第几章节
    }

    public void setChapter(String bookId, int chapter) {
        // Start and end positions are reset only when the stored chapter is non-zero and different
        // from the new one. For example, stored 5 and new 6 clears both, but stored 0 and new 3
        // keeps them, since 0 is treated as no earlier chapter.
        int[] readProgress = getInstance().getReadProgress(bookId);
        if (readProgress[0] != 0 && readProgress[0] != chapter) {
            ReadSharedPreferencesUtil.getInstance().putInt(getStartPosKey(bookId), 0);
            ReadSharedPreferencesUtil.getInstance().putInt(getEndPosKey(bookId), 0);
        }
        ReadSharedPreferencesUtil.getInstance().putInt(getChapterKey(bookId), chapter);
    }

    /**
     * Drops chapter, start and end. removeReadPosition drops only start and end and keeps the
     * chapter.
     */
    public void removeReadProgress(String bookId) {
        ReadSharedPreferencesUtil.getInstance().remove(getChapterKey(bookId)).remove(getStartPosKey(bookId)).remove(getEndPosKey(bookId));
    }

    public void removeReadPosition(String bookId) {
        ReadSharedPreferencesUtil.getInstance().remove(getStartPosKey(bookId)).remove(getEndPosKey(bookId));
    }

    /**
     * 获取章节位置 的 Key
     *
     * @param bookId
     * @return
     */
    private String getChapterKey(String bookId) {
        return bookId + "-chapter";
    }

    /**
     * 获取起始点位置 的 Key
     *
     * @param bookId
     * @return
     */
    private String getStartPosKey(String bookId) {
        return bookId + "-startPos";
    }

    /**
     * 获取终点位置 的 Key
     *
     * @param bookId
     * @return
     */
    private String getEndPosKey(String bookId) {
        return bookId + "-endPos";
    }


    /**
     * 设置是否只显示简体中文
     *
     * @param isCn
     */
    public void setIsCn(boolean isCn) {
        ReadSharedPreferencesUtil.getInstance().putBoolean("isCn", isCn);
    }

    /**
     * 是否只显示简体中文
     *
     * @return
     */
    public boolean getIsCn() {
        // Defaults to true when the flag has never been saved.
        return ReadSharedPreferencesUtil.getInstance().getBoolean("isCn", true);
    }


    /**
     * 设置是否需要显示阅读界面的教程
     *
     * @param isShow
     */
    public void setReaderGuide(boolean isShow) {
        SharedPreferencesUtil.getInstance().putBoolean("isGuide", isShow);
    }

    /**
     * 是否需要显示阅读界面的教程
     *
     * @return
     */
    public boolean getReaderGuide() {
        // Kept in the general SharedPreferencesUtil store rather than the reading store, and
        // defaults to true so the guide shows until it is turned off.
        return SharedPreferencesUtil.getInstance().getBoolean("isGuide", true);
    }

    /**
     * 添加一个书签
     *
     * @param bookMark
     */
    public boolean addBookMark(BookMark bookMark) {
        // A bookmark counts as a duplicate when both chapter and startPos match; other fields are
        // ignored. A duplicate returns false and is not added, and only the in-memory list
        // changes.
        if (bookMarks != null && bookMarks.size() > 0) {
            // 判断是否已经存在
            for (BookMark mark : bookMarks) {
                if (mark.getChapter() == bookMark.getChapter() && mark.getStartPos() == bookMark.getStartPos()) {
                    return false;
                }
            }
        } else if (bookMarks == null) {
            bookMarks = new ArrayList<>();
        }
        bookMarks.add(bookMark);
        return true;
    }

    /**
     * 删除一个书签
     *
     * @param bookMark
     */
    public void removeBookMark(BookMark bookMark) {
        // Removes at most the first mark with the same chapter and startPos. A null argument or an
        // empty list does nothing.
        if (bookMark == null) {
            return;
        }
        if (bookMarks != null && bookMarks.size() > 0) {
            Iterator<BookMark> iterator = bookMarks.iterator();
            while (iterator.hasNext()) {
                BookMark mark = iterator.next();
                if (mark.getChapter() == bookMark.getChapter() && mark.getStartPos() == bookMark.getStartPos()) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * 当前章节该位置是否已经存在书签
     *
     * @param position 章节和起始点位置
     * @return true：存在，false：不存在
     */
    public boolean isMark(int[] position) {
        // position[0] is the chapter and position[1] is the start position, so the array from
        // getReadProgress can be passed straight in.
        boolean isMark = false;
        if (bookMarks == null || bookMarks.size() == 0) {
            return isMark;
        } else {
            for (BookMark mark : bookMarks) {
                if (mark.getChapter() == position[0] && mark.getStartPos() == position[1]) {
                    isMark = true;
                    break;
                }
            }
        }
        return isMark;
    }

    /**
     * 获取这本书的所有书签
     *
     * @param bookId 书籍id
     * @return 书签列表
     */
    public List<BookMark> getBookMarks(String bookId) {
        // The list is reloaded when none is in memory or when it belongs to another book. When
        // marks were added before any load, so bookMarksBookId is still null, the existing list is
        // kept and bound to this book.
        if (bookMarks == null || (bookMarksBookId != null && !bookMarksBookId.equals(bookId))) {
            // 按 List<BookMark> 读取（按 ArrayList.class 读出的是 Gson 的 Map，取作 BookMark 会抛 ClassCastException）
            bookMarks = new Gson().fromJson(ReadSharedPreferencesUtil.getInstance().getString(getBookMarksKey(bookId)),
                    new TypeToken<List<BookMark>>() {}.getType());
        }
        // When nothing usable is stored under the key, Gson yields null, so callers always get a
        // non-null, possibly empty list.
        if (bookMarks == null) {
            bookMarks = new ArrayList<>();
        }
        // Recording the id here is what lets the next call detect a switch to another book and
        // reload.
        bookMarksBookId = bookId;
        return bookMarks;
    }

    /**
     * 获取书签 的 Key
     *
     * @param bookId
     * @return
     */
    private String getBookMarksKey(String bookId) {
        return bookId + "-marks";
    }

    /**
     * 保存阅读界面主题
     *
     * @param theme
     */
    public void saveReadTheme(int theme) {
        ReadSharedPreferencesUtil.getInstance().putInt("readTheme", theme);
    }

    /**
     * 保存是否夜间模式
     *
     * @param night
     */
    public void setNight(boolean night) {
        ReadSharedPreferencesUtil.getInstance().putBoolean("isNight", night);
    }

    /**
     * 获取是否夜间模式
     *
     * @return
     */
    public boolean getNight() {
        return ReadSharedPreferencesUtil.getInstance().getBoolean("isNight", false);
    }

    /**
     * 获取阅读界面主题
     *
     * @return
     */
    public int getReadTheme() {
        // The theme defaults to 0 and the font to "" when unset.
        return ReadSharedPreferencesUtil.getInstance().getInt("readTheme", 0);
    }

    /**
     * 保存阅读界面字体
     *
     * @param font
     */
    public void saveFont(String font) {
        ReadSharedPreferencesUtil.getInstance().putString("readFont", font);
    }

    /**
     * 获取阅读界面字体
     *
     * @return
     */
    public String getFont() {
        return ReadSharedPreferencesUtil.getInstance().getString("readFont", "");
    }

    /**
     * 保存是否开启音量键翻页
     *
     * @param enable
     */
    public void saveVolumeFlipEnable(boolean enable) {
        ReadSharedPreferencesUtil.getInstance().putBoolean("volumeFlip", enable);
    }

    /**
     * 获取是否开启音量键翻页
     *
     * @return
     */
    public boolean isVolumeFlipEnable() {
        // Volume-key page turning defaults to on, and automatic brightness, below, defaults to
        // off.
        return ReadSharedPreferencesUtil.getInstance().getBoolean("volumeFlip", true);
    }

    /**
     * 保存是否开启自动亮度
     *
     * @param enable
     */
    public void saveAutoBrightness(boolean enable) {
        ReadSharedPreferencesUtil.getInstance().putBoolean("autoBrightness", enable);
    }

    /**
     * 获取是否开启自动亮度
     *
     * @return
     */
    public boolean isAutoBrightness() {
        return ReadSharedPreferencesUtil.getInstance().getBoolean("autoBrightness", false);
    }

    /**
     * 保存用户性别
     *
     * @param sex
     */
    public void saveUserChooseSex(String sex) {
        ReadSharedPreferencesUtil.getInstance().putString("userChooseSex", sex);
    }

    /**
     * 获取是用户使用的性别
     *
     * @return
     */
    public String getUserChooseSex() {
        // Returns "male" when nothing is stored. isUserChooseSex checks whether the key exists, so
        // an unset choice can be told apart from a saved "male".
        return ReadSharedPreferencesUtil.getInstance().getString("userChooseSex", "male");
    }

    /**
     * 获取是否存在选中的性别
     *
     * @return
     */
    public boolean isUserChooseSex() {
        return ReadSharedPreferencesUtil.getInstance().exists("userChooseSex");
    }


    /**
     * A fixed global key, so brightness is shared across all books rather than saved per book.
     */
    private String getLightnessKey() {
        return "readLightness";
    }

    public boolean isNoneCover() {
        // Defaults to false when the setting has never been saved.
        return ReadSharedPreferencesUtil.getInstance().getBoolean("isNoneCover", false);
    }

    public void saveNoneCover(boolean noneCover) {
        ReadSharedPreferencesUtil.getInstance().putBoolean("isNoneCover", noneCover);
    }
}
