/*
 * Activity screen that shows one book's details and related lists, and caches the book's chapter
 * directory in Realm for the current user. It sends its requests through BookPresenter, and the
 * presenter's results come back through the show* and save* callbacks, which fill the data-bound
 * layout. Several fields are shared between these callbacks and the click handlers. bookDetail is
 * set by showBookDetail and read by the shelf, read and buy paths. lastChapterNum comes from
 * showShelfStatus. buyType and needRecharge link the purchase dialog to the PAY_SUCCESS_END bus
 * event. Realm must be open before readIntentExtras queries it, and it is closed in onDestroy.
 */
package com.obderen.interestingbook.ui.book;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obderen.framework.BaseUI;
import com.obderen.framework.base.BaseBean;
import com.obderen.framework.glide.GlideHelper;
import com.obderen.framework.login.UserLogin;
import com.obderen.framework.login.VisitorLogin;
import com.obderen.framework.rxbus.RxBus;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.framework.utils.DensityUtils;
import com.obderen.framework.utils.TimeUtils;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.adapter.CircleMemberAdapter;
import com.obderen.interestingbook.adapter.OtherBookAdapter;
import com.obderen.interestingbook.adapter.AuthorBookAdapter;
import com.obderen.interestingbook.bean.AuthorBean;
import com.obderen.interestingbook.bean.BookDetailBean;
import com.obderen.interestingbook.bean.ChapterBuyConditionBean;
import com.obderen.interestingbook.bean.CirclerBean;
import com.obderen.interestingbook.bean.DirectoryBean;
import com.obderen.interestingbook.bean.IsAutoBuyBean;
import com.obderen.interestingbook.bean.IsShelfBean;
import com.obderen.interestingbook.bean.MemberBean;
import com.obderen.interestingbook.bean.OtherBookBean;
import com.obderen.interestingbook.databinding.BookDetailBinding;
import com.obderen.interestingbook.navigation.BookNavigator;
import com.obderen.interestingbook.db.ChapterRecord;
import com.obderen.interestingbook.ui.read.manager.AutoBuyManager;
import com.obderen.interestingbook.utils.RuleUtils;
import com.obderen.interestingbook.utils.TextFormat;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.c;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;

/**
 *  书籍详情界面
 */

public class BookUI extends BaseUI implements BookContract.BookView, c {

    /**
     * Starts as the intent extra and is replaced by the server name in showBookDetail. It becomes
     * the toolbar title once the page is scrolled past the threshold.
     */
    private String bookName;
    /**
     * Defaults to 0 when the extra is missing. It keys every presenter request, the Realm chapter
     * query and the AutoBuyManager entry.
     */
    private int bookId;
    /**
     * Passed to loadBookDetail and addToShelf; defaults to 0 when the extra is absent.
     */
    private int chapterId;
    /**
     * Category extra used for both the recommend and guess-you-like requests; it may be null if
     * the intent lacks it.
     */
    private String categoryId;
    private String authorId;
    /**
     * Stays null until a status-200 showBookDetail arrives. The shelf and read click handlers
     * return early while it is null, and showBuyCondition reads its updateChapter.
     */
    private BookDetailBean bookDetail;
    private BookDetailBinding binding;
    /**
     * Attached in initViews and detached in onDestroy.
     */
    private BookPresenter presenter;
    /**
     * The four adapters are created with null data and receive their lists later from the matching
     * show callbacks.
     */
    private CircleMemberAdapter circleMemberAdapter;
    private OtherBookAdapter recommendAdapter;
    private OtherBookAdapter guessLikeAdapter;
    private AuthorBookAdapter relatedAdapter;
    private int pageIndex = 1;
    /**
     * Shown by showBuyCondition only after all of the text views and the switch below have been
     * filled.
     */
    private Dialog buyDialog;
    private TextView chapterText;
    private TextView payButton;
    private TextView balanceText;
    private TextView originalPriceText;
    private TextView priceText;
    private SwitchCompat autoBuySwitch;
    /**
     * "1", "2" and "3" choose the chapter text in showBuyCondition (50, 100 or all chapters). The
     * same value is resent to loadBuyCondition after a recharge.
     */
    private String buyType = "";
    /**
     * Server value kept as a string and parsed with Integer.parseInt, so it must hold digits.
     */
    private String purchasedChapter = "";
    /**
     * Set by showShelfStatus and onAddShelfSuccess; while true, the add-to-shelf click does
     * nothing.
     */
    private boolean inShelf = false;
    //参数：开始缓冲的章节
    private int downloadPosition = 0;
    //是否需要充值
    private boolean needRecharge = false;
    //默认为1
    private int retryCount = 1;
    /**
     * Opened in initViews, used by readIntentExtras and saveDirectory, and closed in onDestroy.
     */
    private Realm realm;
    /**
     * Comes from showShelfStatus. It opens the reader at that chapter and is sent as a string when
     * adding to the shelf; 0 selects the free-read label.
     */
    private int lastChapterNum = 0;

    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }

    /**
     * Delegates to setupLoadingView, which touches binding, so initContentView must already have
     * run.
     */
    @Override
    protected void initData() {
        setupLoadingView();
    }

    @Override
    protected void initViews() {
        //MVP 初始化
        presenter = new BookPresenter(getCurrentActivity());
        // The view is attached before any load call, so presenter results can reach this
        // activity's callbacks.
        presenter.attachView(this);
        // 初始化数据库相关 配置获取数据库实例
        openRealm();
        //获取Intent传递的数据
        readIntentExtras();
        //toolbar设置
        setupToolbar(binding.toolbar, true, "");
        //设置推荐 相关 猜你喜欢RecyclerView 并加载数据
        setupRecommendLists();
        //设置滑动监听
        setupScrollListener();
        //设置点击监听
        setupClickListeners();
        //注册RxBus事件
        registerBusEvents();
        //设置图标
        setupIcons();
    }

    /**
     * 设置图标
     */
    private void setupIcons() {
        // 自定义图片在5.0以下 无法解析 判断系统版本 如果是5.0以上 则使用自定义图片
        // 否则使用 默认的Loading图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            binding.refreshHeader.a(R.drawable.vc_loading_gray);
        }
        // Puts the author icon on the left of the author name, with no drawables on the other
        // sides.
        binding.authorName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vc_author, 0, 0, 0);
    }

    /**
     * 数据库 绑定
     */
    private void openRealm() {
        // The instance is kept in realm until closeRealm runs from onDestroy.
        realm = Realm.m();
    }


    /**
     *  数据库 取消
     */
    private void closeRealm() {
        // Skips closing when openRealm never assigned realm.
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * 注册RxBus事件
     */
    private void registerBusEvents() {
        // Re-requests shelf status, which updates inShelf, the button labels and lastChapterNum
        // through showShelfStatus.
        rxManager.subscribe("BOOK_SHEKF_REFRESH", value -> presenter.loadShelfStatus(bookId));
        rxManager.subscribe("PAY_SUCCESS_END", value -> {
            // Only reacts when the last buy condition asked for a recharge. The flag is cleared
            // before re-querying, so another PAY_SUCCESS_END without a new flag does nothing.
            if (needRecharge) {
                needRecharge = false;
                presenter.loadBuyCondition(bookId, buyType);
            }
        });
    }

    /**
     * 设置内容
     */

    @Override
    protected void initContentView() {
        // Every other method reads binding, so this content view must be set before them.
        binding =(BookDetailBinding) DataBindingUtil.setContentView(this,R.layout.activity_book);
    }

    /**
     * 设置Loading视图
     */
    private void setupLoadingView() {
        // Passes this activity to the refresh layout; this class implements c, whose a(h) method
        // below does the network check and all the detail loads.
        binding.refreshLayout.a(this);
        binding.refreshLayout.p();
    }

    /**
     * 获取intent数据
     */
    private void readIntentExtras() {
        // Missing int extras become 0, and missing string extras come back null.
        Intent intent = getIntent();
        //图书Id
        bookId = intent.getIntExtra("bookId", 0);
        //章节Id
        chapterId = intent.getIntExtra("chapterId", 0);
        //图书名
        bookName = intent.getStringExtra("bookName");
        //图书分类
        categoryId = intent.getStringExtra("categoryId");
        //作者ID
        authorId = intent.getStringExtra("authorId");
        //获取用户ID
        String userId = "";
        // The registered user wins over the visitor. When neither is logged in, the empty string
        // set above is used, the same rule saveDirectory uses when tagging records.
        if (UserLogin.hasLogin()) {
            userId = UserLogin.getUserLogin().getUserId();
        } else if (VisitorLogin.hasLogin()) {
            userId = VisitorLogin.getVisitorLogin().getUserId();
        }
        // 查询本地保存的该书最后一章
        ChapterRecord chapterRecord = realm.a(ChapterRecord.class)
                .a("bookId", bookId)
                .a()
                .a("userId", userId)
                .a("chapterSort", Sort.DESCENDING)
                .e();

        // With chapterSort sorted descending, the found record is the highest-sorted chapter
        // stored for this book and user. Without one, -1 starts the directory from the beginning;
        // otherwise the load continues from that chapter's id.
        if (chapterRecord == null){
            presenter.loadDirectory(bookId, -1);
        }else {
            presenter.loadDirectory(bookId, chapterRecord.getChapterId());
        }

    }

    /**
     * 初始化MemberAdapter 成员Adapter 猜你喜欢列表等等Adapter
     */

    private void setupRecommendLists() {
        //社区成员列表
        GridLayoutManager memberLayoutManager = new GridLayoutManager(getCurrentActivity(), 10) {
            // Vertical scrolling is off for every grid so the outer scroll view scrolls the page.
            // The member grid has 10 columns and the book grids have 4.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.circleLayout.memberList.setLayoutManager(memberLayoutManager);
        circleMemberAdapter = new CircleMemberAdapter(null);
        binding.circleLayout.memberList.setAdapter(circleMemberAdapter);
        //推荐列表
        GridLayoutManager recommendLayoutManager = new GridLayoutManager(getCurrentActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recommendAdapter = new OtherBookAdapter(null);
        binding.otherBookLayout.recommendList.setLayoutManager(recommendLayoutManager);
        binding.otherBookLayout.recommendList.setAdapter(recommendAdapter);
        // Tapping an item opens another book screen through BookNavigator with chapter 0 and that
        // item's category, name and author id.
        recommendAdapter.a((BaseQuickAdapter.a_2) (adapter, view, position) -> {
            OtherBookBean otherBookBean = recommendAdapter.b(position);
            BookNavigator.getInstance().openBook(getCurrentActivity(), otherBookBean.bookId, 0, otherBookBean.bookCategoryId,
                    otherBookBean.bookName, otherBookBean.bookAuthorId);
        });
        //猜你喜欢列表
        GridLayoutManager guessLayoutManager = new GridLayoutManager(getCurrentActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        guessLikeAdapter = new OtherBookAdapter(null);
        // Same navigation as the recommend list, for the guess-you-like items.
        guessLikeAdapter.a((BaseQuickAdapter.a_2) (adapter, view, position) -> {
            OtherBookBean otherBookBean = guessLikeAdapter.b(position);
            BookNavigator.getInstance().openBook(getCurrentActivity(), otherBookBean.bookId, 0, otherBookBean.bookCategoryId,
                    otherBookBean.bookName, otherBookBean.bookAuthorId);
        });
        binding.otherBookLayout.guessList.setLayoutManager(guessLayoutManager);
        binding.otherBookLayout.guessList.setAdapter(guessLikeAdapter);
        //相关列表
        GridLayoutManager relatedLayoutManager = new GridLayoutManager(getCurrentActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // 默认没有数据 使用 null作为初始化参数
        relatedAdapter = new AuthorBookAdapter(null);
        // Same navigation again, for the author's related books.
        relatedAdapter.a((BaseQuickAdapter.a_2) (adapter, view, position) -> {
            OtherBookBean otherBookBean = relatedAdapter.b(position);
            BookNavigator.getInstance().openBook(getCurrentActivity(), otherBookBean.bookId, 0, otherBookBean.bookCategoryId,
                    otherBookBean.bookName, otherBookBean.bookAuthorId);
        });
        binding.otherBookLayout.relatedList.setLayoutManager(relatedLayoutManager);
        binding.otherBookLayout.relatedList.setAdapter(relatedAdapter);
    }

    /**
     * 设置滑动监听 实现 toolbar悬浮效果
     */
    private void setupScrollListener() {

        // 160 dp converted to pixels; for example, at a density of 3.0 the threshold is 480 px.
        int scrollThreshold = DensityUtils.getInstance().dp2px(getCurrentActivity(), 160.0F);

        // 设置滑动监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            binding.scrollView.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Runs on every scroll change. At or past the threshold the toolbar gets a white
                // background, a divider and the book name as title; above it, it returns to the
                // gradient with an empty title.
                if (scrollY >= scrollThreshold) {
                    binding.toolbarBackground.setBackgroundResource(R.color.white);
                    showViews(binding.toolbarDivider);
                    setupToolbar(binding.toolbar, true, bookName);
                } else {
                    binding.toolbarBackground.setBackgroundResource(R.drawable.sp_gradient);
                    hideViews(binding.toolbarDivider);
                    setupToolbar(binding.toolbar, true, "");
                }
            });
        }
    }

    /**
     * 设置点击监听
     */
    private void setupClickListeners() {
        //打开目录
        binding.catalogEntry.setOnClickListener(v -> {
            BookNavigator.getInstance().openCatalog(getCurrentActivity(), bookDetail);
            MobclickAgent.onEvent(getCurrentActivity(), "click_menu_detail");
        });
        // 作用与 binding.catalogEntry.setOnClickListener 同义
        binding.catalogButton.setOnClickListener(v -> {
            BookNavigator.getInstance().openCatalog(getCurrentActivity(), bookDetail);
            MobclickAgent.onEvent(getCurrentActivity(), "click_menu_detail");
        });
        //跳转到下载界面
        binding.downloadButton.setOnClickListener(v -> {
            // Ignores taps once the activity is finishing, so the download screen is not opened
            // from a closing page.
            if (BookUI.this.isFinishing()) return;
            MobclickAgent.onEvent(getCurrentActivity(), "click_download_detail");
            BookNavigator.getInstance().openDownload(BookUI.this, bookId, downloadPosition);
        });
        //收藏
        binding.addShelfButton.setOnClickListener(v -> {
            if (bookDetail == null) {return;}
            // A book already on the shelf does nothing on tap; removing it is not handled here.
            if (inShelf) {
                //已收藏
            } else { //未收藏
                MobclickAgent.onEvent(getCurrentActivity(),"click_collect_detail");
                // The result arrives in onAddShelfSuccess. lastChapterNum is sent as text, for
                // example "0" when showShelfStatus never reported progress.
                presenter.addToShelf(bookId,chapterId, bookDetail.bookAuthorId, bookDetail.bookImg, bookDetail.bookStatus,
                        bookDetail.bookName,bookDetail.bookAuthorName, bookDetail.bookCategoryId,bookDetail.bookCategoryName,
                        String.valueOf(lastChapterNum));
            }
        });
        // 跳转到阅读界面 点击 继续阅读
        binding.readButton.setOnClickListener(v -> {
            if (bookDetail == null) {
                return;
            }
            MobclickAgent.onEvent(getCurrentActivity(),"click_read_detail");
            // Opens the reader at lastChapterNum, with "BookUI" as the source string.
            BookNavigator.getInstance().openReader(getCurrentActivity(), bookDetail, lastChapterNum, "BookUI");
        });
        //点击加入社区
        binding.circleLayout.joinButton.setOnClickListener(v -> new ToastBuilder(getCurrentActivity()).setTitle("暂不可加入").show());
        //点击关注作者
        binding.authorLayout.followButton.setOnClickListener(v -> new ToastBuilder(getCurrentActivity()).setTitle("暂不可关注").show());
    }

    /**
     * 显示图书详情
     *
     * @param bookDetailBean 显示图书详情
     */

    @Override
    public void showBookDetail(BookDetailBean bookDetailBean) {
        // Only a 200 status updates the screen and stores bookDetail; any other status shows the
        // server message and keeps the previous bookDetail.
        if (bookDetailBean.status == 200) {
            bookDetail = bookDetailBean;
            // 加载书籍封面
            GlideHelper.loadImage(getCurrentActivity(), R.drawable.img_placeholder,
                    R.drawable.img_placeholder, bookDetailBean.bookImg, binding.bookCover);
            // The same cover is drawn again blurred at radius 25 as the header background.
            GlideHelper.loadBlurImage(getCurrentActivity(), R.drawable.img_placeholder,
                    R.drawable.img_placeholder, bookDetailBean.bookImg, binding.coverBackground, (float) 25.0);
            // 加载书籍名称
            bookName = bookDetailBean.bookName;
            binding.bookName.setText(bookName);
            //书籍评分
            binding.ratingBar.setRating(bookDetailBean.bookGrade);
            // Fills the score template with the grade and the comment count as formatted by
            // RuleUtils.bookCommentRule.
            binding.scoreText.setText(String.format(getString(R.string.book_read_scroe),String.valueOf(bookDetailBean.bookGrade),
                    RuleUtils.bookCommentRule(bookDetailBean.bookCommentCount)));
            // 作者名称
            binding.authorName.setText(bookDetailBean.bookAuthorName);
            //图书分类
            binding.categoryName.setText(bookDetailBean.bookCategoryName);
            //字数
            binding.wordCount.setText(String.format(getString(R.string.word), RuleUtils.bookWordsRule(bookDetailBean.bookWords)));
            //更新章节
            binding.updateChapter.setText(String.format(getString(R.string.update), String.valueOf(bookDetailBean.updateChapter)));
            //更新章节
            binding.updateChapterBar.setText(String.format(getString(R.string.update), String.valueOf(bookDetailBean.updateChapter)));
            //最后更新时间
            binding.updateTime.setText(TimeUtils.getInstance().formatTime(bookDetailBean.chapterLastTime,TimeUtils.dateFormat));
            //最后更新时间2
            binding.updateTimeBar.setText(TimeUtils.getInstance().formatTime(bookDetailBean.chapterLastTime,TimeUtils.dateFormat));
            //书架收藏数
            binding.collectCount.setText(String.format(getString(R.string.book_add), RuleUtils.bookCommentRule(bookDetailBean.bookCollectCount)));
            //阅读数
            binding.readCount.setText(String.format(getString(R.string.book_add), RuleUtils.bookCommentRule(bookDetailBean.readCount)));
            //点赞数
            binding.admireCount.setText(RuleUtils.bookCommentRule(bookDetailBean.bookAdmireCount));
            // 显示最后更新条
            showViews(binding.updateBar);
            // 简介
            binding.bookDesc.setText(TextFormat.getFormatText(bookDetailBean.bookDesc));
        } else {
            new ToastBuilder(getCurrentActivity()).setTitle(bookDetailBean.message).show();
        }
    }

    /**
     * 显示图书相关社区
     */
    @Override
    public void showCircle(CirclerBean circlerBean) {
        // As in showBookDetail, a non-200 status only shows the message.
        if (circlerBean.status == 200) {
            //头像
            GlideHelper.loadCachedImage(getCurrentActivity(), R.drawable.vc_user, R.drawable.vc_user,
                    circlerBean.circleImg, binding.circleLayout.circleAvatar);
            //社区名
            binding.circleLayout.circleTitle.setText(circlerBean.circleTitle);
            //主题数
            binding.circleLayout.topicCount.setText(String.format(getString(R.string.title_num), RuleUtils.bookCommentRule(circlerBean.circleTopicCount)));
            //优质贴数
            binding.circleLayout.fineCount.setText(String.format(getString(R.string.fine_num), RuleUtils.bookCircleRule(circlerBean.circleCompetitiveCount)));
            //社区介绍
            binding.circleLayout.circleDesc.setText(circlerBean.circleDesc);
            //圈子成员
            binding.circleLayout.memberCount.setText(String.format(getString(R.string.circler_member_num), RuleUtils.bookCircleRule(circlerBean.circleUserCount),
                    RuleUtils.bookCircleRule(circlerBean.circleMaxUserCount)));
            //填充Adapter数据源
            ArrayList<MemberBean> memberBeen = new ArrayList<>();
            // Each cover URL becomes a MemberBean with only cover set, in the same order as in the
            // list.
            for (int i = 0; i < circlerBean.circleCover.size(); i++) {
                MemberBean memberBean = new MemberBean();
                memberBean.cover = circlerBean.circleCover.get(i);
                memberBeen.add(memberBean);
            }
            //更新Adapter社区列表
            circleMemberAdapter.a(memberBeen);
        } else {
            new ToastBuilder(getCurrentActivity()).setTitle(circlerBean.message).show();
        }
    }

    /**
     * 弹出收藏成功Toast
     *
     * @param baseBean 图片收藏成功 Toast
     */
    @Override
    public void onAddShelfSuccess(BaseBean baseBean) {
        // On success, inShelf turns on so later taps do nothing, the button shows the added state,
        // and BOOK_SHEKF_ADD_SUCCESS is posted on the bus.
        if (baseBean.status == 200) {
            inShelf = true;
            binding.addShelfButton.setSelected(true);
            binding.addShelfButton.setText(R.string.has_add);
            RxBus.getInstance().post("BOOK_SHEKF_ADD_SUCCESS","");
        } else {
            new ToastBuilder(getCurrentActivity()).setTitle(baseBean.message).show();
        }
    }

    /**
     * 显示书籍是否加入书架
     *
     * @param isShelfBean 是否加入书架
     */

    @Override
    public void showShelfStatus(IsShelfBean isShelfBean) {
        // Non-200 responses are ignored without a message. A false isBookShelf leaves the button
        // as it already is.
        if (isShelfBean.status == 200) {
            inShelf = isShelfBean.isBookShelf;
            if (inShelf) {
                binding.addShelfButton.setSelected(true);
                binding.addShelfButton.setText(R.string.has_add);
            }

            // A reading position of 0 shows the free-read label; any other value shows
            // continue-reading.
            if (isShelfBean.chapterNum == 0) {
                binding.readButton.setText(R.string.free_read);
            } else {
                binding.readButton.setText(R.string.continue_read);
            }
            lastChapterNum = isShelfBean.chapterNum;
        }
    }

    /**
     * 显示推荐书籍列表
     */
    @Override
    public void showRecommendList(ArrayList<OtherBookBean> otherBookList) {
        // The section is hidden for an empty list, but the adapter still receives the list so old
        // items are replaced.
        if (otherBookList.size() > 0) {
            showViews(binding.otherBookLayout.recommendSection);
        } else {
            hideViews(binding.otherBookLayout.recommendSection);
        }
        recommendAdapter.a(otherBookList);
    }

    /**
     * 显示猜你喜欢书籍列表
     */
    @Override
    public void showGuessList(ArrayList<OtherBookBean> otherBookList) {
        if (otherBookList.size() > 0) {
            showViews(binding.otherBookLayout.guessSection);
        } else {
            hideViews(binding.otherBookLayout.guessSection);
        }
        guessLikeAdapter.a(otherBookList);
    }

    /**
     * 显示相关书籍列表
     */
    @Override
    public void showRelatedList(ArrayList<OtherBookBean> otherBookList) {
        if (otherBookList.size() > 0) {
            showViews(binding.otherBookLayout.relatedSection);
        } else {
            hideViews(binding.otherBookLayout.relatedSection);
        }
        relatedAdapter.a(otherBookList);
    }

    /**
     * 显示作者信息
     *
     * @param authorBean 作者信息
     */
    @Override
    public void showAuthor(AuthorBean authorBean) {
        if (authorBean.status == 200) {
            //头像
            GlideHelper.loadCachedImage(getCurrentActivity(), R.drawable.user_default,
                    R.drawable.user_default, authorBean.bookImg, binding.authorLayout.authorAvatar);
            //作者名
            binding.authorLayout.authorName.setText(authorBean.bookAuthor);
            //粉丝数量
            binding.authorLayout.fansCount.setText(String.format(getString(R.string.fans), authorBean.fans));
            // The switch falls through on purpose: size 4 fills tags 4 down to 1, and size 2 fills
            // tag2 with get(1) and tag1 with get(0). Sizes 0 or above 4 show no tags, and tags are
            // never hidden again here.
            ArrayList<String> categorys = authorBean.bookCategoryId;
            switch (categorys.size()) {
                case 4:
                    showViews(binding.authorLayout.categoryTag4);
                    binding.authorLayout.categoryTag4.setText(categorys.get(3));
                case 3:
                    showViews(binding.authorLayout.categoryTag3);
                    binding.authorLayout.categoryTag3.setText(categorys.get(2));
                case 2:
                    showViews(binding.authorLayout.categoryTag2);
                    binding.authorLayout.categoryTag2.setText(categorys.get(1));
                case 1:
                    showViews(binding.authorLayout.categoryTag1);
                    binding.authorLayout.categoryTag1.setText(categorys.get(0));
                    break;
                default:
                    break;
            }
        } else {
            new ToastBuilder(getCurrentActivity()).setTitle(authorBean.message).show();
        }
    }

    /**
     * 购买
     *
     * @param chapterBuyCondition 展示购买Dialog
     */
    @Override
    public void showBuyCondition(ChapterBuyConditionBean chapterBuyCondition) {

        // Needs bookDetail to be set and the price, balance and chapter strings to be numeric;
        // otherwise parseInt throws NumberFormatException.
        if (chapterBuyCondition.status == 200) {

            // buyType "1" and "2" fill the chapter template with 50 and 100. "3" writes an
            // all-chapters label, and any other value leaves the text unchanged.
            if ("1".equals(buyType)) {
                chapterText.setText(String.format(getString(R.string.chater), chapterBuyCondition.purchasedLastChapter, "50"));
            } else if ("2".equals(buyType)) {
                chapterText.setText(String.format(getString(R.string.chater),
                        chapterBuyCondition.purchasedLastChapter, "100"));
            } else if ("3".equals(buyType)) {
                chapterText.setText("第" + chapterBuyCondition.purchasedLastChapter + "章(全部章节)");
            }
            purchasedChapter = chapterBuyCondition.purchasedLastChapter;
            // When the purchased chapter has reached the book's update chapter, the
            // download-finished toast appears and the dialog is not shown. For example, "120"
            // against updateChapter 120 returns here.
            if (Integer.parseInt(purchasedChapter) >= bookDetail.updateChapter) {
                new ToastBuilder(getCurrentActivity()).setTitle(getString(R.string.download_finished)).show();
                return;
            }

            // Equality counts as too little balance: a price of 100 with 100 remaining sets
            // needRecharge, which turns the button into the recharge label and arms the
            // PAY_SUCCESS_END handler.
            needRecharge = Integer.parseInt(chapterBuyCondition.originalPrice) >=
                    Integer.parseInt(chapterBuyCondition.remaining);

            if (needRecharge) {
                payButton.setText("充值");
            } else {
                payButton.setText(R.string.down_and_buy);
            }
            //剩余余额
            balanceText.setText(String.format(getString(R.string.balance), chapterBuyCondition.remaining));

            //原价
            originalPriceText.setText(String.format(getString(R.string.balance), chapterBuyCondition.originalPrice));

            priceText.setText(String.format(getString(R.string.original_price), chapterBuyCondition.originalPrice));

            // The switch mirrors the server's auto-buy flag for this purchase.
            autoBuySwitch.setChecked(chapterBuyCondition.isAuto);

            // The dialog is shown last, after every field above has been filled.
            buyDialog.show();
        } else {
            new ToastBuilder(getCurrentActivity()).setTitle(chapterBuyCondition.message).show();
        }

    }

    /**
     * 目录
     *
     * @param directoryBeen 保存目录
     */
    @Override
    public void saveDirectory(ArrayList<DirectoryBean> directoryBeen) {
        // Each DirectoryBean becomes one ChapterRecord tagged with the current user id, chosen the
        // same way as in readIntentExtras, so that query finds these records.
        ArrayList<ChapterRecord> chapterRecords = new ArrayList<>();
        String userId = "";
        if (UserLogin.hasLogin()) {
            userId = UserLogin.getUserLogin().getUserId();
        } else if (VisitorLogin.hasLogin()) {
            userId = VisitorLogin.getVisitorLogin().getUserId();
        }
        for (DirectoryBean directoryBean : directoryBeen) {
            ChapterRecord chapterRecord = new ChapterRecord();
            chapterRecord.setChapterId(directoryBean.bookChapterId);
            chapterRecord.setBookId(directoryBean.bookId);
            chapterRecord.setTitle(directoryBean.bookTitle);
            chapterRecord.setChapterSort(directoryBean.chapterSort);
            chapterRecord.setVip(directoryBean.isVip);
            chapterRecord.setWords(directoryBean.words);
            chapterRecord.setUserId(userId);
            chapterRecord.setFree(directoryBean.isFree);
            chapterRecords.add(chapterRecord);
        }
        realm.b();
        realm.a(chapterRecords);
        realm.c();

        // 每页50章 满页时继续加载下一页
        if (directoryBeen.size() != 0 && directoryBeen.size() % 50 == 0) {
            // A full page of 50 loads the next page after the last chapter's id, and a shorter or
            // empty page stops. For example, 120 chapters arrive as 50, 50 and 20. A book of
            // exactly 100 chapters makes one more request that returns 0 items and ends the chain.
            presenter.loadDirectory(bookId, directoryBeen.get(directoryBeen.size() - 1).bookChapterId);
        }
    }

    /**
     * @param isAutoBuyBean 是否自动购买
     */
    @Override
    public void showAutoBuy(IsAutoBuyBean isAutoBuyBean) {
        if (isAutoBuyBean.status == 200) {
            // Stores the flag in AutoBuyManager under the book id as a string; non-200 responses
            // leave the stored value alone.
            AutoBuyManager.getInstance().setAutoBuy(String.valueOf(bookId), isAutoBuyBean.isBuyBook);
        }
    }

    @Override
    public void onNoWifi() {
        // Shows the no-wifi message and ends the loading state.
        new ToastBuilder(getCurrentActivity()).setTitle(this.getResources().getString(R.string.no_wifi)).show();
        stopLoading();
    }

    @Override
    public void onRefreshFailed() {
        stopLoading();
        // The post-increment compares the old value. Starting at 1, failures one to six leave the
        // tip view alone, and the seventh and later failures hide it.
        if (retryCount++ >= 7) hideViews(binding.tipLayout.tipView);
    }

    /**
     * When NetworkUtils.a() returns false, it shows the no-wifi toast, stops loading and sends
     * nothing. Otherwise it fires eight independent presenter requests whose results come back
     * through the show callbacks in any order. The click handlers wait for bookDetail rather than
     * for this order. Directory loading is not among these requests; it starts from
     * readIntentExtras.
     */
    @Override
    public void a(h refreshLayout) {
        if (!NetworkUtils.a()) {
            new ToastBuilder(getCurrentActivity()).setTitle(this.getResources().getString(R.string.no_wifi)).show();
            stopLoading();
            return;
        }
        presenter.loadBookDetail(bookId, chapterId);
        presenter.loadRecommendBooks(categoryId);
        presenter.loadShelfStatus(bookId);
        presenter.loadAuthorBooks(bookId, authorId);
        presenter.loadGuessBooks(categoryId);
        presenter.loadAuthor(authorId);
        presenter.loadCircle();
        presenter.loadAutoBuy(bookId);
    }

    /**
     * The null checks skip the refresh-layout calls when binding or its refreshLayout is not set.
     */
    public void stopLoading() {
        if (binding != null && binding.refreshLayout !=null){
            binding.refreshLayout.n();
            binding.refreshLayout.o();
        }
    }

    /**
     * Detaches the presenter and then closes realm, so saveDirectory and the query must not run
     * after this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        //数据库关闭
        closeRealm();
    }

    /**
     * Left empty; loading is shown through the refresh layout and ended by stopLoading.
     */
    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}
}
