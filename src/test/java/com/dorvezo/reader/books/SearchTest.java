/*
 * Exercises book search through the search screen: typing a word, tapping a hot word, a word that
 * finds nothing, and blank input. Each search opens a fresh search screen, fills the title field,
 * and presses the search button. Results are then checked on that same screen, and a book found
 * there opens its detail page.
 */
package com.dorvezo.reader.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dorvezo.reader.R;
import com.dorvezo.reader.Screens;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.SelectSearchActivity;

import org.junit.Test;

/** Search: typed words and hot words find the seeded books; nothing found and empty input. */
public class SearchTest extends BooksTest {

    /**
     * Returns the screen it started, so the caller asserts results on the screen the query was
     * typed into. Each call starts a new screen.
     */
    private Activity search(String word) throws Exception {
        Activity s = start(SelectSearchActivity.class);
        type(s.getWindow().getDecorView(), R.id.title_text_center, word);
        click(s.findViewById(R.id.select_search_tv));
        return s;
    }

    @Test
    public void typedAuthorFindsTheBooksAndOpensOne() throws Exception {
        Activity s = search("林照");
        assertShows(s, "星河剑主");
        assertShows(s, "古道行");
        clickText(s.getWindow().getDecorView(), "古道行");
        Activity detail = next();
        assertEquals(BookDetailActivity.class, detail.getClass());
        assertShows(detail, "一匹瘦马，一把旧刀");
    }

    @Test
    public void hotWordSearchesAndIsKeptInHistory() throws Exception {
        Activity s = start(SelectSearchActivity.class);
        assertShows(s, "热门搜索");
        clickText(s.getWindow().getDecorView(), "晚风");
        assertShows(s, "晚风知我意");
        // A second, fresh search screen shows the history heading, so the hot word searched on the
        // first screen outlasts that screen.
        Activity again = start(SelectSearchActivity.class);
        assertShows(again, "搜索历史");
    }

    @Test
    public void unknownWordFindsNothingAndEmptyInputIsRefused() throws Exception {
        Activity s = search("没有这本书");
        assertShows(s, "没有找到相关书籍");
        View results = s.findViewById(R.id.select_ll2);
        // With no result, the results container select_ll2 must not be shown, only the no-result
        // message.
        assertFalse(results.isShown());

        // The blank search runs on a new screen returned by search; only its toast is checked.
        search("  ");
        assertTrue(toastShows("请输入搜索内容"));
        // This checks the first screen s, which still shows its no-result message after the blank
        // query was refused elsewhere.
        assertTrue(Screens.visibleTexts(s.getWindow().getDecorView()).contains("没有找到相关书籍"));
    }
}
