package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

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

    /** 关注（参数 followStatus "1"）或取消关注（"0"）作者（参数 followedUserId）；followStatus 是其他值时 400，未知的作者 404 */
    Object follow(ApiCall call) {
        User user = store.requireUser(call.userId());
        String followStatus = call.param("followStatus");
        if (!"1".equals(followStatus) && !"0".equals(followStatus)) {
            throw new ApiError(400, "参数 followStatus 错误");
        }
        String followedUserId = call.param("followedUserId");
        Catalogue.Author author = followedUserId == null ? null : store.author(followedUserId.trim());
        if (author == null) {
            throw new ApiError(404, "作者不存在");
        }
        store.follow(user, author.authorUserId, "1".equals(followStatus));
        return null;
    }

    /** 用户关注的作者，最近关注的在前，分页（page 从 1 起，limit 默认 10），返回 FollowData 列表 */
    Object followedList(ApiCall call) {
        User user = store.requireUser(call.userId());
        int page = call.positiveInt("page", 1);
        int limit = call.positiveInt("limit", 10);
        List<Follow> list = new ArrayList<>();
        for (String authorUserId : BookQuery.page(store.follows(user), page, limit)) {
            Catalogue.Author author = store.author(authorUserId);
            Follow follow = new Follow();
            follow.followedUserId = author.authorUserId;
            follow.nickName = author.pseudonym;
            follow.avatar = call.absolute(author.avatar);
            follow.followStatus = 1;
            List<Catalogue.Book> books = AuthorApi.onlineBooks(store, author);
            follow.representativeBook = books.isEmpty() ? "" : books.get(0).bookName;
            list.add(follow);
        }
        return list;
    }

    /** 同 FollowData：关注的作者；followStatus 1 已关注，representativeBook 是作者最热的书名 */
    static class Follow {
        String followedUserId;
        String nickName;
        String avatar;
        int followStatus;
        String representativeBook;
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
