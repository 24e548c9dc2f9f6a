/*
 * Lays out and draws a book one chapter file at a time as screen pages of wrapped text on a
 * Canvas, adding a title, a clock, a reading percentage, a battery icon, a bookmark marker and a
 * subscription overlay. openBook maps the chapter file read-only into memory, reusing mappings
 * kept in ReaderMemoryCacheUtils, and sets the byte window curBeginPos..curEndPos. pageDown,
 * pageUp and pageLast walk that buffer one paragraph at a time and fill the shared lines list.
 * nextPage and prePage move the window and switch chapters through openBook at a chapter edge,
 * remembering page byte ranges in the static textCache under "chapterId-pageIndex" keys. A
 * single-thread scheduler refreshes the clock and battery level each minute until clearData shuts
 * it down and saves progress.
 */
package com.dorvezo.reader.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.zaldavia.dev.libs.utils.AppUtils;
import com.zaldavia.dev.libs.utils.CustomerThreadPoolUtils;
import com.zaldavia.dev.libs.utils.FileUtils;
import com.zaldavia.dev.libs.utils.LogUtils;
import com.zaldavia.dev.libs.utils.ReadSharedPreferencesUtil;
import com.zaldavia.dev.libs.utils.ScreenUtils;
import com.zaldavia.dev.libs.utils.UIHelper;
import com.dorvezo.reader.R;
import com.dorvezo.reader.bean.Chapters;
import com.dorvezo.reader.bean.ReadTextObj;
import com.dorvezo.reader.bean.WrapFileObj;
import com.dorvezo.reader.manager.SettingManager;
import com.dorvezo.reader.manager.ThemeManager;
import com.dorvezo.reader.ui.view.SubscribeView;
import com.dorvezo.reader.utils.PhoneInfoUtils;
import com.dorvezo.reader.utils.ReaderMemoryCacheUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import taobe.tec.jcc.JChineseConvertor;

public class PageFactory {
    /**
     * Byte-length threshold: openBook sets chapter money to 0 for a chapter file longer than this,
     * which makes isChapterVip return false for that chapter.
     */
    public static final int READ_SUBSCRIBE_COUNT = 1500;
    private static final int READ_PADDING_HOR = 15;//内边距dp
    private static final int READ_PADDING_VER = 10;//内边距dp
    private static final int READ_LINE_SPACE = 15;//行间距dp
    /**
     * Static, so every instance shares it, and each constructor replaces it with an empty map.
     * Keys are "chapterId-pageIndex" and values hold that page's byte range; the entry for page 0
     * also carries the chapter's last page index in total, which nextPage writes and prePage
     * reads.
     */
    private static Map<String, ReadTextObj> textCache;
    private final Context mContext;
    private final String bookId;
    private final List<Chapters> chaptersList;
    /**
     * Full screen size from PhoneInfoUtils; rectF spans it, and the footer and bookmark positions
     * are measured from it.
     */
    private final int mWidth;//宽、高
    private final int mHeight;//宽、高
    /**
     * Leaves 250dp at the bottom; on a paywalled chapter onDraw stops drawing body lines once the
     * baseline reaches this height, so the subscription overlay can cover the rest.
     */
    private final int mMaxDrawHeight;//绘制文本最大高度
    /**
     * 字体大小
     */
    private int mFontSize;
    private final int mTitleFontSize;
    private final int mBottomFontSize;
    private final Paint mPaint;
    private final Paint mTitlePaint;
    private final Paint mBottomPaint;
    private final int mLineSpace;//默认行间距
    /**
     * 距离顶部的距离
     * 状态栏、刘海屏
     */
    private int mNotchHeight;
    /**
     * 距离底部、底部中间View可见高度
     */
    private int mBannerHeight;
    /**
     * 距离左边和距离上边的距离
     */
    private final int marginWidth, marginHeight;

    /**
     * 可显示区域的高度、宽度
     */
    private final int mVisibleHeight, mVisibleWidth;

    /**
     * 一页有几行文字
     */
    private int mPageLineCount;

    /**
     * 绘制内容区域大小
     */
    private final Rect rectF;

    /**
     * 所有行
     */
    private List<String> mLines;//当前绘制内容集合
    /**
     * 开始、结束位置
     */
    private int mbBufferLen;
    /**
     * Byte offsets into mbBuff that bound the page on screen, with curEndPos exclusive;
     * mbBufferLen is the chapter file length in bytes, so curEndPos >= mbBufferLen means the
     * chapter is finished.
     */
    private int curEndPos;
    private int curBeginPos;

    /**
     * 翻页前的章节
     */
    private int tempChapter;

    /**
     * 上一页开始位置
     */
    private int tempBeginPos;

    /**
     * 分页时使用的行缓存
     */
    private final List<String> lines;

    /**
     * Read-only mapping of the current chapter file, shared with the WrapFileObj cache entry so
     * reopening the same file does not map it again.
     */
    private MappedByteBuffer mbBuff;
    /**
     * getBookFile overwrites this with the detected encoding. Paragraphs are decoded with it, and
     * leftover text is encoded back with it to get byte counts, so offsets stay aligned only while
     * it matches the file.
     */
    private String charset = "UTF-8";

    /**
     * 背景图
     */
    private Bitmap mBookPageBg;

    /**
     * 当前页码
     */
    private int currentPage = 0;
    /**
     * Holds a chapter id, not a list position. currentPage is only ever reset to 0 here and passed
     * on to the listener.
     */
    private int currentChapter = 0;

    /**
     * 当前章节
     */
    private Chapters chapters;

    /**
     * 中文
     */
    private boolean isCn = true;

    /**
     * Receives chapter-load requests, chapter and page changes and load failures; every call is
     * skipped while it is null.
     */
    private OnReadStateChangeListener listener;
    private final DecimalFormat decimalFormat;//格式化阅读进度
    private final SimpleDateFormat dateFormat;//时间格式化
    private final BatteryManager batteryManager;//电池管理者
    private Bitmap batteryBitmap;//电池截图
    private Bitmap batteryBitmapBg;//电池截图背景

    /**
     * Volatile because the scheduler thread writes it while the main thread reads it. The 40 is
     * only a starting value that the BatteryManager reading replaces.
     */
    private volatile int battery = 40;//电量
    private int batteryBgHeight;

    /**
     * Written every minute on the scheduler thread and read by onDraw, hence volatile.
     */
    private volatile String mTime;
    /**
     * Width of "00:00" in the footer font; onDraw also uses it as the clock's x offset.
     */
    private final int timeLen;//时间长度
    private int batteryHeight;

    private ProgressBar batteryView;

    /**
     * Set as a side effect of getChapters to the list position of the chapter it finds; openBook
     * copies it into the cache entry.
     */
    private int mIndex;//当前是第几章

    /**
     * Reading start point. The first successful openBook records it while oldChapter is still 0,
     * setStartPosition records it again, and backStartPosition returns it.
     */
    private int oldChapter;//开始阅读的章节
    private int oldBeginPos;//开始阅读的起始位置
    private int oldEndPos;//开始阅读的结束位置

    private final ScheduledExecutorService scheduledExecutorService;//线程池

    /**
     * List position of the open chapter, used as the SeekBar progress.
     */
    private int chapterIndex = 0;
    private SeekBar seekBar;

    /**
     * Set by setTextFont so the following nextPage or prePage lays out afresh from the current
     * position and restarts page indexing at 0 without touching textCache; openBook and a chapter
     * change clear it.
     */
    private boolean changeFontSize;//是否修改字体大小

    private final Bitmap mBookMark;//书签

    private Bitmap subscribeBitmap;//订阅区域Bitmap
    private SubscribeView subscribeView;//订阅区域View

    /**
     * Widest line measured so far by pageDown or pageLast. It only grows, and onDraw uses it to
     * centre the text block horizontally.
     */
    private float maxMeasureWidth;//最宽的宽度

    /**
     * Index of the shown page within its chapter, used in textCache keys; -1 means no page has
     * been counted yet.
     */
    private int currentIndex = -1;
    /**
     * Cache entry for the page on screen. openBook nulls it so the next onDraw lays out the first
     * page again from curBeginPos.
     */
    private ReadTextObj readTextObj;
    /**
     * Created without a Looper, so it runs on the looper of the thread that built the factory; the
     * scheduler thread sends it an empty message to rebuild the battery bitmap there.
     */
    private final Handler updateBatteryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setBattery(battery);
        }
    };

    public PageFactory(Context context, int readFontSize, String bookId, List<Chapters> list) {
        this.mContext = context;
        this.bookId = bookId;
        this.chaptersList = list;
        this.mWidth = PhoneInfoUtils.getInstance().getScreenWidth();
        this.mHeight = PhoneInfoUtils.getInstance().getScreenHeight();
        // Worked example: on a 2340px-high screen at 3x density, 750px are reserved, so body
        // drawing on paywalled chapters stops at y = 1590.
        this.mMaxDrawHeight = mHeight - ScreenUtils.dpToPxInt(250);//绘制文本最大高度
        this.mFontSize = readFontSize;
        this.mTitleFontSize = (int) context.getResources().getDimension(R.dimen.reading_title_text_size);
        this.mBottomFontSize = (int) context.getResources().getDimension(R.dimen.reading_bottom_text_size);
        this.mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.mPaint.setTextSize(mFontSize);
        this.mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setSubpixelText(true);
        this.mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.mTitlePaint.setTextSize(mTitleFontSize);
        this.mTitlePaint.setColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.chapter_title_day));
        mTitlePaint.setSubpixelText(true);
        this.mBottomPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.mBottomPaint.setTextSize(mBottomFontSize);
        this.mBottomPaint.setColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.book_read_bottom_text));
        mBottomPaint.setSubpixelText(true);
        // Applies the same typeface to all three paints before any text is measured.
        setPaintFont();
        this.mLineSpace = ScreenUtils.dpToPxInt(READ_LINE_SPACE); // 行间距
        boolean hasNotch = PhoneInfoUtils.getInstance().hasNotch();
        int statusBarHeight = PhoneInfoUtils.getInstance().getStatusBarHeight();
        // With a notch the top offset is the notch height plus one and a half title font sizes;
        // otherwise it is the status bar height. onDraw uses it as the title baseline.
        if (hasNotch) {
            mNotchHeight = mNotchHeight = PhoneInfoUtils.getInstance().getNorthHeight();
            mNotchHeight += (int) (mTitleFontSize * 1.5f);
        } else {
            mNotchHeight = statusBarHeight;
        }
        marginWidth = ScreenUtils.dpToPxInt(READ_PADDING_HOR); // 左右与边缘的距离
        marginHeight = ScreenUtils.dpToPxInt(READ_PADDING_VER); // 上下与边缘的距离
        // Must run after mNotchHeight and marginHeight are set, because getVisibleHeight reads
        // both.
        mVisibleHeight = getVisibleHeight();
        mVisibleWidth = mWidth - marginWidth * 2; // 文字显示的宽度    
        // Worked example: visible height 1800px, font 48px, line space 45px gives 1800 / 93 = 19
        // lines per page, before the paragraph gaps are subtracted during layout.
        mPageLineCount = mVisibleHeight / (mFontSize + mLineSpace); // 可显示的行数=可显示的高度/行的距离
        rectF = new Rect(0, 0, mWidth, mHeight);
        // Throws away any page ranges cached by an earlier instance, because the map is static.
        textCache = new ArrayMap<>(128);
        mPageLineCount = mVisibleHeight / (mFontSize + mLineSpace); // 可显示的行数=可显示的高度/行的距离
        mLines = new ArrayList<>(mPageLineCount + 1);
        lines = new ArrayList<>(mPageLineCount + 1);
        decimalFormat = new DecimalFormat("#0.00");
        timeLen = (int) mBottomPaint.measureText("00:00");
        // 时间格式化类
        dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        mTime = dateFormat.format(new Date());
        // The battery level is read once here so the icon exists before the first draw. If the
        // service is missing the level stays 40 and no icon is built.
        batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (batteryManager != null) {
            battery = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            setBattery(battery);
        }
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // 立即开启，之后每隔1分钟执行一次
        scheduledExecutorService.scheduleAtFixedRate(() -> {
            // 设置时间
            mTime = dateFormat.format(new Date());
            // 设置电池电量
            if (batteryManager != null) {
                int level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                if (battery != level) {
                    battery = level;
                    if (updateBatteryHandler != null) {
                        updateBatteryHandler.sendEmptyMessage(0);
                    }
                }
            }
        }, 0, 1, TimeUnit.MINUTES);
        // Bookmark icon drawn near the top right corner when the current position is marked.
        mBookMark = BitmapFactory.decodeResource(context.getResources(), R.mipmap.sq_red_icon);
    }

    public PageFactory(Context context, String bookId, List<Chapters> list) {
        this(context, SettingManager.getInstance().getReadFontSize(), bookId, list);
    }

    /**
     * 可显示区域的高度
     */
    private int getVisibleHeight() {
        // The banner height is forced to 0. The usable height is the screen height minus the top
        // offset, the title and footer font sizes and both vertical margins.
        mBannerHeight = 0;
        return mHeight - mNotchHeight - mTitleFontSize - mBottomFontSize - marginHeight * 2 - mBannerHeight;
    }

    /**
     * Also resets charset from the file, so it must run before any paging on that file; openBook
     * calls it first.
     */
    public File getBookFile(int chapterId) {
        File file = FileUtils.getChapterFile(bookId, chapterId);
        charset = FileUtils.getCharset(file.getAbsolutePath()); // 设置文件编码
        return file;
    }

    public Chapters getChapter() {
        return chapters;
    }

    /**
     * Linear search by chapter id. On a match it records the list position in mIndex, otherwise it
     * returns null and leaves mIndex unchanged.
     */
    public Chapters getChapters(int chapterId) {
        for (int i = 0; i < chaptersList.size(); i++) {
            if (chaptersList.get(i).getId() == chapterId) {
                mIndex = i;
                return chaptersList.get(i);
            }
        }
        return null;
    }

    public List<Chapters> getChaptersList() {
        return chaptersList;
    }

    /**
     * Treats the argument as a list position and returns the id of the chapter there, or 0 when
     * the position is past the end or holds null.
     */
    public int getChapterId(int chapterId) {
        if (chaptersList != null && chaptersList.size() > chapterId) {
            if (chaptersList.get(chapterId) != null) {
                return chaptersList.get(chapterId).getId();
            }
        }
        return 0;
    }

    /**
     * nowPageSize 0 makes openBook ask the listener for both neighbouring chapters.
     */
    public int openBook(int chapterId, int returnId, int prePageSize) {
        return openBook(chapterId, returnId, prePageSize, 0);
    }

    /**
     * Returns 1 when the chapter file has content and is opened, -1 when the id is not in
     * chaptersList, and 0 when the file is empty or missing (the listener is then asked to load
     * it) or mapping fails. returnId becomes curBeginPos and prePageSize curEndPos. The sign of
     * nowPageSize picks the neighbour to preload: 0 both, negative previous, positive next.
     */
    public int openBook(int chapterId, int returnId, int prePageSize, int nowPageSize) {
        File bookFile = getBookFile(chapterId);
        String key = bookFile.getPath();
        // Clearing these makes onDraw lay out a fresh first page and restarts page counting for
        // the new chapter.
        readTextObj = null;
        changeFontSize = false;
        currentIndex = -1;
        WrapFileObj wrapFileObj = ReaderMemoryCacheUtils.getInstance().fileHashMap.get(key);
        if (wrapFileObj == null) {
            wrapFileObj = new WrapFileObj();
        }
        try {
            File currentFile = wrapFileObj.file;
            if (currentFile == null) {
                currentFile = new File(key);
                wrapFileObj.file = currentFile;
            }
            // File.length is 0 for a missing file too, so both cases take the else branch and
            // request a download.
            long length1 = currentFile.length();
            if (length1 > 0L) {
                // The chapter lookup is cached in the wrapper, so reopening the same file skips
                // the linear search.
                Chapters tempChapter = wrapFileObj.tempChapter;
                if (tempChapter == null) {
                    tempChapter = getChapters(chapterId);
                    wrapFileObj.tempChapter = tempChapter;
                    wrapFileObj.chapterIndex = mIndex;
                }
                if (tempChapter == null) {
                    return -1;
                }
                chapterIndex = wrapFileObj.chapterIndex;
                currentChapter = chapterId;
                chapters = tempChapter;
                if (seekBar != null && chapterIndex >= 0) {
                    seekBar.setProgress(chapterIndex);
                }
                mbBufferLen = (int) length1;
                mbBuff = wrapFileObj.randomAccessFile;
                // The mapping is created once per file path. try-with-resources closes the file,
                // and the mapped buffer stays readable afterwards.
                if (mbBuff == null) {
                    try (RandomAccessFile raf = new RandomAccessFile(currentFile, "r")) {
                        mbBuff = raf.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, length1);
                    }
                    wrapFileObj.randomAccessFile = mbBuff;
                }
                ReaderMemoryCacheUtils.getInstance().fileHashMap.put(key, wrapFileObj);
                this.curBeginPos = returnId;
                this.curEndPos = prePageSize;

                // A zero oldChapter counts as "not yet recorded", so only the first chapter opened
                // becomes the reading start.
                if (oldChapter == 0) {
                    oldChapter = currentChapter;
                    oldBeginPos = curBeginPos;
                    oldEndPos = curEndPos;
                }
                onChapterChanged(chapterId);
                mLines.clear();
                if (chapters != null) {
                    if (currentFile.length() > READ_SUBSCRIBE_COUNT) {
                        chapters.setChapterMoney(0);
                    }
                    if (nowPageSize == 0) {
                        loadPreChapter(chapters.getPrevID());
                        loadNextChapter(chapters.getNextID());
                    } else {
                        if (nowPageSize < 0) {
                            loadPreChapter(chapters.getPrevID());
                        } else {
                            loadNextChapter(chapters.getNextID());
                        }
                    }
                    // For a paywalled chapter the cache entry is set to null, so the next open
                    // builds a fresh wrapper and reads the file again. The subscription overlay
                    // bitmap is then rendered for this chapter.
                    if (isChapterVip()) {
                        ReaderMemoryCacheUtils.getInstance().fileHashMap.put(key, null);
                        convertSubscribeViewBitmap(true);
                    }
                }
                return 1;
            } else {
                loadCurrentChapter(chapterId);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void updateReadCoins() {
        subscribeView.updateReadCoins();
    }

    /**
     * When readTextObj is null, as after openBook, it lays out the page at curBeginPos and caches
     * it as page 0 of the current chapter. It then draws the background, title, body lines, clock,
     * percentage, battery, the overlay on paywalled chapters, and the bookmark icon. Nothing past
     * the background is drawn when the page has no lines.
     */
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        if (readTextObj == null) {
            // These two steps leave currentIndex at 0, the index of a chapter's first page.
            currentIndex = -1;
            currentIndex += 1;
            String key = String.format(Locale.CHINA, "%d-%d", currentChapter, currentIndex);
            readTextObj = textCache.get(key);
            if (readTextObj == null) readTextObj = new ReadTextObj();
            curEndPos = curBeginPos;
            mLines = pageDown();
            readTextObj.beginPos = curBeginPos;
            readTextObj.endPos = curEndPos;
            textCache.put(key, readTextObj);
        }
        if (mBookPageBg != null && !mBookPageBg.isRecycled()) {
            canvas.drawBitmap(mBookPageBg, null, rectF, null);
        } else {
            canvas.drawColor(Color.WHITE);  // 绘制背景颜色等
        }
        if (mLines.size() > 0) {
            float y = mNotchHeight;//顶部起始高度
            String chapterTitle = chapters.getTitle();
            if (chapters != null && chapterTitle != null) {
                canvas.drawText(isCn ? chapterTitle : cnChangeHk(chapterTitle), marginWidth, y, mTitlePaint);
            }
            // Body text starts 1.2 times the sum of the body and title font sizes below the title
            // baseline.
            y += (mFontSize + mTitleFontSize) * 1.2F;
            // Centres the text block using the widest line seen. Example: visible width 1050,
            // widest 1000, margin 45 gives 25 + 45 = 70, kept since it is neither above 90 nor
            // within 5px of the margin. Widest 1048 gives 46, only 1px off the margin, so it
            // becomes 54.
            float startX = maxMeasureWidth > 0 ? (mVisibleWidth - maxMeasureWidth) / 2 + marginWidth : marginWidth;
            if (startX > marginWidth * 2) {
                startX = marginWidth * 1.2F;
            } else {
                startX = startX - marginWidth <= 5 ? marginWidth * 1.2F : startX;
            }
            for (String strLine : mLines) {
                // pageDown marks each paragraph's last line with "@". The marker is removed before
                // drawing and an extra line space is added, giving paragraph gaps that match the
                // reduced line count used during layout.
                if (strLine.endsWith("@")) {
                    canvas.drawText(isCn ? strLine.substring(0, strLine.length() - 1) : cnChangeHk(strLine.substring(0, strLine.length() - 1)), startX, y, mPaint);
                    y += mLineSpace;
                } else {
                    canvas.drawText(isCn ? strLine : cnChangeHk(strLine), startX, y, mPaint);
                }
                y += (mLineSpace + mFontSize);
                if (isChapterVip() && y >= mMaxDrawHeight) break;
            }
            // Footer baseline: the bottom margin above the screen edge, with the banner height at
            // 0.
            y = mHeight - marginHeight - mBannerHeight;
            canvas.drawText(mTime, timeLen + ScreenUtils.dpToPxInt(2), y, mBottomPaint);
            // Progress is the end offset over the chapter's byte length. Example: 3000 of 12000
            // bytes formats as "25.00%".
            float per = curEndPos * 100.0F / mbBufferLen;
            String progress = decimalFormat.format(per) + "%";
            int progressLength = (int) mBottomPaint.measureText(progress);
            canvas.drawText(progress, mWidth - marginWidth - progressLength, y, mBottomPaint);
            if (batteryBitmapBg != null) {
                // Bottom-aligns the battery outline with the footer baseline at the left margin.
                y = y - batteryBgHeight;
                canvas.drawBitmap(batteryBitmapBg, marginWidth, y, null);
            }
            if (batteryBitmap != null) {
                // Centres the fill bitmap vertically inside the outline and shifts it 2px to the
                // right.
                y = mHeight - marginHeight - mBannerHeight - batteryHeight - (batteryBgHeight - batteryHeight) / 2;
                canvas.drawBitmap(batteryBitmap, marginWidth + 2, y, mBottomPaint);
            }
            if (isChapterVip()) {
                if (subscribeBitmap != null) canvas.drawBitmap(subscribeBitmap, null, rectF, null);
            }
            // The bookmark test is passed the current [chapter, begin, end] array from
            // getPosition.
            if (SettingManager.getInstance().isMark(getPosition())) {
                if (mBookMark != null && !mBookMark.isRecycled())
                    canvas.drawBitmap(mBookMark, mWidth - ScreenUtils.dpToPxInt(100), 0f, null);
            }
        }
    }

    /**
     * Converts simplified characters to traditional for display when isCn is false, and returns
     * the input unchanged if the converter throws.
     */
    private String cnChangeHk(String titleStr) {
        try {
            return JChineseConvertor.getInstance().s2t(titleStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return titleStr;
    }


    /**
     * Moves curBeginPos back paragraph by paragraph until a page of lines lies before the old
     * start or byte 0 is reached. It then sets curEndPos to the new start so a following pageDown
     * lays the page out forward. The lines it builds are only used for counting.
     */
    private void pageUp() {
        lines.clear();
        // 可显示的行数=可显示的高度/行的距离
        mPageLineCount = mVisibleHeight / (mFontSize + mLineSpace);
        List<String> paragraphList = new ArrayList<>();    // 段落集合
        byte[] paragraphBytes;    // 读取每段的字节数组
        int paragraphLength = 0;    // 上一段的长度(字节长度)
        String paragraph = "";
        int lineSpace = 0;
        while (this.lines.size() < mPageLineCount && curBeginPos > 0) {
            paragraphList = new ArrayList<>();
            paragraphBytes = readParagraphBack(curBeginPos);//获取段落字节数组

            paragraphLength = paragraphBytes.length;
            curBeginPos -= paragraphLength;

            try {
                paragraph = new String(paragraphBytes, charset);//段落字节数组转为段落字符串
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Each line break is replaced by the same number of spaces ("\r\n" by two, "\n" by
            // one), so a single-byte space encoding keeps string length and byte count in step.
            paragraph = paragraph.replaceAll("\r\n", "  ");
            paragraph = paragraph.replaceAll("\n", " ");
            while (paragraph.length() > 0) { //循环将当前段按可显示宽度拆分成行
                // breakText returns how many characters fit in the visible width; the paragraph is
                // cut into lines of that size.
                int line = mPaint.breakText(paragraph, true, mVisibleWidth, null);
                String lineStr = paragraph.substring(0, line);//取得当前行
                if (!"\r".equals(lineStr)) {
                    paragraphList.add(lineStr);
                }
                paragraph = paragraph.substring(line);
            }
            lines.addAll(0, paragraphList);
            // Surplus lines are dropped from the top, and their bytes are added back to
            // curBeginPos so the page starts exactly at the first line kept.
            while (lines.size() > mPageLineCount) { //如果数组的长度大于mPageLineCount，减去下一页的开始字节长度
                try {
                    curBeginPos += lines.get(0).getBytes(charset).length;
                    lines.remove(0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            curEndPos = curBeginPos;
            if (lines.size() > 0 && lines.get(lines.size() - 1).equals(" ")) lines.remove(lines.size() - 1);
            if (lines.size() > 0) {
                lineSpace += mLineSpace;
            }
            // Each paragraph placed costs one extra line space. Example: visible 1800, two
            // paragraphs (90px), font 48 and line space 45 give 1710 / 93 = 18 lines.
            mPageLineCount = (mVisibleHeight - lineSpace) / (mFontSize + mLineSpace);
        }
    }

    /**
     * 下一页读取内容
     */
    private List<String> pageDown() {
        // Fills lines forward from curEndPos and advances curEndPos to the first byte not shown.
        // The returned list is the shared field itself, so mLines points at it and the next layout
        // call clears it.
        lines.clear();
        // 可显示的行数=可显示的高度/行的距离
        mPageLineCount = mVisibleHeight / (mFontSize + mLineSpace);
        String strParagraph = "";
        byte[] paragraphBytes;    // 读取每段的字节数组
        int words;
        String word;
        int lineSpace = 0;
        // Stops when the page is full or the chapter bytes run out.
        while (lines.size() < mPageLineCount && curEndPos < mbBufferLen) {
            paragraphBytes = readParagraphForward(curEndPos);//获取段落字节数组
            curEndPos += paragraphBytes.length;
            try {
                strParagraph = new String(paragraphBytes, charset);//段落字节数组转为段落字符串
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            strParagraph = strParagraph.replaceAll("\r\n", "  ");
            strParagraph = strParagraph.replaceAll("\n", " ");
            while (strParagraph.length() > 0) { //循环将当前段按可显示宽度拆分成行
                words = mPaint.breakText(strParagraph, true, mVisibleWidth, null);
                // Lines are trimmed, and blank ones are dropped so they take no row.
                word = strParagraph.substring(0, words).trim();
                if (word.length() > 0) {
                    maxMeasureWidth = Math.max(mPaint.measureText(word.trim()), maxMeasureWidth);
                    lines.add(word);
                }
                strParagraph = strParagraph.substring(words);
                // Stops splitting once the page is full; the unplaced rest of the paragraph is
                // handed back below.
                if (lines.size() >= mPageLineCount) break;
            }
            if (lines.size() > 0 && lines.get(lines.size() - 1).equals(" ")) lines.remove(lines.size() - 1);
            if (lines.size() > 0) {//每次循环最后一行 需要循环的最后一段增加一个标识符"@"，来区分是不是循环的最后一段
                lines.set(lines.size() - 1, lines.get(lines.size() - 1) + "@");
                lineSpace += mLineSpace;
            }
            // The unplaced tail is untrimmed, so its encoded length is exactly what to give back.
            // Example: a 300-byte paragraph with 120 bytes left over moves curEndPos forward by
            // only 180 bytes.
            if (strParagraph.length() != 0) {
                try {
                    curEndPos -= (strParagraph).getBytes(charset).length;//从curEndPos中减去当前多余的字节长度
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            mPageLineCount = (mVisibleHeight - lineSpace) / (mFontSize + mLineSpace);
        }
        return lines;
    }


    /**
     * Lays out pages from curEndPos to the chapter end and keeps only the last one, leaving
     * curBeginPos at its start. prePage uses it when the previous chapter's page count is not
     * cached, with curEndPos at 0 after openBook.
     */
    public List<String> pageLast() {

        lines.clear();
        currentPage = 0;
        String strParagraph = "";
        int words;
        String word;
        byte[] paragraphBytes;    // 读取每段的字节数组
        // Each outer pass starts a new page at the previous page's end and resets the line budget.
        while (curEndPos < mbBufferLen) {
            // 可显示的行数=可显示的高度/行的距离
            mPageLineCount = mVisibleHeight / (mFontSize + mLineSpace);
            curBeginPos = curEndPos;
            int lineSpace = 0;
            while (lines.size() < mPageLineCount && curEndPos < mbBufferLen) {
                paragraphBytes = readParagraphForward(curEndPos);//获取段落字节数组
                curEndPos += paragraphBytes.length;
                try {
                    strParagraph = new String(paragraphBytes, charset);//段落字节数组转为段落字符串
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                strParagraph = strParagraph.replaceAll("\r\n", "  ");
                strParagraph = strParagraph.replaceAll("\n", " ");
                while (strParagraph.length() > 0) { //循环将当前段按可显示宽度拆分成行
                    words = mPaint.breakText(strParagraph, true, mVisibleWidth, null);
                    word = strParagraph.substring(0, words).trim();
                    if (word.length() > 0) {
                        maxMeasureWidth = Math.max(mPaint.measureText(word), maxMeasureWidth);
                        lines.add(word);
                    }
                    strParagraph = strParagraph.substring(words);
                    if (lines.size() >= mPageLineCount) break;
                }
                if (lines.size() > 0 && lines.get(lines.size() - 1).equals(" ")) lines.remove(lines.size() - 1);
                if (lines.size() > 0) {//每次循环最后一行 需要循环的最后一段增加一个标识符"@"，来区分是不是循环的最后一段
                    lines.set(lines.size() - 1, lines.get(lines.size() - 1) + "@");
                    lineSpace += mLineSpace;
                }
                if (strParagraph.length() != 0) {
                    try {
                        curEndPos -= (strParagraph).getBytes(charset).length;//从curEndPos中减去当前多余的字节长度
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                mPageLineCount = (mVisibleHeight - lineSpace) / (mFontSize + mLineSpace);
            }
            // Every page except the final one is discarded, so the returned list holds the last
            // page.
            if (curEndPos < mbBufferLen) {
                lines.clear();
            }
        }
        return lines;
    }

    /**
     * 从指定位置向后读取一段（到换行符为止）的字节
     */
    private byte[] readParagraphForward(int curPos) {
        int i;
        byte b0;
        // Reads forward up to and including the next newline byte (0x0a), or to the buffer end, so
        // the returned bytes carry the paragraph's own line break. At the buffer end the result is
        // empty, and pageDown's loop condition keeps it from asking there.
        for (i = curPos; i < mbBufferLen && i < mbBuff.limit(); ) {
            try {
                b0 = mbBuff.get(i++);
            } catch (Exception e) {
                i--;
                break;
            }
            if (b0 == 0x0a) {
                break;
            }
        }
        int nParaSize = i - curPos;
        byte[] buf = new byte[nParaSize];
        for (i = 0; i < nParaSize; i++) {
            buf[i] = mbBuff.get(curPos + i);
        }
        return buf;
    }

    /**
     * 从指定位置向前读取一段（到上一个换行符为止）的字节
     */
    private byte[] readParagraphBack(int nFromPos) {
        int nEnd = nFromPos;
        int i;
        byte b0;
        // Scans back from the byte before nFromPos. A newline directly before nFromPos is skipped
        // because it ends the paragraph being read, and the scan stops at the newline before that
        // or at index 0. Example: "ab\ncd\n" from 6 stops at 2 and returns "\ncd\n"; from 2 it
        // reaches 0 and returns "ab".
        for (i = nEnd - 1; i > 0 && i < mbBufferLen && i < mbBuff.limit(); i--) {
            try {
                b0 = mbBuff.get(i);
            } catch (Exception e) {
                i -= 1;
                break;
            }
            if (b0 == 0x0a && i != nEnd - 1) {
                break;
            }
        }

        // The range starts at the byte where the scan stopped, so that byte is included.
        int nParaSize = nEnd - i;
        byte[] buf = new byte[nParaSize];
        for (int j = 0; j < nParaSize; j++) {
            buf[j] = mbBuff.get(i + j);//将段落字符串转成相应的字节数组
        }
        return buf;
    }

    /**
     * Reports NO_NEXT_PAGE only when no next chapter id exists (id <= 0) and the current chapter
     * is fully shown; a null chapter counts as a failed load.
     */
    public BookStatus hasNextPage() {
        if (chapters == null) {
            return BookStatus.NEXT_CHAPTER_LOAD_FAILURE;
        } else if (chapters.getNextID() <= 0 && curEndPos >= mbBufferLen) {
            return BookStatus.NO_NEXT_PAGE;
        }
        return BookStatus.LOAD_SUCCESS;
    }

    /**
     * Reports NO_PRE_PAGE when the previous id is not positive, except that a previous id of
     * exactly 0 still allows paging back while curBeginPos > 0.
     */
    public BookStatus hasPrePage() {
        if (chapters == null) {
            return BookStatus.PRE_CHAPTER_LOAD_FAILURE;
        } else if (chapters.getPrevID() <= 0 && !(chapters.getPrevID() == 0 && curBeginPos > 0)) {
            return BookStatus.NO_PRE_PAGE;
        }
        return BookStatus.LOAD_SUCCESS;
    }

    /**
     * 翻到下一页，当前章节读完时切换到下一章
     */
    public BookStatus nextPage() {
        // Shows the next page and switches to the next chapter when the current one is exhausted.
        // Returns LOAD_SUCCESS, NO_NEXT_PAGE or NEXT_CHAPTER_LOAD_FAILURE.
        BookStatus bookStatus = hasNextPage();
        if (bookStatus == BookStatus.NO_NEXT_PAGE) return BookStatus.NO_NEXT_PAGE;
        if (bookStatus == BookStatus.NEXT_CHAPTER_LOAD_FAILURE)
            return BookStatus.NEXT_CHAPTER_LOAD_FAILURE;
        // The pre-turn chapter and start are saved so cancelPage can restore them.
        tempChapter = currentChapter;
        tempBeginPos = curBeginPos;
        // A paywalled chapter shows a single page, so turning forward jumps straight to its end.
        if (isChapterVip() && curEndPos < mbBufferLen) {//付费章节直接跳到章节末尾
            curEndPos = mbBufferLen;
        }
        if (curEndPos >= mbBufferLen) {//当前章节已读完，切换下一章
            changeFontSize = false;
            // At this point currentIndex is the last page index of the finished chapter. It is
            // stored in that chapter's page-0 entry so prePage can later return straight to the
            // last page.
            String key = String.format(Locale.CHINA, "%d-%d", tempChapter, 0);
            ReadTextObj textObj = textCache.get(key);
            if (textObj != null) {
                textObj.total = currentIndex;
                textCache.put(key, textObj);
            }
            currentIndex = -1;
            currentChapter = chapters.getNextID();
            // Opens the next chapter at byte 0 and preloads only the chapter after it; on -1 or 0
            // the previous chapter id is restored.
            int status = openBook(currentChapter, 0, 0, 1);
            if (status == -1) {
                currentChapter = tempChapter;
                return BookStatus.NO_NEXT_PAGE;
            } else if (status == 0) {
                currentChapter = tempChapter;
                onLoadChapterFailure(currentChapter);
                return BookStatus.NEXT_CHAPTER_LOAD_FAILURE;
            } else {
                currentPage = 0;
                onChapterChanged(currentChapter);
            }
        }
        // Normal turns number the page and cache its byte range. After a font change the cache has
        // been cleared, so counting restarts at 0 without caching.
        if (!changeFontSize) {
            currentIndex += 1;
            String key = String.format(Locale.CHINA, "%d-%d", chapters.getId(), currentIndex);
            readTextObj = textCache.get(key);
            if (readTextObj == null) readTextObj = new ReadTextObj();
            mLines.clear();

            // The new page starts where the previous one ended.
            curBeginPos = curEndPos;//顺序加载下一行
            mLines = pageDown();
            readTextObj.beginPos = curBeginPos;
            readTextObj.endPos = curEndPos;
            textCache.put(key, readTextObj);
        } else {
            currentIndex = 0;
            mLines.clear();
            curBeginPos = curEndPos;//顺序加载下一行
            mLines = pageDown();
        }
        onPageChanged(currentChapter, currentPage);
        return BookStatus.LOAD_SUCCESS;
    }

    /**
     * Shows the previous page, opening the previous chapter at its last page when the current page
     * starts at byte 0. Returns LOAD_SUCCESS, NO_PRE_PAGE or PRE_CHAPTER_LOAD_FAILURE.
     */
    public BookStatus prePage() {
        BookStatus bookStatus = hasPrePage();
        if (bookStatus == BookStatus.NO_PRE_PAGE) {//当前章节 开始位置为0 说明是第一章 或没有
            changeFontSize = false;
            return BookStatus.NO_PRE_PAGE;
        } else if (bookStatus == BookStatus.PRE_CHAPTER_LOAD_FAILURE)
            return BookStatus.PRE_CHAPTER_LOAD_FAILURE;
        tempChapter = currentChapter;
        tempBeginPos = curBeginPos;
        if (curBeginPos <= 0) {
            currentChapter = chapters.getPrevID();
            String key = String.format(Locale.CHINA, "%d-%d", currentChapter, 0);
            // Opens the previous chapter at byte 0 and preloads only the chapter before it; on -1
            // or 0 the current chapter id is restored.
            int status = openBook(currentChapter, 0, 0, -1);//打开上一章
            if (status == -1) {
                currentChapter = tempChapter;
                return BookStatus.NO_PRE_PAGE;
            } else if (status == 0) {
                currentChapter = tempChapter;
                onLoadChapterFailure(currentChapter);
                return BookStatus.PRE_CHAPTER_LOAD_FAILURE;
            }
            // If the previous chapter's page count is cached, its last page's start is looked up
            // and laid out directly. Otherwise pageLast walks the whole chapter to find it.
            ReadTextObj textObj = textCache.get(key);
            if (textObj != null) {
                currentIndex = textObj.total;
                curEndPos = textObj.beginPos;
                key = String.format(Locale.CHINA, "%d-%d", chapters.getId(), currentIndex);
                readTextObj = textCache.get(key);
                if (readTextObj != null) curBeginPos = curEndPos = readTextObj.beginPos;
                mLines.clear();
                mLines = pageDown();
            } else {
                mLines.clear();
                mLines = pageLast();
            }
            onChapterChanged(currentChapter);
            onPageChanged(currentChapter, currentPage);
            return BookStatus.LOAD_SUCCESS;
        }
        if (!changeFontSize) {
            // Steps the page index back but not below -1.
            currentIndex -= 1;
            currentIndex = Math.max(currentIndex, -1);
            String key = String.format(Locale.CHINA, "%d-%d", chapters.getId(), currentIndex);
            readTextObj = textCache.get(key);
            // When no cached range exists for the page, pageUp finds the start by walking
            // backwards and pageDown lays the page out from there.
            if (currentIndex < 0 || readTextObj == null) {
                mLines.clear();
                pageUp();//顺序加载上一行
                mLines = pageDown();
            } else {
                mLines.clear();
                if (readTextObj != null) curBeginPos = curEndPos = readTextObj.beginPos;
                mLines = pageDown();
            }
        } else {
            currentIndex = 0;
            mLines.clear();
            pageUp();//顺序加载上一行
            mLines = pageDown();
        }
        onPageChanged(currentChapter, currentPage);
        return BookStatus.LOAD_SUCCESS;
    }

    /**
     * 取消翻页，回到翻页前的位置
     */
    public void cancelPage() {
        // Reopens the pre-turn chapter at the saved start and lays out that page again; the
        // listener is told if the reopen returns 0.
        currentChapter = tempChapter;
        curBeginPos = tempBeginPos;
        curEndPos = tempBeginPos;
        if (openBook(currentChapter, tempBeginPos, tempBeginPos) == 0) {
            onLoadChapterFailure(currentChapter);
            return;
        }
        mLines.clear();
        mLines = pageDown();
    }

    /**
     * 获取当前章节ID，和开始、结束字节Position
     */
    public int[] getPosition() {
        // Returns [chapter id, begin byte, end byte] for the page on screen.
        return new int[]{currentChapter, curBeginPos, curEndPos};
    }

    /**
     * 获取当前页实际显示头行
     */
    public String getHeadLineStr() {
        // Uses the first two lines when the page has more than two lines, only the first when it
        // has exactly two, and "" otherwise. Lines may still end with the "@" paragraph marker.
        if (mLines != null && mLines.size() > 2) {
            return mLines.get(0) + mLines.get(1);
        } else {
            return mLines != null && mLines.size() > 1 ? mLines.get(0) : "";
        }
    }

    /**
     * 设置文字字体
     */
    public void setTextFont(int size) {
        // Applies the new size, clears all cached page ranges and relays out from the current page
        // start by calling nextPage, with curEndPos reset so the turn stays in place.
        LogUtils.i("fontSize=" + size);
        this.mFontSize = size;
        mPaint.setTextSize(mFontSize);// 字体大小
        mPageLineCount = mVisibleHeight / (mFontSize + mLineSpace); // 可显示的行数=可显示的高度/行的距离
        curEndPos = curBeginPos;
        textCache.clear();
        changeFontSize = true;
        nextPage();
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int color, int textTitleColor) {
        mPaint.setColor(color);
        mTitlePaint.setColor(textTitleColor);
    }

    /**
     * 设置文字样式
     */
    public void setPaintFont() {
        // The same font asset is applied to the body, title and footer paints.
        Typeface font = AppUtils.getTypeface("font/qihei.ttf");
        mPaint.setTypeface(font);
        mTitlePaint.setTypeface(font);
        mBottomPaint.setTypeface(font);
    }

    /**
     * Keeps a reference to the bitmap; clearData recycles it.
     */
    public void setBgBitmap(Bitmap BG) {
        mBookPageBg = BG;
    }

    public void setOnReadStateChangeListener(OnReadStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * A chapter id of 0 is never forwarded.
     */
    private void loadCurrentChapter(int chapterId) {
        if (listener != null && chapterId != 0) {
            listener.loadCurrentChapter(chapterId);
        }
    }

    /**
     * Passes the current chapter's VIP flag with the next chapter id; an id of 0 is never
     * forwarded.
     */
    private void loadNextChapter(int nextId) {
        if (listener != null && nextId != 0) {
            listener.loadNextChapter(nextId, chapters.isVip());
        }
    }

    /**
     * Passes the current chapter's VIP flag with the previous chapter id; an id of 0 is never
     * forwarded.
     */
    private void loadPreChapter(int preId) {
        if (listener != null && preId != 0) {
            listener.loadPreChapter(preId, chapters.isVip());
        }
    }

    private void onChapterChanged(int chapterId) {
        if (listener != null) {
            listener.onChapterChanged(chapterId);
        }
    }

    private void onPageChanged(int chapterId, int page) {
        if (listener != null) {
            listener.onPageChanged(chapterId, page);
        }
    }


    private void onLoadChapterFailure(int chapterId) {
        if (listener != null) {
            listener.onLoadChapterFailure(chapterId);
        }
    }

    /**
     * Builds the battery icon bitmaps. The outline is decoded once, and a 12x5dp ProgressBar is
     * inflated once, measured and laid out offscreen. The bar is then refilled with the current
     * level and rendered through its drawing cache; the fill drawable is red below 20 and
     * otherwise follows the day or night reading theme.
     */
    public void convertBatteryBitmap() {
        if (batteryBitmapBg == null)
            batteryBitmapBg = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.kdl_icon);
        batteryBgHeight = batteryBitmapBg.getHeight();
        if (batteryView == null) {
            batteryView = (ProgressBar) LayoutInflater.from(mContext).inflate(R.layout.layout_battery_progress, null);
            batteryView.setDrawingCacheEnabled(true);
            batteryView.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.dpToPxInt(12), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(ScreenUtils.dpToPxInt(5), View.MeasureSpec.EXACTLY));
            batteryView.layout(0, 0, batteryView.getMeasuredWidth(), batteryView.getMeasuredHeight());
        }
        if (battery < 20) {
            isRefreshLow = true;
            batteryView.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.seekbar_battery_red_bg));
        } else {
            isRefreshNor = true;
            int readTheme = SettingManager.getInstance().getReadTheme();
            batteryView.setProgressDrawable(ContextCompat.getDrawable(mContext, readTheme >= 0 && readTheme != ThemeManager.NIGHT ? R.drawable.seekbar_battery_bg : R.drawable.seekbar_battery_night_bg));
        }
        batteryView.setProgress(battery);
        batteryView.buildDrawingCache();
        batteryBitmap = batteryView.getDrawingCache();
        batteryHeight = batteryBitmap.getHeight();
    }

    private boolean isRefreshNor;
    private boolean isRefreshLow;

    /**
     * Called from the constructor and from the handler when the scheduler sees a new level; it
     * rebuilds the icon every time.
     */
    public void setBattery(int battery) {
        this.battery = battery;
        if (isRefreshLow && battery >= 20) {
            isRefreshLow = false;
        }
        if (isRefreshNor && battery < 20) {
            isRefreshNor = false;
        }
        convertBatteryBitmap();
    }

    public void setFontCn(boolean fontCn) {
        isCn = fontCn;
    }

    /**
     * The bar's maximum is the chapter count and its progress is the open chapter's list position;
     * openBook keeps the progress updated later.
     */
    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        if (this.seekBar != null && chaptersList != null) {
            this.seekBar.setMax(chaptersList.size());
            this.seekBar.setProgress(chapterIndex);
        }
    }

    /**
     * A chapter is paywalled only when it is VIP, still has a positive price and has a non-empty
     * intro text; all four must hold.
     */
    public boolean isChapterVip() {
        return (chapters != null && chapters.isVip() && chapters.getChapterMoney() > 0 && chapters.getChapterIntro() != null && chapters.getChapterIntro().length() > 0);
    }

    /**
     * Creates the subscription view on first use, binds it to the current chapter and renders it
     * to a full-screen bitmap that onDraw lays over the page.
     */
    public void convertSubscribeViewBitmap(boolean isSub) {
        if (subscribeView == null) {
            subscribeView = new SubscribeView(mContext);
        }
        if (chapters != null) {
            subscribeView.setSubscribeView(chapters, isSub);
        }
        subscribeBitmap = UIHelper.getViewBitmap(subscribeView, mWidth, mHeight);
    }

    /**
     * Forwards touches to the subscription view, returning false until that view exists.
     */
    public boolean setSubscribeViewTouchEvent(MotionEvent event) {
        if (subscribeView != null) {
            return subscribeView.onTouchEvent(event);
        }
        return false;
    }

    public int[] backStartPosition() {
        return new int[]{oldChapter, oldBeginPos, oldEndPos};
    }

    public SubscribeView getSubscribeView() {
        return subscribeView;
    }

    /**
     * Makes the current page the reading start that backStartPosition returns.
     */
    public void setStartPosition() {
        oldChapter = currentChapter;
        oldBeginPos = curBeginPos;
        oldEndPos = curEndPos;
    }

    /**
     * Stops the battery and clock updates, unregisters the subscription view from EventBus,
     * recycles the overlay and background bitmaps and clears the page cache before the progress is
     * saved.
     */
    public void clearData() {
        // Pending battery messages are dropped first, so none arrives after teardown; shutdownNow
        // then stops the minute task.
        updateBatteryHandler.removeCallbacksAndMessages(null);
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
        if (subscribeView != null && EventBus.getDefault().isRegistered(subscribeView)) {
            EventBus.getDefault().unregister(subscribeView);
        }
        if (subscribeBitmap != null && !subscribeBitmap.isRecycled()) {
            subscribeBitmap.recycle();
            subscribeBitmap = null;
        }
        if (mBookPageBg != null && !mBookPageBg.isRecycled()) {
            mBookPageBg.recycle();
            mBookPageBg = null;
        }
        if (textCache != null) {
            textCache.clear();
        }
        // Progress and bookmarks are written on a pool thread. Bookmarks go under bookId plus
        // "-marks" (an empty list too, so deleting the last one sticks), then the static list is
        // dropped so the next book loads its own.
        CustomerThreadPoolUtils.getInstance().execute(() -> {
            SettingManager.getInstance().saveReadProgress(bookId, chapters != null ? chapters.getId() : currentChapter, curBeginPos, curEndPos, isCn);
            if (SettingManager.bookMarks != null) {
                ReadSharedPreferencesUtil.getInstance().putObject(bookId + "-marks", SettingManager.bookMarks);
                SettingManager.bookMarks = null;
            }
        });
    }
}
