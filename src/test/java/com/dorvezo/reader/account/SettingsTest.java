/*
 * Exercises the settings screen against the test server and the app's shared preferences. Each
 * test opens the screen, taps a row and confirms the dialog that follows when there is one. It
 * then checks the effect in the preferences, on disk, in the started intents or on a new copy of
 * the screen. The update tests rely on the server offering version 1.1.0. Whether the storage
 * permission is granted or denied decides whether a download starts.
 */
package com.dorvezo.reader.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CompoundButton;

import com.dorvezo.reader.R;
import com.dorvezo.reader.Screens;
import com.dorvezo.reader.ui.activity.SettingActivity;
import com.dorvezo.reader.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The settings screen: push switch, clear cache, version, logout. */
public class SettingsTest extends AccountTest {

    @Test
    public void pushSwitchIsKeptOnTheServer() throws Exception {
        loggedIn();
        SettingActivity settings = start(SettingActivity.class);
        CompoundButton push = settings.findViewById(R.id.push_sb);
        // The switch is set after the screen loads, so the test waits up to 3 seconds for it to be
        // on before turning it off.
        assertTrue(Screens.idleUntil(push::isChecked, 3000));
        click(push);
        confirmDialog();
        assertFalse(prefs().getBoolean("isPush", true));

        // A second copy of the screen must read the off state back, which shows the setting was
        // kept and not only changed on the view.
        SettingActivity again = start(SettingActivity.class);
        CompoundButton pushAgain = again.findViewById(R.id.push_sb);
        idle(800);
        assertFalse(pushAgain.isChecked());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // The storage permission is granted beforehand so that the update goes straight to the
        // download without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity settings = start(SettingActivity.class);
        assertShows(settings, "发现新版本：1.1.0");
        click(settings.findViewById(R.id.update_version_rl));
        confirmDialog();
        // The download path is saved in preferences once the download finishes. The file must then
        // be non-empty, and an install intent with the APK type must follow.
        assertTrue(Screens.idleUntil(() -> !prefs().getString("DOWNLOAD_STORE", "").isEmpty(), 5000));
        assertTrue(new File(prefs().getString("DOWNLOAD_STORE", "")).length() > 0);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Setting the installed version to 1.1.0 makes a new copy of the screen show the
        // latest-version label and hide the update row.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionName = "1.1.0";
        SettingActivity current = start(SettingActivity.class);
        assertEquals(View.VISIBLE, current.findViewById(R.id.last_version_tv).getVisibility());
        assertEquals(View.INVISIBLE, current.findViewById(R.id.update_version_ll).getVisibility());
    }

    @Test
    public void deniedStorageEndsTheUpdateRequest() throws Exception {
        SettingActivity settings = start(SettingActivity.class);
        assertShows(settings, "发现新版本：1.1.0");
        click(settings.findViewById(R.id.update_version_rl));
        // Without the permission, tapping update asks for it; the request object is kept so it can
        // be compared afterwards.
        Object asked = shadowOf(settings).getLastRequestedPermission();
        assertTrue(asked != null);

        // The denial is delivered by hand with request code 100. Finding the same last request
        // afterwards shows that no second request was made.
        settings.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle(500);
        assertSame(asked, shadowOf(settings).getLastRequestedPermission());
    }

    @Test
    public void clearCacheEmptiesTheCache() throws Exception {
        // A 4096-byte file under the cache's img folder makes the label read 4.00K, since 4096 /
        // 1024 = 4.
        File cached = new File(new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "img"), "cover.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = start(SettingActivity.class);
        assertShows(settings, "清除缓存 (4.00K)");
        click(settings.findViewById(R.id.clear_cache_rl));
        confirmDialog();

        assertShows(settings, "清除缓存 (0.00K)");
        assertFalse(cached.exists());
    }

    @Test
    public void logoutClearsTheLogin() throws Exception {
        loggedIn();
        SettingActivity settings = start(SettingActivity.class);
        assertShows(settings, "退出登录");
        click(settings.findViewById(R.id.switch_login_tv));
        confirmDialog();

        assertTrue(closes(settings));
        // Logout must reset the guide flag, empty the token and set uid back to "0". A fresh
        // launch through the splash screen then shows the login prompt on the my tab.
        assertFalse(prefs().getBoolean("guide_activity"));
        assertEquals("", token());
        assertEquals("0", prefs().getString("uid"));
        Activity main = Screens.follow(start(SplashActivity.class), 3000);
        click(main.findViewById(R.id.my_layout));
        assertShows(main, "登录/注册");
    }
}
