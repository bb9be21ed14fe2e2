/*
 * Wraps the key-value map returned by an Alipay payment call, keeping the status code, result text
 * and memo for later checks.
 */
package com.obderen.component.mob.pay;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

public class AliPayResult implements Serializable {

    /**
     * 同步返回的结果必须执行服务端异步通知同样的逻辑
     * 9000 订单支付成功
     * 8000 正在处理中，支付结果未知（有可能已经支付成功），请查询服务器异步通知或商户订单列表中订单的支付状态
     * 4000 订单支付失败
     * 5000 重复请求
     * 6001 用户中途取消
     * 6002 网络连接出错
     * 6004 支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
     * 其它   其它支付错误
     */

    private String resultStatus;
    /**
     * 支付结果内容
     */
    private String result;

    /**
     * 提示信息
     */
    private String memo;

    /**
     * Only the three known keys are copied and all others are ignored; a null map or a missing key
     * leaves that field null.
     */
    public AliPayResult(Map<String, String> rawResult) {

        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    /**
     * @return
     * @Describe 判断支付结果是否成功
     */
    public boolean isPaySuccessful() {
        // Only the exact string 9000 counts as success. A null status gives false, and so do 8000
        // and 6004, so a false result does not prove the payment failed.
        if (TextUtils.equals(resultStatus, "9000")) {
            return true;
        } else {
            return false;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
