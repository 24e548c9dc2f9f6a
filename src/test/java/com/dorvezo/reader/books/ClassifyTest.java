/*
 * Checks the category screens against the test server's book data. Lists are reached either from
 * the main screen's category tab or built directly with a category or sex extra. Filter and sort
 * panels are worked by tapping their visible labels and then the confirm label. assertOrder polls
 * the visible texts until the titles appear in order, and fantasyListFilteredToCompleted builds
 * the shared starting point of an empty filtered list.
 */
package com.dorvezo.reader.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.Screens;
import com.dorvezo.reader.bean.ClassifyBean;
import com.dorvezo.reader.ui.activity.ClassifyListActivity;
import com.dorvezo.reader.ui.activity.SplashActivity;
import com.dorvezo.reader.ui.activity.VIPClassificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Categories: the category tab opens a category's books; the sorts and the filter; member categories. */
public class ClassifyTest extends BooksTest {

    @Test
    public void categoryTabOpensTheCategorysBooks() throws Exception {
        // The splash screen is followed to wherever it leads within 3 seconds, and that must be
        // the main screen.
        Activity main = Screens.follow(start(SplashActivity.class), 3000);
        assertEquals(MainActivity.class, main.getClass());
        click(main.findViewById(R.id.rank_list_layout));
        assertShows(main, "古言");
        clickText(main.getWindow().getDecorView(), "古言");
        Activity list = next();
        assertEquals(ClassifyListActivity.class, list.getClass());
        assertShows(list, "长安月");
    }

    @Test
    public void filterByStateNarrowsTheList() throws Exception {
        Activity list = fantasyListFilteredToCompleted();
        View root = list.getWindow().getDecorView();
        // The completed filter leaves the list empty, so this title stays hidden until the filter
        // changes.
        assertFalse(Screens.visibleTexts(root).contains("星河剑主"));

        click(list.findViewById(R.id.filter_ll));
        clickText(root, "连载中");
        clickText(root, "确定");
        assertShows(list, "星河剑主");
    }

    @Test
    public void latestUpdateTabDropsTheFilterFromTheFirstPage() throws Exception {
        Activity list = fantasyListFilteredToCompleted();
        // Switching to the latest-update tab must drop the filter, so the title hidden by the
        // filter comes back.
        click(list.findViewById(R.id.last_update_tv));
        assertShows(list, "星河剑主");
    }

    /** The 玄幻 category's book list, filtered to completed books, of which it has none. */
    private static Activity fantasyListFilteredToCompleted() throws Exception {
        // The category is parsed from JSON with Gson, giving id "1" and channel 1, and is passed
        // as the screen's extra.
        ClassifyBean fantasy = new com.google.gson.Gson().fromJson("{\"id\":\"1\",\"title\":\"玄幻\",\"channelId\":1}", ClassifyBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyListActivity.class).putExtra("classifyBean", fantasy);
        Activity list = Robolectric.buildActivity(ClassifyListActivity.class, intent).setup().get();
        assertShows(list, "星河剑主");
        View root = list.getWindow().getDecorView();
        click(list.findViewById(R.id.filter_ll));
        clickText(root, "已完结");
        clickText(root, "确定");
        assertShows(list, "暂无内容");
        return list;
    }

    /** Waits until the list's first rows show the titles in this order. */
    private static void assertOrder(View root, String... titles) throws InterruptedException {
        // The failure message is built before idleUntil runs, so it lists the texts that were
        // visible before the wait.
        assertTrue(Screens.visibleTexts(root).toString(), Screens.idleUntil(() -> {
            List<String> shown = Screens.visibleTexts(root);
            // Each title must be present and not after the next one. If a later title is missing,
            // its index is -1, which any present earlier index exceeds, so the check fails. For
            // shown [古道行, 星河剑主], 0 > 1 is false, so the check passes.
            for (int i = 1; i < titles.length; i++) if (shown.indexOf(titles[i - 1]) < 0 || shown.indexOf(titles[i - 1]) > shown.indexOf(titles[i])) return false;
            return true;
        }, 5000));
    }

    @Test
    public void eachSortGivesItsOrder() throws Exception {
        // no category given: the whole male channel, newest first
        Activity list = Robolectric.buildActivity(ClassifyListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        assertOrder(root, "古道行", "星河剑主");
        // Each row gives a sort label and then the two titles it must put first and second. The
        // sort panel is opened and confirmed again for each row.
        for (String[] sort : new String[][]{{"人气最高", "星河剑主", "都市之巅"}, {"字数最多", "都市之巅", "星河剑主"}}) {
            click(list.findViewById(R.id.people_sort_ll));
            clickText(root, sort[0]);
            clickText(root, "确定");
            assertOrder(root, sort[1], sort[2]);
        }
        // Returning to the latest-update tab must bring back the first order.
        click(list.findViewById(R.id.last_update_tv));
        assertOrder(root, "古道行", "星河剑主");
    }

    @Test
    public void memberCategoryListsOnlyMemberBooks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VIPClassificationActivity.class).putExtra("sex", 2);
        Activity cats = Robolectric.buildActivity(VIPClassificationActivity.class, intent).setup().get();
        assertShows(cats, "现言");
        clickText(cats.getWindow().getDecorView(), "现言");
        assertShows(next(), "晚风知我意");
        clickText(cats.getWindow().getDecorView(), "古言");
        Activity list = next();
        // This member category's list must be empty, even though the ordinary 古言 category in the
        // first test shows 长安月.
        assertShows(list, "暂无内容");
        assertFalse(Screens.visibleTexts(list.getWindow().getDecorView()).contains("长安月"));
    }
}
