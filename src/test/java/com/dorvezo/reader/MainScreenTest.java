/*
 * Exercises the main screen under Robolectric: switching the bottom tabs, opening book details and
 * "more" lists from the store's channel modules, and the categories, short article and member
 * pages, plus the daily sign-in dialog. The three static helpers build on each other. channel taps
 * a store tab and returns the pager's current page. scrollTo scrolls that page's RecyclerView
 * until a text shows and climbs to the module row. more taps the last child of the title's parent
 * inside that row. Book titles and ids such as "11", "22" and "23" must match what server()
 * serves.
 */
package com.dorvezo.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.ClassifyListActivity;
import com.dorvezo.reader.ui.activity.FreePageActivity;
import com.dorvezo.reader.ui.activity.LoginActivity;
import com.dorvezo.reader.ui.activity.RecommondBookActivity;
import com.dorvezo.reader.ui.activity.ShortArticleActivity;
import com.dorvezo.reader.ui.activity.SpecialOfferBookListActivity;
import com.dorvezo.reader.ui.fragment.MemberFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.List;

/**
 * The main screen: its five tabs, the store's channels with their modules and each module's more link, the categories
 * entries, the my tab, the member ranks, the daily sign-in dialog.
 */
public class MainScreenTest extends AppTest {

    @Test
    public void eachTabShowsItsContent() throws Exception {
        // Logged in so the my tab can be checked against the nickname the server holds for this
        // phone.
        String phone = loggedIn();
        MainActivity main = start(MainActivity.class);
        assertShows(main, "星河剑主");
        assertEquals(MainActivity.TAB_STORE, main.getCurIndex());

        click(main.findViewById(R.id.rank_list_layout));
        assertShows(main, "玄幻");
        assertShows(main, "古言");
        // The categories tab is checked through the selected state of its bottom layout;
        // getCurIndex is only checked for the store and bookshelf tabs.
        assertTrue(main.findViewById(R.id.rank_list_layout).isSelected());

        click(main.findViewById(R.id.my_layout));
        String name = (String) server().userInfo(phone).get("nickName");
        assertShows(main, name);

        click(main.findViewById(R.id.member_layout));
        assertShows(main, "开通会员");

        click(main.findViewById(R.id.bookcase_layout));
        assertShows(main, "领书券");
        assertEquals(MainActivity.TAB_BOOKSHELF, main.getCurIndex());
    }

    @Test
    public void storeBookOpensDetail() throws Exception {
        MainActivity main = start(MainActivity.class);
        clickText(main, "星河剑主");
        Activity detail = next();
        assertEquals(BookDetailActivity.class, detail.getClass());
        // The detail screen receives the book id as the String extra "BookId"; "星河剑主" maps to
        // "11".
        assertEquals("11", detail.getIntent().getStringExtra("BookId"));
    }

    @Test
    public void choicePageScrollsToItsEndWhereChangeSwapsTheGuesses() throws Exception {
        MainActivity main = start(MainActivity.class);
        View page = channel(main, "精选");
        View guesses = scrollTo(page, "猜你喜欢");
        // Records whether "星河剑主" is among the guesses before the change link, then waits up to 5 s
        // for that membership to flip, so the test holds whichever way the first batch fell.
        boolean shown = Screens.visibleTexts(guesses).contains("星河剑主");
        more(page, "猜你喜欢");
        assertTrue(Screens.idleUntil(() -> Screens.visibleTexts(guesses).contains("星河剑主") != shown, 5000));
    }

    @Test
    public void secondRowBookOpensItsOwnDetail() throws Exception {
        MainActivity main = start(MainActivity.class);
        // "晚风知我意" sits in "主编力荐", reached only by scrolling, and must open its own id "22" rather
        // than the first book's.
        clickText(scrollTo(channel(main, "精选"), "主编力荐"), "晚风知我意");
        assertEquals("22", next().getIntent().getStringExtra("BookId"));
    }

    @Test
    public void vipModuleMoreListsItsOwnBooks() throws Exception {
        MainActivity main = start(MainActivity.class);
        more(channel(main, "精选"), "会员专享");
        Activity list = next();
        // Each module type's more link leads to a different screen: vip to RecommondBookActivity,
        // serial to ClassifyListActivity, free to FreePageActivity, offers to
        // SpecialOfferBookListActivity.
        assertEquals(RecommondBookActivity.class, list.getClass());
        assertShows(list, "会员专享");
        assertShows(list, "晚风知我意");
        assertShows(list, "都市之巅");
        // The vip list must hold only that module's books; "星河剑主" from the same channel must not
        // appear.
        assertFalse(Screens.visibleTexts(list.getWindow().getDecorView()).contains("星河剑主"));
    }

    @Test
    public void serialModuleMoreOpensTheChannelsBookList() throws Exception {
        MainActivity main = start(MainActivity.class);
        more(channel(main, "女生"), "热门连载");
        Activity list = next();
        assertEquals(ClassifyListActivity.class, list.getClass());
        assertShows(list, "热门连载");
        assertShows(list, "长安月");
        assertFalse(Screens.visibleTexts(list.getWindow().getDecorView()).contains("星河剑主"));
    }

    @Test
    public void freeModuleMoreOpensTheChannelsFreeBooks() throws Exception {
        MainActivity main = start(MainActivity.class);
        more(channel(main, "男生"), "限时免费");
        Activity list = next();
        assertEquals(FreePageActivity.class, list.getClass());
        assertShows(list, "男频限免");
        assertShows(list, "星河剑主");
        // The male channel's free list must leave out "长安月", the book the female channel's serial
        // list shows.
        assertFalse(Screens.visibleTexts(list.getWindow().getDecorView()).contains("长安月"));
    }

    @Test
    public void offerModuleMoreOpensAllSpecialOffers() throws Exception {
        MainActivity main = start(MainActivity.class);
        more(channel(main, "精选"), "特价专区");
        Activity list = next();
        assertEquals(SpecialOfferBookListActivity.class, list.getClass());
        assertShows(list, "全部特价书");
        assertShows(list, "古道行");
        assertShows(list, "茶馆短篇集");
    }

    @Test
    public void categoryOpensItsBookList() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.rank_list_layout));
        clickText(main, "玄幻");
        Activity list = next();
        assertEquals(ClassifyListActivity.class, list.getClass());
        assertShows(list, "星河剑主");
    }

    @Test
    public void shortArticlePageShowsOffersAndOpensBook() throws Exception {
        // The url extra is built by appending a relative path to baseUrl, so baseUrl must end with
        // a slash.
        Activity page = start(ShortArticleActivity.class, "url", server().baseUrl() + "api/v3/BookStorage/ShortArticle/0",
                "common_title_layout", "短篇");
        assertShows(page, "0.2元特价");
        assertShows(page, "茶馆短篇集");
        // findViewById returns the first book_image in the tree, which must open book "23".
        click(page.findViewById(R.id.book_image));
        assertEquals("23", next().getIntent().getStringExtra("BookId"));
    }

    @Test
    public void memberTabShowsVipBooksAndAsksGuestToLogIn() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.member_layout));
        assertShows(main, "您还未登录");
        assertShows(main, "今日推荐");
        clickText(main, "都市之巅");
        assertEquals("12", next().getIntent().getStringExtra("BookId"));

        // For a guest, tv_pay must open LoginActivity.
        click(main.findViewById(R.id.tv_pay));
        assertEquals(LoginActivity.class, next().getClass());
    }

    @Test
    public void memberRanksListVipBooksEachByItsRule() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.member_layout));
        View page = null;
        // page stays null if no MemberFragment is attached, and scrollTo would then fail on it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MemberFragment) page = f.getView();
        View ranks = scrollTo(page, "会员榜单");
        assertTrue(Screens.idleUntil(() -> Screens.visibleTexts(ranks).contains("晚风知我意"), 5000));
        List<String> bySales = Screens.visibleTexts(ranks);
        assertFalse(bySales.contains("星河剑主"));
        // By sales "晚风知我意" comes before "都市之巅"; after "人气榜" the hits order reverses them, and
        // neither rank may list "星河剑主".
        assertTrue(bySales.indexOf("晚风知我意") < bySales.indexOf("都市之巅"));

        clickText(ranks, "人气榜");
        assertTrue(Screens.idleUntil(() -> {
            List<String> byHits = Screens.visibleTexts(ranks);
            return !byHits.contains("星河剑主") && byHits.indexOf("都市之巅") < byHits.indexOf("晚风知我意");
        }, 5000));
    }

    @Test
    public void signDialogSignsInOncePerDay() throws Exception {
        String phone = loggedIn();
        MainActivity main = start(MainActivity.class);
        // The dialog is found by the fragment tag "sign_dialog"; its window's decor view is the
        // root for every later read and click.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("sign_dialog");
        assertNotNull(dialog);
        View root = dialog.getDialog().getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.visibleTexts(root).contains("签到"), 5000));
        // Sums vouchers and coins so the check holds whichever balance the sign-in reward raises.
        int before = server().vouchers(phone) + server().coins(phone);

        click(root.findViewById(R.id.btn_sign));
        assertTrue(Screens.idleUntil(() -> Screens.visibleTexts(root).contains("已签到"), 5000));
        assertTrue(server().vouchers(phone) + server().coins(phone) > before);

        MainActivity again = start(MainActivity.class);
        // Once signed in, a later start in the same test must not add the dialog again.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("sign_dialog"));
    }

    /** Taps a channel tab of the store; returns that channel's page. */
    static View channel(MainActivity main, String name) throws InterruptedException {
        // Compares with contentEquals because getText returns a CharSequence; if no tab matches,
        // nothing is clicked and whatever page is current is returned.
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) if (name.contentEquals(tabs.getTabAt(i).getText())) click(tabs.getTabAt(i).view);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The idle lets the click move the pager and the page's fragment create its view before
        // they are read.
        idle(1500);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Scrolls a page's list down, as a finger would, until a text shows; returns the list's row (the module) that holds it. */
    static View scrollTo(View page, String text) throws InterruptedException {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        View v;
        // Stops when the text is found or the list can no longer scroll down; each step scrolls
        // 200 px and idles 300 ms so newly bound rows get their data.
        while ((v = find(list, text)) == null && list.canScrollVertically(1)) {
            list.scrollBy(0, 200);
            idle(300);
        }
        // On a miss, the failure message lists the texts currently visible in the list.
        assertNotNull("no module " + text + " in " + Screens.visibleTexts(list), v);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** Taps the more (or change) link at the end of a module's title row. */
    static void more(View page, String title) throws InterruptedException {
        // Takes the title view's parent as the title row and clicks its last child, so the more or
        // change link must be the row's last view.
        ViewGroup row = (ViewGroup) find(scrollTo(page, title), title).getParent();
        click(row.getChildAt(row.getChildCount() - 1));
    }
}
