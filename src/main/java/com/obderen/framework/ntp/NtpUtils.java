/*
 * Gets a network time for an Rx stream. One host tied to the "fastest_ntp" MMKV key is tried
 * first. If that fails, each listed server is queried in order, and the first success is emitted
 * and recorded under that key. When every server fails, the device clock is emitted instead.
 */
package com.obderen.framework.ntp;

import com.tencent.mmkv.MMKV;

import rx.Observable;

/**
 * ntp请求时间的地址
 */
public class NtpUtils {

    private static String[] ntpServers = {"ntp1.aliyun.com", "ntp2.aliyun.com",
            "ntp3.aliyun.com", "ntp4.aliyun.com",
            "ntp5.aliyun.com", "ntp6.aliyun.com",
            "ntp7.aliyun.com"
    };
    /**
     * 请求ntp时间，请求失败返回-1
     *
     * @param host ntp地址
     */
    private static long queryTime(String host) {
        /**
         * 构建SntpClient
         */
        SntpClient sntpClient = new SntpClient();
        /**
         * 开始获取请求数据
         */
        if (sntpClient.requestTime(host, 1000)) {
            return sntpClient.getNtpTime();
        }
        return -1;
    }

    public static Observable<Long> fetchTime() {
        MMKV mmkv = MMKV.defaultMMKV();
        // This query runs when fetchTime is called, not on subscription, so the calling thread
        // waits for it.
        long fastestServerTime = queryTime(mmkv.b("fastest_ntp", ntpServers[0]));
        if (fastestServerTime != -1) {
            return Observable.b(subscriber -> subscriber.onNext(fastestServerTime));
        }
        return Observable.b(subscriber -> {
            for (String host : ntpServers) {
                long serverTime = queryTime(host);
                if (serverTime != -1) {
                    subscriber.onNext(serverTime);
                    /**
                     * 更新每次本好用的
                     */
                    mmkv.a("fastest_ntp", host);
                    break;
                }
                // Only reached after a failure, since a success breaks out of the loop; the host
                // check makes the device-clock fallback fire once, after the last server.
                if (serverTime == -1 && host.equals(ntpServers[ntpServers.length - 1])) {
                    /**
                     * 如果请求失败返回当前系统毫秒数
                     */
                    subscriber.onNext(System.currentTimeMillis());
                }
            }
            subscriber.onCompleted();
        });
    }


}
