/*
 * Starts MainActivity under Robolectric and checks behaviour that comes from outside a plain tab
 * tap: the new-user popup with its one-time voucher grant, a shortcut on a store channel page, a
 * preference set in SetLikeActivity, and tabs opened with no active network. Screen reads go
 * through Screens.visibleTexts, which collects only text views whose visibility is VISIBLE.
 */
package com.dorvezo.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.viewpager.widget.ViewPager;

import com.dorvezo.reader.ui.activity.AllCompletedBookActivity;
import com.dorvezo.reader.ui.activity.SetLikeActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the main screen does on its own: the new-user weal popup, the events other screens send it, offline tabs. */
public class MainEventsTest extends AppTest {

    @Test
    public void newUserWealPopsUpOnceAndCounts() throws Exception {
        String phone = loggedIn();
        MainActivity main = start(MainActivity.class);
        assertShows(main, "我知道了");
        // The 50 vouchers are already on the server once the activity has started, before the
        // popup is dismissed.
        assertEquals(50, server().vouchers(phone));
        clickText(main, "我知道了");
        idle(800);
        assertFalse(Screens.visibleTexts(main.getWindow().getDecorView()).contains("我知道了"));

        click(main.findViewById(R.id.my_layout));
        assertShows(main, "50");

        // A second start in the same test must neither show the popup nor raise the balance past
        // 50, so the grant happens once per user, not once per start.
        MainActivity again = start(MainActivity.class);
        idle(1500);
        assertFalse(Screens.visibleTexts(again.getWindow().getDecorView()).contains("我知道了"));
        assertEquals(50, server().vouchers(phone));
    }

    @Test
    public void completedShortcutOpensCompletedBooks() throws Exception {
        MainActivity main = start(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle(1500);
        clickText(main, "完本");
        Activity done = next();
        assertEquals(AllCompletedBookActivity.class, done.getClass());
        assertShows(done, "古道行");
        assertEquals(MainActivity.TAB_STORE, main.getCurIndex());
    }

    @Test
    public void readingPreferenceSwitchesStoreChannel() throws Exception {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.my_layout));
        click(main.findViewById(R.id.account_read_setting));
        Activity like = next();
        assertEquals(SetLikeActivity.class, like.getClass());
        // Picks the girl preference and confirms it; the same main instance must pick up the
        // change when the choice tab is tapped.
        click(like.findViewById(R.id.rl_girl_sel));
        click(like.findViewById(R.id.tv_direct));
        idle(1500);

        click(main.findViewById(R.id.choice_layout));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertShows(main, "长安月");
    }

    @Test
    public void offlineTabsOfferWayOut() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored later; a null active network makes the app see
        // itself as offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = start(MainActivity.class);

        click(main.findViewById(R.id.bookcase_layout));
        assertShows(main, "去书城看看");
        clickText(main, "去书城看看");
        assertEquals(MainActivity.TAB_STORE, main.getCurIndex());

        click(main.findViewById(R.id.rank_list_layout));
        // While offline, retry only shows the toast; once the network is back, the same retry
        // loads the categories and clears the failure text.
        clickText(main, "加载失败，点击重试");
        assertEquals("请连接网络后重试!", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        clickText(main, "加载失败，点击重试");
        assertShows(main, "玄幻");
        assertFalse(Screens.visibleTexts(main.getWindow().getDecorView()).contains("加载失败，点击重试"));
    }
}
