/*
 * Wraps ARouter behind a lazily created singleton so screens, fragments and services can be
 * reached by route path from any module. init must run before navigation: it stores the
 * Application and calls ARouter.init, first turning on ARouter logging and debug mode when asked.
 * Each goto method builds a route from a RouteConstant path, adds extras under RouteConstant keys,
 * most often PAGE_FROM for the calling screen, and navigates with the given Context or Activity.
 * gotoLinkTarget turns a LinkTarget's type string and target value into calls to these goto
 * methods, so push links and in-app screens share the same routes.
 */
package com.obderen.component.common.router;

import static com.obderen.component.common.router.RouteConstant.*;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.api.bean.LinkTarget;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.utils.ShareBookDataManager;

import java.io.Serializable;

public final class RouteClient {

    /**
     * Created once by getInstance and then shared by every caller.
     */
    private static RouteClient sInstance;

    private Application mApplication;

    private RouteClient() {}

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static RouteClient getInstance() {
        if (sInstance == null) {
            synchronized (RouteClient.class) {
                if (sInstance == null) {
                    sInstance = new RouteClient();
                }
            }
        }
        return sInstance;
    }

    /**
     * Defaults debug to true, so this overload always turns on ARouter logging and debug mode.
     */
    public void init(Application application) {
        init(application, true);
    }

    /**
     * openLog and openDebug are called before ARouter.init so that init runs with them already on.
     */
    public void init(Application application, boolean debug) {
        this.mApplication = application;
        if (debug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(application);
    }

    /**
     * Returns null until init has stored the Application.
     */
    public Application getContext() {
        return mApplication;
    }

    public static ARouter getRouter() {
        return ARouter.getInstance();
    }

    /**
     * The unchecked cast means a path whose target is not the caller's T fails with
     * ClassCastException at the call site, not here.
     */
    public <T extends Fragment> T getFragment(String path) {
        return (T) ARouter.getInstance().build(path).navigation();
    }

    /**
     * Looks up a provider by its registered route path.
     */
    private <T extends IProvider> T getService(String path) {
        return (T) ARouter.getInstance().build(path).navigation();
    }

    /**
     * Looks up a provider by its interface class instead of a path.
     */
    private <T extends IProvider> T getService(Class<? extends IProvider> service) {
        return (T) ARouter.getInstance().navigation(service);
    }

    public static void navigation(Context context, String path) {
        ARouter.getInstance().build(path).navigation(context);
    }

    /**
     * The whole Bundle is nested under COMMON_EXTRAS instead of merged, so the target reads it
     * back through that one key.
     */
    public static void navigation(Context context, String path, Bundle extras) {
        ARouter.getInstance().build(path).withBundle(COMMON_EXTRAS, extras).navigation(context);
    }

    /**
     * greenChannel skips ARouter interceptors for this launch; the overload with extras below does
     * not, so interceptors still run there.
     */
    public static void navigation(Activity activity, String path, int requestCode) {
        ARouter.getInstance().build(path).greenChannel().navigation(activity, requestCode);
    }

    public static void navigation(Activity activity, String path, Bundle extras, int requestCode) {
        ARouter.getInstance().build(path).withBundle(COMMON_EXTRAS, extras).navigation(activity, requestCode);
    }

    /**
     * Fills the object's ARouter-injected fields from the extras it was opened with.
     */
    public static void inject(Object thiz) {
        ARouter.getInstance().inject(thiz);
    }

    public static void destroyRouter() {
        ARouter.getInstance().destroy();
    }

    /**
     * 跳转至启动页
     *
     * @param pageFrom     页面来源
     */
    public void gotoGuideActivity(Context context, String pageFrom) {
        // pageFrom travels under PAGE_FROM so the guide screen knows which screen opened it.
        ARouter.getInstance()
                .build(LAUNCHER_GUIDE_ACTIVITY)
                .withString(PAGE_FROM, pageFrom)
                .navigation(context);
    }

    /**
     * 跳转到主页面
     */
    public void gotoMainActivity(Context context) {
        ARouter.getInstance().build(LAUNCHER_MAIN_ACTIVITY).navigation(context);
    }

    /**
     * 跳转到主页面
     */
    public void gotoMainActivity(Context context, Serializable data) {
        // The Serializable is attached under LAUNCHER_EXTRA_AD for the main screen to read.
        ARouter.getInstance().build(LAUNCHER_MAIN_ACTIVITY).withSerializable(LAUNCHER_EXTRA_AD, data).navigation(context);
    }

    /**
     * 跳转到精选频道
     */
    public void gotoChannelList(Context context, String channelName, String channelId) {
        // Channel name and id go under separate keys, and both are needed for the channel screen.
        ARouter.getInstance().build(READ_BOOK_STORE_CHANNEL_ACTIVITY)
                .withString(READ_RECOMMEND_TAB_CHANNEL_NAME_EXTRA, channelName)
                .withString(READ_RECOMMEND_TAB_CHANNEL_ID_EXTRA, channelId)
                .navigation(context);
    }

    /**
     * 跳转到排行
     *
     * @param context
     * @param rankingChannelId
     * @param pageFrom
     */
    public void gotoRanking(Context context, String rankingChannelId, String pageFrom) {
        // Used by gotoTargetChannel with the raw link value as the ranking channel id.
        ARouter.getInstance().build(READER_RECOMMEND_RANKING_ACTIVITY)
                .withString(READ_RECOMMEND_RANKING_CAHNNEL_EXTAR, rankingChannelId)
                .withString(PAGE_FROM, pageFrom)
                .navigation(context);
    }

    /**
     * 跳转到免费阅读区
     */
    public void gotoFreeRead(Context context) {
        ARouter.getInstance().build(READER_SHELF_FREE).navigation(context);
    }

    /**
     * 跳转到分类页面
     *
     * @param context  无
     * @param pageFrom 页面来源
     */
    public void gotoCategory(Context context, String pageFrom) {
        ARouter.getInstance().build(READER_CATEGORY_ACTIVITY)
                .withString(PAGE_FROM, pageFrom)
                .navigation(context);
    }

    /**
     * 跳转到排行榜页面
     */
    public void gotoRankingBook(Context context, int rankingId, String title, String pageFrom) {
        // rankingId is an int extra, while title and pageFrom are strings.
        ARouter.getInstance()
                .build(READ_RANKING_BOOK_ACTIVITY)
                .withInt(READ_EXITRA_RANKING_ID_DATA, rankingId)
                .withString(READ_EXITRA_RANKING_TITLE_DATA, title)
                .withString(PAGE_FROM, pageFrom)
                .navigation(context);
    }

    /**
     * 跳转到分类页面
     *
     * @param context  无
     * @param category 分类数据
     * @param pageFrom 页面来源
     */
    public void gotoCategoryBooks(Context context, Serializable category, String pageFrom) {
        // category is passed as a Serializable extra, so it must implement Serializable for the
        // route to carry it.
        ARouter.getInstance().build(READER_CATEGORY_STORE_ACTIVITY)
                .withString(PAGE_FROM, pageFrom)
                .withSerializable(READER_EXTRA_CATEGORY_DATA, category)
                .navigation(context);
    }

    /**
     * 跳转到书籍详情
     *
     * @param context  无
     * @param book     需要为书籍实例
     * @param pageFrom 页面来源
     */
    public void gotoBookDetail(Context context, Serializable book, String pageFrom) {
        // The cast requires book to be a BookBaseBean, or ClassCastException is thrown before
        // navigating; the book is both saved in ShareBookDataManager and sent as an extra.
        ShareBookDataManager.getAppInstance().addShareBookData((BookBaseBean) book);
        // The detail screen receives the book under READER_EXTRA_BOOK_DATA, the same key gotoNovel
        // uses for the reader.
        ARouter.getInstance().build(READER_BOOK_DETAIL_ACTIVITY)
                .withString(PAGE_FROM, pageFrom)
                .withSerializable(READER_EXTRA_BOOK_DATA, book)
                .navigation(context);
    }

    /**
     * 跳转到阅读器
     */
    public void gotoNovel(Context context, Serializable book, String pageFrom) {
        // 把书籍信息保存到临时变量
        ShareBookDataManager.getAppInstance().addShareBookData((BookBaseBean) book);
        // Same cast and shared-data step as gotoBookDetail, so callers must pass a BookBaseBean
        // here too.
        ARouter.getInstance()
                .build(READER_BOOK_READER_ACTIVITY)
                .withString(PAGE_FROM, pageFrom)
                .withSerializable(READER_EXTRA_BOOK_DATA, book)
                .navigation(context);
    }

    /**
     * 跳转到作者主页
     *
     * @param activity 无
     * @param author   作者详情
     */
    public void gotoBookAuthor(Activity activity, Serializable author) {
        // Launches for a result with request code 0, so the calling Activity can see it in
        // onActivityResult.
        ARouter.getInstance()
                .build(READER_BOOK_AUTHOR_ACTIVITY)
                .withSerializable(READER_EXTRA_AUTHOR_DATA, author)
                .navigation(activity, 0);
    }

    /**
     * 跳转到阅读报错页面
     *
     * @param context     无
     * @param bookCode    书籍编号
     * @param chapterCode 章节编号
     */
    public void gotoReport(Context context, String bookCode, String chapterCode, String chapterTitle) {
        // Book code, chapter code and chapter title each go under their own report key.
        ARouter.getInstance().build(READ_BOOK_REPORT_ACTIVITY)
                .withString(READ_BOOK_REPORT_BOOK_ID_EXTRA, bookCode)
                .withString(READ_BOOK_REPORT_CHAPTER_ID_EXTRA, chapterCode)
                .withString(READ_BOOK_REPORT_CHAPTER_NAME_EXTRA, chapterTitle)
                .navigation(context);
    }

    /**
     * 阅读记录
     * @param context
     */
    public void gotoReadingRecord(Context context) {
        ARouter.getInstance().build(READER_RECORD_ACTIVITY).navigation(context);
    }

    /**
     * 跳转到搜索页面
     *
     * @param context 无
     */
    public void gotoSearch(Context context) {
        ARouter.getInstance().build(READER_SEARCH_ACTIVITY).navigation(context);
    }

    /**
     * 跳转到搜索页面
     *
     * @param context  无
     */
    public void gotoSearch(Context context, String pageFrom) {
        // This overload records a search click with pageFrom before navigating; the one-argument
        // overload records nothing.
        MobReport.reportClick(pageFrom, "BOOK_SEARCH", "SEARCH_BUTTON");
        ARouter.getInstance()
                .build(READER_SEARCH_ACTIVITY)
                .withString(PAGE_FROM, pageFrom)
                .navigation(context);
    }

    /**
     * 跳转搜索结果
     *
     * @param context  无
     * @param key      查询的关键字
     * @param pageFrom 页面来源
     * @param tag      搜索源
     */
    public void gotoSearchResult(Context context, String key, String pageFrom, int tag) {
        // tag is an int extra naming the search source, sent beside the keyword and page origin.
        ARouter.getInstance()
                .build(READER_SEARCH_RESULT_ACTIVITY)
                .withString(PAGE_FROM, pageFrom)
                .withString(READER_SEARCH_EXTRA_KEY, key)
                .withInt(READER_SEARCH_EXTRA_TAG, tag)
                .navigation(context);
    }

    /**
     * 跳转到阅读器完本页面
     *
     * @param context  无
     * @param complete 完本书籍的实例
     */
    public void gotoReadComplete(Context context, Serializable complete) {
        ARouter.getInstance()
                .build(READER_COMPLETE)
                .withSerializable(READER_COMPLETE_EXTRA_KEY, complete)
                .navigation(context);
    }

    /**
     * 跳转阅读评论列表
     *
     * @param context     无
     * @param bookCode    书籍编号
     * @param chapterCode 章节编号
     */
    public void gotoReadComment(Context context, String bookCode, String chapterCode) {
        // Book and chapter codes go under the comment screen's own keys.
        ARouter.getInstance().build(READER_COMMENT)
                .withString(READER_COMMENT_BOOK_CODE, bookCode)
                .withString(READER_COMMENT_CHAPTER_CODE, chapterCode)
                .navigation(context);
    }

    /**
     * 跳转到我的钱包
     */
    public void gotoAccount(Context context) {
        ARouter.getInstance().build(PAYMENT_ACCOUNT_ACTIVITY).navigation(context);
    }

    /**
     * 我的优惠券
     */
    public void gotoCoupons(Context context) {
        ARouter.getInstance().build(PAYMENT_COUPONS_ACTIVITY).navigation(context);
    }

    /**
     * 快过期优惠券
     */
    public void gotoCouponsExpires(Context context) {
        ARouter.getInstance().build(PAYMENT_COUPONS_EXPIRES_ACTIVITY).navigation(context);
    }

    /**
     * 跳转到充值页面
     *
     * @param context 无
     * @param bookId  书籍的id， 可能没有
     */
    public void gotoRecharge(Context context, String bookId) {
        // bookId is passed as given, including null or empty when no book applies.
        ARouter.getInstance().build(PAYMENT_RECHARGE_ACTIVITY)
                .withString(PAYMENT_RECHARGE_EXTRA_DATA_BOOKID, bookId)
                .navigation(context);
    }

    /**
     * 跳转到充值会员页面
     *
     * @param context  无
     * @param pageFrom 页面来源
     */
    public void gotoRechargeVip(Context context, String pageFrom) {
        // pageFrom goes under PAGE_FROM for the VIP recharge screen.
        ARouter.getInstance().build(PAYMENT_RECHARGE_VIP_ACTIVITY).withString(PAGE_FROM, pageFrom).navigation(context);
    }

    /**
     * 跳转到充值记录页面
     */
    public void gotoRechargeRecord(Context context) {
        ARouter.getInstance().build(PAYMENT_RECHARGE_RECORD_ACTIVITY).navigation(context);
    }

    /**
     * 跳转到购买记录页面
     */
    public void gotoPurchaseRecord(Context context) {
        ARouter.getInstance().build(PAYMENT_BOOK_RECORD_ACTIVITY).navigation(context);
    }

    /**
     * 跳转到消费记录页面
     */
    public void gotoConsumeRecord(Context context) {
        ARouter.getInstance().build(PAYMENT_CONSUME_RECORD_ACTIVITY).navigation(context);
    }

    /**
     * 跳转到广告页面
     *
     * @param context 无
     */
    public void gotoAdVideo(Context context) {
        ARouter.getInstance().build(AD_VIDEO_ACTIVITY).navigation(context);
    }


    /**
     * 跳转到web页面
     *
     * @param context 无
     * @param title   标题
     * @param url     地址
     */
    public void gotoWebUI(Context context, String title, String url) {
        // title and url go under separate keys; gotoTargetActivity fills them from a LinkTarget's
        // name and target.
        ARouter.getInstance().build(WEB_COMMON_ACTIVITY)
                .withString(WEB_ACTION_TITLE, title)
                .withString(WEB_ACTION_URL, url)
                .navigation(context);
    }

    /**
     * 跳转到登录界面
     *
     * @param context  无
     * @param pageFrom 调用页面
     */
    public void gotoLogin(Context context, String pageFrom) {
        ARouter.getInstance().build(PROFILE_LOGIN_ACTIVITY).withString(PAGE_FROM, pageFrom).navigation(context);
    }

    /**
     * 跳转到手机登录界面
     * @param bind 是否是绑定
     */
    public void gotoPhoneLogin(Context context, String title, int bind) {
        // bind is an int flag sent beside the screen title.
        ARouter.getInstance().build(PROFILE_PHONE_LOGIN_ACTIVITY)
                .withString(PROFILE_LOGIN_EXTRA_KEY_TITLE, title)
                .withInt(PROFILE_LOGIN_EXTRA_KEY_BIND, bind)
                .navigation(context);
    }

    /**
     * 跳转到手机输入验证码界面
     *
     * @param context  无
     * @param phone 验证的手机号
     */
    public void gotoCodeLogin(Context context, String phone, int bind) {
        // The phone number goes under PROFILE_CODE_EXTRA_KEY, and bind reuses the key used by
        // gotoPhoneLogin.
        ARouter.getInstance().build(PROFILE_CODE_LOGIN_ACTIVITY)
                .withString(PROFILE_CODE_EXTRA_KEY, phone)
                .withInt(PROFILE_LOGIN_EXTRA_KEY_BIND, bind)
                .navigation(context);
    }

    /**
     * 跳转到礼包页面
     *
     * @param context 无
     */
    public void gotoGiftPacket(Context context) {
        ARouter.getInstance().build(PROFILE_GIFT_PACKET_ACTIVITY).navigation(context);
    }

    /**
     * 进入意见反馈
     *
     * @param context 无
     */
    public void gotoFeedback(Context context) {
        ARouter.getInstance().build(PROFILE_FEEDBACK_ACTIVITY).navigation(context);
    }

    /**
     * 跳转到设置界面
     */
    public void gotoSetting(Context context) {
        ARouter.getInstance().build(PROFILE_SETTING_ACTIVITY).navigation(context);
    }

    /**
     * 跳转到用户中心
     *
     * @param context 无
     */
    public void gotoUserInfo(Context context) {
        ARouter.getInstance().build(PROFILE_USER_ACTIVITY).navigation(context);
    }

    /**
     * 跳转到编辑资料页面
     *
     * @param context  无
     * @param editType 编辑类型
     * @param content  编辑内容
     */
    public void gotoEditProfile(Context context, int editType, String content) {
        // editType is an int and content a string, each under its own edit key.
        ARouter.getInstance().build(PROFILE_EDIT_ACTIVITY)
                .withInt(PROFILE_EDIT_EXTRA_TYPE, editType)
                .withString(PROFILE_EDIT_EXTRA_CONTENT, content)
                .navigation(context);
    }

    /**
     * 签到抽书
     */
    public void gotoSign(Context context) {
        ARouter.getInstance().build(PROFILE_SIGN_ACTIVITY).navigation(context);
    }

    /**
     * 我关注的小说
     */
    public void gotoFollow(Context context) {
        ARouter.getInstance().build(PROFILE_FOLLOW_ACTIVITY).navigation(context);
    }

    /**
     * 关于我们
     */
    public void gotoAboutUs(Context context) {
        ARouter.getInstance().build(PROFILE_ABOUT_US_ACTIVITY).navigation(context);
    }

    /**
     * 消息列表
     */
    public void gotoPushMessage(Context context) {
        ARouter.getInstance().build(PUSH_MESSAGE_ACTIVITY).navigation(context);
    }

    // -----------------------------通用跳转方法---------------------------

    /**
     * @param context
     * @param pageFrom push from
     * @param target
     */
    public void gotoLinkTarget(Context context, String pageFrom, LinkTarget target) {
        // A null target or null type returns without navigating, and any type other than "1" to
        // "4" matches no case and does nothing.
        if (target == null || target.getLinkType() == null) return;
        // 类型 "5"、"6" 不做跳转
        switch (target.getLinkType()) {
            case "1":
                // Type "1" opens book detail, "2" a web page, "3" a channel, and "4" the reader.
                gotoTargetBookDetail(context, pageFrom, target);
                break;
            case "2":
                gotoTargetActivity(context, pageFrom, target);
                break;
            case "3":
                gotoTargetChannel(context, pageFrom, target);
                break;
            case "4":
                gotoTargetBookChapter(context, pageFrom, target);
                break;
        }
    }

    /**
     * Builds a BookBaseBean holding only bookCode; the pageFrom argument is ignored and the origin
     * is sent as "fromPushMessage".
     */
    private void gotoTargetBookDetail(Context context, String pageFrom, LinkTarget target) {
        if (target.getLinkTarget() != null) {
            BookBaseBean book = new BookBaseBean();
            book.bookCode = target.getLinkTarget();
            RouteClient.getInstance().gotoBookDetail(context, book, "fromPushMessage");
        }
    }

    private void gotoTargetActivity(Context context, String pageFrom, LinkTarget target) {
        // The link's name becomes the page title and its target the URL, with no null check on
        // either.
        RouteClient.getInstance().gotoWebUI(context, target.getName(), target.getLinkTarget());
    }

    private void gotoTargetChannel(Context context, String pageFrom, LinkTarget target) {
        if (target.getLinkTarget() == null) return;

        // "20000" opens the ranking screen with that value as its channel id, "20001" opens the
        // category screen, and any other value is treated as a channel id for the channel list.
        switch (target.getLinkTarget()) {
            case "20000":
                RouteClient.getInstance().gotoRanking(context, target.getLinkTarget(), "fromPushMessage");
                break;
            case "20001":
                RouteClient.getInstance().gotoCategory(context, "fromPushMessage");
                break;
            default:
                RouteClient.getInstance().gotoChannelList(context, target.getName(), target.getLinkTarget());
                break;
        }
    }

    /**
     * Unlike the detail path, this forwards the caller's pageFrom to the reader.
     */
    private void gotoTargetBookChapter(Context context, String pageFrom, LinkTarget target) {
        if (target.getLinkTarget() != null) {
            BookBaseBean book = new BookBaseBean();
            book.bookCode = target.getLinkTarget();
            RouteClient.getInstance().gotoNovel(context, book, pageFrom);
        }
    }

    /**
     * Opens recharge with an empty book id, whatever push and target hold.
     */
    private void gotoTargetRecharge(Context context, String push, LinkTarget target) {
        RouteClient.getInstance().gotoRecharge(context, "");
    }

    private void gotoTargetRechargePush(Context context, String pageFrom, LinkTarget target) {

    }
}
