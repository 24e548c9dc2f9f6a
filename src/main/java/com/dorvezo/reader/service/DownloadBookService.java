/*
 * Unbound service: onBind returns null, and cancel sets a static flag that other code can poll;
 * nothing shown resets it to false.
 */
package com.dorvezo.reader.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.Nullable;

public class DownloadBookService extends Service {

    public static boolean canceled = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    public static void cancel(){

        canceled = true;

    }
}
