/*
 * Covers the reader screen end to end under Robolectric: opening chapters, turning pages,
 * settings, saved progress, buying, the catalog, bookmarks, the end page, read records and the
 * bookshelf. Static helpers shared with ReadRulesTest find the page widget, read its text, tap it
 * and read chapter files. Many tests start ReadActivity directly with BookId and BookCid extras;
 * others go through BookDetailActivity or build the reader with an ActivityController so they can
 * close it. Because the reader, its bookmarks and its tables of contents are held in static state,
 * resetReader must run before each test and before each extra reader a test starts.
 */
package com.dorvezo.reader.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorvezo.reader.AppTest;
import com.dorvezo.reader.R;
import com.dorvezo.reader.Screens;
import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.db.BookCaseDBManager;
import com.dorvezo.reader.db.ReadRecordDBManager;
import com.dorvezo.reader.manager.SettingManager;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.ManageBookShelfActivity;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.ui.activity.ReadRecordActivity;
import com.dorvezo.reader.ui.activity.ReaderFinishActivity;
import com.dorvezo.reader.ui.activity.RechargeActivity;
import com.dorvezo.reader.utils.BookChaptersCache;
import com.dorvezo.reader.utils.ReaderBitmapCacheUtils;
import com.dorvezo.reader.view.readview.BaseReadView;
import com.dorvezo.reader.view.readview.SlideWidget;
import com.zaldavia.dev.libs.utils.FileUtils;
import com.zaldavia.dev.libs.utils.ReadSharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The reader: chapters shown and turned, settings, progress, purchase, catalog, bookmarks, end page, records, shelf. */
public class ReadTest extends AppTest {

    /** Each test starts as a fresh process would: no reader open, no bookmarks or tables of contents in memory. */
    @Before
    public void freshReader() {
        resetReader();
    }

    /** A reader an earlier test left open (never destroyed) would take the next book in its place. */
    static void resetReader() {
        // The instance is only destroyed when one exists; the bookmarks and the chapter cache are
        // cleared in every case.
        if (ReadActivity.getInstance() != null) new Instrumentation().callActivityOnDestroy(ReadActivity.getInstance());
        SettingManager.bookMarks = null;
        BookChaptersCache.bookChaptersCache.clear();
    }

    static BaseReadView page(Activity a) {
        // The page widget is the first child of flReadWidget, and every page helper below goes
        // through this cast.
        return (BaseReadView) ((ViewGroup) a.findViewById(R.id.flReadWidget)).getChildAt(0);
    }

    /** The text of the page on screen (its first lines, as PageFactory laid them out). */
    static String pageText(Activity a) {
        return page(a).getHeadLine();
    }

    /** The chapter text the reader keeps for a chapter (the full text once it may be read, else the intro). */
    static String chapterFile(String bid, int cid) throws Exception {
        // The file is decoded as UTF-8. Files.readAllBytes throws if the chapter was never saved,
        // so callers check content only after the reader has had time to write it.
        return new String(Files.readAllBytes(FileUtils.getChapterFile(bid, cid).toPath()), "UTF-8");
    }

    /** The texts the page on screen draws, each with its text size. */
    static Map<String, Float> drawnTexts(Activity a) {
        // LinkedHashMap keeps draw order; a repeated text keeps its first position but takes the
        // size of its last draw.
        Map<String, Float> drawn = new LinkedHashMap<>();
        // Only the drawText(String, float, float, Paint) overload is recorded, so text drawn
        // through any other overload is missing from the map.
        page(a).getPageFactory().onDraw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.put(text, paint.getTextSize());
            }
        });
        return drawn;
    }

    static void tap(View v, float x, float y) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        // Both events share down time t and coordinates, and the UP comes 60 ms later, so the
        // widget sees a short tap with no movement.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0));
        // The 1500 ms wait gives the page turn or chapter load that the tap starts time to finish
        // before the caller asserts.
        idle(1500);
    }

    /** Taps the right third of the page: the next page. */
    static void turnPage(Activity a) throws InterruptedException {
        View w = page(a);
        // On a page 480 wide and 800 high this taps at (432, 400).
        tap(w, w.getWidth() * 0.9f, w.getHeight() * 0.5f);
    }

    /** Taps a button of the subscribe panel drawn over a locked chapter, where it is drawn. */
    static void tapSubscribePanel(Activity a, int id) throws InterruptedException {
        View b = page(a).getPageFactory().getSubscribeView().findViewById(id);
        // The panel is drawn onto the page rather than laid out as a live view, so the button's
        // own bounds become a tap on the page at its centre. For example, left 100 and width 200
        // gives x = 200.
        tap(page(a), b.getLeft() + b.getWidth() / 2f, b.getTop() + b.getHeight() / 2f);
    }

    static ReadActivity openReader(Activity detail) throws Exception {
        // Waiting for the first chapter title means the detail page has loaded its book before the
        // read button is pressed.
        assertShows(detail, "第一章");
        click(detail.findViewById(R.id.llReaderState));
        Activity a = next();
        assertTrue(a instanceof ReadActivity);
        return (ReadActivity) a;
    }

    /** The reader as BookDetailActivity starts it, with its controller to close it again. */
    static ActivityController<ReadActivity> readerFrom(Activity detail) throws Exception {
        assertShows(detail, "第一章");
        // The detail page's start request is taken from the application shadow and built by hand,
        // so the test gets a controller to drive the reader's lifecycle.
        click(detail.findViewById(R.id.llReaderState));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() takes the reader through create, start and resume; close later takes it through
        // pause, stop and destroy.
        ActivityController<ReadActivity> c = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        idle(1500);
        return c;
    }

    static void close(ActivityController<ReadActivity> c) throws InterruptedException {
        // Progress is checked only after this, because the saved reading position is read back
        // after the reader has been stopped and destroyed.
        c.pause().stop().destroy();
        idle(800);
    }

    @Test
    public void freeChapterFromDetailShowsItsText() throws Exception {
        ReadActivity a = openReader(start(BookDetailActivity.class, "BookId", "12"));
        // The page text is the failure message, so a wrong page shows what was on screen.
        assertTrue(pageText(a), pageText(a).startsWith("周野抱着纸箱走出写字楼的时候"));
        assertEquals("第一章 辞退", page(a).getChapter().getTitle());
        assertFalse(page(a).isChapterVip());
    }

    @Test
    public void pageTurnReachesNextChapterAndButtonGoesBack() throws Exception {
        ReadActivity a = start(ReadActivity.class, "BookId", "11", "BookCid", "1101");
        turnPage(a);
        assertTrue(pageText(a), pageText(a).startsWith("夜里，断剑发出低低的声音"));
        // A tap on the right third moves from 1101 to 1102, and the previous button then goes back
        // to 1101 and records it.
        assertEquals(1102, page(a).getChapter().getId());

        click(a.findViewById(R.id.tvPrePage));
        assertTrue(pageText(a), pageText(a).startsWith("山村的清晨"));
        assertEquals(1101, SettingManager.getInstance().getChapter("11"));
    }

    @Test
    public void previousAtFirstChapterKeepsTheReadingPosition() throws Exception {
        ReadActivity a = start(ReadActivity.class, "BookId", "11", "BookCid", "1101");
        click(a.findViewById(R.id.tvPrePage));
        // At the first chapter the previous button has nowhere to go, and the recorded chapter
        // stays 1101.
        assertEquals(1101, SettingManager.getInstance().getChapter("11"));
    }

    @Test
    public void settingsChangeFontThemeAndPageMode() throws Exception {
        ReadActivity a = start(ReadActivity.class, "BookId", "21", "BookCid", "2102");
        // The size is read before any change, so the checks stay relative: with a starting size of
        // 20, one tap gives 21 and the tap after the mode switch gives 22.
        int size = SettingManager.getInstance().getReadFontSize();
        click(a.findViewById(R.id.tvSetup));
        click(a.findViewById(R.id.fontOptionAdd));
        assertEquals(size + 1, SettingManager.getInstance().getReadFontSize());
        click(a.findViewById(R.id.theme_green));
        // Green theme is stored as theme index 2.
        assertEquals(2, SettingManager.getInstance().getReadTheme());

        click(a.findViewById(R.id.flip_slide));
        // Switching to slide mode replaces the page widget, so page(a) afterwards returns a
        // different object, still on chapter 2102.
        idle(1000);
        assertTrue(page(a) instanceof SlideWidget);
        assertTrue(pageText(a), pageText(a).startsWith("青衣人说他是来取点心的侍卫"));
        // the font buttons act on the new page at once
        click(a.findViewById(R.id.fontOptionAdd));
        Map<String, Float> drawn = drawnTexts(a);
        // The size is found on the first drawn line starting with that prefix and compared with
        // delta 0, so it must equal size + 2 exactly.
        assertEquals(size + 2, drawn.get(drawn.keySet().stream().filter(t -> t.startsWith("青衣人")).findFirst().get()), 0);
    }

    @Test
    public void traditionalChineseConvertsEveryLine() throws Exception {
        ReadActivity a = start(ReadActivity.class, "BookId", "11", "BookCid", "1101");
        click(a.findViewById(R.id.tvChange));
        // All drawn lines are joined so two sentences from different lines can be checked in the
        // converted script.
        String page = String.join("", drawnTexts(a).keySet());
        assertTrue(page, page.contains("走到溪邊，看見水底有一點微光。"));
        assertTrue(page, page.contains("今天和往常不一樣。"));
    }

    @Test
    public void progressAndBrightnessAreKeptAcrossRestart() throws Exception {
        Activity detail = start(BookDetailActivity.class, "BookId", "22");
        ActivityController<ReadActivity> c = readerFrom(detail);
        ((SeekBar) c.get().findViewById(R.id.light_seek_bar)).setProgress(40);
        turnPage(c.get());
        assertEquals(2202, page(c.get()).getChapter().getId());
        close(c);
        // Element 0 of the saved progress is the chapter id.
        assertEquals(2202, SettingManager.getInstance().getReadProgress("22")[0]);

        ReadActivity again = openReader(detail);
        assertEquals(2202, page(again).getChapter().getId());
        assertEquals(40, ((SeekBar) again.findViewById(R.id.light_seek_bar)).getProgress());
        // Progress 40 becomes a window brightness of 40 / 100 = 0.4.
        assertEquals(0.4f, again.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void pricedChapterWithNoCoinsShowsRecharge() throws Exception {
        String phone = loggedIn();
        ReadActivity a = start(ReadActivity.class, "BookId", "11", "BookCid", "1103");
        // the recharge pop-up waits for the pay page to load; the locked chapter is what stays
        assertTrue(Screens.idleUntil(() -> page(a).isChapterVip(), 5000));
        assertFalse(chapterFile("11", 1103), chapterFile("11", 1103).contains("排队的人很多"));

        tapSubscribePanel(a, R.id.tvSubscribe);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        // The user has no coins, so the subscribe tap starts RechargeActivity instead of buying
        // anything.
        assertEquals(0, server().coins(phone));
        assertTrue(server().boughtChapters(phone).isEmpty());
        // once the reader is closed, its panel no longer takes the recharge event that buys the chapter
        new Instrumentation().callActivityOnDestroy(a);
        // After destroy, the subscribe view must no longer be registered on EventBus.
        assertFalse(EventBus.getDefault().isRegistered(page(a).getPageFactory().getSubscribeView()));
    }

    @Test
    public void vouchersBuyThePricedChapter() throws Exception {
        String phone = userWithVouchers();

        ReadActivity a = start(ReadActivity.class, "BookId", "11", "BookCid", "1103");
        assertTrue(page(a).isChapterVip());
        tapSubscribePanel(a, R.id.tvSubscribe);
        idle(1500);
        assertTrue(server().boughtChapters(phone).contains(1103));
        assertFalse(page(a).isChapterVip());
        assertTrue(chapterFile("11", 1103).contains("排队的人很多"));
        // auto-subscribe is on by default: the next chapter, fetched ahead, is bought too
        assertTrue(server().boughtChapters(phone).contains(1104));
        // 12 is the price of 1103 and 15 of 1104, leaving 100 - 12 - 15 = 73.
        assertEquals(100 - 12 - 15, server().vouchers(phone));
    }

    @Test
    public void catalogListsChaptersAndOpensOne() throws Exception {
        ReadActivity a = start(ReadActivity.class, "BookId", "11", "BookCid", "1101");
        click(a.findViewById(R.id.tvCatalog));
        Activity catalog = next();
        // Book 11 has four chapters, so the count reads 4 and a reversed list starts with chapter
        // four.
        assertShows(catalog, "共4章");
        assertShows(catalog, "第二章 残魂");
        RecyclerView list = catalog.findViewById(R.id.recycler_view);
        // The first tvRanking click reverses the order; the second restores it, so position 1 is
        // chapter 1102 again when it is clicked.
        click(catalog.findViewById(R.id.tvRanking));
        assertShows(catalog, "正序");
        assertEquals("第四章 移动的城", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvCatalogTitle)).getText());
        click(catalog.findViewById(R.id.tvRanking));
        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(catalog.isFinishing());
        // Picking a chapter finishes the catalog and loads that chapter in the reader that is
        // still open.
        assertTrue(pageText(a), pageText(a).startsWith("夜里，断剑"));
    }

    @Test
    public void bookmarkIsListedThenDeleted() throws Exception {
        ReadActivity a = start(ReadActivity.class, "BookId", "21", "BookCid", "2101");
        // The first tvMark marks the current page; the second tap on the same page, after the
        // catalog closes, removes that mark.
        click(a.findViewById(R.id.tvMark));
        click(a.findViewById(R.id.tvCatalog));
        Activity catalog = next();
        ((ViewPager) catalog.findViewById(R.id.viewPager)).setCurrentItem(1);
        assertShows(catalog, "长安的秋天，尚食局里满是桂花的香气");
        catalog.finish();

        click(a.findViewById(R.id.tvMark));
        click(a.findViewById(R.id.tvCatalog));
        catalog = next();
        ((ViewPager) catalog.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle(500);
        assertEquals(View.VISIBLE, catalog.findViewById(R.id.bookmark_empty_view).getVisibility());
        assertFalse(Screens.visibleTexts(catalog.getWindow().getDecorView()).contains("长安的秋天，尚食局里满是桂花的香气。"));
    }

    @Test
    public void turningPastTheLastChapterOpensEndPage() throws Exception {
        // 1303 is the last chapter of book 13, so one page turn leaves the book and opens the end
        // page.
        ReadActivity a = start(ReadActivity.class, "BookId", "13", "BookCid", "1303");
        turnPage(a);
        Activity end = next();
        assertTrue(end instanceof ReaderFinishActivity);
        assertShows(end, "已完结");
        assertShows(end, "古道行");
    }

    /** A tap on the last page, in the default mode and in slide mode, leaves that page on screen behind the end page. */
    @Test
    public void tapOnTheLastPageLeavesItOnScreen() throws Exception {
        for (int style : new int[] {0, 1}) {
            // Each style gets a fresh reader, because the second loop starts another ReadActivity.
            resetReader();
            // The flip style is stored before start, so the reader is built in that mode from the
            // beginning.
            ReadSharedPreferencesUtil.getInstance().putInt("flipStyle", style);
            ReadActivity a = start(ReadActivity.class, "BookId", "13", "BookCid", "1303");
            turnPage(a);
            assertTrue(next() instanceof ReaderFinishActivity);
            BaseReadView w = page(a);
            // computeScroll is called once before drawing, so the frame drawn is the one after the
            // tap's scroll step.
            w.computeScroll();
            Bitmap[] atCentre = new Bitmap[1];
            w.draw(new Canvas() {
                @Override
                public void drawBitmap(Bitmap b, float left, float top, Paint p) {
                    atCentre[0] = b;
                }

                @Override
                public void drawBitmap(Bitmap b, Rect src, Rect dst, Paint p) {
                    // Only a bitmap whose target rectangle spans the horizontal centre counts. For
                    // a width of 480, dst.left <= 240 < dst.right.
                    if (dst.left <= w.getWidth() / 2 && dst.right > w.getWidth() / 2) atCentre[0] = b;
                }
            });
            // assertSame checks identity: the bitmap at the centre must be the cached bitmap 0,
            // not merely equal to it.
            assertSame("flip style " + style, ReaderBitmapCacheUtils.getInstance().bitmapCache.get(0), atCentre[0]);
        }
    }

    @Test
    public void readingLeavesARecord() throws Exception {
        // opened by BookId, as the detail page's "next chapter", push messages and subscription records do
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("BookId", "21").putExtra("BookCid", "2102");
        ActivityController<ReadActivity> c = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        idle(1500);
        // The record is checked after the reader is destroyed, on a separate records screen.
        close(c);
        Activity records = start(ReadRecordActivity.class);
        assertShows(records, "长安月");
    }

    @Test
    public void guestDeletesRecordsOneByOne() throws Exception {
        List<RecommendBook> books = new ArrayList<>();
        for (String[] b : new String[][]{{"11", "星河剑主"}, {"21", "长安月"}}) {
            RecommendBook book = new RecommendBook();
            book.setId(b[0]);
            book.setBooktitle(b[1]);
            books.add(book);
        }
        // Two records are written straight to the local records store; the guest has no server
        // records.
        ReadRecordDBManager.getInstance().saveInfos(books);
        Activity records = start(ReadRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        for (int i = 0; i < 2; i++) {
            // Each delete removes the top row, so position 0 is the next record on the second
            // pass. Each delete needs the dialog's confirm button.
            click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        }
        idle(500);
        List<String> texts = Screens.visibleTexts(records.getWindow().getDecorView());
        assertTrue(texts.toString(), !texts.contains("长安月") && !texts.contains("星河剑主"));
        List<String> ids = new ArrayList<>();
        // The local store is checked as well as the screen, so a row hidden without being deleted
        // fails.
        for (RecommendBook b : ReadRecordDBManager.getInstance().queryAllData()) ids.add(b.getId());
        assertTrue(ids.toString(), !ids.contains("21") && !ids.contains("11"));
    }

    @Test
    public void removingFromShelfReachesServer() throws Exception {
        String phone = loggedIn();
        Activity detail = start(BookDetailActivity.class, "BookId", "12");
        assertShows(detail, "第一章");
        click(detail.findViewById(R.id.llAddBookCase));
        // Adding to the shelf reaches the server at once, so the shelf holds only book 12.
        assertEquals(java.util.List.of(12), server().bookshelf(phone));

        // The manage screen is built directly with modelType 3, the edit mode that shows
        // select-all and cancel.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageBookShelfActivity.class).putExtra("modelType", 3);
        Activity manage = Robolectric.buildActivity(ManageBookShelfActivity.class, intent).setup().get();
        idle(500);
        assertShows(manage, "全选");
        assertShows(manage, "取消");
        RecyclerView list = manage.findViewById(R.id.book_shelf_cover_rv);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        click(manage.findViewById(R.id.delete_ll));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        idle(1000);
        assertTrue(server().bookshelf(phone).isEmpty());
        // isExist returns null once the book is gone from the local shelf, and the manage screen
        // closes itself after deleting.
        assertNull(BookCaseDBManager.getInstance().isExist("12"));
        assertTrue(manage.isFinishing());
    }
}
