package com.dorvezo.reader.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.Screens;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.SplashActivity;

import org.junit.Test;

/** The book's page: it shows the book, and adding it to the shelf reaches the server and the shelf tab. */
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
        assertTrue(Screens.idleUntil(() -> server().bookshelf(phone).contains(23), 5000));

        Activity main = Screens.follow(start(SplashActivity.class), 3000);
        assertEquals(MainActivity.class, main.getClass());
        assertShows(main, "茶馆短篇集");
    }
}
