/*
 * Drives the rank screens through the UI. The first test starts the rank-group screen, clicks a
 * group label, checks that the rank list opens with its books, and opens one book's detail page.
 * The second test walks eight label/title pairs in list order, scrolling each row into view before
 * clicking it. It checks each rank's title, and the expected books on two of the ranks.
 */
package com.dorvezo.reader.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvezo.reader.R;
import com.dorvezo.reader.Screens;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.NewRankListActivity;
import com.dorvezo.reader.ui.activity.RankListActivity;

import org.junit.Test;

/** Ranks: the rank groups of both channels, each rank's list (also of fewer than three books), a book from it. */
public class RankTest extends BooksTest {

    @Test
    public void rankGroupOpensItsListAndABook() throws Exception {
        Activity groups = start(NewRankListActivity.class);
        assertShows(groups, "女神榜单");
        assertShows(groups, "长安月");
        clickText(groups.getWindow().getDecorView(), "火爆好书出没");
        Activity rank = next();
        // Checking the class of the next activity makes a click that opened some other screen fail
        // here, before any text check runs.
        assertEquals(RankListActivity.class, rank.getClass());
        assertShows(rank, "长安月");
        assertShows(rank, "茶馆短篇集");
        clickText(rank.getWindow().getDecorView(), "茶馆短篇集");
        Activity detail = next();
        assertEquals(BookDetailActivity.class, detail.getClass());
        assertShows(detail, "一间小茶馆里发生的三个小故事");
    }

    @Test
    public void everyRankGroupOpensItsRankOfFewBooksToo() throws Exception {
        Activity groups = start(NewRankListActivity.class);
        String[][] ranks = {{"火爆好书出没", "畅销榜"}, {"高分人气作品", "月票榜"}, {"高能霸榜全收集", "推荐榜"}, {"完本爽文无需追更", "完本榜"},
                {"免费好书一网打尽", "免费榜"}, {"铁粉打赏助力", "打赏榜"}, {"宝藏好书速来围观", "收藏榜"}, {"人气书籍流量汇聚", "人气榜"}};
        // Row i of recycler_view belongs to the group in ranks[i], so scrollToPosition(i) brings
        // that label on screen before clickText looks for it. The 300 ms idle gives the list time
        // to lay the row out.
        for (int i = 0; i < ranks.length; i++) {
            ((RecyclerView) groups.findViewById(R.id.recycler_view)).scrollToPosition(i);
            idle(300);
            clickText(groups.getWindow().getDecorView(), ranks[i][0]);
            Activity rank = next();
            assertShows(rank, ranks[i][1]);
            // Index 3 is the finished-books pair and index 4 the free pair. The other six ranks
            // are only checked for their title.
            if (i == 3) {
                // two finished books: 晚风知我意 and 茶馆短篇集, not the serial 长安月
                assertShows(rank, "晚风知我意");
                assertShows(rank, "茶馆短篇集");
                // The absent serial is checked against the list of texts visible on this rank's
                // screen, not with a presence assertion.
                assertFalse(Screens.visibleTexts(rank.getWindow().getDecorView()).contains("长安月"));
            } else if (i == 4) {
                assertShows(rank, "长安月"); // the one free book
            }
        }
    }
}
