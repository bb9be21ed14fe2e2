package bookserver;

import java.util.ArrayList;
import java.util.List;

/**
 * api-mobile/user/...：用户。
 */
class UserApi {

    private final Store store;

    UserApi(Store store) {
        this.store = store;
    }

    /** 游客登录：每次都新建一个游客，返回 BaseUserData */
    Object visitorLogin(ApiCall call) {
        return store.createVisitor();
    }

    /** 保存阅读偏好 readTasteType："0" 男生，"1" 女生 */
    Object userReadTaste(ApiCall call) {
        User user = store.requireUser(call.userId());
        store.saveReadTaste(user, call.readTasteType());
        return null;
    }

    /** 今天是否已签到，返回 IsSignBean */
    Object isSignIn(ApiCall call) {
        User user = store.requireUser(call.userId());
        IsSign data = new IsSign();
        data.isSign = store.signedToday(user);
        return data;
    }

    /**
     * 签到抽奖，每天一次：参数 index 是用户翻开的格子（从 0 起），抽到该格的书券，加到账户。
     * 返回 SignPrizeBean：签到后的账户，和每一格的书券（index 即格子的位置）；今天已签到时 400。
     */
    Object signIn(ApiCall call) {
        User user = store.requireUser(call.userId());
        List<Long> prizes = store.signPrizes();
        int index;
        try {
            index = Integer.parseInt(call.param("index"));
        } catch (NumberFormatException e) {
            index = -1;
        }
        if (index < 0 || index >= prizes.size()) {
            throw new ApiError(400, "抽奖位置错误");
        }
        SignPrize data = new SignPrize();
        data.userAccount = store.signIn(user, prizes.get(index));
        data.couponList = new ArrayList<>();
        for (int i = 0; i < prizes.size(); i++) {
            Coupon coupon = new Coupon();
            coupon.index = i;
            coupon.couponAmount = prizes.get(i);
            data.couponList.add(coupon);
        }
        return data;
    }

    /** 用户账户，返回 UserAccountBean */
    Object userAccount(ApiCall call) {
        return store.account(store.requireUser(call.userId()));
    }

    /** 同 IsSignBean */
    static class IsSign {
        boolean isSign;
    }

    /** 同 SignPrizeBean */
    static class SignPrize {
        Account userAccount;
        List<Coupon> couponList;
    }

    /** 同 SignPrizeBean.CouponBean */
    static class Coupon {
        int index;
        long couponAmount;
    }
}
