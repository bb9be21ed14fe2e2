/*
 * Serves the App's HTTP API on the loopback address with the JDK HttpServer, using one Store for
 * all endpoints and test hooks. For paths under api-mobile/, exchange reads the whole body and
 * parses it as multipart or as a UTF-8 form. envelope then checks, in order, the method, the route
 * registered in the constructor, and any multipart error, so a bad body on an unknown route gets
 * 404, not 400. An ApiError keeps its own status and message; any other RuntimeException becomes
 * 500. Other paths are looked up in ResourceFiles, then in Store uploads, and are served only for
 * GET.
 */
package bookserver;

/*
 * 书城服务端替身：测试和本地启动时在 127.0.0.1 上运行，让 App 的页面有真实的数据可用。
 *
 * 协议
 * - 请求：POST，表单编码（application/x-www-form-urlencoded，UTF-8），路径 /api-mobile/<area>/<action>。
 * - 请求头 userId：当前用户的 userId（游客的 userId 来自 user/visitorLogin）；
 *   请求头 version：接口版本（"2.0"、"3.0"，未设置时为默认版本）；
 *   请求头 clientVersion：App 的版本名（system/update 用它判断是否有新版本）。
 * - 接口响应：HTTP 状态码总是 200，正文总是 JSON 信封
 *       {"status":200,"message":"ok","data":<数据或 null>}
 *   失败时 status 为其他值，message 是给用户看的中文提示，data 为 null：
 *       401 "请先登录"       需要用户的接口收到未知或缺失的 userId
 *       404 "接口不存在"     未知路径；其他 404 表示要的内容不存在（如 "暂无开屏广告"）
 *       400                  参数错误
 *       405 "请求方式错误"   api-mobile 下的非 POST 请求
 *       500 "服务器错误"     服务端异常
 * - 上传：oss/uploadAvatar 的请求体是 multipart/form-data（文字字段同表单参数，文件按字段名）。
 * - 文件：GET /static/<name> 返回 resources/bookserver/static/ 下的文件（开屏图等），GET /upload/<name> 返回上传的头像，
 *   GET /web/<name>.html 返回 resources/bookserver/web/ 下的页面（协议、说明等）；不存在时 HTTP 404。
 * - 数据里的相对路径（"static/..."、"web/..."）在响应中都拼成绝对地址：url() + 路径。
 *
 * 接口：路径（参数）：说明，data 的内容；标 * 的需要已知的 userId，否则 401
 *   user/visitorLogin：新建游客，BaseUserData
 *   user/userReadTaste*（readTasteType）：保存阅读偏好
 *   user/isSignIn*：今天是否已签到，IsSignBean
 *   user/signIn*（index）：签到抽奖，每天一次（再签 400），SignPrizeBean
 *   user/userAccount*：账户，UserAccountBean
 *   user/follow*（followedUserId、followStatus "1" 关注 / "0" 取消）：关注作者；未知的作者 404
 *   user/followedList*（page、limit）：关注的作者，最近关注的在前，FollowData 列表
 *   user/sendSmsCode（phone 11 位）：给手机号发 6 位验证码（再发换新的），手机号不对 400
 *   user/smsCodeLogin（phone、code、platform）：验证码对时登录（验证码作废），绑定这个手机号的用户，没有时新建，
 *       BaseUserData（userBindList：registerType "2" 手机、"3" QQ、"4" 微信，registerNo）；验证码不对 400
 *   user/thirdLogin（thirdPlatform "WECHAT"/"QQ"、openId、unionId、nickName、avatar）：绑定这个平台账号的用户，
 *       没有时用平台的昵称、头像新建，BaseUserData
 *   /api-mobile/user/bind*（registerType、registerNo）：当前用户绑定手机号或第三方账号；已绑给别人或已绑过这一类 400
 *   user/updateUserInfo*（avatar、nickName、signature、sexType，缺少或为空的不变）：修改资料，之后的登录返回新资料
 *   oss/uploadAvatar*（multipart/form-data，文件字段 file）：保存头像，{imgUrl}，GET imgUrl 返回这张图；没有文件 400
 *   user/feedback*（content、phone 可缺）：意见反馈，保存；content 为空 400
 *   user/conversion*（code）：兑换码（种子数据 giftCodes）的书币、海券加到账户，每个用户每个码一次，GiftPromptData；
 *       未知的码 400 "兑换码不存在"，用过的 400 "兑换码已使用"
 *   user/signIn/info*：任务中心，SignInfoBean：本周每天的签到（title 是抽到的海券），today 今天几号，todayIsSignIn
 *       今天已签到为 1 否则 0，每日任务（种子数据 dailyTasks）今天的 completeNum 和 status（0 未完成、1 可领取、2 已领取）
 *   user/daily/task/reward*（status、type）：status "1" 上报做了一次任务，"2" 领取海券（没做完或今天领过 400）。
 *       UserAccountBean；未知的任务 400
 *   scene/userRestore（imei、androidId、openudId、oaid）：恢复场景，UserRestoreData 或 null
 *   scene/callback*（eventType、name、restoreId）：恢复场景的回调，记下，data 为 null
 *   ad/launch（readTasteType）：开屏广告，LunchScreenData
 *   system/update：版本检查，SysVersionData
 *   system/configInfo：App 配置，UserConfigData
 *   system/ping：域名检测
 *   behaviour/user（params）：上报用户行为
 *   behaviour/readDuration（bookId、bookCategoryId、readDuration 秒）：上报阅读时长，记下
 *   consume/chapterConsume*（bookCode、currentChapterSort 或 currentChapterCode、num）：买从这一章起 num 章中收费未买的章节，
 *       会员按章数打折，先扣书券再扣书币，ChapterConsumeData（扣款后的账户，presentTicket）；没有要买的 400，余额不足 400
 *   consume/bookChapterDiscount*：会员的章节折扣，ChapterDiscountBean 列表（App 按 JSON 原文保存）
 *   consume/consumeRecord*（page、limit）：购买章节的记录，最近的在前，ConsumeData 列表
 *   consume/buyList*（page、limit）：买过章节的书，最近买的在前，BookPurchaseData 列表（buyCount 章数）
 *   充值和会员（见 PayApi）：App 下单，支付替身（MobPay）在用户付款时通知 pay/notify，App 再确认 pay/payVerify 到账
 *   order/rechargeList*：充值套餐，RechargeData 列表（money 单位为分，isRecharged 用户是否充值过）
 *   order/rechargeRecord*（page、limit）：到账的订单，最近的在前，RechaegeRecordBean 列表
 *   vip/productList*：会员套餐，RechargeVipBean 列表（价格单位为分）
 *   activity/rechargeActivity（activityType "1" 首充、"2" 充值解锁章节）：RechargeActivityData 列表
 *   pay/preCreate*（payChannel、orderType "1" 充值 "2" 会员 "3" 活动、productId，activityId、bookId、unlockStartChapterSort）：
 *       新建未付款的订单，WeChatParameterData / AliParameterData（orderId）；未知的套餐、活动、书 404。金额以分计；
 *       orderType 3：首充活动付 money 分得 money 金币和 num 海券，解锁章节的活动解锁 bookId 的 num 章
 *   pay/notify（orderId）：支付平台的付款通知（支付替身调用）；没有这个订单 404
 *   pay/payVerify*（orderId、payChannel）：已付款的订单到账（书币和赠券、会员期、解锁的章节），只到账一次；未付款 400
 *   user/ticketList*（isEffective "1" 未过期、"2" 已过期；page、limit）：得到的书券（签到、充值赠送），CouponsData 列表
 *   bookshelf/bookList*：书架上的书，最近加入的在前，ShelfBookData 列表
 *   bookshelf/recommendList*（readTasteType）：该偏好中不在书架上的书，ShelfBookData 列表
 *   bookshelf/addBook*（bookCode）：加入书架最前，已在书架上时不变；未知的书 404
 *   bookshelf/removeBooks*（bookCodes，逗号分隔）：从书架移除
 *   record/bookList*（page、limit）：阅读记录，最近读的在前，ShelfBookData 列表
 *   record/addBook*（bookCode、chapterCode，及 chapterName、chapterSort、totalChapterCount）：阅读页上报读到的章节，
 *       这本书的记录移到最前；未知的书或不是这本书的章节 404
 *   record/removeBooks*（bookCode，可逗号分隔）：删除这些书的阅读记录；不传 bookCode 时清空全部记录
 *   record/bookThumb*（bookCode）：给书点赞或取消（切换），{thumbStatus, bookThumbNum}；未知的书 404
 *   activity/bookRecommend*（readTasteType）：好书推荐，BookBaseBean 列表
 *   activity/timeLimit*（readTasteType）：限时免费的书单，FreeReadBean（limitTime：剩余毫秒数）
 *   activity/freeChapterRecommend*（bookCategoryId、readTasteType）：离开阅读页时的同类推荐，该分类中不是正在读的
 *       那本书，BookBaseBean；没有时 404
 *   message/messageInfo*：是否有未读消息，UnreadMsg
 *   message/messageList*（page、limit）：消息，最新的在前，UIPushMessage 列表（isRead "0" 未读）
 *   message/read*（messageRecordId）：标为已读；没有这条消息 404
 *   message/readAll*：全部标为已读
 *   message/delete*（messageRecordId）：删除消息；没有这条消息 404
 *   user/pushRegister（pushType 3 vivo、4 OPPO、7 友盟，pushToken）：记下设备（请求头 guid）的推送通道，
 *       有 userId 时一起记下；App 启动时注册，不需要用户
 *   book/mainChannel*：书城的频道（App 发 version 2.0），BookStoreChannelData 列表
 *   book/channelContent*（bookChannelId、readTasteType）：频道的栏目，BookStoreMultiItemEntity 列表；未知频道 404
 *   book/freeChannelContent*（bookChannelId、readTasteType）：免费频道 20003 的栏目，同上
 *   book/freeBookRecommend*（bookChannel 或 bookCategoryId，及书库参数）：免费书库，CategoryBookData 列表
 *   以下 book/... 未知的书 404；章节见 Chapters：chapterCode 是 bookCode 加 5 位序号，前 freeChapters 章免费
 *   book/detail*（bookCode）：书籍详情，BookBaseBean（带书架、点赞状态）；下架的书照常返回
 *   book/detailType*（bookCode、readTasteType）：BookStatusData：bookStatus 1 上架、0 下架（App 显示下架页）；
 *       bookTypes 1 VIP 书、2 限时免费到 endTimestamp、3 免费书；chapterUpdateTimestamp；authorUserId
 *   book/chapterList*（bookCode、readTasteType）：全部章节，TxtChapter 列表（payStatus 1 免费 0 收费，isBuy 1 已购买）
 *   book/chapterContent*（bookCode、chapterCode、readTasteType）：章节内容，TxtBookChapterData（带 bookResult）；
 *       收费章节也返回内容（App 按 payStatus、isBuy 先让用户购买），不是这本书的章节 404
 *   book/firstChapterContent*（bookCode）：第一章的内容，同上
 *   book/purchasedChapters*（bookCode、readTasteType）：可以下载的章节（用户能读的），TxtChapter 列表。
 *       能读：免费、已购买、会员读 VIP 书、超级会员、该偏好的限免书
 *   book/detailRecommend*（bookCategoryId、readTasteType）：同分类的书，不足 6 本时用该偏好的书补足，不含用户最近用
 *       book/detail 打开的书（详情页上的书），BookStoreBookData 列表
 *   book/endRecommend*（readTasteType）：读完后的推荐：该偏好中没读过的书，按热度，BookBaseBean 列表
 *   book/share*（bookCode）：ShareBean，分享页 web/share.html
 *   book/feedback*（bookId、chapterId、errorContent、content）：章节报错，保存；没有 errorContent 时 400
 *   author/info*（authorUserId）：作者，BookAuthorData（followStatus 是否已关注）；未知的作者 404
 *   author/bookList*（authorUserId、page、limit）：作者的书，按热度，AuthorBooksData 列表
 *   author/bookRecommend*（bookId、authorUserId）：AuthorModuleBean：作者和他的另一本书（没有时为 null）
 *   bookComment/list*（bookId、chapterId 可缺、page、limit）：评论，最新的在前，CommentData 列表（isThumb 用户是否点赞）
 *   bookComment/add*（bookId、content，chapterId、commentChapterContent 可缺）：发表评论；content 为空时 400
 *   bookComment/thumb*（commentId、isThumb "1"/"0"，不传时切换）：给评论点赞或取消，{isThumb, thumbNum}；没有这条评论 404
 *   category/list*（parentId："100" 男生，"200" 女生）：子分类，CategoryItemData 列表
 *   category/bookList*（bookCategoryIds 逗号分隔、isVipStore，及书库参数）：分类书库，CategoryBookData 列表
 *   ranking/channel*（bookChannelId）：排行榜频道，RankingChannelBean 列表
 *   ranking/topList*（parentId）：该频道的榜单和每个榜单的前几本书，RankingBean 列表
 *   ranking/bookList*（rankingId、page、limit）：榜单的书，按名次，BookBaseBean 列表
 *   search/defaultKeyword*（readTasteType）：搜索框的默认关键词，SearchLinkTarget（linkType "1" 书籍详情、"2" 网页、"3" 频道）
 *   search/hot*（readTasteType）：热门搜索，SearchHotTarget（name、recommendList：SearchLinkTarget 列表）
 *   search/recommend*（readTasteType）：搜索页的书籍推荐：该偏好的书，按热度，SearchRecommend 列表
 *   search/result*（keyWord、page、limit）：书名、作者名或简介含关键词的书，不含下架的书，SearchKey 列表：
 *       书名含关键词的在前（tag 1），然后是作者名含的（tag 2），最后是只有简介含的（tag 1）；没有结果时为空列表
 *   search/bookAuthor*（bookAuthor 作者名或 authorUserId、page、limit）：作者的书，按热度，SearchKey 列表（tag 2）
 *   search/resultRecommend*（readTasteType）：搜索没有结果时的推荐：该偏好最热的 4 本书，SearchRecommend 列表
 *   书库参数（见 BookQuery）：type 排序（"0" 热度、"1" 收藏、"2" 评分）、finishStatus（"0" 连载、"1" 完结）、
 *   startWords、endWords（字数范围）、page（从 1 起）、limit
 *
 * 状态都在内存里（Store），启动时从 classpath 的 bookserver/catalogue.json 读入种子数据。
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BookServer {

    private static final String API_PREFIX = "api-mobile/";

    /** 一个接口：读取请求，返回信封里的 data，失败时抛出 ApiError */
    interface Endpoint {
        Object handle(ApiCall call);
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Store store = new Store();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final ResourceFiles files = new ResourceFiles();

    private HttpServer server;
    // 处理请求的线程也读它，所以不加锁（stop() 持锁等待请求线程结束）
    private volatile int port;

    public BookServer() {
        UserApi user = new UserApi(store);
        routes.put("user/visitorLogin", user::visitorLogin);
        routes.put("user/userReadTaste", user::userReadTaste);
        routes.put("user/isSignIn", user::isSignIn);
        routes.put("user/signIn", user::signIn);
        routes.put("user/userAccount", user::userAccount);
        routes.put("user/follow", user::follow);
        routes.put("user/followedList", user::followedList);

        LoginApi login = new LoginApi(store);
        routes.put("user/sendSmsCode", login::sendSmsCode);
        routes.put("user/smsCodeLogin", login::smsCodeLogin);
        routes.put("user/thirdLogin", login::thirdLogin);
        routes.put("user/bind", login::bind);
        routes.put("user/updateUserInfo", login::updateUserInfo);
        routes.put("oss/uploadAvatar", login::uploadAvatar);

        TaskApi task = new TaskApi(store);
        routes.put("user/feedback", task::feedback);
        routes.put("user/conversion", task::conversion);
        routes.put("user/signIn/info", task::signInInfo);
        routes.put("user/daily/task/reward", task::taskReward);

        SceneApi scene = new SceneApi(store);
        routes.put("scene/userRestore", scene::userRestore);
        routes.put("scene/callback", scene::callback);

        AdApi ad = new AdApi(store);
        routes.put("ad/launch", ad::launch);

        SystemApi system = new SystemApi(store);
        routes.put("system/update", system::update);
        routes.put("system/configInfo", system::configInfo);
        routes.put("system/ping", system::ping);

        BehaviourApi behaviour = new BehaviourApi(store);
        routes.put("behaviour/user", behaviour::user);
        routes.put("behaviour/readDuration", behaviour::readDuration);

        ConsumeApi consume = new ConsumeApi(store);
        routes.put("consume/chapterConsume", consume::chapterConsume);
        routes.put("consume/bookChapterDiscount", consume::bookChapterDiscount);
        routes.put("consume/consumeRecord", consume::consumeRecord);
        routes.put("consume/buyList", consume::buyList);

        PayApi pay = new PayApi(store);
        routes.put("order/rechargeList", pay::rechargeList);
        routes.put("order/rechargeRecord", pay::rechargeRecord);
        routes.put("vip/productList", pay::vipProductList);
        routes.put("activity/rechargeActivity", pay::rechargeActivity);
        routes.put("pay/preCreate", pay::preCreate);
        routes.put("pay/notify", pay::notify);
        routes.put("pay/payVerify", pay::payVerify);
        routes.put("user/ticketList", pay::ticketList);

        BookshelfApi bookshelf = new BookshelfApi(store);
        routes.put("bookshelf/bookList", bookshelf::bookList);
        routes.put("bookshelf/recommendList", bookshelf::recommendList);
        routes.put("bookshelf/addBook", bookshelf::addBook);
        routes.put("bookshelf/removeBooks", bookshelf::removeBooks);

        RecordApi record = new RecordApi(store);
        routes.put("record/bookList", record::bookList);
        routes.put("record/bookThumb", record::bookThumb);
        routes.put("record/addBook", record::addBook);
        routes.put("record/removeBooks", record::removeBooks);

        SearchApi search = new SearchApi(store);
        routes.put("search/defaultKeyword", search::defaultKeyword);
        routes.put("search/hot", search::hot);
        routes.put("search/recommend", search::recommend);
        routes.put("search/result", search::result);
        routes.put("search/bookAuthor", search::bookAuthor);
        routes.put("search/resultRecommend", search::resultRecommend);

        ActivityApi activity = new ActivityApi(store);
        routes.put("activity/bookRecommend", activity::bookRecommend);
        routes.put("activity/timeLimit", activity::timeLimit);
        routes.put("activity/freeChapterRecommend", activity::freeChapterRecommend);

        MessageApi message = new MessageApi(store);
        routes.put("message/messageInfo", message::messageInfo);
        routes.put("message/messageList", message::messageList);
        routes.put("message/read", message::read);
        routes.put("message/readAll", message::readAll);
        routes.put("message/delete", message::delete);

        BookApi book = new BookApi(store);
        routes.put("book/mainChannel", book::mainChannel);
        routes.put("book/channelContent", book::channelContent);
        routes.put("book/freeChannelContent", book::freeChannelContent);
        routes.put("book/freeBookRecommend", book::freeBookRecommend);
        routes.put("book/detail", book::detail);
        routes.put("book/detailType", book::detailType);
        routes.put("book/chapterList", book::chapterList);
        routes.put("book/firstChapterContent", book::firstChapterContent);
        routes.put("book/chapterContent", book::chapterContent);
        routes.put("book/purchasedChapters", book::purchasedChapters);
        routes.put("book/detailRecommend", book::detailRecommend);
        routes.put("book/endRecommend", book::endRecommend);
        routes.put("book/share", book::share);
        routes.put("book/feedback", book::feedback);

        AuthorApi author = new AuthorApi(store);
        routes.put("author/info", author::info);
        routes.put("author/bookList", author::bookList);
        routes.put("author/bookRecommend", author::bookRecommend);

        BookCommentApi bookComment = new BookCommentApi(store);
        routes.put("bookComment/list", bookComment::list);
        routes.put("bookComment/add", bookComment::add);
        routes.put("bookComment/thumb", bookComment::thumb);

        CategoryApi category = new CategoryApi(store);
        routes.put("category/list", category::list);
        routes.put("category/bookList", category::bookList);

        RankingApi ranking = new RankingApi(store);
        routes.put("ranking/channel", ranking::channel);
        routes.put("ranking/topList", ranking::topList);
        routes.put("ranking/bookList", ranking::bookList);

        PushApi push = new PushApi(store);
        routes.put("user/pushRegister", push::pushRegister);
    }

    /**
     * 第一次启动时绑定一个空闲端口，stop() 之后再启动仍用同一个端口，内存中的状态保留。
     */
    public synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("bookserver 无法绑定端口 " + port, e);
        }
        port = server.getAddress().getPort();
        server.createContext("/", this::exchange);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** App 的 RxHttp.setBaseUrl 收到的地址，如 "http://127.0.0.1:40123/" */
    public String url() {
        if (port == 0) {
            throw new IllegalStateException("bookserver 尚未启动");
        }
        return "http://127.0.0.1:" + port + "/";
    }

    // ----------------------------- 测试钩子 -----------------------------

    /** 发布一个更新的版本，之后 system/update 对旧版本客户端返回它 */
    public void publishVersion(String version, String updateType, String des) {
        store.publishVersion(version, updateType, des);
    }

    /** 用户通过 user/userReadTaste 保存的阅读偏好；用户未知或未选择时为 null */
    public String userReadTaste(String userId) {
        return store.readTaste(userId);
    }

    /** 用户书架上书的 bookCode，最近加入的在前；用户未知时为 null */
    public List<String> shelf(String userId) {
        return store.shelf(userId);
    }

    /** 用户通过 book/feedback 提交的章节报错中用户写的文字，按提交的先后；没有时为空列表 */
    public List<String> feedback(String userId) {
        return store.feedbackTexts(userId);
    }

    /** 用户是否关注了这位作者 */
    public boolean follows(String userId, String authorUserId) {
        return store.follows(userId, authorUserId);
    }

    /** 把书标为下架：之后 book/detailType 的 bookStatus 为 0，推荐和作者的书里不再有它 */
    public void takeDown(String bookCode) {
        store.takeDown(bookCode);
    }

    /** 给用户充值 coins 书币（如同一笔充值已到账） */
    public void addCoins(String userId, long coins) {
        store.addCoins(userId, coins);
    }

    /** 用户的书币余额 */
    public long coins(String userId) {
        return store.coins(userId);
    }

    /** 给用户 amount 书券，days 天后过期（负数为已经过期），如同以前得到的一笔书券 */
    public void grantCoupon(String userId, long amount, int days) {
        store.grantCoupon(userId, amount, days);
    }

    /** 用户这本书的阅读记录（record/addBook）读到的章节序号；没有时为 0 */
    public int recordChapterSort(String userId, String bookCode) {
        return store.recordChapterSort(userId, bookCode);
    }

    /** 给用户发一条未读消息（如同运营发了一条推送），放在消息列表最前；返回消息的 id，用户未知时为 null */
    public String sendMessage(String userId, String title, String content, String linkType, String linkTarget) {
        return store.sendMessage(userId, title, content, linkType, linkTarget);
    }

    /** 用户消息的标题，最新的在前；unreadOnly 时只有未读的 */
    public List<String> messageTitles(String userId, boolean unreadOnly) {
        return store.messageTitles(userId, unreadOnly);
    }

    /** 发给这个手机号的短信验证码（用户在短信里看到的）；没有时为 null */
    public String smsCode(String phone) {
        return store.smsCode(phone);
    }

    /** 用户的资料：nickname、signature、sexType、avatar、phone 和绑定（bind2 手机、bind3 QQ、bind4 微信）；用户未知时为 null */
    public Map<String, String> userInfo(String userId) {
        return store.userInfo(userId);
    }

    /** 用户通过 user/feedback 提交的意见反馈（有手机号时后附"（手机号）"），按提交的先后；没有时为空列表 */
    public List<String> userFeedback(String userId) {
        return store.userFeedbacks(userId);
    }

    /** 用户通过 behaviour/user 上报的这一页（pageCode）的浏览次数 */
    public int pageViews(String userId, String pageCode) {
        return store.pageViews(userId, pageCode);
    }

    /** 用户的海券（书券）余额 */
    public long tickets(String userId) {
        return store.tickets(userId);
    }

    // ----------------------------- 请求处理 -----------------------------

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String path = normalize(exchange.getRequestURI().getPath());
            String method = exchange.getRequestMethod();
            String userId = exchange.getRequestHeaders().getFirst("userId");
            System.out.println("[bookserver] " + method + " " + path + " userId=" + (userId != null ? userId : "-"));

            if (path.startsWith(API_PREFIX)) {
                byte[] requestBody = readBody(exchange);
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                Map<String, String> params = new LinkedHashMap<>();
                Map<String, byte[]> uploads = new LinkedHashMap<>();
                ApiError badBody = null;
                if (Multipart.is(contentType)) {
                    try {
                        Multipart.parse(contentType, requestBody, params, uploads);
                    } catch (ApiError e) {
                        badBody = e;
                    }
                } else {
                    params = parseForm(new String(requestBody, StandardCharsets.UTF_8));
                }
                sendJson(exchange, envelope(method, path.substring(API_PREFIX.length()), params, uploads, badBody, exchange));
            } else {
                byte[] body = files.read(path);
                if (body == null) {
                    body = store.upload(path);
                }
                if (body == null || !"GET".equals(method)) {
                    sendBytes(exchange, 404, "text/plain; charset=UTF-8", "404 Not Found".getBytes(StandardCharsets.UTF_8));
                } else {
                    sendBytes(exchange, 200, files.contentType(path), body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private Map<String, Object> envelope(String method, String route, Map<String, String> params, Map<String, byte[]> uploads,
                                         ApiError badBody, HttpExchange exchange) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            if (!"POST".equals(method)) {
                throw new ApiError(405, "请求方式错误");
            }
            Endpoint endpoint = routes.get(route);
            if (endpoint == null) {
                throw new ApiError(404, "接口不存在");
            }
            if (badBody != null) {
                throw badBody;
            }
            Object data = endpoint.handle(new ApiCall(params, uploads, exchange.getRequestHeaders(), url()));
            envelope.put("status", 200);
            envelope.put("message", "ok");
            envelope.put("data", data);
        } catch (ApiError e) {
            envelope.put("status", e.getStatus());
            envelope.put("message", e.getMessage());
            envelope.put("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.put("status", 500);
            envelope.put("message", "服务器错误");
            envelope.put("data", null);
        }
        return envelope;
    }

    /** 去掉开头和重复的 "/"：App 的路径有 "api-mobile/..." 也有 "/api-mobile/..." */
    private static String normalize(String path) {
        return path.replaceAll("/+", "/").replaceFirst("^/", "");
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private void sendJson(HttpExchange exchange, Object body) throws IOException {
        sendBytes(exchange, 200, "application/json; charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
