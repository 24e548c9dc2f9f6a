// Stand-in for the vivo push SDK (com.vivo.push), not served by any registry: a plain stand-in of the service
// with the members this app calls.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

/**
 * Receives the push service's broadcasts: extra "regId" reports this device's registration id;
 * extras "content" / "skipContent" report a tapped notification.
 */
public class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("regId")) {
            onReceiveRegId(context, intent.getStringExtra("regId"));
        }
        if (intent.hasExtra("content") || intent.hasExtra("skipContent")) {
            onNotificationMessageClicked(context, new UPSNotificationMessage(
                    intent.getStringExtra("content"), intent.getStringExtra("skipContent")));
        }
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
