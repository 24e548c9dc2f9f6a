package com.dorvezo.reader.wallet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Helpers of the wallet tests. */
final class Wallet {
    private Wallet() {
    }

    /** Sets up server state with the stored login, as the app's own request would. */
    static void post(String base, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(("token=" + URLEncoder.encode(SharedPreferencesUtil.getInstance().getString("token", ""), "UTF-8")
                    + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
    }

    /** The activities the app asked for since the last call. */
    static List<Intent> started() {
        List<Intent> out = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) out.add(i);
        return out;
    }

    static Intent of(List<Intent> started, Class<?> cls) {
        for (Intent i : started) if (i.getComponent().getClassName().equals(cls.getName())) return i;
        assertTrue(cls.getSimpleName() + " started: " + started, false);
        return null;
    }
}
