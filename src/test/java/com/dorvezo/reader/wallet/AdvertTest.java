package com.dorvezo.reader.wallet;

import static org.junit.Assert.*;

import android.content.Intent;

import com.dorvezo.reader.AppTest;
import com.dorvezo.reader.MainActivity;
import com.dorvezo.reader.R;
import com.dorvezo.reader.ui.activity.AdvertActivity;
import com.dorvezo.reader.ui.activity.BookDetailActivity;
import com.zaldavia.dev.libs.utils.SharedPreferencesUtil;

import org.junit.Test;

import java.util.List;

/** The splash advert kept from the last start: counts down, opens its book, or is skipped. */
public class AdvertTest extends AppTest {

    /** The advert as MainActivity keeps it from the server's start-up config. */
    private void keepAdvert(int seconds) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        sp.putString("ADVERT_URL", server().baseUrl() + "img/splash.png");
        sp.putString("ADVERT_TYPE", "0");
        sp.putString("ADVERT_DATA", "12");
        sp.putInt("ADVERT_TIME", seconds);
    }

    @Test
    public void advertOpensItsBookOrEndsOnTime() throws Exception {
        keepAdvert(5);
        AdvertActivity ad = start(AdvertActivity.class);
        assertShows(ad, "s 跳过");
        click(ad.findViewById(R.id.advert_iv));
        List<Intent> started = Wallet.started();
        Wallet.of(started, MainActivity.class);
        assertEquals("12", Wallet.of(started, BookDetailActivity.class).getStringExtra("BookId"));
        assertTrue(ad.isFinishing());

        keepAdvert(1);
        AdvertActivity timed = start(AdvertActivity.class);
        idle(1500);
        Wallet.of(Wallet.started(), MainActivity.class);
        assertTrue(timed.isFinishing());
    }
}
