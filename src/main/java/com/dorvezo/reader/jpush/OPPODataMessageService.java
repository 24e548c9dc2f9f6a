/*
 * Hooks into the OPPO push SDK's data-message callback service and hands each received
 * DataMessage, unchanged, to the superclass's default processing.
 */
package com.dorvezo.reader.jpush;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

public class OPPODataMessageService extends DataMessageCallbackService {
    public OPPODataMessageService() {
        super();
    }

    @Override
    public void processMessage(Context context, DataMessage message) {
        super.processMessage(context, message);
    }

}
