package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 充值和会员：api-mobile/order/...、pay/...、vip/productList、activity/rechargeActivity、user/ticketList。
 * 付款由支付平台完成：App 下单（pay/preCreate）后把订单交给支付替身（MobPay），用户付款时支付替身通知
 * pay/notify；App 再用 pay/payVerify 确认，已付款的订单这时到账，每个订单只到账一次。
 */
class PayApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** 充值活动的 activityType：首充 */
    private static final int FIRST_RECHARGE = 1;

    private final Store store;

    PayApi(Store store) {
        this.store = store;
    }

    /** 充值套餐，RechargeData 列表（money 单位为分）；isRecharged 为 1 表示用户充值过这个套餐（首充活动的套餐也算） */
    Object rechargeList(ApiCall call) {
        User user = store.requireUser(call.userId());
        List<JsonObject> list = new ArrayList<>();
        Gson gson = new Gson();
        for (Catalogue.RechargePackage item : store.payment().rechargePackages) {
            JsonObject data = gson.toJsonTree(item).getAsJsonObject();
            int recharged = 0;
            for (Store.Order order : store.creditedOrders(user)) {
                if (isRecharge(order) && item.id.equals(order.productId)) {
                    recharged = 1;
                }
            }
            data.addProperty("isRecharged", recharged);
            list.add(data);
        }
        return list;
    }

    /** 会员套餐，RechargeVipBean 列表 */
    Object vipProductList(ApiCall call) {
        store.requireUser(call.userId());
        return store.payment().vipProducts;
    }

    /** 充值活动（参数 activityType："1" 首充，"2" 充值解锁章节），RechargeActivityData 列表 */
    Object rechargeActivity(ApiCall call) {
        List<Catalogue.RechargeActivity> list = store.payment().rechargeActivities.get(call.param("activityType"));
        return list == null ? Collections.emptyList() : list;
    }

    /**
     * 下单（参数 payChannel "wxPayApp"/"aliPayApp"、orderType、productId，activityId、bookId、unlockStartChapterSort 可缺）：
     * orderType "1" 充值套餐 productId，"2" 会员套餐 productId，"3" 按活动 activityId 付款：首充活动（activityType 1）
     * 付 money 分得 money 金币和 num 海券；充值解锁章节的活动解锁 bookId 从
     * unlockStartChapterSort 起的 num 章。金额都以分计。
     * 返回 WeChatParameterData / AliParameterData（orderId，支付宝另有 orderInfo）；未知的套餐、活动或书 404，参数错误 400
     */
    Object preCreate(ApiCall call) {
        User user = store.requireUser(call.userId());
        String payChannel = call.param("payChannel");
        if (!"wxPayApp".equals(payChannel) && !"aliPayApp".equals(payChannel)) {
            throw new ApiError(400, "参数 payChannel 错误");
        }
        Store.Order order = new Store.Order();
        order.orderType = call.param("orderType");
        order.payChannel = payChannel;
        order.productId = call.param("productId");
        order.activityId = call.param("activityId");
        Catalogue.RechargeActivity activity = activity(order.activityId);
        if ("1".equals(order.orderType)) {
            Catalogue.RechargePackage item = rechargePackage(order.productId);
            order.money = item.money;
            order.coinNum = item.coinNum;
            order.ticketNum = item.ticketNum;
            order.desc = item.name;
        } else if ("2".equals(order.orderType)) {
            Catalogue.VipProduct product = vipProduct(order.productId);
            order.money = Long.parseLong(product.discountPrice);
            order.vipDays = product.days;
            order.desc = product.timeLimit + "会员";
        } else if ("3".equals(order.orderType)) {
            if (activity == null) {
                throw new ApiError(404, "活动不存在");
            }
            if (activity.activityType == FIRST_RECHARGE) {
                order.coinNum = activity.money;
                order.ticketNum = activity.num;
                order.desc = order.coinNum + "金币+" + order.ticketNum + "海券";
            } else {
                String bookId = call.param("bookId");
                Catalogue.Book book = bookId == null ? null : store.book(bookId);
                if (book == null) {
                    throw new ApiError(404, "书籍不存在");
                }
                int start = call.requiredPositiveInt("unlockStartChapterSort");
                order.unlockChapterCodes = new ArrayList<>();
                for (int sort = start; sort < start + activity.num && sort <= book.lastChapterSort; sort++) {
                    order.unlockChapterCodes.add(Chapters.code(book, sort));
                }
                order.desc = "解锁" + order.unlockChapterCodes.size() + "章";
            }
            order.money = activity.money;
        } else {
            throw new ApiError(400, "参数 orderType 错误");
        }
        store.createOrder(user, order);
        PayParameter data = new PayParameter();
        data.orderId = order.orderId;
        if ("aliPayApp".equals(payChannel)) {
            data.orderInfo = "out_trade_no=" + order.orderId + "&total_amount=" + order.money / 100.0 + "&subject=" + order.desc;
        }
        return data;
    }

    /** 支付平台的付款通知（参数 orderId）：支付替身在用户付款时调用；没有这个订单 404 */
    Object notify(ApiCall call) {
        store.markPaid(call.param("orderId"));
        return null;
    }

    /** 确认付款（参数 orderId、payChannel）：已付款的订单到账（只到账一次）；未付款 400 "订单未支付"，不是用户的订单 404 */
    Object payVerify(ApiCall call) {
        User user = store.requireUser(call.userId());
        store.creditOrder(user, call.param("orderId"));
        return null;
    }

    /** 充值记录（参数 page、limit）：到账的订单，最近的在前，RechaegeRecordBean 列表 */
    Object rechargeRecord(ApiCall call) {
        User user = store.requireUser(call.userId());
        List<RechargeRecord> list = new ArrayList<>();
        for (Store.Order order : store.creditedOrders(user)) {
            RechargeRecord record = new RechargeRecord();
            record.createTime = order.createTime;
            record.payType = "wxPayApp".equals(order.payChannel) ? 2 : 1;
            record.payName = record.payType == 2 ? "微信支付" : "支付宝支付";
            record.orderType = order.activityId != null && !order.activityId.isEmpty() ? 3 : Integer.parseInt(order.orderType);
            record.coin = String.valueOf(order.coinNum);
            record.vipDesc = order.desc;
            record.activityDesc = order.desc;
            list.add(record);
        }
        return BookQuery.page(list, call.positiveInt("page", 1), call.positiveInt("limit", 10));
    }

    /** 书券（参数 isEffective："1" 未过期，"2" 已过期；page、limit），CouponsData 列表，按得到的先后 */
    Object ticketList(ApiCall call) {
        User user = store.requireUser(call.userId());
        boolean effective = !"2".equals(call.param("isEffective"));
        LocalDateTime now = LocalDateTime.now();
        List<CouponsData> list = new ArrayList<>();
        for (Store.Coupon coupon : store.coupons(user)) {
            if (coupon.expireTime.isAfter(now) == effective) {
                CouponsData data = new CouponsData();
                data.amount = String.valueOf(coupon.amount);
                data.expireTime = coupon.expireTime.format(TIME);
                list.add(data);
            }
        }
        return BookQuery.page(list, call.positiveInt("page", 1), call.positiveInt("limit", 15));
    }

    /** 充值的订单（充值套餐、首充活动）：到账书币的订单 */
    private static boolean isRecharge(Store.Order order) {
        return order.coinNum > 0;
    }

    private Catalogue.RechargePackage rechargePackage(String id) {
        for (Catalogue.RechargePackage item : store.payment().rechargePackages) {
            if (item.id.equals(id)) {
                return item;
            }
        }
        throw new ApiError(404, "充值套餐不存在");
    }

    private Catalogue.VipProduct vipProduct(String id) {
        for (Catalogue.VipProduct product : store.payment().vipProducts) {
            if (product.id.equals(id)) {
                return product;
            }
        }
        throw new ApiError(404, "会员套餐不存在");
    }

    /** activityId 对应的充值活动；没有 activityId 时为 null，未知的活动 404 */
    private Catalogue.RechargeActivity activity(String activityId) {
        if (activityId == null || activityId.isEmpty()) {
            return null;
        }
        for (List<Catalogue.RechargeActivity> list : store.payment().rechargeActivities.values()) {
            for (Catalogue.RechargeActivity activity : list) {
                if (activity.activityId.equals(activityId)) {
                    return activity;
                }
            }
        }
        throw new ApiError(404, "活动不存在");
    }

    /** 同 WeChatParameterData、AliParameterData */
    static class PayParameter {
        String orderId;
        String orderInfo;
    }

    /** 同 RechaegeRecordBean */
    static class RechargeRecord {
        long createTime;
        String payName;
        int payType;
        String coin;
        int orderType;
        String vipDesc;
        String activityDesc;
    }

    /** 同 CouponsData */
    static class CouponsData {
        String amount;
        String expireTime;
    }
}
