/*
 * Static helpers that pass WeChat and QQ app credentials unchanged to the share SDK's
 * PlatformConfig; nothing is checked or stored here.
 */
package com.obderen.component.mob;

import com.umeng.socialize.PlatformConfig;

public class MobPlatformConfig {

    /**
     * 设置微信的key
     */

    public static void setWeChat(String appId,String appSecret){
        PlatformConfig.setWeixin(appId,appSecret);
    }

    /**
     * 设置QQ的key
     */

    public static void setQQZone(String appId,String appKey){
        PlatformConfig.setQQZone(appId,appKey);
    }


}
