/*
 * Extends the SDK data-message callback service and overrides nothing.
 */
package com.obderen.business.push.oppo;

import com.heytap.msp.push.service.DataMessageCallbackService;

public class AppPushMessageService extends DataMessageCallbackService {
}
