package com.dorvezo.reader.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

/** Categories: the category tab opens a category's books; the filter narrows them; member categories. */
public class ClassifyTest extends BooksTest {

    @Test
    public void categoryTabOpensTheCategorysBooks() throws Exception {
        Activity main = Screens.follow(start(SplashActivity.class), 3000);
        assertEquals(MainActivity.class, main.getClass());
        click(main.findViewById(R.id.rank_list_layout));
        assertShows(main, "古言");
        tap(main.getWindow().getDecorView(), "古言");
        Activity list = next();
        assertEquals(ClassifyListActivity.class, list.getClass());
        assertShows(list, "长安月");
    }

    @Test
    public void filterByStateNarrowsTheList() throws Exception {
        ClassifyBean fantasy = new com.google.gson.Gson().fromJson("{\"id\":\"1\",\"title\":\"玄幻\",\"channelId\":1}", ClassifyBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyListActivity.class).putExtra("classifyBean", fantasy);
        Activity list = Robolectric.buildActivity(ClassifyListActivity.class, intent).setup().get();
        assertShows(list, "星河剑主");
        View root = list.getWindow().getDecorView();

        click(list.findViewById(R.id.filter_ll));
        tap(root, "已完结");
        tap(root, "确定");
        assertShows(list, "暂无内容");
        assertFalse(Screens.visibleTexts(root).contains("星河剑主"));

        click(list.findViewById(R.id.filter_ll));
        tap(root, "连载中");
        tap(root, "确定");
        assertShows(list, "星河剑主");
    }

    @Test
    public void memberCategoryListsOnlyMemberBooks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VIPClassificationActivity.class).putExtra("sex", 2);
        Activity cats = Robolectric.buildActivity(VIPClassificationActivity.class, intent).setup().get();
        assertShows(cats, "现言");
        tap(cats.getWindow().getDecorView(), "现言");
        assertShows(next(), "晚风知我意");
        tap(cats.getWindow().getDecorView(), "古言");
        Activity list = next();
        assertShows(list, "暂无内容");
        assertFalse(Screens.visibleTexts(list.getWindow().getDecorView()).contains("长安月"));
    }
}
