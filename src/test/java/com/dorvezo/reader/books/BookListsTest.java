/*
 * Opens each list screen reached from the store and checks which titles the test server's data
 * makes visible and which it leaves out. Some screens are started directly, others with the intent
 * extras they need. opens() links a list to the detail screen by tapping a title and checking that
 * the new page shows it. One test points the API at a closed port so the first load fails, then
 * points it back at the server to check that a later load recovers. The last test shows the
 * free-book dialog twice, once as a live gift and once expired.
 */
package com.dorvezo.reader.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.dorvezo.reader.R;
import com.dorvezo.reader.Screens;
import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.ui.activity.AllCompletedBookActivity;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.BookLabelListActivity;
import com.dorvezo.reader.ui.activity.FreePageActivity;
import com.dorvezo.reader.ui.activity.RecommondBookActivity;
import com.dorvezo.reader.ui.activity.SpecialOfferBookListActivity;
import com.dorvezo.reader.ui.activity.VIPRechargeActivity;
import com.dorvezo.reader.ui.fragment.ReceiveBookDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The book lists reached from the store: finished, free, special offers, recommended, by label; the free-book gift. */
public class BookListsTest extends BooksTest {

    /** Taps a book of the list and checks its page opens. */
    private void opens(Activity list, String title) throws Exception {
        // The row is found by its visible text, so the title must be on screen. The started
        // activity must be the detail page, and it must show the same title.
        clickText(list.getWindow().getDecorView(), title);
        Activity detail = next();
        assertEquals(BookDetailActivity.class, detail.getClass());
        assertShows(detail, title);
    }

    @Test
    public void finishedBooks() throws Exception {
        Activity a = start(AllCompletedBookActivity.class);
        assertShows(a, "完本精选");
        assertShows(a, "晚风知我意");
        assertShows(a, "都市之巅");
    }

    @Test
    public void freeBooks() throws Exception {
        Activity a = start(FreePageActivity.class);
        assertShows(a, "男生免费");
        assertShows(a, "长安月");
        assertShows(a, "星河剑主");
    }

    /** The price zone of the short-article page: WanBenFragment sends the first three characters of "0.2元特价". */
    @Test
    public void specialOfferBooksOfAPriceZone() throws Exception {
        // The extras carry type 1, price "0.2" and the page title. One other title is checked to
        // be absent from the resulting list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialOfferBookListActivity.class)
                .putExtra("type", 1).putExtra("price", "0.2").putExtra("common_title_layout", "0.2特价专区");
        Activity a = Robolectric.buildActivity(SpecialOfferBookListActivity.class, intent).setup().get();
        assertShows(a, "0.2特价专区");
        assertShows(a, "茶馆短篇集");
        assertFalse(Screens.visibleTexts(a.getWindow().getDecorView()).contains("古道行"));
        opens(a, "茶馆短篇集");
    }

    @Test
    public void recommendedBooks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommondBookActivity.class)
                .putExtra(RecommondBookActivity.INTENT_BEAN, "编辑推荐");
        Activity a = Robolectric.buildActivity(RecommondBookActivity.class, intent).setup().get();
        assertShows(a, "编辑推荐");
        assertShows(a, "长安月");
        opens(a, "星河剑主");
    }

    @Test
    public void booksOfALabel() throws Exception {
        // With the tag extra set, the list must show a tagged book and leave out a title the tag
        // does not list.
        Activity a = start(BookLabelListActivity.class, "tag", "治愈");
        assertShows(a, "晚风知我意");
        assertFalse(Screens.visibleTexts(a.getWindow().getDecorView()).contains("长安月"));
    }

    @Test
    public void labelPageThatFailedIsAskedAgainOnPull() throws Exception {
        int closed;
        // Binding port 0 gives a free port, and closing the socket leaves nothing listening there,
        // so the first load cannot reach a server.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("api.base.url", "http://localhost:" + closed + "/");
        // The property is set before each setInstance call, and the test relies on this pairing to
        // move the API from the closed port to the server.
        BookApi.setInstance();
        BookLabelListActivity a = start(BookLabelListActivity.class, "tag", "治愈");
        assertFalse(Screens.visibleTexts(a.getWindow().getDecorView()).contains("晚风知我意"));
        System.setProperty("api.base.url", server().baseUrl());
        BookApi.setInstance();
        // onLoadMore is called in place of a pull. With the server reachable again, it must bring
        // in the tag's books.
        a.onLoadMore();
        assertShows(a, "晚风知我意");
    }

    @Test
    public void freeBookGiftGoesOnTheShelfAndExpiredOneOffersMembership() throws Exception {
        String phone = loggedIn();
        FragmentActivity host = start(BookDetailActivity.class, "BookId", "21");
        // The dialog shown with true must put book 21 on the server shelf when claimed. The one
        // shown with false, later, must open the membership recharge screen from its button.
        ReceiveBookDialogFragment.newInstance("21", "", "长安月", 7, true).show(host.getSupportFragmentManager(), "gift");
        // The wait lets the dialog attach before dialogOf looks for it among the fragments.
        idle(800);
        clickText(dialogOf(host, ReceiveBookDialogFragment.class), "免费领取");
        assertTrue(Screens.idleUntil(() -> server().bookshelf(phone).contains(21), 5000));

        ReceiveBookDialogFragment.newInstance("21", "", "长安月", 7, false).show(host.getSupportFragmentManager(), "expired");
        idle(800);
        click(dialogOf(host, ReceiveBookDialogFragment.class).findViewById(R.id.text_click));
        assertEquals(VIPRechargeActivity.class, next().getClass());
    }
}
