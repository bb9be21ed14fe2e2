/*
 * Handles the result callbacks of the HeyTap push SDK, where a response code of zero counts as
 * success. A successful registration stores the register ID as the OPPO push token in the shared
 * MobPushConfig singleton. A failed one logs and asks MobPushAgent to renew the registration.
 * Every other callback only logs its codes.
 */
package com.obderen.business.push.oppo;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.obderen.business.push.api.MobPushAgent;
import com.obderen.business.push.api.MobPushConfig;
import com.obderen.business.push.utils.MobPushLogger;

public class OppoPushCallback implements ICallBackResultService {

    @Override
    public void onRegister(int responseCode, String registerID) {
        // Only code 0 is success, so any other value, including a negative one, goes to the retry
        // branch.
        if (responseCode == 0) {
            MobPushLogger.d("注册成功,registerId:%s", registerID);
            MobPushConfig.getInstance().setPushToken(MobPushConfig.PUSH_TYPE_OPPO, registerID);
        } else {
            MobPushLogger.d("注册失败,responseCode:%s,registerID:%s", responseCode, registerID);
            // Oppo 注册失败后
            MobPushAgent.getInstance().renewRegister();
        }
    }

    @Override
    public void onUnRegister(int responseCode) {
        if (responseCode == 0) {
            MobPushLogger.d("注销成功,code=" + responseCode);
        } else {
            MobPushLogger.d("注销失败,code=" + responseCode);
        }
    }

    @Override
    public void onGetPushStatus(int status, int responseCode) {
        // Both values must be zero; for example, status 0 with responseCode 1 is logged as an
        // error.
        if (status == 0 && responseCode == 0) {
            MobPushLogger.d("Push状态正常,code=" + status + ",status=" + responseCode);
        } else {
            MobPushLogger.d("Push状态错误,code=" + status + ",status=" + responseCode);
        }
    }

    @Override
    public void onGetNotificationStatus(int status, int responseCode) {
        if (status == 0 && responseCode == 0) {
            MobPushLogger.d("通知状态正常,code=" + status + ",status=" + responseCode);
        } else {
            MobPushLogger.d("通知状态错误,code=" + status + ",status=" + responseCode);
        }
    }

    @Override
    public void onSetPushTime(int responseCode, String s) {
        MobPushLogger.d("SetPushTime,code=" + responseCode + ",result:" + s);
    }

}
