/*
 * Tracks four per-user daily task flags in shared preferences and resets them once per calendar
 * day. The first getInstance call runs the day check and caches its result, which getIsDayFirst
 * later returns. The day check stores today's date and, on a new day or when no date is stored,
 * sets every flag to true through initEveryDayTask. updateTaskStatus sets one flag to false. The
 * status getters read these flags back.
 */
package com.obderen.component.common.utils;

import android.text.TextUtils;

import com.obderen.component.base.utils.SPUtils;
import com.obderen.component.common.api.UserClient;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TaskUtils {

    public static TaskUtils mInstance;

    /**
     * Set only when the instance is created, so it reflects the day check as of the first
     * getInstance call and is not refreshed when the date changes later.
     */
    private static boolean isDayFirst;

    public static TaskUtils getInstance(){
        if (mInstance == null){
            synchronized (TaskUtils.class){
                if (mInstance == null){
                    mInstance = new TaskUtils();
                    isDayFirst = isDayFirst();
                }
            }
        }
        return mInstance;
    }

    /**
     * 判断是否为当天首次，首次时记录日期并重置每日任务
     */
    public static boolean isDayFirst() {
        // The stored date uses the same yyyy-MM-dd pattern, so plain string equality detects a
        // change of day regardless of the time.
        String lastDay = SPUtils.getString("everydayLotteryDay");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf.format(new Date());

        if (TextUtils.isEmpty(lastDay)) {
            SPUtils.putString("everydayLotteryDay", today);
            initEveryDayTask();
            return true;
        } else {
            // A matching date means today was already handled, so the flags are left as they are.
            if (TextUtils.equals(today, lastDay)) {
                return false;
            } else {
                SPUtils.putString("everydayLotteryDay", today);
                initEveryDayTask();
                return true;
            }
        }
    }

    /**
     * 刷新任务完成状态
     */
    public static void initEveryDayTask() {
        // Each key is prefixed with the current uid, so every user keeps separate flags.
        String user_id = UserClient.getInstance().getUid();
        // Resets write true, and updateTaskStatus writes false for the same keys.
        SPUtils.putBoolean(user_id + "everydayGoRecommendTask", true); //去推荐页
        SPUtils.putBoolean(user_id + "everydayDoShareTask", true); //分享
        SPUtils.putBoolean(user_id + "everydayDoPayTask", true); //充值或升级vip
        SPUtils.putBoolean(user_id + "everydayBuyMoreTask", true);//阅读小说
    }

    public boolean getIsDayFirst(){
        return isDayFirst;
    }

    private String getUserId() {
        String user_id = UserClient.getInstance().getUid();
        // A null or empty uid becomes an empty prefix, so the key is just the bare task name.
        if (TextUtils.isEmpty(user_id)) {
            user_id = "";
        }
        return user_id;
    }

    /**
     * 获取去推荐页任务是否完成
     *
     * @return
     */
    public boolean getRecommendTaskStatus() {
        // Returns false when no reset has ever written the key.
        return SPUtils.getBoolean(getUserId() + "everydayGoRecommendTask", false);
    }

    /**
     * 获取分享任务是否完成
     *
     * @return
     */
    public boolean getShareTaskStatus() {
        return SPUtils.getBoolean(getUserId() + "everydayDoShareTask", false);
    }

    /**
     * 获取支付任务是否完成（充值或购买vip）
     *
     * @return
     */
    public boolean getPayTaskStatus() {
        return SPUtils.getBoolean(getUserId() + "everydayDoPayTask", false);
    }

    /**
     * 获取阅读小说任务是否完成
     *
     * @return
     */
    public boolean getBuyMoreTaskStatus() {
        return SPUtils.getBoolean(getUserId() + "everydayBuyMoreTask", false);
    }

    /**
     * 更多 分享APP 更新任务完成状态
     *
     * @param index 更新任务对应的ID。对应类型1=去推荐频道,2=去任务中心;3=去分享app;4=去充值;5=去标签页
     */
    public void updateTaskStatus(int index) {
        // Index 2 and any other unlisted value write nothing.
        switch (index) {
            case 1: //去推荐页
                SPUtils.putBoolean(getUserId() + "everydayGoRecommendTask", false);
                break;
            case 3: //去分享app
                SPUtils.putBoolean(getUserId() + "everydayDoShareTask", false);
                break;
            case 4: //去充值或升级vip
                SPUtils.putBoolean(getUserId() + "everydayDoPayTask", false);
                break;
            case 5: //去阅读小说
                SPUtils.putBoolean(getUserId() + "everydayBuyMoreTask", false);
                break;
        }
    }
}
