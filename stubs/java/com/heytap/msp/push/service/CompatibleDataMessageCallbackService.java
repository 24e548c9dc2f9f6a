// Stand-in for the OPPO (HeyTap) push SDK (com.heytap.msp.push), not served by any registry: a plain stand-in
// of the service with the members this app calls.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

/** Receives data messages of the older push protocol (extra "content" of the start intent) and hands each to processMessage. */
public class CompatibleDataMessageCallbackService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("content")) {
            processMessage(getApplicationContext(), new DataMessage(intent.getStringExtra("content")));
        }
        return START_NOT_STICKY;
    }

    /** Handles one data message; the base shows nothing. */
    public void processMessage(Context context, DataMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
