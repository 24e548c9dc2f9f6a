package com.dorvezo.reader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvezo.reader.api.BookApi;
import com.dorvezo.reader.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/**
 * The start: runs the API server stand-in, points the app at it (api.base.url), launches the launcher
 * activity (or -Dlaunch.activity=fully.qualified.Name with -Dlaunch.extras=Key=value,Key2=value2) under
 * Robolectric, follows the activities the app starts until it waits for the user, then prints the screen's
 * texts and writes target/launch.png. Excluded from plain test runs:
 *   mvn -q test -Dtest=Launch [-Dlaunch.activity=com.dorvezo.reader.MainActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        ApiServer server = ApiServer.start();
        BookApi.setInstance();
        try {
            Context ctx = RuntimeEnvironment.getApplication();
            String name = System.getProperty("launch.activity", "");
            Intent intent = name.isEmpty()
                    ? ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName())
                    : new Intent().setClassName(ctx, name);
            for (String kv : System.getProperty("launch.extras", "").split(",")) {
                int eq = kv.indexOf('=');
                if (eq > 0) intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
            }
            long waitMs = Long.getLong("launch.waitMs", 3000L);
            Activity activity = Screens.follow(Screens.start(intent), waitMs);

            StringBuilder sb = new StringBuilder();
            sb.append("activity: ").append(activity.getClass().getName()).append('\n');
            sb.append("screenshot: ").append(Screens.screenshot(activity, "target/launch.png").getAbsolutePath()).append('\n');
            for (String t : Screens.visibleTexts(activity.getWindow().getDecorView())) sb.append("text: ").append(t).append('\n');
            Files.writeString(new File("target/launch.txt").toPath(), sb.toString());
            System.out.print(sb);
        } finally {
            server.stop();
        }
    }
}
