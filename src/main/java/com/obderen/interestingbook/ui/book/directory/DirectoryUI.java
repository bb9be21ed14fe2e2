/*
 * Lists one book's chapters and opens the reader at a tapped chapter, with the book taken from
 * whichever intent extra is present. Chapter rows are ChapterRecord objects that carry bookId and
 * the current user id, and they are passed to a Realm instance opened in initViews. initData
 * builds a result over those records, shows any that exist, then asks the presenter for chapters
 * after the last stored bookChapterId. showChapters passes each returned page to the realm and the
 * adapter, and keeps requesting while a page holds a non-zero multiple of 50 items. initViews must
 * run before initData, which uses the realm, chapterAdapter and bookId it sets.
 */
package com.obderen.interestingbook.ui.book.directory;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obderen.framework.BaseUI;
import com.obderen.framework.login.UserLogin;
import com.obderen.framework.login.VisitorLogin;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.adapter.ChapterAdapter;
import com.obderen.interestingbook.bean.ActivityBean;
import com.obderen.interestingbook.bean.BookDetailBean;
import com.obderen.interestingbook.bean.BrowseRecordBean;
import com.obderen.interestingbook.bean.BuyRecordBean;
import com.obderen.interestingbook.bean.DirectoryBean;
import com.obderen.interestingbook.bean.ShelfBean;
import com.obderen.interestingbook.bean.ShelfRecommendBean;
import com.obderen.interestingbook.databinding.DirectoryUIBinding;
import com.obderen.interestingbook.db.ChapterRecord;
import com.obderen.interestingbook.navigator.BookNavigator;
import com.obderen.interestingbook.ui.read.autobuy.AutoBuyManager;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.c;

import io.realm.Realm;
import io.realm.j;
import io.realm.y;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DirectoryUI extends BaseUI implements BaseQuickAdapter.d, DirectoryContract.DirectoryView, c
{


    /**
     * Source beans from the intent. The click handler calls openReader once for each non-null
     * bean, so several extras produce several calls.
     */
    private BookDetailBean bookDetail;
    private BrowseRecordBean browseRecord;
    private BuyRecordBean buyRecord;
    private ShelfBean shelfBean;
    private ShelfRecommendBean shelfRecommend;
    private ActivityBean activityBean;
    DirectoryUIBinding binding;

    /**
     * 书籍id
     */
    private int bookId;
    private String bookName;
    /**
     * Opened in initViews and released in closeRealm from onDestroy.
     */
    private Realm realm;

    private ChapterAdapter chapterAdapter;
    /**
     * Filled in the initData callback from the realm results.
     */
    private List<ChapterRecord> chapters;
    private y<ChapterRecord> chapterResults;

    private DirectoryPresenter presenter;

    @Override
    protected void initContentView()
    {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_directory);
    }

    @Override
    protected void initData()
    {

        // Needs chapterAdapter, which setupChapterList creates during initViews.
        setupRefreshLayout();

        // A logged-in user takes precedence over a visitor. With neither, this default is used.
        String userId = "";
        if (UserLogin.hasLogin())
            userId = UserLogin.getUserLogin().getUserId();
        else if (VisitorLogin.hasLogin())
            userId = VisitorLogin.getVisitorLogin().getUserId();

        // Built from bookId and the resolved userId, the same two values showChapters writes into
        // each record it creates.
        chapterResults = realm.a(ChapterRecord.class).a("bookId", Integer.valueOf(bookId)).a().a("userId", userId).d();
        chapterResults.a(chapterRecords ->
        {
            ((j) chapterRecords).a("bookChapterId");
            chapters = realm.a((Iterable) chapterRecords);

            // With stored chapters, the one at chapterAdapter.s() is marked as reading and the
            // list scrolls to it. The last stored bookChapterId is then the cursor for
            // loadChapters, the same kind of cursor showChapters passes for each next page.
            if (chapters.size() > 0)
            {
                //设置浏览到当前章节
                chapters.get(chapterAdapter.s()).setReading(true);
                chapterAdapter.a(chapters);
                hideViews(new View[]{binding.loadingLayout.loadingContainer});
                chapterAdapter.f();
                binding.rvChapter.getLayoutManager().scrollToPosition(chapterAdapter.s());
                presenter.loadChapters(bookId, chapters.get(chapters.size() - 1).getBookChapterId());
                chapterAdapter.f();
            } else
            {
                // -1 is the cursor when nothing is stored yet.
                presenter.loadChapters(bookId, -1);
            }
            // Ends with chapterResults.c(), the same call closeRealm makes before closing the
            // realm.
            chapterResults.c();
        });

        presenter = new DirectoryPresenter(getCurrentActivity());
        presenter.attachView(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        //刷新自动购买进度标记
        if (chapterAdapter != null)
        {
            // Read again on every resume, not once, and passed to the adapter's d() for this book.
            int autoBuyChapter = AutoBuyManager.getInstance().getAutoBuyChapter(String.valueOf(bookId));
            chapterAdapter.d(autoBuyChapter);
        }
    }

    @Override
    protected void initViews()
    {

        // Must come first, since the toolbar title uses bookName and the later steps use bookId.
        parseIntent(getIntent());

        setupToolbar(binding.toolbar, true, bookName);

        openRealm();

        setupChapterList();

        setupLoadingAnimation();
    }

    private void openRealm()
    {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Each step is skipped when its field was never assigned.
     */
    private void closeRealm()
    {
        if (chapterResults != null)
            chapterResults.c();
        if (realm != null)
            realm.close();
    }

    @Override
    protected int getLayoutId()
    {
        return R.id.toolbar;
    }

    private void setupLoadingAnimation()
    {
        // Only on Lollipop (API 21) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            binding.loadingView.a(R.drawable.vc_loading_gray);
        }
    }

    /**
     * Checks six extras in a fixed order, and each one present overwrites bookId and bookName, so
     * the last one wins. For example, with both bookShelf and activityBean present, activityBean's
     * id is used. With none present, bookId stays 0 and bookName stays null.
     */
    public void parseIntent(Intent intent)
    {
        if (intent.getSerializableExtra("bookShelf") != null)
        {
            shelfBean = (ShelfBean) intent.getSerializableExtra("bookShelf");
            bookId = shelfBean.bookId;
            bookName = shelfBean.bookName;
        }
        if (intent.getSerializableExtra("bookDetail") != null)
        {
            bookDetail = (BookDetailBean) intent.getSerializableExtra("bookDetail");
            bookId = bookDetail.bookId;
            bookName = bookDetail.bookName;
        }
        if (intent.getSerializableExtra("browseRecord") != null)
        {
            browseRecord = (BrowseRecordBean) intent.getSerializableExtra("browseRecord");
            bookId = browseRecord.bookId;
            bookName = browseRecord.bookName;
        }
        if (intent.getSerializableExtra("buyRecord") != null)
        {
            buyRecord = (BuyRecordBean) intent.getSerializableExtra("buyRecord");
            bookId = buyRecord.bookId;
            bookName = buyRecord.bookName;
        }

        if (intent.getSerializableExtra("shelfRecommend") != null)
        {
            shelfRecommend = (ShelfRecommendBean) intent.getSerializableExtra("shelfRecommend");
            bookId = shelfRecommend.bookId;
            bookName = shelfRecommend.bookName;
        }

        if (intent.getSerializableExtra("activityBean") != null)
        {
            activityBean = (ActivityBean) intent.getSerializableExtra("activityBean");
            bookId = activityBean.bookId;
            bookName = activityBean.bookName;
        }
    }

    /**
     * 初始化 swipe load 等操作
     */
    private void setupRefreshLayout()
    {
        // Passes this activity to refreshLayout, and to the adapter together with rvChapter. This
        // class implements both c and BaseQuickAdapter.d.
        binding.refreshLayout.b(false);
        binding.refreshLayout.a(this);
        chapterAdapter.a(this, binding.rvChapter);
    }

    /**
     * 初始化 chapter 等操作
     */
    private void setupChapterList()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getCurrentActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Starts with no data. The initData callback and showChapters fill it.
        chapterAdapter = new ChapterAdapter(null);
        binding.rvChapter.setLayoutManager(layoutManager);
        binding.rvChapter.setAdapter(chapterAdapter);
        //设置点击监听
        chapterAdapter.a((BaseQuickAdapter.b) (adapter, view, position) ->
        {
            //更新当前缓存的自动购买进度
            AutoBuyManager.getInstance().updateProgress(String.valueOf(bookId), position, 0, 0);
            // These checks are not exclusive. Each non-null bean opens the reader with the same
            // position.
            if (shelfBean != null)
            {
                //跳到阅读页
                BookNavigator.getInstance().openReader(getCurrentActivity(), shelfBean, position, "DirectoryUI");
            }
            if (bookDetail != null)
            {
                //跳到阅读页
                BookNavigator.getInstance().openReader(getCurrentActivity(), bookDetail, position, "DirectoryUI");
            }

            if (browseRecord != null)
            {
                //跳到阅读页
                BookNavigator.getInstance().openReader(getCurrentActivity(), browseRecord, position, "DirectoryUI");
            }

            if (buyRecord != null)
            {
                //跳到阅读页
                BookNavigator.getInstance().openReader(getCurrentActivity(), buyRecord, position, "DirectoryUI");
            }

            if (shelfRecommend != null)
            {
                //跳到阅读页
                BookNavigator.getInstance().openReader(getCurrentActivity(), shelfRecommend, position, "DirectoryUI");
            }

            if (activityBean != null)
            {
                //跳到阅读页
                BookNavigator.getInstance().openReader(getCurrentActivity(), activityBean, position, "DirectoryUI");
            }
        });
    }

    @Override
    public void showLoading()
    {
        //显示进度加载dialog
    }

    @Override
    public void hideLoading()
    {
        //关闭进度加载dialog
    }

    @Override
    public void showChapters(ArrayList<DirectoryBean> beans)
    {
        // A local list that shadows the chapters field. Only the realm and the adapter receive it.
        ArrayList<ChapterRecord> chapters = new ArrayList<>();

        String userId = "";
        if (UserLogin.hasLogin())
            userId = UserLogin.getUserLogin().getUserId();
        else if (VisitorLogin.hasLogin())
            userId = VisitorLogin.getVisitorLogin().getUserId();

        // Copies each field of the response bean and stamps the current userId, so a later
        // initData result for the same book and user includes these records.
        for (DirectoryBean bean : beans)
        {
            ChapterRecord record = new ChapterRecord();
            record.setBookChapterId(bean.bookChapterId);
            record.setBookId(bean.bookId);
            record.setBookTitle(bean.bookTitle);
            record.setChapterSort(bean.chapterSort);
            record.setIsVip(bean.isVip);
            record.setWords(bean.words);
            record.setIsFree(bean.isFree);
            record.setUserId(userId);

            chapters.add(record);
        }

        realm.b();
        realm.a(chapters);
        realm.c();

        //后台每次返回50条，不足50条即数据加载完毕
        if (beans.size() == 0 || beans.size() % 50 != 0)
        {
            // An empty page ends here too. The size check is what keeps it out of the else branch,
            // where 0 % 50 == 0 would lead to beans.get(-1). A 37-item page also stops here.
            chapterAdapter.a((Collection) chapters);
            hideViews(new View[]{binding.loadingLayout.loadingContainer});
            chapterAdapter.f();
        } else
        {
            //满50条则追加数据并继续请求下一页
            chapterAdapter.a((Collection) chapters);

            // A page of exactly 50 items, or 100, asks for the next page after its last
            // bookChapterId. Hiding the loading view waits for the final short page.
            presenter.loadChapters(bookId, beans.get(beans.size() - 1).bookChapterId);
        }
    }

    @Override
    public void showNetworkError()
    {
        //关闭swipe load的显示
        finishLoading();
        new ToastBuilder(getCurrentActivity())
                .setTitle(getResources().getString(R.string.no_wifi))
                .show();
    }

    @Override
    public void onLoadComplete()
    {
        //关闭swipe load的显示
        finishLoading();
    }

    public void finishLoading()
    {
        // Guards against calls arriving after binding or refreshLayout is gone.
        if (binding != null && binding.refreshLayout != null)
        {
            binding.refreshLayout.n();
            binding.refreshLayout.o();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (presenter != null)
        {
            presenter.detachView();
        }
        // Releases the results and the realm after the presenter is detached.
        closeRealm();
    }

    @Override
    public void a()
    {
    }

    @Override
    public void a(h refreshLayout)
    {

    }
}
