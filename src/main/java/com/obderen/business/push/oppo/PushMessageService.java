/*
 * Receives push data messages through the SDK's compatible callback service, handing the inherited
 * processing the application context rather than the caller's context.
 */
package com.obderen.business.push.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class PushMessageService extends CompatibleDataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context.getApplicationContext(), dataMessage);

        dataMessage.getContent();
    }
}
