/*
 * Tests the book detail screen against the test server's books. The first test adds book 23 to the
 * shelf, then follows a fresh launch from the splash screen into the main screen to find the book
 * there. The second test taps the first same-author row and checks that the next page receives
 * that book's id. The third opens the page repeatedly and counts RxJava io threads to see that
 * they do not grow with each page.
 */
package com.dorvezo.reader.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.Screens;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.SplashActivity;

import org.junit.Test;

/** The book's page: it shows the book, adding it to the shelf reaches the server and the shelf tab, the author's other book opens. */
public class BookDetailTest extends BooksTest {

    @Test
    public void showsTheBookAndAddsItToTheShelf() throws Exception {
        String phone = loggedIn();
        Activity detail = start(BookDetailActivity.class, "BookId", "23");
        assertShows(detail, "茶馆短篇集");
        assertShows(detail, "作者：苏青");
        assertShows(detail, "第一篇 雨前");

        click(detail.findViewById(R.id.llAddBookCase));
        assertShows(detail, "移出书架");
        // The shelf change reaches the server asynchronously, so the test polls for up to 5
        // seconds.
        assertTrue(Screens.idleUntil(() -> server().bookshelf(phone).contains(23), 5000));

        Activity main = Screens.follow(start(SplashActivity.class), 3000);
        assertEquals(MainActivity.class, main.getClass());
        assertShows(main, "茶馆短篇集");
    }

    @Test
    public void sameAuthorBookOpensItsOwnPage() throws Exception {
        Activity detail = start(BookDetailActivity.class, "BookId", "11");
        RecyclerView author = detail.findViewById(R.id.author_recycler_view);
        // The author list fills in after loading, and its first row must be bound before it can be
        // tapped.
        assertTrue(Screens.idleUntil(() -> author.findViewHolderForAdapterPosition(0) != null, 5000));
        click(author.findViewHolderForAdapterPosition(0).itemView);
        Activity other = next();
        assertEquals("13", other.getIntent().getStringExtra("BookId"));
        assertShows(other, "一匹瘦马，一把旧刀");
    }

    @Test
    public void openingBooksAgainHoldsNoMoreThreads() throws Exception {
        // Counting starts only after two openings, which keeps threads made on first use out of
        // the difference.
        for (int i = 0; i < 2; i++) start(BookDetailActivity.class, "BookId", "11");
        long before = ioThreads();
        // each page stores its table of contents in the cache
        for (int i = 0; i < 8; i++) start(BookDetailActivity.class, "BookId", "11");
        long after = ioThreads();
        // Eight more openings may add at most three io threads; one new thread per page would add
        // eight.
        assertTrue(before + " io threads, then " + after, after - before < 4);
    }

    /**
     * Counts the live threads whose name starts with the RxJava io scheduler's prefix.
     */
    private static long ioThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("RxIoScheduler")).count();
    }
}
