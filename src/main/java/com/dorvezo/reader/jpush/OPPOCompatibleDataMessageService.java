/*
 * Hooks into the OPPO push SDK's compatible data-message callback and passes each received
 * DataMessage straight to the SDK's default handling.
 */
package com.dorvezo.reader.jpush;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class OPPOCompatibleDataMessageService extends CompatibleDataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
    }
}
