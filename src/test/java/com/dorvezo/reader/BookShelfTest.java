/*
 * Exercises the bookshelf tab of MainActivity against the test API server through AppTest. Each
 * case opens the tab, waits for background work, then checks the screen, the server's records or
 * the next started intent. The cases cover books saved in the local database being uploaded to the
 * logged-in account, an entry opening the reader, a long press showing the operation grid, a
 * posted event reloading the shelf, the more menu opening the reading history, and the sign-in
 * entry sending a guest to login.
 */
package com.dorvezo.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorvezo.reader.bean.RecommendBook;
import com.dorvezo.reader.bean.base.AbsHashParams;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.db.BookCaseDBManager;
import com.dorvezo.reader.ui.activity.LoginActivity;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.ui.activity.ReadRecordActivity;
import com.zaldavia.dev.libs.base.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

/** The bookshelf tab: books kept on the phone go up to the account, the shelf reloads on events, its entries. */
public class BookShelfTest extends AppTest {

    private MainActivity shelf() throws Exception {
        MainActivity main = start(MainActivity.class);
        // Clicking the tab starts its loading, and the extra idle gives the shelf's network and
        // database work time to finish.
        click(main.findViewById(R.id.bookcase_layout));
        idle(1500);
        return main;
    }

    private static Intent nextIntent() {
        // Takes the next queued start request from the shadow application and removes it, so each
        // call sees a newer one or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A book on the local shelf (the database), as one added before logging in. */
    private static void shelveLocally(String id, String title) {
        RecommendBook book = new RecommendBook();
        book.setId(id);
        book.setBooktitle(title);
        BookCaseDBManager.getInstance().saveInfos(Collections.singletonList(book));
    }

    @Test
    public void localBooksSyncToAccountAndOpenReader() throws Exception {
        String phone = loggedIn();
        // Saved after login but before the tab opens, so opening the shelf is what must push it to
        // the account, where the server keeps id 13 as an integer.
        shelveLocally("13", "古道行");

        MainActivity main = shelf();
        assertShows(main, "古道行");
        assertEquals(Collections.singletonList(13), server().bookshelf(phone));

        clickText(main, "古道行");
        Intent read = nextIntent();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("13", ((RecommendBook) read.getSerializableExtra("RecommendBooksBean")).getId());
    }

    @Test
    public void longPressShowsOperationsInAGrid() throws Exception {
        shelveLocally("13", "古道行");
        MainActivity main = shelf();
        assertShows(main, "古道行");
        View v = find(main.getWindow().getDecorView(), "古道行");
        while (!v.isLongClickable()) v = (View) v.getParent();
        v.performLongClick();
        idle(800);
        GridView grid = main.findViewById(R.id.book_operate_gv);
        assertEquals(4, grid.getNumColumns());
        assertTrue(Screens.visibleTexts(grid).contains("评分"));
        // The grid's parent must carry a background drawable.
        assertNotNull(((View) grid.getParent()).getBackground());
    }

    @Test
    public void savedBookEventReloadsShelf() throws Exception {
        loggedIn();
        MainActivity main = shelf();
        // Nothing is shelved yet, so the title must be absent before the event.
        assertFalse(Screens.visibleTexts(main.getWindow().getDecorView()).contains("古道行"));

        Map<String, String> map = AbsHashParams.getMap();
        map.put("bid", "13");
        // Adds the book on the server directly, not through the screen, so only the event can make
        // the shelf show it.
        assertTrue(BookApi.getInstance().addBookCase(map).toBlocking().first().isSuccess());
        EventBus.getDefault().post(new MessageEvent("Save_Book_Info"));
        assertShows(main, "古道行");
    }

    @Test
    public void moreMenuOpensReadRecord() throws Exception {
        MainActivity main = shelf();
        click(main.findViewById(R.id.iv_more));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.popup_window_list_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Clicks the popup row whose texts include the reading-record entry, passing the row's
            // position as both the position and the id.
            if (Screens.visibleTexts(list.getChildAt(i)).contains("阅读记录")) list.performItemClick(list.getChildAt(i), i, i);
        }
        assertEquals(ReadRecordActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void signEntryAsksGuestToLogIn() throws Exception {
        MainActivity main = shelf();
        assertShows(main, "签到");
        // A user who is not logged in shows zero sign-in days, and clicking that text must open
        // the login screen.
        clickText(main, "0 天");
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
    }
}
