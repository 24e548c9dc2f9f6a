/*
 * Page and event hooks whose bodies are empty, so calls have no effect; the two-argument onEvent
 * delegates with a null label.
 */
package com.dorvezo.reader.utils;

import android.content.Context;

public class TCAgentUtils {

    public static void onPageStart(Context context, String pageId) {
    }

    public static void onPageEnd(Context context, String pageId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(context,eventId,null);
    }
}
