/*
 * Shows an end-of-book screen for the book passed in the intent and offers recommended books one
 * at a time. Once the recommendations arrive, the first one is selected, its chapter list is
 * fetched and saved, and its first chapter is shown as a preview, either from the local cache or
 * from the presenter. The change-book button steps nowSelectPos through the list and repeats the
 * chapter fetch. The continue button has two stages: the first tap expands the preview, and the
 * second saves a reading record and opens the reader. The activity is on EventBus from initData
 * until onDestroy and finishes itself on event 217, which several of its own buttons post.
 */
package com.obderen.business.reader.ui.complete;

import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.reader.R;
import com.obderen.business.reader.databinding.ActivityReadCompleteBinding;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.base.TxtBookChapterData;
import com.obderen.component.common.base.TxtChapter;
import com.obderen.component.common.db.BookInfoBean;
import com.obderen.component.common.db.BookRecordBean;
import com.obderen.component.common.db.BookRepository;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.common.rxbus.RxEvent;
import com.obderen.component.readlib.utils.BookInfoFormartUtil;
import com.obderen.component.readlib.utils.TxtFileUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(ReadCompletePresenter.class)
@Route(path = "/book/complete")
public class ReadCompleteActivity extends BaseActivity<ReadCompletePresenter> implements ReadCompleteView {
    /**
     * The finished book from the intent, used only for the header text in setInfo.
     */
    private BookBaseBean mBookBase;
    /**
     * The recommendation on screen; it stays null until a non-empty list arrives, and the buttons
     * check it before acting.
     */
    private BookBaseBean mNowSelectBook;
    private ActivityReadCompleteBinding mBinding;
    private List<BookBaseBean> mRecommendList;
    /**
     * Index into mRecommendList of the book on screen.
     */
    private int nowSelectPos;
    /**
     * Stays false until the first tap on the continue button expands the preview; after that, taps
     * open the reader.
     */
    private boolean readNextChapter = false;
    /**
     * Chapters of mNowSelectBook, replaced on each showChapterList.
     */
    private List<TxtChapter> chapterList;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_read_complete);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        initToolBar(mBinding.toolbar, true, "");
        initImmersionBar();
        setInfo();
        initListener();
        getPresenter().bookEndRecommend();
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initListener() {
        //返回书架
        mBinding.shelfReadComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because this activity is subscribed, event 217 also reaches onReceive here.
                EventBus.getDefault().post(new RxEvent(217, ""));
                EventBus.getDefault().post(new RxEvent(214, ""));
                finish();
            }
        });
        //换一本
        mBinding.refreshShelfRecommend.setOnClickListener(v -> {
            // Nothing happens until the recommendations have arrived.
            if (mRecommendList == null) {
                return;
            }
            // The index is raised before the bounds check, so after the last book it stays past
            // the end, e.g. with 3 books the fourth tap and every tap after it show the toast.
            nowSelectPos += 1;
            if (nowSelectPos >= mRecommendList.size()) {
                showToast("没有更多书籍了...");
                return;
            } else {
                mNowSelectBook = mRecommendList.get(nowSelectPos);
            }
            setRecommendInfo();
            getPresenter().chapterList(mNowSelectBook.bookCode);
        });

        //继续下一章或者继续阅读下一章
        mBinding.continueReadComplete.setOnClickListener(v -> {
            if (readNextChapter){
                //点击继续阅读下一章
                if (mNowSelectBook == null) return;
                // A record is saved only when there are at least two chapters; it points at
                // chapter 1, page position 0.
                if (chapterList != null && chapterList.size() >= 2) {
                    BookRecordBean record = new BookRecordBean();
                    record.setBookId(mNowSelectBook.bookCode);
                    record.setPagePos(0);
                    record.setChapter(1);
                    //保存该书阅读的章节记录
                    BookRepository.getInstance().saveBookRecord(record);
                }
                // Event 217 is posted before opening the reader, and this screen receives it too.
                EventBus.getDefault().post(new RxEvent(217, ""));
                //点击开始阅读
                RouteClient.getInstance().gotoNovel(this, mNowSelectBook, "fromBookDetail");

                //埋点
                MobReport.createClick("BOOK_INFO", null)
                        .setActionValue("BOOK_INFO_NEXT_CHAPTER_BUTTON")
                        .addParams("bookId", mNowSelectBook.bookCode)
                        .report();
            }else {
                //点击继续阅读
                readNextChapter = true;
                // The large line cap lifts the preview limit, and the overlay view is hidden.
                mBinding.contentReadComplete.setMaxLines(1000);
                mBinding.vMeng.setVisibility(View.GONE);
                mBinding.continueReadComplete.setText("继续阅读下一章>>");
                //埋点
                MobReport.createClick("BOOK_INFO", null)
                        .setActionValue("BOOK_LOOK_FIRST_CHAPTER_BUTTON")
                        .report();
            }

        });

        //加入书架
        mBinding.addShelfReadComplete.setOnClickListener(v -> {
            if (mNowSelectBook == null) return;
            // A book already on the shelf makes this button open the reader instead of adding it
            // again.
            if (mNowSelectBook.isAddToBookshelf == 1) {
                //点击开始阅读
                EventBus.getDefault().post(new RxEvent(217, ""));
                RouteClient.getInstance().gotoNovel(this, mNowSelectBook, "fromBookDetail");
                return;
            }
            getPresenter().addBookToBookshelf(mNowSelectBook.bookCode);
        });
    }

    private void setInfo() {
        //设置书籍信息
        if (getIntent().getSerializableExtra("reader_complete_extra_key") != null) {
            mBookBase = (BookBaseBean) getIntent().getSerializableExtra("reader_complete_extra_key");
        }
        if (mBookBase == null) {
            return;
        }
        // finishStatus 1 shows the completed label; any other value shows the awaiting-update
        // message.
        if (mBookBase.finishStatus == 1) {
            mBinding.finishStatusReadComplete.setText("已完结");
        } else {
            mBinding.finishStatusReadComplete.setText("作者还没更新,敬请期待");
        }
        mBinding.numReadComplete.setText("有" + mBookBase.bookThumbNum + "人喜欢这部小说");
    }

    /**
     * 设置推荐的书籍信息
     *
     * @param recommendList
     */
    @Override
    public void showRecommend(List<BookBaseBean> recommendList) {
        // An empty list leaves every field as it was, so the recommendation buttons stay inert.
        if (recommendList.size() <= 0) {
            return;
        }
        mRecommendList = recommendList;
        // Each new list restarts at its first book.
        mNowSelectBook = recommendList.get(0);
        nowSelectPos = 0;
        setRecommendInfo();
        //获取信息后 获取第一章内容
        getPresenter().chapterList(mNowSelectBook.bookCode);
    }

    /**
     * 获取到章节列表
     *
     * @param chapterList
     */
    @Override
    public void showChapterList(List<TxtChapter> chapterList) {
        if (this.chapterList != null){
            this.chapterList.clear();
        }
        this.chapterList = chapterList;
        // A preview is requested only when the list has chapters, but the list is saved either
        // way.
        if (chapterList != null && chapterList.size() > 0){
            getBookFistChapterContent(chapterList.get(0).getChapterCode());
        }
        //保存到数据库
        BookInfoBean infoBean = new BookInfoBean();
        infoBean.setBookName(mNowSelectBook.bookName);
        infoBean.setBookCode(mNowSelectBook.bookCode);
        infoBean.setLocal(false);
        BookRepository.getInstance().saveBookChaptersWithAsync(chapterList,infoBean);
    }

    /**
     * Expects mNowSelectBook to be set, since its fields are read at once.
     */
    public void setRecommendInfo() {
        GlideLoader.with().loadImage(this, mNowSelectBook.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS).into(mBinding.coverReadComplete);
        mBinding.nameReadComplete.setText(mNowSelectBook.bookName);
        mBinding.descReadComplete.setText(mNowSelectBook.bookSummary);
        mBinding.categoryReadComplete.setText(mNowSelectBook.bookCategoryName);
        mBinding.authorReadComplete.setText(mNowSelectBook.bookAuthor);
        mBinding.addShelfReadComplete.setText(mNowSelectBook != null && mNowSelectBook.isAddToBookshelf == 1 ? "开始阅读" : "加入书架");
    }

    /**
     * 获取小说第一章内容
     *
     * @param chapter
     */
    private void getBookFistChapterContent(String chapter) {
        // A cached chapter is read from the repository and titled from chapterList index 0;
        // otherwise the presenter fetches it and showBookFirstChapterContent displays it.
        if (TxtFileUtils.isChapterCached(mNowSelectBook.bookCode, chapter)) {
            //已经缓存过 就直接获取章节内容
           String bookcontent = BookRepository.getInstance().getChapterInfo(mNowSelectBook.bookCode,chapter);
            String content = BookInfoFormartUtil.detailclean(bookcontent);
            Logger.e("获取到的章节内容:" + content);
            mBinding.contentReadComplete.setText(content);
            mBinding.titleReadComplete.setText(chapterList.get(0).chapterName);
        } else {
            //没有缓存过 使用网络获取
            getPresenter().bookFirstChapterContent(mNowSelectBook.bookCode);
        }
        // The continue button is shown on both paths, before any network content has arrived.
        mBinding.continueReadComplete.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBookFirstChapterContent(TxtBookChapterData bookChapterData) {
        Logger.e("获取到的章节内容:" + bookChapterData.getChapterContent());
        String content = BookInfoFormartUtil.detailclean(bookChapterData.getChapterContent());
        mBinding.contentReadComplete.setText(content);
        mBinding.titleReadComplete.setText(bookChapterData.getChapterName());
        {
        // The cleaned text is stored under the book and chapter codes, so a later isChapterCached
        // check can serve it locally.
        String bookcontent = BookInfoFormartUtil.detailclean(bookChapterData.getChapterContent());
        BookRepository.getInstance().saveChapterInfo(bookChapterData.getBookCode(),bookChapterData.getChapterCode(),bookcontent);
        }
    }

    @Override
    public void showAddShelfSuccess() {
        showToast("加入书架成功!");
        // The label and flag change together, so the next tap opens the reader.
        mBinding.addShelfReadComplete.setText("开始阅读");
        if (mNowSelectBook != null) {
            mNowSelectBook.isAddToBookshelf = 1;
        }
        EventBus.getDefault().post(new RxEvent(213, ""));
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(RxEvent event) {
        // Only event 217 is acted on; all other codes are ignored.
        switch (event.getEventCode()) {
            case 217:
                finish();
                break;
            default:
                break;
        }
    }

}
