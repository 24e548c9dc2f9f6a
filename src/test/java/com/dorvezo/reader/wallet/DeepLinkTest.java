/*
 * Checks deep links handled by MiddleActivity. Each call to open builds a link from key/value
 * control parameters, launches MiddleActivity with it, and returns the screens MiddleActivity
 * started before it finished. The test then reads the extras of those intents and the shared
 * preferences to see which screen each link chose and which channel was stored.
 */
package com.dorvezo.reader.wallet;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.dorvezo.reader.AppTest;
import com.dorvezo.reader.ui.activity.*;
import com.microquation.linkedme.android.util.LinkProperties;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** LinkedME deep links: the control params reach MiddleActivity's target; the first channel sticks. */
public class DeepLinkTest extends AppTest {

    private static List<Intent> open(String... params) throws Exception {
        LinkProperties link = new LinkProperties();
        // Pairs are read two at a time; an odd trailing key has no value and is skipped, because
        // the loop needs i + 1 in range.
        for (int i = 0; i + 1 < params.length; i += 2) link.addControlParameter(params[i], params[i + 1]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiddleActivity.class).putExtra("lmLinkProperties", link);
        Activity middle = Robolectric.buildActivity(MiddleActivity.class, intent).setup().get();
        idle(300);
        assertTrue(middle.isFinishing());
        // Drains the started-activity queue, so the next open sees only the screens its own link
        // started.
        return Wallet.started();
    }

    @Test
    public void linkOpensBookOrChapterAndKeepsFirstChannel() throws Exception {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        // Resets the stored channel before the first link, so the channel seen afterwards comes
        // from this test alone.
        prefs.putString("channel_id", "");
        Intent detail = Wallet.of(open("type", "0", "bid", "12", "cid", "0", "channel_name", "promo", "channel_id", "777", "ref", "friend"),
                BookDetailActivity.class);
        assertEquals("12", detail.getStringExtra("BookId"));
        assertEquals("777", prefs.getString("channel_id"));
        assertEquals("friend", prefs.getString("ref"));

        // A non-zero cid chooses the reader on that chapter instead of the book page, and its
        // channel 888 must not replace 777.
        Intent read = Wallet.of(open("type", "0", "bid", "11", "cid", "1103", "channel_name", "x", "channel_id", "888"), ReadActivity.class);
        assertEquals("1103", read.getStringExtra("BookCid"));
        assertTrue(read.getBooleanExtra("is_extend_channel", false));
        assertEquals("an existing channel is kept", "777", prefs.getString("channel_id"));

        assertEquals("no book, no screen", 0, open("type", "0", "bid", "0", "cid", "1103").size());
    }
}
