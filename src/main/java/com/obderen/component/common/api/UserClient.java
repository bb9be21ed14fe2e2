/*
 * Keeps an in-memory copy of the signed-in user's profile, balances and membership state, mirrored
 * to one private SharedPreferences file so it survives restarts. The single instance loads every
 * field from that file when it is first built. Methods named update change fields and commit them
 * at once. setUid, setMobile, setBindPhoneId, setCoin and setCoupons change memory only, until a
 * later write of their whole group. updateUserData and updateBindId write the profile group, and
 * updateAccountData and updateAccount write the balance and membership group. Membership checks
 * compare stored end times, parsed to milliseconds, against the device clock.
 */
package com.obderen.component.common.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obderen.component.common.api.bean.BaseUserData;
import com.obderen.component.common.api.bean.UserAccountBean;
import com.obderen.component.common.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.List;

// 用户账号信息缓存管理
public class UserClient {

    private static UserClient sInstance = null;//单例

    /**
     * Resolved while the instance is built, before the constructor body runs, so BaseApplication
     * must already exist when getInstance is first called.
     */
    private final Context baseContext = BaseApplication.getInstance().getApplicationContext();
    /**
     * Name of the single preferences file that holds every key in Constant.
     */
    private final String userAgentName = "user_agent_share_config_false";

    private String uid;
    private String name;
    private String avatar;
    private String mobile;
    private String sign;

    private long coin;//书币
    private long coupons;//优惠券张数
    private int vipState;//0:否；1:是
    private String vipEndTime;//会员到期时间
    /**
     * Derived from vipEndTime by convertVipTime2Mills and never stored itself; 0 when the time is
     * empty or unparsable, which makes isVip false.
     */
    private long vipEndMills;
    private int sVipState;//0:否；1:是
    private String sVipEndTime;//至尊会员到期时间
    private long sVipEndMills;

    private int sexType;
    private int readType;

    private int addBookshelf;
    private int loginState;//0 未登录，1登录
    private boolean isAutoBuy;

    private String bindPhoneId;
    private String bindQQId;
    private String bindWXId;
    private String createTime;

    /**
     * The second null check runs under the class lock, so two threads racing here still build only
     * one instance.
     */
    public static UserClient getInstance() {
        if (sInstance == null) {
            synchronized (UserClient.class) {
                if (sInstance == null) {
                    sInstance = new UserClient();
                }
            }
        }
        return sInstance;
    }

    private UserClient() {
        init(baseContext);
    }

    /**
     * The argument is ignored; calling this again reloads from the file and drops any values
     * changed only by the set methods.
     */
    public void init(Context context) {
        readCacheConfig();
    }

    /**
     * 用户uid
     *
     * @param uid uid
     */
    public UserClient setUid(String uid) {
        this.uid = uid;
        return this;
    }

    /**
     * 用户昵称
     *
     * @param name name
     */
    public UserClient updateName(String name) {
        this.name = name;
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        // Only the name key is written; commit blocks until the file is saved.
        editor.putString(Constant.NAME, name);
        editor.commit();
        return this;
    }

    public UserClient setBindPhoneId(String bindPhoneId) {
        this.bindPhoneId = bindPhoneId;
        return this;
    }

    /**
     * 绑定的第三方账号
     *
     * @param registerType 4 微信，3 QQ
     * @param registerNo   openid
     */
    public UserClient updateBindId(String registerType, String registerNo) {
        // Only types "4" and "3" are recognised; any other type changes no binding but still
        // rewrites the whole profile group.
        if (TextUtils.equals(registerType, "4")) {
            bindWXId = registerNo;
        } else if (TextUtils.equals(registerType, "3")) {
            bindQQId = registerNo;
        }
        writeUserInfo();
        return this;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Display name fallback: nickname first, then "用户" plus the phone from index 7 on, so
     * "13812345678" gives "用户5678"; a phone of seven characters or fewer falls through to "用户"
     * plus uid.
     */
    public String getNameNotNull() {
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        if (!TextUtils.isEmpty(mobile) && mobile.length() > 7) {
            return "用户" + mobile.substring(7);
        }
        return "用户" + uid;
    }

    /**
     * 用户头像
     *
     * @param avatar avatar
     */
    public UserClient updateAvatar(String avatar) {
        this.avatar = avatar;
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(Constant.AVATAR, avatar);
        editor.commit();
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * 用户手机号
     *
     * @param mobile mobile
     */
    public UserClient setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * 用户签名
     *
     * @param sign sign
     */
    public UserClient updateSign(String sign) {
        this.sign = sign;
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(Constant.SIGN, sign);
        editor.commit();
        return this;
    }

    public String getSign() {
        return sign == null ? "" : sign;
    }

    /**
     * 性别
     *
     * @param sexType sexType 性别 男（0） 女（1）
     */
    public void updateSexType(int sexType) {
        this.sexType = sexType;
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(Constant.SEX_TYPE, sexType);
        editor.commit();
    }

    public int getSexType() {
        return sexType;
    }

    /**
     * 阅读类型
     */
    public void updateReadType(int readType) {
        this.readType = readType;
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(Constant.READ_TYPE, readType);
        editor.commit();
    }

    public int getReadType() {
        return readType;
    }

    public int getAddBookshelf() {
        return addBookshelf;
    }

    /**
     * 是否至尊会员
     *
     * @return 至尊会员
     */
    public boolean isSuperVip() {
        // Both the flag and an unexpired end time are needed; a flag of 1 with a past end time, or
        // an end time of 0, reads as not a member.
        return sVipState == 1 && System.currentTimeMillis() < sVipEndMills;
    }

    /**
     * 是否普通会员
     *
     * @return 普通会员
     */
    public boolean isVip() {
        return vipState == 1 && System.currentTimeMillis() < vipEndMills;
    }

    /**
     * 是否登录
     *
     * @return 登录状态
     */
    public boolean isLogin() {
        return loginState == 1;
    }

    public String getBindPhoneId() {
        // Keeps the first three characters and everything from index 7, so "13812345678" becomes
        // "138****5678"; a value of ten characters or fewer returns an empty string.
        if (bindPhoneId != null && bindPhoneId.length() > 10) {
            return bindPhoneId.substring(0, 3) + "****" + bindPhoneId.substring(7);
        }
        return "";
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getBindWXId() {
        return bindWXId;
    }

    public String getBindQQId() {
        return bindQQId;
    }

    /**
     * 更新书币
     *
     * @param coin coin
     */
    public UserClient setCoin(long coin) {
        this.coin = coin;
        return this;
    }

    public long getCoin() {
        return coin;
    }

    /**
     * 优惠券张数
     *
     * @param coupons coupons
     */
    public UserClient setCoupons(long coupons) {
        this.coupons = coupons;
        return this;
    }

    public long getCoupons() {
        return coupons;
    }

    /**
     * 自动购买
     */
    public boolean isAutoBuy() {
        return isAutoBuy;
    }

    /**
     * Replaces the whole profile from the server object and writes it in one commit; loginState is
     * taken from the caller, not from userData.
     */
    public UserClient updateUserData(int loginState, BaseUserData userData) {
        uid = userData.getUserId();
        name = userData.getNickname();
        avatar = userData.getAvatar();
        mobile = userData.getPhone();
        sign = userData.getSignature();
        // Only "1" maps to 1 for sex and read type; anything else, null included, gives 0. For
        // addBookshelf only "0" gives 0 and any other value gives 1.
        sexType = TextUtils.equals(userData.getSexType(), "1") ? 1 : 0;
        readType = TextUtils.equals(userData.getReadTasteType(), "1") ? 1 : 0;
        addBookshelf = TextUtils.equals("0", userData.isAddDefaultBookshelf()) ? 0 : 1;

        this.loginState = loginState;
        createTime = userData.getCreateTime();
        // Bindings are cleared first so one absent from the new list does not survive from the
        // previous user.
        bindPhoneId = null;
        bindWXId = null;
        bindQQId = null;
        // Keeps only the first ten characters, the yyyy-MM-dd part, when the value is at least
        // that long.
        if (!TextUtils.isEmpty(createTime) && createTime.length() >= 10) {
            createTime = createTime.substring(0, 10);
        }
        List<BaseUserData.BindData> bindList = userData.getBindList();
        if (bindList != null && bindList.size() > 0) {
            for (int i = 0; i < bindList.size(); i++) {
                BaseUserData.BindData data = bindList.get(i);
                if (data != null) {
                    // Type "2" is the phone, "4" WeChat and "3" QQ; a later entry of the same type
                    // overwrites an earlier one.
                    if (TextUtils.equals(data.registerType, "2")) {
                        bindPhoneId = data.registerNo;
                    } else if (TextUtils.equals(data.registerType, "4")) {
                        bindWXId = data.registerNo;
                    } else if (TextUtils.equals(data.registerType, "3")) {
                        bindQQId = data.registerNo;
                    }
                }
            }
        }
        writeUserInfo();
        return this;
    }

    public UserClient updateAccountData(UserAccountBean userAccountBean) {
        this.coin = userAccountBean.getCoin();
        this.coupons = userAccountBean.getTicketNum();

        // Each state is set before its time is converted, because convertVipTime2Mills returns 0
        // unless vipState or sVipState is 1. At the vip conversion, sVipState still holds its
        // previous value.
        this.vipState = userAccountBean.getIsVip();
        this.vipEndTime = userAccountBean.getVipEndTime();
        this.vipEndMills = convertVipTime2Mills(vipEndTime);

        this.sVipState = userAccountBean.getIsSuperVip();
        this.sVipEndTime = userAccountBean.getSuperVipEndTime();
        this.sVipEndMills = convertVipTime2Mills(sVipEndTime);
        // Stores the end-time strings, not the milliseconds; readCacheConfig recomputes those on
        // the next start.
        writeAccountInfo();
        return this;
    }

    /**
     * Changes only the balances but rewrites the whole account group, so the current membership
     * values are saved again too.
     */
    public UserClient updateAccount(long coin, long coupons) {
        this.coin = coin;
        this.coupons = coupons;
        writeAccountInfo();
        return this;
    }

    /**
     * 自动购买
     *
     * @param isAutoBuy isAutoBuy
     */
    public void updateAutoBuy(boolean isAutoBuy) {
        this.isAutoBuy = isAutoBuy;
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        // Read back with a default of true, so auto-buy is on until the user turns it off.
        editor.putBoolean(Constant.AUTO_BUY_TYPE, isAutoBuy);
        editor.commit();
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    /**
     * Also persists uid, mobile and bindPhoneId, including values left by the set methods. Per the
     * SharedPreferences contract, a null putString removes the key, so cleared bindings read back
     * as "".
     */
    private void writeUserInfo() {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(Constant.UID, uid);
        editor.putString(Constant.NAME, name);
        editor.putString(Constant.AVATAR, avatar);
        editor.putString(Constant.MOBILE, mobile);
        editor.putString(Constant.SIGN, sign);

        editor.putInt(Constant.SEX_TYPE, sexType);
        editor.putInt(Constant.READ_TYPE, readType);
        editor.putInt(Constant.ADD_BOOKSHELF, addBookshelf);
        editor.putInt(Constant.LOGIN_STATE, loginState);

        editor.putString(Constant.BIND_PHONE_ID, bindPhoneId);
        editor.putString(Constant.BIND_WX_ID, bindWXId);
        editor.putString(Constant.BIND_QQ_ID, bindQQId);
        editor.putString(Constant.CREATE_TIME, createTime);
        editor.commit();
    }

    /**
     * 将用户账户数据写入到SharedPreferences，以便程序重启后读取。
     */
    private void writeAccountInfo() {
        SharedPreferences sp = getSharedPreferences();
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(Constant.COIN, coin);
        editor.putLong(Constant.COUPONS, coupons);
        editor.putInt(Constant.VIP_STATE, vipState);
        editor.putString(Constant.VIP_END_TIME, vipEndTime);
        editor.putInt(Constant.SVIP_STATE, sVipState);
        editor.putString(Constant.SVIP_END_TIME, sVipEndTime);
        editor.commit();
    }

    /**
     * Missing keys fall back to "" for strings, 0 for numbers and true for auto-buy.
     */
    private void readCacheConfig() {
        SharedPreferences sp = getSharedPreferences();
        //用户基本资料
        uid = sp.getString(Constant.UID, "");
        name = sp.getString(Constant.NAME, "");
        avatar = sp.getString(Constant.AVATAR, "");
        mobile = sp.getString(Constant.MOBILE, "");
        sign = sp.getString(Constant.SIGN, "");

        //用户账户资料
        coin = sp.getLong(Constant.COIN, 0);
        coupons = sp.getLong(Constant.COUPONS, 0);
        vipState = sp.getInt(Constant.VIP_STATE, 0);
        vipEndTime = sp.getString(Constant.VIP_END_TIME, "");
        // At this point sVipState has not been read yet, so this conversion depends only on the
        // stored vipState.
        vipEndMills = convertVipTime2Mills(vipEndTime);
        sVipState = sp.getInt(Constant.SVIP_STATE, 0);
        sVipEndTime = sp.getString(Constant.SVIP_END_TIME, "");
        sVipEndMills = convertVipTime2Mills(sVipEndTime);

        //用户配置信息
        sexType = sp.getInt(Constant.SEX_TYPE, 0);
        readType = sp.getInt(Constant.READ_TYPE, 0);
        addBookshelf = sp.getInt(Constant.ADD_BOOKSHELF, 0);
        loginState = sp.getInt(Constant.LOGIN_STATE, 0);
        isAutoBuy = sp.getBoolean(Constant.AUTO_BUY_TYPE, true);

        bindPhoneId = sp.getString(Constant.BIND_PHONE_ID, "");
        bindWXId = sp.getString(Constant.BIND_WX_ID, "");
        bindQQId = sp.getString(Constant.BIND_QQ_ID, "");
        createTime = sp.getString(Constant.CREATE_TIME, "");
    }

    /**
     * 将服务器返回的时间字符串解析为时间毫秒时间戳
     *
     * @param vipTime vipTime
     * @return long
     */
    private long convertVipTime2Mills(String vipTime) {
        // An empty time, or neither membership flag set to 1, yields 0 without parsing.
        if (TextUtils.isEmpty(vipTime) || (vipState != 1 && sVipState != 1)) return 0;
        try {
            // The count of colon-separated pieces shows how much time is present. No colon means
            // date only, which gets " 23:59:59" so the whole last day counts. One colon means
            // hours and minutes, so "…10:30" becomes "…10:30:59".
            String[] arrays = vipTime.split(":");
            StringBuilder builder = new StringBuilder(vipTime);

            // 到期时间为yyyy-MM-dd 格式时补全为"yyyy-MM-dd 23:59:59"
            if (arrays.length == 1) {
                builder.append(" 23:59:59");
            } else if (arrays.length == 2) {
                builder.append(":59");
            }

            // Built on each call and parsed in the device's default time zone; a parse failure is
            // printed and the method returns 0.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdf.parse(builder.toString()).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The same private file is looked up by name on each call, so every read and write share one
     * store.
     */
    private SharedPreferences getSharedPreferences() {
        return baseContext.getSharedPreferences(userAgentName, Context.MODE_PRIVATE);
    }

    /**
     * Keys inside the preferences file; changing a value makes data already saved under the old
     * key unreadable.
     */
    interface Constant {
        String UID = "uid";
        String NAME = "name";
        String AVATAR = "avatar";
        String MOBILE = "mobile";
        String SIGN = "sign";

        String COIN = "coin";
        String COUPONS = "coupons";
        String VIP_STATE = "vipState";
        String VIP_END_TIME = "vipEndTime";
        String SVIP_STATE = "sVipState";
        String SVIP_END_TIME = "sVipEndTime";

        String SEX_TYPE = "sexType";
        String READ_TYPE = "readType";
        String ADD_BOOKSHELF = "addBookshelf";
        String LOGIN_STATE = "loginState";
        String AUTO_BUY_TYPE = "autoBuyType";

        String BIND_PHONE_ID = "bindPhoneId";
        String BIND_WX_ID = "bindWXId";
        String BIND_QQ_ID = "bindQQId";
        String CREATE_TIME = "createTime";
    }
}
