package com.dorvezo.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.api.UserInfoApi;
import com.dorvezo.reader.bean.UserInfoEntity;
import com.dorvezo.reader.manager.UserInfoManager;
import com.dorvezo.reader.stub.ApiServer;
import com.dorvezo.reader.ui.activity.RedeemCodeActivity;
import com.google.gson.Gson;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Base of the app's job tests: one API server stand-in for the test JVM (users are told apart by
 * their phone numbers), the app pointed at it, the first run already passed (the guide accepted).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static ApiServer server;
    private static final AtomicLong phones = new AtomicLong(13800000000L + System.nanoTime() % 1000000 * 100);

    protected ApiServer server() {
        return server;
    }

    @Before
    public void pointAppAtServer() {
        if (server == null) server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        BookApi.setInstance();
        BookApi.setInstanceUrl();
        UserInfoApi.clear();
        // Screens of earlier tests stay registered on the static EventBus: start each test with a new one.
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        SharedPreferencesUtil.getInstance().putBoolean("isFirst", false);
        SharedPreferencesUtil.getInstance().putBoolean("isAgree", true);
    }

    /** A new phone number for a new user. */
    protected static String newPhone() {
        return String.valueOf(phones.incrementAndGet());
    }

    /** Registers a new user on the server and keeps the login as the app does; returns the phone. */
    protected String loggedIn() throws Exception {
        String phone = newPhone();
        post("api/Sys/SendSmsAuthCode", "mob=" + phone + "&pType=1");
        String json = post("api/PersonalCenter/MobileRegister",
                "mob=" + phone + "&pwd=123456&mobKey=" + server.lastSmsCode(phone));
        UserInfoManager.getInstance().saveUserInfo(new Gson().fromJson(json, UserInfoEntity.class));
        return phone;
    }

    /** A new user who redeems WELCOME100 in RedeemCodeActivity (100 vouchers); returns the phone. */
    protected String userWithVouchers() throws Exception {
        String phone = loggedIn();
        Activity redeem = start(RedeemCodeActivity.class);
        ((EditText) redeem.findViewById(R.id.redeem_code_et)).setText("WELCOME100");
        click(redeem.findViewById(R.id.redeem_tv));
        assertEquals(100, server().vouchers(phone));
        return phone;
    }

    /** The login token the app keeps (the server finds the user by it). */
    protected static String token() {
        return SharedPreferencesUtil.getInstance().getString("token", "");
    }

    /** Sends a form to the server stand-in, as another client (or the app's own request) would. */
    protected static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Starts a screen with string extras (key, value, key, value...) and idles until it settles. */
    protected <T extends Activity> T start(Class<T> cls, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i + 1 < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(1500);
        return activity;
    }

    /** Idles the main looper while the background threads (network, database) answer. */
    protected static void idle(long ms) throws InterruptedException {
        Screens.idleUntil(() -> false, ms);
    }

    /** The next activity the app asked for, started as the host would (null if none). */
    protected static Activity next() throws Exception {
        Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return null;
        Activity a = Screens.start(next);
        idle(1500);
        return a;
    }

    /** Waits until a visible text of the screen contains the given text. */
    protected static void assertShows(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        assertTrue("screen shows \"" + text + "\": " + Screens.visibleTexts(root),
                Screens.idleUntil(() -> Screens.visibleTexts(root).stream().anyMatch(t -> t.contains(text)), 5000));
    }

    /** Clicks a view and idles. */
    protected static void click(View v) throws InterruptedException {
        v.performClick();
        idle(800);
    }

    /** Clicks the nearest clickable view holding a visible text, as a finger on the text would. */
    protected static void clickText(Activity a, String text) throws InterruptedException {
        clickText(a.getWindow().getDecorView(), text);
    }

    protected static void clickText(View root, String text) throws InterruptedException {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + Screens.visibleTexts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** The first visible TextView below v that reads text (null if none). */
    protected static View find(View v, String text) {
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
