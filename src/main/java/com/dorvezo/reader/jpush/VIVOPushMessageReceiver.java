/*
 * Receives vivo push callbacks, forwarding notification clicks that carry skip content to
 * ManufacturerPushUtils and saving a non-empty registration id under the "VIVO" label.
 */
package com.dorvezo.reader.jpush;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.dorvezo.reader.utils.ManufacturerPushUtils;

public class VIVOPushMessageReceiver extends OpenClientPushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        upsNotificationMessage.getContent();
        // Only clicks with non-empty skip content are forwarded; a click without it does nothing.
        if (!TextUtils.isEmpty(upsNotificationMessage.getSkipContent())) {
            ManufacturerPushUtils.clickPushNotificatoin(context, upsNotificationMessage.getSkipContent());
        }
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        // An empty or null registration id is ignored, so no blank value is ever saved under
        // "VIVO".
        if (!TextUtils.isEmpty(regId)) {
            ManufacturerPushUtils.savePushValue(regId, "VIVO");
        }
    }

}
