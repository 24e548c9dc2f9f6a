package com.dorvezo.reader.books;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.NewRankListActivity;
import com.dorvezo.reader.ui.activity.RankListActivity;

import org.junit.Test;

/** Ranks: the rank groups of both channels, one rank's full list, a book from it. */
public class RankTest extends BooksTest {

    @Test
    public void rankGroupOpensItsListAndABook() throws Exception {
        Activity groups = start(NewRankListActivity.class);
        assertShows(groups, "女神榜单");
        assertShows(groups, "长安月");
        tap(groups.getWindow().getDecorView(), "火爆好书出没");
        Activity rank = next();
        assertEquals(RankListActivity.class, rank.getClass());
        assertShows(rank, "长安月");
        assertShows(rank, "茶馆短篇集");
        tap(rank.getWindow().getDecorView(), "茶馆短篇集");
        Activity detail = next();
        assertEquals(BookDetailActivity.class, detail.getClass());
        assertShows(detail, "一间小茶馆里发生的三个小故事");
    }
}
