/*
 * Drives push-notification clicks through two vendor entry points. vivoClick broadcasts a message
 * to VIVOPushMessageReceiver, and huaweiClick launches HuaWeiPushActivity with the payload packed
 * as JSON in the intent's data. Both wait and then return the screens that were started, which the
 * tests search by class with Wallet.of. A type 0 payload carries a book and chapter and leads to
 * MainActivity plus ReadActivity. A type 1 payload carries a page address for WebH5Activity.
 */
package com.dorvezo.reader.wallet;

import static com.dorvezo.reader.wallet.Wallet.of;
import static com.dorvezo.reader.wallet.Wallet.started;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dorvezo.reader.AppTest;
import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.Screens;
import com.dorvezo.reader.jpush.HuaWeiPushActivity;
import com.dorvezo.reader.jpush.VIVOPushMessageReceiver;
import com.dorvezo.reader.ui.activity.ReadActivity;
import com.dorvezo.reader.ui.activity.WebH5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A push notification click opens the right screen, with the main screen beneath it. */
public class PushTest extends AppTest {

    private static List<Intent> vivoClick(String skipContent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.vivo.pushclient.action.RECEIVE").setClass(app, VIVOPushMessageReceiver.class)
                .putExtra("content", "新章节更新了").putExtra("skipContent", skipContent));
        idle(300);
        return started();
    }

    private static List<Intent> huaweiClick(String extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuaWeiPushActivity.class)
                .setData(Uri.parse("{\"msg_id\":\"7\",\"rom_type\":2,\"n_extras\":" + extras + "}"));
        Activity a = Robolectric.buildActivity(HuaWeiPushActivity.class, intent).setup().get();
        idle(300);
        // The activity only hands off, so it must close itself after every click.
        assertTrue(a.isFinishing());
        return started();
    }

    @Test
    public void vendorPushClickOpensReaderOrWebPage() throws Exception {
        List<Intent> started = vivoClick("{\"type\":\"0\",\"bid\":\"11\",\"cid\":\"1102\"}");
        of(started, MainActivity.class);
        Intent read = of(started, ReadActivity.class);
        assertEquals("1102", read.getStringExtra("BookCid"));
        // Screens.start launches the captured intent, so the chapter is checked as actually shown,
        // not only as requested.
        assertShows(Screens.start(read), "星河剑主");

        Intent web = of(vivoClick("{\"type\":\"1\",\"value\":\"https://operate.example/event\"}"), WebH5Activity.class);
        assertEquals("https://operate.example/event", web.getStringExtra("url"));
        // a value that is no web address opens the bookshelf instead
        List<Intent> bad = vivoClick("{\"type\":\"1\",\"value\":\"javascript:alert(1)\"}");
        // Exactly one screen starts: the bookshelf falls back, and no web page opens.
        assertEquals(1, bad.size());
        assertTrue(of(bad, MainActivity.class).getBooleanExtra("show_book_case", false));
    }

    @Test
    public void huaweiPushClickOpensReaderOrPageAndIgnoresBadPayloads() throws Exception {
        List<Intent> started = huaweiClick("{\"bid\":\"21\",\"cid\":\"2101\",\"type\":\"0\"}");
        of(started, MainActivity.class);
        assertEquals("2101", of(started, ReadActivity.class).getStringExtra("BookCid"));
        // A type 1 payload still opens the page even though bid and cid are both zero.
        Intent web = of(huaweiClick("{\"bid\":\"0\",\"cid\":\"0\",\"type\":\"1\",\"value\":\"https://operate.example/e\"}"), WebH5Activity.class);
        assertEquals("https://operate.example/e", web.getStringExtra("url"));

        // With cid missing, nothing starts at all, not even MainActivity.
        assertEquals("bid and cid are required", 0, huaweiClick("{\"type\":\"0\",\"bid\":\"11\"}").size());
    }

    @Test
    public void huaweiPushClickWithoutDataCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuaWeiPushActivity.class);
        // Without intent data the activity closes straight away.
        assertTrue(Robolectric.buildActivity(HuaWeiPushActivity.class, intent).setup().get().isFinishing());
    }
}
