/*
 * A stand-in, written for this project, for UMeng Share's PlatformConfig;
 * the real service is not rebuilt here. The keys are accepted and ignored.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
