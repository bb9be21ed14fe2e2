/*
 * Keeps all mutable server state in maps, mostly keyed by userId. The synchronized methods guard
 * that state with the object's own lock, while the unsynchronized seed getters only read the
 * Catalogue loaded at construction. createVisitor sets up a user's records, sign days, account and
 * inbox, and methods such as signIn and records read those entries without a null check, so a User
 * must first come from createVisitor, smsCodeLogin or thirdLogin. The shelf, by contrast, is built
 * on first use from the user's read taste at that moment. Counters give ids to users, messages and
 * orders, and many getters return new lists or copies.
 */
package bookserver;

// 书城服务端替身的一部分（协议和接口见 BookServer.java）。

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 内存中的状态：用户、书架、阅读记录、签到、账户、消息、版本列表、恢复场景，
 * 书籍的点赞、下架、已购章节，关注的作者，评论，章节报错；构造时从 catalogue.json 读入种子数据。
 * 请求线程和测试线程都会访问，读写都加锁。
 */
class Store {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Catalogue catalogue = Catalogue.load();
    /** 种子书籍，按 bookCode */
    private final Map<String, Catalogue.Book> books = indexBooks(catalogue);

    /** 用户，按 userId */
    private final Map<String, User> users = new LinkedHashMap<>();
    /** 用户通过 user/userReadTaste 选择的阅读偏好，按 userId */
    private final Map<String, String> readTastes = new HashMap<>();
    private final List<Catalogue.Version> versions = new ArrayList<>(catalogue.versions);
    /** 上报的用户行为，按上报的先后 */
    private final List<JsonElement> behaviours = new ArrayList<>();
    /** 书架：bookCode，最近加入的在前，按 userId；第一次用到时建立 */
    private final Map<String, List<String>> shelves = new HashMap<>();
    /** 阅读记录：最近读的在前，按 userId */
    private final Map<String, List<ReadRecord>> records = new HashMap<>();
    /** 阅读时长（秒），按 userId 和 bookCode */
    private final Map<String, Map<String, Long>> readDurations = new HashMap<>();
    /** 签到的日期 yyyy-MM-dd，按先后，按 userId */
    private final Map<String, List<String>> signDays = new HashMap<>();
    /** 账户，按 userId */
    private final Map<String, Account> accounts = new HashMap<>();
    /** 消息：最新的在前，按 userId */
    private final Map<String, List<Message>> messages = new HashMap<>();
    /** 下架的书（bookCode） */
    private final Set<String> offlineBooks = new HashSet<>();
    /** 点赞的书（bookCode），按 userId */
    private final Map<String, Set<String>> bookThumbs = new HashMap<>();
    /** 用户最近打开的书（bookCode）：详情页（book/detail）或阅读页（book/chapterContent）上的书，按 userId */
    private final Map<String, String> viewedBooks = new HashMap<>();
    /** 买过的章节（chapterCode），按 userId */
    private final Map<String, Set<String>> purchases = new HashMap<>();
    /** 购买章节的消费记录，最近的在前，按 userId */
    private final Map<String, List<Consume>> consumes = new HashMap<>();
    /** 支付订单，按 orderId */
    private final Map<String, Order> orders = new LinkedHashMap<>();
    /** 得到的书券（签到、充值赠送），按得到的先后，按 userId */
    private final Map<String, List<Coupon>> coupons = new HashMap<>();
    private int orderCount;
    /** 关注的作者（authorUserId），最近关注的在前，按 userId */
    private final Map<String, List<String>> follows = new HashMap<>();
    /** 评论，最新的在前 */
    private final List<Comment> comments = seedComments(catalogue);
    /** 章节报错，按提交的先后，按 userId */
    private final Map<String, List<Feedback>> feedbacks = new HashMap<>();
    /** 恢复场景的回调，按收到的先后 */
    private final List<SceneCallback> sceneCallbacks = new ArrayList<>();
    private int userCount;
    private int messageCount;

    /** 发出的短信验证码，按手机号；登录成功后作废 */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** 上传的头像：路径 upload/... 到文件内容 */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final java.util.Random random = new java.util.Random();

    /** 签到抽到的海券，按 userId、日期 yyyy-MM-dd */
    private final Map<String, Map<String, Long>> signedPrizes = new HashMap<>();
    /** 用户的意见反馈，按提交的先后，按 userId */
    private final Map<String, List<String>> userFeedbacks = new HashMap<>();
    /** 用过的兑换码，按 userId */
    private final Map<String, Set<String>> usedGiftCodes = new HashMap<>();
    /** 今天的每日任务：完成次数和已领取的任务，按 userId；日期变了重新开始 */
    private final Map<String, TaskDay> taskDays = new HashMap<>();

    // ----------------------------- 用户 -----------------------------

    synchronized User createVisitor() {
        userCount++;
        User user = new User();
        user.id = String.valueOf(userCount);
        user.userId = String.valueOf(880000 + userCount);
        user.avatar = "";
        user.nickname = "游客" + (1000 + userCount);
        user.signature = "";
        user.sexType = "0";
        user.readTasteType = "0";
        user.phone = "";
        user.createTime = now();
        user.isAddDefaultBookshelf = "1";
        users.put(user.userId, user);

        // 新用户：空的阅读记录和签到，0 书币 0 书券、不是会员，一条未读的欢迎消息
        records.put(user.userId, new ArrayList<>());
        signDays.put(user.userId, new ArrayList<>());
        Account account = new Account();
        account.id = userCount;
        account.userId = user.userId;
        account.createTime = user.createTime;
        account.updateTime = user.createTime;
        accounts.put(user.userId, account);
        List<Message> inbox = new ArrayList<>();
        inbox.add(welcomeMessage());
        messages.put(user.userId, inbox);
        return user;
    }

    /** userId 对应的用户；未知或缺失时 401 */
    synchronized User requireUser(String userId) {
        User user = userId == null ? null : users.get(userId);
        if (user == null) {
            throw new ApiError(401, "请先登录");
        }
        return user;
    }

    synchronized void saveReadTaste(User user, String readTasteType) {
        user.readTasteType = readTasteType;
        readTastes.put(user.userId, readTasteType);
    }

    synchronized String readTaste(String userId) {
        return readTastes.get(userId);
    }

    synchronized void addBehaviours(JsonArray reports) {
        for (JsonElement report : reports) {
            behaviours.add(report);
        }
    }

    /** 用户上报的页面浏览（actionType VIEW，不带 actionValue；带的是条目曝光等）中这一页的条数 */
    synchronized int pageViews(String userId, String pageCode) {
        int count = 0;
        for (JsonElement behaviour : behaviours) {
            JsonObject report = behaviour.getAsJsonObject();
            if (new JsonPrimitive("VIEW").equals(report.get("actionType")) && !report.has("actionValue")
                    && new JsonPrimitive(userId).equals(report.get("userId"))
                    && new JsonPrimitive(pageCode).equals(report.get("pageCode"))) {
                count++;
            }
        }
        return count;
    }

    // ----------------------------- 登录、绑定、资料 -----------------------------

    /** 给手机号发一个 6 位验证码（再发时换一个新的），返回它 */
    synchronized String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** 发给手机号的验证码，没有时为 null */
    synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /**
     * 验证码登录：验证码对时作废它，返回绑定了这个手机号的用户，没有时新建一个；验证码不对时 400
     */
    synchronized User smsCodeLogin(String phone, String code) {
        String issued = smsCodes.get(phone);
        if (issued == null || !issued.equals(code)) {
            throw new ApiError(400, "验证码错误");
        }
        smsCodes.remove(phone);
        User user = boundUser(User.BIND_PHONE, phone);
        if (user == null) {
            user = createVisitor();
            user.nickname = "";
            user.phone = phone;
            addBind(user, User.BIND_PHONE, phone);
        }
        return user;
    }

    /**
     * 第三方登录：返回绑定了这个平台账号（registerType、openId）的用户，没有时用平台的昵称、头像新建一个
     */
    synchronized User thirdLogin(String registerType, String openId, String nickName, String avatar) {
        User user = boundUser(registerType, openId);
        if (user == null) {
            user = createVisitor();
            user.nickname = nickName == null ? "" : nickName;
            user.avatar = avatar == null ? "" : avatar;
            addBind(user, registerType, openId);
        }
        return user;
    }

    /** 给用户绑定手机号或第三方账号；已绑定给别的用户、或用户已绑定过这一类时 400 */
    synchronized void bind(User user, String registerType, String registerNo) {
        User bound = boundUser(registerType, registerNo);
        if (bound != null && bound != user) {
            throw new ApiError(400, "该账号已绑定其他用户");
        }
        for (User.Bind bind : user.userBindList) {
            if (bind.registerType.equals(registerType)) {
                throw new ApiError(400, "已绑定过");
            }
        }
        addBind(user, registerType, registerNo);
        if (User.BIND_PHONE.equals(registerType)) {
            user.phone = registerNo;
        }
    }

    /** 修改资料：参数为 null 或空的字段不变 */
    synchronized void updateUserInfo(User user, String avatar, String nickname, String signature, String sexType) {
        if (avatar != null && !avatar.isEmpty()) {
            user.avatar = avatar;
        }
        if (nickname != null && !nickname.isEmpty()) {
            user.nickname = nickname;
        }
        if (signature != null && !signature.isEmpty()) {
            user.signature = signature;
        }
        if (sexType != null && !sexType.isEmpty()) {
            user.sexType = sexType;
        }
    }

    /** 保存用户上传的头像，返回它的路径 upload/... */
    synchronized String saveUpload(User user, byte[] content) {
        String path = "upload/avatar_" + user.userId + "_" + (uploads.size() + 1) + ".png";
        uploads.put(path, content);
        return path;
    }

    /** 上传的文件，没有时为 null */
    synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    /** 同 BookServer.userInfo */
    synchronized Map<String, String> userInfo(String userId) {
        User user = users.get(userId);
        if (user == null) {
            return null;
        }
        Map<String, String> info = new HashMap<>();
        info.put("nickname", user.nickname);
        info.put("signature", user.signature);
        info.put("sexType", user.sexType);
        info.put("avatar", user.avatar);
        info.put("phone", user.phone);
        for (User.Bind bind : user.userBindList) {
            info.put("bind" + bind.registerType, bind.registerNo);
        }
        return info;
    }

    private User boundUser(String registerType, String registerNo) {
        for (User user : users.values()) {
            for (User.Bind bind : user.userBindList) {
                if (bind.registerType.equals(registerType) && bind.registerNo.equals(registerNo)) {
                    return user;
                }
            }
        }
        return null;
    }

    private static void addBind(User user, String registerType, String registerNo) {
        User.Bind bind = new User.Bind();
        bind.registerType = registerType;
        bind.registerNo = registerNo;
        user.userBindList.add(bind);
    }

    // ----------------------------- 书架 -----------------------------

    /** 用户书架上的 bookCode，最近加入的在前 */
    synchronized List<String> shelf(User user) {
        return new ArrayList<>(shelfOf(user));
    }

    /** 同 shelf(User)；userId 未知时为 null */
    synchronized List<String> shelf(String userId) {
        User user = users.get(userId);
        return user == null ? null : shelf(user);
    }

    /** 把书加到书架最前；已在书架上时不变，返回 false */
    synchronized boolean addToShelf(User user, String bookCode) {
        List<String> shelf = shelfOf(user);
        if (shelf.contains(bookCode)) {
            return false;
        }
        shelf.add(0, bookCode);
        return true;
    }

    /** 从书架移除这些书，不在书架上的忽略 */
    synchronized void removeFromShelf(User user, Collection<String> bookCodes) {
        shelfOf(user).removeAll(bookCodes);
    }

    // 书架在第一次用到时建立，这样游客在引导页选的阅读偏好也算数：
    // isAddDefaultBookshelf 为 "1" 的用户从该偏好的默认书架开始，否则是空书架
    private List<String> shelfOf(User user) {
        return shelves.computeIfAbsent(user.userId, userId -> {
            List<String> shelf = new ArrayList<>();
            List<String> defaults = catalogue.defaultShelf.get(user.readTasteType);
            if ("1".equals(user.isAddDefaultBookshelf) && defaults != null) {
                shelf.addAll(defaults);
            }
            return shelf;
        });
    }

    // ----------------------------- 阅读记录 -----------------------------

    /** 用户的阅读记录，最近读的在前 */
    synchronized List<ReadRecord> records(User user) {
        return new ArrayList<>(records.get(user.userId));
    }

    /** 记下用户读到了这本书的第 chapterSort 章：这本书的记录移到最前，之前的记录去掉 */
    synchronized void addRecord(User user, String bookCode, String chapterCode, String chapterName, int chapterSort) {
        List<ReadRecord> userRecords = records.get(user.userId);
        ReadRecord old = ReadRecord.find(userRecords, bookCode);
        if (old != null) {
            userRecords.remove(old);
        }
        ReadRecord record = new ReadRecord();
        record.bookCode = bookCode;
        record.chapterCode = chapterCode;
        record.chapterName = chapterName;
        record.chapterSort = chapterSort;
        userRecords.add(0, record);
    }

    /** 加上用户读这本书的时长（秒） */
    synchronized void addReadDuration(User user, String bookCode, long seconds) {
        readDurations.computeIfAbsent(user.userId, userId -> new HashMap<>()).merge(bookCode, seconds, Long::sum);
    }

    /** 用户这本书的阅读记录读到的章节序号；没有记录时为 0 */
    synchronized int recordChapterSort(String userId, String bookCode) {
        ReadRecord record = ReadRecord.find(records.getOrDefault(userId, Collections.emptyList()), bookCode);
        return record == null ? 0 : record.chapterSort;
    }

    /** 删除这些书的阅读记录，没有记录的忽略 */
    synchronized void removeRecords(User user, Collection<String> bookCodes) {
        records.get(user.userId).removeIf(record -> bookCodes.contains(record.bookCode));
    }

    /** 清空用户的阅读记录 */
    synchronized void clearRecords(User user) {
        records.get(user.userId).clear();
    }

    // ----------------------------- 签到、账户、消息 -----------------------------

    synchronized boolean signedToday(User user) {
        return signDays.get(user.userId).contains(today());
    }

    /** 今天签到，抽到的书券 coupons 加到账户，返回账户；今天已经签到过时 400 */
    synchronized Account signIn(User user, long coupons) {
        List<String> days = signDays.get(user.userId);
        String today = today();
        if (days.contains(today)) {
            throw new ApiError(400, "今天已经签到过了");
        }
        days.add(today);
        signedPrizes.computeIfAbsent(user.userId, userId -> new HashMap<>()).put(today, coupons);
        Account account = accounts.get(user.userId);
        account.ticketNum += coupons;
        account.updateTime = now();
        grantCoupon(user.userId, coupons, catalogue.payment.couponDays);
        return account.copy();
    }

    synchronized Account account(User user) {
        return accounts.get(user.userId).copy();
    }

    synchronized boolean hasUnreadMessage(User user) {
        for (Message message : messages.get(user.userId)) {
            if ("0".equals(message.isRead)) {
                return true;
            }
        }
        return false;
    }

    private Message welcomeMessage() {
        Catalogue.WelcomeMessage seed = catalogue.welcomeMessage;
        return newMessage(seed.title, seed.content, seed.linkType, seed.linkTarget, seed.imageUrl);
    }

    /** 一条新的未读消息，id 递增 */
    private Message newMessage(String title, String content, String linkType, String linkTarget, String imageUrl) {
        messageCount++;
        Message message = new Message();
        message.isRead = "0";
        message.id = String.valueOf(messageCount);
        message.title = title;
        message.content = content;
        message.linkType = linkType;
        message.linkTarget = linkTarget;
        message.imageUrl = imageUrl;
        message.sendTime = now();
        return message;
    }

    // ----------------------------- 推送：消息列表、已读、删除，设备的推送 token -----------------------------

    /** 设备（请求头 guid）注册的推送通道，按 guid */
    private final Map<String, PushRegistration> pushRegistrations = new HashMap<>();

    /** 用户的消息，最新的在前（副本） */
    synchronized List<Message> messages(User user) {
        List<Message> copies = new ArrayList<>();
        for (Message message : messages.get(user.userId)) {
            copies.add(copyOf(message));
        }
        return copies;
    }

    /** 把一条消息标为已读；没有这条消息时 false */
    synchronized boolean readMessage(User user, String id) {
        Message message = findMessage(user.userId, id);
        if (message == null) {
            return false;
        }
        message.isRead = "1";
        return true;
    }

    synchronized void readAllMessages(User user) {
        for (Message message : messages.get(user.userId)) {
            message.isRead = "1";
        }
    }

    /** 删除一条消息；没有这条消息时 false */
    synchronized boolean deleteMessage(User user, String id) {
        Message message = findMessage(user.userId, id);
        return message != null && messages.get(user.userId).remove(message);
    }

    /** 给用户发一条未读消息，放在最前；用户未知时 null，否则返回消息的 id */
    synchronized String sendMessage(String userId, String title, String content, String linkType, String linkTarget) {
        List<Message> inbox = messages.get(userId);
        if (inbox == null) {
            return null;
        }
        Message message = newMessage(title, content, linkType, linkTarget, "");
        inbox.add(0, message);
        return message.id;
    }

    /** 用户消息的标题，最新的在前；unreadOnly 时只有未读的 */
    synchronized List<String> messageTitles(String userId, boolean unreadOnly) {
        List<String> titles = new ArrayList<>();
        for (Message message : messages.getOrDefault(userId, Collections.emptyList())) {
            if (!unreadOnly || "0".equals(message.isRead)) {
                titles.add(message.title);
            }
        }
        return titles;
    }

    /** 记下设备注册的推送通道和 token（已知用户时连同 userId） */
    synchronized void registerPush(String guid, String userId, String pushType, String pushToken) {
        PushRegistration registration = new PushRegistration();
        registration.userId = userId;
        registration.pushType = pushType;
        registration.pushToken = pushToken;
        pushRegistrations.put(guid, registration);
    }

    private Message findMessage(String userId, String id) {
        for (Message message : messages.get(userId)) {
            if (message.id.equals(id)) {
                return message;
            }
        }
        return null;
    }

    private static Message copyOf(Message message) {
        Message copy = new Message();
        copy.isRead = message.isRead;
        copy.id = message.id;
        copy.title = message.title;
        copy.content = message.content;
        copy.linkType = message.linkType;
        copy.linkTarget = message.linkTarget;
        copy.imageUrl = message.imageUrl;
        copy.sendTime = message.sendTime;
        return copy;
    }

    /** 一台设备注册的推送通道：pushType 3 vivo、4 OPPO、7 友盟 */
    static class PushRegistration {
        String userId;
        String pushType;
        String pushToken;
    }

    // ----------------------------- 意见反馈、兑换码、签到日历、每日任务 -----------------------------

    synchronized void addUserFeedback(User user, String content, String phone) {
        userFeedbacks.computeIfAbsent(user.userId, userId -> new ArrayList<>())
                .add(phone == null || phone.isEmpty() ? content : content + "（" + phone + "）");
    }

    /** 用户的意见反馈（有手机号时后附"（手机号）"），按提交的先后 */
    synchronized List<String> userFeedbacks(String userId) {
        return new ArrayList<>(userFeedbacks.getOrDefault(userId, Collections.emptyList()));
    }

    /** 兑换：把兑换码的书币、海券加到账户，返回兑换码；未知的码 400，这个用户用过的码 400 */
    synchronized Catalogue.GiftCode redeem(User user, String code) {
        Catalogue.GiftCode gift = null;
        for (Catalogue.GiftCode giftCode : catalogue.giftCodes) {
            if (giftCode.code.equalsIgnoreCase(code)) {
                gift = giftCode;
            }
        }
        if (gift == null) {
            throw new ApiError(400, "兑换码不存在");
        }
        if (!usedGiftCodes.computeIfAbsent(user.userId, userId -> new HashSet<>()).add(gift.code)) {
            throw new ApiError(400, "兑换码已使用");
        }
        Account account = accounts.get(user.userId);
        account.coin += gift.coin;
        account.ticketNum += gift.ticket;
        account.updateTime = now();
        grantCoupon(user.userId, gift.ticket, catalogue.payment.couponDays);
        return gift;
    }

    /** 用户的海券（书券）；用户未知时为 0 */
    synchronized long tickets(String userId) {
        Account account = accounts.get(userId);
        return account == null ? 0 : account.ticketNum;
    }

    /** 用户签到的日期（yyyy-MM-dd）到抽到的海券 */
    synchronized Map<String, Long> signedPrizes(User user) {
        return new HashMap<>(signedPrizes.getOrDefault(user.userId, Collections.emptyMap()));
    }

    /** 用户签到的总天数 */
    synchronized int signDayCount(User user) {
        return signDays.get(user.userId).size();
    }

    List<Catalogue.DailyTask> dailyTasks() {
        return catalogue.dailyTasks;
    }

    /** 今天这个任务做了几次 */
    synchronized int taskCompleteNum(User user, int type) {
        return taskDay(user).completeNums.getOrDefault(type, 0);
    }

    /** 今天这个任务是否领过奖励 */
    synchronized boolean taskClaimed(User user, int type) {
        return taskDay(user).claimed.contains(type);
    }

    /** 上报做了一次任务（做满 num 次后不再增加） */
    synchronized void reportTask(User user, Catalogue.DailyTask task) {
        taskDay(user).completeNums.merge(task.type, 1, (old, one) -> Math.min(old + one, task.num));
    }

    /** 领取任务奖励：海券加到账户，返回账户；没做完 400，今天领过 400 */
    synchronized Account claimTask(User user, Catalogue.DailyTask task) {
        TaskDay day = taskDay(user);
        if (day.completeNums.getOrDefault(task.type, 0) < task.num) {
            throw new ApiError(400, "任务还没有完成");
        }
        if (!day.claimed.add(task.type)) {
            throw new ApiError(400, "今日任务已完成,请你明日再来!");
        }
        Account account = accounts.get(user.userId);
        account.ticketNum += task.couponAmount;
        account.updateTime = now();
        grantCoupon(user.userId, task.couponAmount, catalogue.payment.couponDays);
        return account.copy();
    }

    private TaskDay taskDay(User user) {
        TaskDay day = taskDays.get(user.userId);
        if (day == null || !day.date.equals(today())) {
            day = new TaskDay();
            day.date = today();
            taskDays.put(user.userId, day);
        }
        return day;
    }

    // ----------------------------- 书籍：下架、打开的详情、点赞、已购章节 -----------------------------

    /** 把书标为下架 */
    synchronized void takeDown(String bookCode) {
        offlineBooks.add(bookCode);
    }

    synchronized boolean isOffline(String bookCode) {
        return offlineBooks.contains(bookCode);
    }

    /** 记下用户打开了这本书（它的详情或章节） */
    synchronized void viewBook(User user, String bookCode) {
        viewedBooks.put(user.userId, bookCode);
    }

    /** 用户最近打开的书（bookCode），没有时为 null */
    synchronized String viewedBook(User user) {
        return viewedBooks.get(user.userId);
    }

    synchronized boolean thumbedBook(User user, String bookCode) {
        return bookThumbs.getOrDefault(user.userId, Collections.emptySet()).contains(bookCode);
    }

    /** 点赞或取消点赞这本书，返回之后是否点了赞 */
    synchronized boolean toggleBookThumb(User user, String bookCode) {
        Set<String> thumbs = bookThumbs.computeIfAbsent(user.userId, userId -> new HashSet<>());
        if (thumbs.remove(bookCode)) {
            return false;
        }
        thumbs.add(bookCode);
        return true;
    }

    /** 书的点赞数：种子的 bookThumbNum 加上点了赞的用户数 */
    synchronized String bookThumbNum(Catalogue.Book book) {
        long count = 0;
        for (Set<String> thumbs : bookThumbs.values()) {
            if (thumbs.contains(book.bookCode)) {
                count++;
            }
        }
        long seed = book.bookThumbNum == null || book.bookThumbNum.isEmpty() ? 0 : Long.parseLong(book.bookThumbNum);
        return String.valueOf(seed + count);
    }

    /** 用户买过的章节（chapterCode） */
    synchronized Set<String> purchases(User user) {
        return new HashSet<>(purchases.getOrDefault(user.userId, Collections.emptySet()));
    }

    /**
     * 用户买下这本书的这些章节（按序号），共 price：先扣书券、再扣书币，记下消费记录，返回扣款后的账户；余额不足时 400
     */
    synchronized Account buyChapters(User user, Catalogue.Book book, List<Integer> sorts, long price) {
        Account account = accounts.get(user.userId);
        if (account.ticketNum + account.coin < price) {
            throw new ApiError(400, "余额不足");
        }
        long tickets = Math.min(account.ticketNum, price);
        account.ticketNum -= tickets;
        account.coin -= price - tickets;
        account.updateTime = now();
        List<String> chapterCodes = new ArrayList<>();
        for (int sort : sorts) {
            chapterCodes.add(Chapters.code(book, sort));
        }
        addPurchases(user, chapterCodes);
        Consume consume = new Consume();
        consume.bookCode = book.bookCode;
        consume.bookName = book.bookName;
        consume.minChapterName = Chapters.name(book, sorts.get(0));
        consume.maxChapterName = Chapters.name(book, sorts.get(sorts.size() - 1));
        consume.coin = String.valueOf(price - tickets);
        consume.ticket = String.valueOf(tickets);
        consume.chapterCount = sorts.size();
        consume.createTime = System.currentTimeMillis();
        consumes.computeIfAbsent(user.userId, userId -> new ArrayList<>()).add(0, consume);
        return account.copy();
    }

    /** 给用户加书币（如同一笔充值到账） */
    synchronized void addCoins(String userId, long coins) {
        accounts.get(userId).coin += coins;
    }

    /** 用户的书币；用户未知时为 0 */
    synchronized long coins(String userId) {
        Account account = accounts.get(userId);
        return account == null ? 0 : account.coin;
    }

    /** 记下用户买了这些章节（chapterCode） */
    synchronized void addPurchases(User user, Collection<String> chapterCodes) {
        purchases.computeIfAbsent(user.userId, userId -> new HashSet<>()).addAll(chapterCodes);
    }

    // ----------------------------- 关注的作者 -----------------------------

    /** 用户关注的作者（authorUserId），最近关注的在前 */
    synchronized List<String> follows(User user) {
        return new ArrayList<>(follows.getOrDefault(user.userId, Collections.emptyList()));
    }

    /** 同 follows(User) 中是否有这位作者；userId 未知时为 false */
    synchronized boolean follows(String userId, String authorUserId) {
        return follows.getOrDefault(userId, Collections.emptyList()).contains(authorUserId);
    }

    /** 关注（follow 为 true）或取消关注作者；重复关注时位置不变 */
    synchronized void follow(User user, String authorUserId, boolean follow) {
        List<String> followed = follows.computeIfAbsent(user.userId, userId -> new ArrayList<>());
        if (!follow) {
            followed.remove(authorUserId);
        } else if (!followed.contains(authorUserId)) {
            followed.add(0, authorUserId);
        }
    }

    // ----------------------------- 评论 -----------------------------

    /** 书的评论，最新的在前；chapterCode 不为 null 时只要这一章的 */
    synchronized List<Comment> comments(String bookCode, String chapterCode) {
        List<Comment> found = new ArrayList<>();
        for (Comment comment : comments) {
            if (comment.bookCode.equals(bookCode) && (chapterCode == null || chapterCode.equals(comment.chapterCode))) {
                found.add(comment.copy());
            }
        }
        return found;
    }

    /** 用户发表评论，放在最前 */
    synchronized Comment addComment(User user, String bookCode, String chapterCode, String commentChapterContent, String content) {
        Comment comment = new Comment();
        comment.id = String.valueOf(comments.size() + 1);
        comment.bookCode = bookCode;
        comment.chapterCode = chapterCode;
        comment.userId = user.userId;
        comment.nickName = user.nickname;
        comment.avatar = user.avatar;
        comment.content = content;
        comment.commentChapterContent = commentChapterContent;
        comment.createTime = now();
        comments.add(0, comment);
        return comment.copy();
    }

    /** 用户给评论点赞（thumb 为 true）或取消（false），thumb 为 null 时切换；没有这条评论时为 null */
    synchronized Comment thumbComment(User user, String commentId, Boolean thumb) {
        for (Comment comment : comments) {
            if (comment.id.equals(commentId)) {
                if (thumb == null ? !comment.thumbUsers.contains(user.userId) : thumb) {
                    comment.thumbUsers.add(user.userId);
                } else {
                    comment.thumbUsers.remove(user.userId);
                }
                return comment.copy();
            }
        }
        return null;
    }

    // ----------------------------- 章节报错、恢复场景的回调 -----------------------------

    synchronized void addFeedback(User user, String bookId, String chapterId, String errorContent, String content) {
        Feedback feedback = new Feedback();
        feedback.bookId = bookId;
        feedback.chapterId = chapterId;
        feedback.errorContent = errorContent;
        feedback.content = content;
        feedback.createTime = now();
        feedbacks.computeIfAbsent(user.userId, userId -> new ArrayList<>()).add(feedback);
    }

    /** 用户提交的章节报错中用户写的文字，按提交的先后 */
    synchronized List<String> feedbackTexts(String userId) {
        List<String> texts = new ArrayList<>();
        for (Feedback feedback : feedbacks.getOrDefault(userId, Collections.emptyList())) {
            texts.add(feedback.content);
        }
        return texts;
    }

    synchronized void addSceneCallback(User user, String eventType, String name, String restoreId) {
        SceneCallback callback = new SceneCallback();
        callback.userId = user.userId;
        callback.eventType = eventType;
        callback.name = name;
        callback.restoreId = restoreId;
        sceneCallbacks.add(callback);
    }

    // ----------------------------- 版本 -----------------------------

    synchronized Catalogue.Version newestVersion() {
        Catalogue.Version newest = null;
        for (Catalogue.Version version : versions) {
            if (newest == null || compareVersions(version.currentVersion, newest.currentVersion) > 0) {
                newest = version;
            }
        }
        return newest;
    }

    /** 版本名对应的记录，没有时为 null */
    synchronized Catalogue.Version version(String versionName) {
        for (Catalogue.Version version : versions) {
            if (compareVersions(version.currentVersion, versionName) == 0) {
                return version;
            }
        }
        return null;
    }

    synchronized void publishVersion(String versionName, String updateType, String des) {
        Catalogue.Version version = new Catalogue.Version();
        version.id = String.valueOf(versions.size() + 1);
        version.name = versions.isEmpty() ? versionName : versions.get(0).name;
        version.updateType = updateType;
        version.currentVersion = versionName;
        version.updateTime = now();
        version.downloadUrl = "static/qushu-" + versionName + ".apk";
        version.des = des;
        versions.add(version);
    }

    /** 按点分的数字比较版本名，如 "1.0.10" > "1.0.9"；缺少的段按 0 */
    static int compareVersions(String a, String b) {
        String[] as = a.split("\\.");
        String[] bs = b.split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            int x = i < as.length ? number(as[i]) : 0;
            int y = i < bs.length ? number(bs[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ----------------------------- 种子数据 -----------------------------

    Catalogue.Config config() {
        return catalogue.config;
    }

    /** 该阅读偏好的开屏广告，没有时为 null */
    Catalogue.LaunchAd launchAd(String readTasteType) {
        return readTasteType == null ? null : catalogue.launchAds.get(readTasteType);
    }

    List<Catalogue.RestoreScene> restoreScenes() {
        return catalogue.restoreScenes;
    }

    /** bookCode 对应的书，没有时为 null */
    Catalogue.Book book(String bookCode) {
        return books.get(bookCode);
    }

    /** 该阅读偏好的书 */
    List<Catalogue.Book> books(String readTasteType) {
        return catalogue.books.get(readTasteType);
    }

    /** 所有的书，男生的在前 */
    List<Catalogue.Book> allBooks() {
        List<Catalogue.Book> all = new ArrayList<>();
        for (List<Catalogue.Book> tasteBooks : catalogue.books.values()) {
            all.addAll(tasteBooks);
        }
        return all;
    }

    /** 这些 bookCode 对应的书，按给出的顺序，未知的略过 */
    List<Catalogue.Book> books(List<String> bookCodes) {
        List<Catalogue.Book> found = new ArrayList<>();
        for (String bookCode : bookCodes) {
            Catalogue.Book book = books.get(bookCode);
            if (book != null) {
                found.add(book);
            }
        }
        return found;
    }

    /** 该阅读偏好的好书推荐（bookCode） */
    List<String> goodBooks(String readTasteType) {
        return catalogue.goodBooks.get(readTasteType);
    }

    /** 该阅读偏好的搜索框默认关键词，没有时为 null */
    Catalogue.SearchLink defaultKeyword(String readTasteType) {
        return readTasteType == null ? null : catalogue.searchKeywords.defaultKeyword.get(readTasteType);
    }

    /** 该阅读偏好的热门搜索，没有时为 null */
    Catalogue.HotKeywords hotKeywords(String readTasteType) {
        return readTasteType == null ? null : catalogue.searchKeywords.hot.get(readTasteType);
    }

    /** 签到抽奖每一格的书券面值 */
    List<Long> signPrizes() {
        return catalogue.signPrizes;
    }

    /** 书城的频道 */
    List<Catalogue.Channel> channels() {
        return catalogue.channels;
    }

    /** channelId 对应的频道，没有时为 null */
    Catalogue.Channel channel(int channelId) {
        for (Catalogue.Channel channel : catalogue.channels) {
            if (channel.channelId == channelId) {
                return channel;
            }
        }
        return null;
    }

    /** parentId（"100" 男生，"200" 女生）对应的分类组，没有时为 null */
    Catalogue.CategoryGroup categoryGroup(String parentId) {
        for (Catalogue.CategoryGroup group : catalogue.categories) {
            if (group.parentId.equals(parentId)) {
                return group;
            }
        }
        return null;
    }

    List<Catalogue.RankingChannel> rankingChannels() {
        return catalogue.rankings;
    }

    /** parentId 对应的排行榜频道，没有时为 null */
    Catalogue.RankingChannel rankingChannel(int parentId) {
        for (Catalogue.RankingChannel channel : catalogue.rankings) {
            if (channel.parentId == parentId) {
                return channel;
            }
        }
        return null;
    }

    /** id 对应的榜单，没有时为 null */
    Catalogue.Ranking ranking(int rankingId) {
        for (Catalogue.RankingChannel channel : catalogue.rankings) {
            for (Catalogue.Ranking ranking : channel.rankings) {
                if (ranking.id == rankingId) {
                    return ranking;
                }
            }
        }
        return null;
    }

    Catalogue.TimeLimit timeLimit() {
        return catalogue.timeLimit;
    }

    /** authorUserId 对应的作者，没有时为 null */
    Catalogue.Author author(String authorUserId) {
        for (Catalogue.Author author : catalogue.authors) {
            if (author.authorUserId.equals(authorUserId)) {
                return author;
            }
        }
        return null;
    }

    /** 作者的书，按种子数据中的顺序 */
    List<Catalogue.Book> booksOf(String authorUserId) {
        List<Catalogue.Book> found = new ArrayList<>();
        for (Catalogue.Book book : allBooks()) {
            if (book.authorUserId.equals(authorUserId)) {
                found.add(book);
            }
        }
        return found;
    }

    private static Map<String, Catalogue.Book> indexBooks(Catalogue catalogue) {
        Map<String, Catalogue.Book> books = new HashMap<>();
        for (List<Catalogue.Book> tasteBooks : catalogue.books.values()) {
            for (Catalogue.Book book : tasteBooks) {
                books.put(book.bookCode, book);
            }
        }
        return books;
    }

    private static List<Comment> seedComments(Catalogue catalogue) {
        List<Comment> comments = new ArrayList<>();
        for (Catalogue.Comment seed : catalogue.comments) {
            Comment comment = new Comment();
            comment.id = String.valueOf(comments.size() + 1);
            comment.bookCode = seed.bookCode;
            comment.chapterCode = seed.chapterCode;
            comment.nickName = seed.nickName;
            comment.avatar = seed.avatar;
            comment.content = seed.content;
            comment.createTime = seed.createTime;
            comment.seedThumbNum = seed.thumbNum;
            comments.add(comment);
        }
        return comments;
    }

    // ----------------------------- 充值、会员、消费记录、书券 -----------------------------

    Catalogue.Payment payment() {
        return catalogue.payment;
    }

    /** 新建一个未支付的订单，返回它 */
    synchronized Order createOrder(User user, Order order) {
        orderCount++;
        order.orderId = "PAY" + (100000 + orderCount);
        order.userId = user.userId;
        order.createTime = System.currentTimeMillis();
        orders.put(order.orderId, order);
        return order;
    }

    /** 支付平台通知订单已付款；没有这个订单时 404 */
    synchronized void markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) {
            throw new ApiError(404, "订单不存在");
        }
        order.paid = true;
    }

    /**
     * 用户的已付款订单到账，每个订单只到账一次：充值加书币和赠送的书券，会员延长会员期，解锁活动买下章节。
     * 不是这个用户的订单 404，未付款 400
     */
    synchronized void creditOrder(User user, String orderId) {
        Order order = orders.get(orderId);
        if (order == null || !order.userId.equals(user.userId)) {
            throw new ApiError(404, "订单不存在");
        }
        if (!order.paid) {
            throw new ApiError(400, "订单未支付");
        }
        if (order.credited) {
            return;
        }
        order.credited = true;
        Account account = accounts.get(user.userId);
        account.coin += order.coinNum;
        account.ticketNum += order.ticketNum;
        grantCoupon(user.userId, order.ticketNum, catalogue.payment.couponDays);
        if (order.vipDays > 0) {
            LocalDateTime start = account.isVip == 1 && !account.vipEndTime.isEmpty()
                    ? LocalDateTime.parse(account.vipEndTime, TIME) : LocalDateTime.now();
            if (account.isVip != 1) {
                account.vipStartTime = start.format(TIME);
            }
            account.isVip = 1;
            account.vipEndTime = start.plusDays(order.vipDays).format(TIME);
        }
        if (order.unlockChapterCodes != null) {
            addPurchases(user, order.unlockChapterCodes);
        }
        account.updateTime = now();
    }

    /** 用户到账的订单，最近的在前 */
    synchronized List<Order> creditedOrders(User user) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId.equals(user.userId) && order.credited) {
                list.add(0, order);
            }
        }
        return list;
    }

    /** 用户买章节的消费记录，最近的在前 */
    synchronized List<Consume> consumes(User user) {
        return new ArrayList<>(consumes.getOrDefault(user.userId, Collections.emptyList()));
    }

    /** 记下用户得到 amount 书券，days 天后过期；amount 为 0 时不记 */
    synchronized void grantCoupon(String userId, long amount, int days) {
        if (amount <= 0) {
            return;
        }
        Coupon coupon = new Coupon();
        coupon.amount = amount;
        coupon.expireTime = LocalDateTime.now().plusDays(days);
        coupons.computeIfAbsent(userId, id -> new ArrayList<>()).add(coupon);
    }

    /** 用户得到的书券，按得到的先后 */
    synchronized List<Coupon> coupons(User user) {
        return new ArrayList<>(coupons.getOrDefault(user.userId, Collections.emptyList()));
    }

    /** 一个支付订单：orderType "1" 充值、"2" 会员、"3" 活动（首充、充值解锁章节）；money 单位为分，到账的内容在下单时定下 */
    static class Order {
        String orderId;
        String userId;
        String orderType;
        String payChannel;
        String productId;
        String activityId;
        long money;
        long coinNum;
        long ticketNum;
        int vipDays;
        String desc;
        List<String> unlockChapterCodes;
        long createTime;
        boolean paid;
        boolean credited;
    }

    /** 一次购买章节，同 ConsumeData（另有 bookCode、chapterCount） */
    static class Consume {
        String bookCode;
        String bookName;
        String minChapterName;
        String maxChapterName;
        String coin;
        String ticket;
        int chapterCount;
        long createTime;
    }

    /** 得到的一笔书券 */
    static class Coupon {
        long amount;
        LocalDateTime expireTime;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** 一天的每日任务：任务 type 的完成次数，已领取奖励的任务 */
    static class TaskDay {
        String date;
        Map<Integer, Integer> completeNums = new HashMap<>();
        Set<Integer> claimed = new HashSet<>();
    }

    /** 一条章节报错：勾选的错误类型（逗号分隔）和用户写的文字 */
    static class Feedback {
        String bookId;
        String chapterId;
        String errorContent;
        String content;
        String createTime;
    }

    /** 一次恢复场景的回调：eventType "0" 读到了场景的章节，"2" 充值 */
    static class SceneCallback {
        String userId;
        String eventType;
        String name;
        String restoreId;
    }

    /** 一条阅读记录：用户读到的章节 */
    static class ReadRecord {
        String bookCode;
        String chapterCode;
        String chapterName;
        int chapterSort;

        /** records 中这本书的记录，没有时为 null */
        static ReadRecord find(List<ReadRecord> records, String bookCode) {
            for (ReadRecord record : records) {
                if (record.bookCode.equals(bookCode)) {
                    return record;
                }
            }
            return null;
        }
    }
}
