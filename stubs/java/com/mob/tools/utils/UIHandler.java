// Stand-in for MobSDK (com.mob), not served by any registry: a plain stand-in of the service with the
// members this app calls.
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Delivers a message to a callback on the main thread. */
public class UIHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UIHandler() {
    }

    public static boolean sendMessage(Message msg, Handler.Callback callback) {
        return HANDLER.sendMessage(wrap(msg, callback));
    }

    /** uptimeMillis is a time on the SystemClock.uptimeMillis() base; a past time delivers at once. */
    public static boolean sendMessageAtTime(Message msg, long uptimeMillis, Handler.Callback callback) {
        return HANDLER.sendMessageAtTime(wrap(msg, callback), uptimeMillis);
    }

    private static Message wrap(final Message msg, final Handler.Callback callback) {
        return Message.obtain(HANDLER, () -> {
            if (callback != null) {
                callback.handleMessage(msg);
            }
        });
    }
}
