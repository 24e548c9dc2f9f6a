package com.dorvezo.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.dorvezo.reader.ui.activity.ClassifyListActivity;
import com.dorvezo.reader.ui.activity.LoginActivity;
import com.dorvezo.reader.ui.activity.ShortArticleActivity;

import org.junit.Test;

/** The main screen: its five tabs, the store and categories entries, the my tab, the daily sign-in dialog. */
public class MainScreenTest extends AppTest {

    @Test
    public void eachTabShowsItsContent() throws Exception {
        String phone = loggedIn();
        MainActivity main = start(MainActivity.class);
        assertShows(main, "星河剑主");
        assertEquals(MainActivity.TAB_STORE, main.getCurIndex());

        click(main.findViewById(R.id.rank_list_layout));
        assertShows(main, "玄幻");
        assertShows(main, "古言");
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
        assertEquals("11", detail.getIntent().getStringExtra("BookId"));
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
        Activity page = start(ShortArticleActivity.class, "url", server().baseUrl() + "api/v3/BookStorage/ShortArticle/0",
                "common_title_layout", "短篇");
        assertShows(page, "0.2元特价");
        assertShows(page, "茶馆短篇集");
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

        click(main.findViewById(R.id.tv_pay));
        assertEquals(LoginActivity.class, next().getClass());
    }

    @Test
    public void signDialogSignsInOncePerDay() throws Exception {
        String phone = loggedIn();
        MainActivity main = start(MainActivity.class);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("sign_dialog");
        assertNotNull(dialog);
        View root = dialog.getDialog().getWindow().getDecorView();
        assertTrue(Screens.idleUntil(() -> Screens.visibleTexts(root).contains("签到"), 5000));
        int before = server().vouchers(phone) + server().coins(phone);

        click(root.findViewById(R.id.btn_sign));
        assertTrue(Screens.idleUntil(() -> Screens.visibleTexts(root).contains("已签到"), 5000));
        assertTrue(server().vouchers(phone) + server().coins(phone) > before);

        MainActivity again = start(MainActivity.class);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("sign_dialog"));
    }

    /** Clicks the nearest clickable view holding a visible text. */
    static void clickText(Activity a, String text) throws InterruptedException {
        clickText(a.getWindow().getDecorView(), text);
    }

    static void clickText(View root, String text) throws InterruptedException {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
