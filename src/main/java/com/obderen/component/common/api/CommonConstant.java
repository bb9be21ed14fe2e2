/*
 * Holds the app's shared constants as static fields of one class: string keys for request headers,
 * stored values, startup, tasks and reading progress, plus int codes that tell event-bus messages
 * apart and pick which user detail is being edited. Nothing is computed; other code reads these
 * fields by name, so changing a value changes what is sent or looked up wherever that field is
 * used.
 */
package com.obderen.component.common.api;

/**
 * <p>Description : APP共通常量.<p/>
 */
public class CommonConstant {

    /**********************************************  请求Header *****************************************************/

    // 唯一ID
    public static final String GUID = "guid";

    // 用户ID
    public static final String USER_ID = "userId";

    // Client版本号
    public static final String CLIENT_VERSION = "clientVersion";

    // 系统版本号
    public static final String SYSTEM_VERSION = "systemVersion";

    // 机型
    public static final String MOBILE_MODEL = "mobileModel";

    // 机型品牌
    public static final String MOBILE_BRAND = "mobileBrand";

    // OS 参数 Android
    public static final String  OS = "os";

    // NTP时间差
    public static final String NTP_DIFFERENCE = "ntp_difference";


    /**********************************************  共通存储 *****************************************************/

    // 搜索记录
    public static final String SEARCH_RECORDS = "search_records";

    // User阅读时长
    public static final String USER_READ_DURATION = "userReadDutation";

    // 隐私协议
    public static final String PRIVACY_AGREEMENT_HAS = "privacy_agreement_has";

    // Channel ID
    public static final String CHANNEL_ID = "channelId";

    /**********************************************  启动页 *****************************************************/

    // app阅读品味
    public static final String GUIDE_READ_TYPE = "GUIDE_READ_TYPE";

    /**********************************************  Event Bus Key *****************************************************/

    // 商城换频道
    public final static String MASSAGE_BOOK_STORE_CHANNEL_ID = "channelId";

    // 免费频道
    public final static int MASSAGE_BOOK_STORE_FREE = 222;

    // 显示删除
    public final static int MESSAGE_SHOW_REMOVE_OPTION_EVENT = 202;
    /**
     * Event codes count up from 202 and must stay distinct, because a receiver can tell messages
     * apart only by this int; 222 is already taken by MASSAGE_BOOK_STORE_FREE above.
     */
    public final static int MSSAGE_SHELF_CANCLE_REMOVE_BOOK_EVENT = 203;
    public final static int MSSAGE_SHELF_REMOVE_BOOK_EVENT = 204;
    public final static int MSSAGE_SHELF_REMOVE_BOOK_SUCCESS_EVENT = 205;
    public final static int MSSAGE_SHELF_CHANGE_RECOMMEND_FRAGMENT = 206;
    public final static int MSSAGE_RECOMMEND_CHANGE_CATEGORY_FRAGMENT = 207;
    /**
     * The pay outcomes take consecutive codes 208, 209 and 210, one for each result.
     */
    public final static int MASSAGE_PAY_SUCCESS = 208;
    public final static int MASSAGE_PAY_ERROR = 209;
    public final static int MASSAGE_PAY_CANCLE = 210;
    public final static int MASSAGE_RECOMMEND_VIP_BANNER = 211;
    public final static int MASSAGE_CHANGE_RECOMMEND = 212;
    public final static int MASSAGE_REFRSH_SHELF = 213;
    public final static int MASSAGE_CHANGER_SHELF_FRAGMENT = 214;
    public final static int MASSAGE_CLOSE_LOGIN_ACTIVITY = 215;

    public final static int MASSAGE_REFRESH_RECOMMEND = 216;
    public final static int MASSAGE_CLOSE_ACTIVITY = 217;

    public final static int MASSAGE_ADD_SHELF_SUCCESS = 218;

    public final static int MASSAGE_REFRESH_CHAPTER_DISCOUNT = 219;
    public final static int MASSAGE_REFRESH_NOVEL_DISCOUNT = 220;
    public final static int MASSAGE_OPEN_BOOK_ANIM = 221;

    /**
     * 222 is skipped in this run because MASSAGE_BOOK_STORE_FREE holds it; reusing 222 here would
     * make the two events indistinguishable to a receiver.
     */
    public final static int MASSAGE_REFRSH_SHELF_RECORD = 223;

    /**
     * No field in this class holds 224, so the sequence jumps from 223 to 225.
     */
    public final static int MASSAGE_PUSH_UNREAD = 225;

    /**
     * A string key rather than an int code, and the only field in the class not declared final, so
     * its value can be reassigned while the app runs and readers see whatever was last assigned.
     */
    public static String MESSAGE_UNREAD_FLAG = "MESSAGE_UNREAD_FLAG";

    /**********************************************  章节折扣 *****************************************************/
    public static final String CHAPTER_DISCOUNT = "chapterDiscount";


    /**********************************************  书架展示样式 *****************************************************/
    public static final String SHELF_SHOW_STYLE = "shelfShowStyle";

    /**
     * Stored-value key placed after the shelf style key; its string differs from every other key
     * in the class, so it cannot clash with them in storage.
     */
    public static final String EVERYDAY_LOTTERY_DAY = "everydayLotteryDay";

    /**********************************************  Task *****************************************************/
    // 每日分享
    public static final String EVERYDAY_DO_SHARE_TASK = "everydayDoShareTask";
    // 每日购买更多章节
    public static final String EVERYDAY_BUY_MORE_CHAPTER_Task = "everydayBuyMoreTask";
    // 每日观看推荐信息
    public static final String EVERYDAY_GO_RECOMMEND_TASK = "everydayGoRecommendTask";
    // 每日充值
    public static final String EVERYDAY_DO_PAY_TASK = "everydayDoPayTask";

    /**********************************************  刷新阅读进度 *****************************************************/
    public static final String REFRESH_CHAPTER = "refresh_chapter";

    /**********************************************  修改信息 *****************************************************/
    public static final int CHANGE_USER_NAME = 0;
    /**
     * The profile-edit selectors are 0 and 1, so an int passed in from elsewhere can be compared
     * against them to choose between changing the name and the sign.
     */
    public static final int CHANGE_USER_SIGN = 1;
}
