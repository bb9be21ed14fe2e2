/*
 * Shows a book's detail page (cover, stats, summary, a first-chapter preview, the author module
 * and recommendations) and handles reading, shelf, like, download, directory and share actions.
 * Data arrives in two stages. A book bean from the intent, plus one kept in ShareBookDataManager
 * memory, fills the page at once. The presenter's detail response then replaces both beans and
 * triggers the author and recommendation requests. Each presenter request is answered through a
 * BookDetailView callback such as showBookType, showChapterList or showShare, which updates the
 * views and the two shared beans mInstance and mBookInfo, while EventBus events keep shelf state
 * in step with other pages.
 */
package com.obderen.business.reader.ui.book;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.reader.R;
import com.obderen.business.reader.databinding.ActivityBookDetailBinding;
import com.obderen.business.reader.dialog.DownloadDialog;
import com.obderen.business.reader.dialog.ShareDialog;
import com.obderen.business.reader.service.BookDownloadClient;
import com.obderen.business.reader.ui.book.bean.AuthorModuleBean;
import com.obderen.business.reader.ui.book.bean.ShareBean;
import com.obderen.business.reader.ui.novel.dialog.ChapterDirectoryDialog;
import com.obderen.business.reader.ui.store.BookStoreBookData;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.base.utils.ToastUtils;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.base.BaseApplication;
import com.obderen.component.common.base.TxtBookChapterData;
import com.obderen.component.common.base.TxtChapter;
import com.obderen.component.common.db.BookInfoBean;
import com.obderen.component.common.db.BookRecordBean;
import com.obderen.component.common.db.BookRepository;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.common.rxbus.RxEvent;
import com.obderen.component.common.utils.ScreenUtils;
import com.obderen.component.common.utils.ShareBookDataManager;
import com.obderen.component.common.utils.TaskUtils;
import com.obderen.component.readlib.api.ReaderClient;
import com.obderen.component.readlib.utils.BookInfoFormartUtil;
import com.obderen.component.readlib.utils.TxtFileUtils;
import com.obderen.component.readlib.utils.TxtFormatUtil;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The CreatePresenter annotation names the presenter type that getPresenter() returns, and the
 * Route path is the address other pages use to open this one.
 */
@CreatePresenter(BookDetailPresenter.class)
@Route(path = "/book/detail")
public class BookDetailActivity extends BaseActivity<BookDetailPresenter> implements BookDetailView, ChapterDirectoryDialog.Callback {
    private ActivityBookDetailBinding mBinding;
    /**
     * Book being shown: first the intent extra, then the detail response. Most handlers
     * dereference it without a null check, so they rely on initData having stopped early when it
     * was absent.
     */
    private BookBaseBean mBookInfo;
    private BookDetailRecommendAdapter mRecommendAdapter;
    /**
     * Flag for the summary toggle; it is also set after layout from isTvExpand.
     */
    private boolean isDescExpand;
    // 判断阅读下一章
    private boolean readNextChapter = false;
    /**
     * Created on the first directory open and reused; later chapter lists are pushed into it with
     * setNewData.
     */
    private ChapterDirectoryDialog mTxtBookChaptersDialog;
    /**
     * Chapter list from the database or the server; index 0 supplies the first-chapter preview
     * title.
     */
    private ArrayList<TxtChapter> mChapterList;
    /**
     * Created once by ensureDownloadClient on the first download reply.
     */
    private BookDownloadClient mDownloadClient;
    private DownloadDialog mDownloadDialog;
    /**
     * Scroll offset in pixels past which the sticky directory bar appears; starts at 301dp and
     * grows by the summary block height.
     */
    private int scrollHeadDis;
    /**
     * Built lazily by initUMShare and passed to every ShareAction; cleared in onDestroy.
     */
    private UMShareListener mUMShareListener;
    private ShareDialog mShareDialog;
    /**
     * Bean held in ShareBookDataManager memory when the page opened, later replaced by the detail
     * response; when present it takes priority over mBookInfo for shelf, like and count fields.
     */
    private BookBaseBean mInstance;
    private UMWeb umWeb;
    /**
     * Value of the page_from extra; it is only compared with BOOK_STORE after a shelf add.
     */
    private String from;

    @Override
    protected void setContentView() {
        // Every view access in this class goes through this binding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_book_detail);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        initToolBar(mBinding.toolbar, true, "");
        // Read before initIntentData because setBookInfo, which runs from there, already prefers
        // this bean for shelf, like and click counts.
        mInstance = ShareBookDataManager.getAppInstance().getShareBookData();//从内存读取书本基本信息
        initIntentData();
        // Listeners and the adapter are wired before the null check below, so the views are set up
        // even when no book was passed.
        initScrollView();
        initClickListener();
        initAdapter();
        // Assigned after initIntentData, so any summary height added by its setBookInfo call is
        // replaced with this starting threshold.
        scrollHeadDis = ScreenUtils.dip2px(301);
        // Without a book bean nothing is requested and the page never registers on EventBus, so
        // onReceive gets no events.
        if (null == mBookInfo) {
            return;
        }
        // getBookDetail answers through showBookDetail; bookType answers through showBookType,
        // which decides where chapters come from.
        getPresenter().getBookDetail(mBookInfo.bookCode);
        getPresenter().bookType(mBookInfo.bookCode);
        EventBus.getDefault().register(this);
    }


    private void initClickListener() {
        // Two-step button: the first tap reveals the whole first chapter, and the second tap opens
        // the reader.
        mBinding.nextChapterBookDetail.setOnClickListener(view -> {
            if (readNextChapter) {//阅读下一章
                // The record uses chapter index 1 and page 0, which is the second chapter, since
                // onSkipToChapter stores indexes from 0. With fewer than two chapters no record is
                // written.
                if (null != mChapterList && mChapterList.size() >= 2) {
                    BookRecordBean bean = new BookRecordBean();
                    bean.setBookId(mBookInfo.bookCode);
                    bean.setPagePos(0);
                    bean.setChapter(1);
                    BookRepository.getInstance().saveBookRecord(bean);
                }
                RouteClient.getInstance().gotoNovel(this, mBookInfo, "fromBookDetail");
                MobReport.createClick("BOOK_INFO", null)
                        .setActionValue("BOOK_INFO_NEXT_CHAPTER_BUTTON")
                        .addParams("bookId", mBookInfo.bookCode).report();
            } else {//阅读本章（展开）
                readNextChapter = true;
                // A limit of 1000 lines lets the preview show the whole chapter; vMeng is hidden
                // at the same time.
                mBinding.contentFistChapterBookDetail.setMaxLines(1000);
                mBinding.vMeng.setVisibility(View.GONE);
                mBinding.nextChapterBookDetail.setText("继续阅读下一章>>");
                MobReport.createClick("BOOK_INFO", null)
                        .setActionValue("BOOK_LOOK_FIRST_CHAPTER_BUTTON")
                        .addParams("bookId", mBookInfo.bookCode).report();
            }
        });
        mBinding.goReadOokDetail.setOnClickListener((view) -> {
            RouteClient.getInstance().gotoNovel(this, mBookInfo, "fromBookDetail");
            // Opening the reader from here relabels the button, matching the label setBookInfo
            // shows once a reading record exists.
            mBinding.goReadOokDetail.setText("继续阅读");
            MobReport.createClick("BOOK_INFO", "BOOK_READ")
                    .setActionValue("BOOK_READING")
                    .addParams("bookId", mBookInfo.bookCode).report();
        });


        //点赞
        mBinding.likeBookDetail.setOnClickListener(view -> {
            // The remembered bean wins when present, but the request uses mBookInfo's code.
            // thumbStatus 0 sends the like; any other value only shows a toast.
            BookBaseBean likeInfo = null != mInstance ? mInstance : mBookInfo;
            if (likeInfo.thumbStatus == 0) {
                getPresenter().bookThumb(mBookInfo.bookCode);
            } else {
                showToast("已经点赞过了!");
            }
        });

        //添加到书架(详情接口为准)
        mBinding.tvBookAdd.setOnClickListener(view -> {
            // isAddToBookshelf 1 removes the book and any other value adds it; the result arrives
            // through showAddShelfSuccess or showRemoveShelfSuccess. Only the mInstance branch
            // reports a click.
            if (null != mInstance) {
                if (mInstance.isAddToBookshelf == 1) {
                    getPresenter().removeBookFromBookshelf(mInstance.bookCode);
                    MobReport.createClick("BOOK_INFO", null)
                            .setActionValue("BOOK_SHELF_REMOVE_BUTTON")
                            .addParams("bookId", mInstance.bookCode).report();
                } else {
                    getPresenter().addBookToBookshelf(mInstance.bookCode);
                    MobReport.createClick("BOOK_INFO", null)
                            .setActionValue("BOOK_ADD_SHELF_BUTTON")
                            .addParams("bookId", mInstance.bookCode).report();
                }
            } else {
                if (mBookInfo.isAddToBookshelf == 1) {
                    getPresenter().removeBookFromBookshelf(mBookInfo.bookCode);
                } else {
                    getPresenter().addBookToBookshelf(mBookInfo.bookCode);
                }
            }
        });

        //书的简介展开
        mBinding.expandBookDetail.setOnClickListener(view -> {
            // Each tap flips the flag; the true branch shows the whole summary, and the false
            // branch cuts it back to three lines.
            isDescExpand = !isDescExpand;
            if (isDescExpand) {
                mBinding.expandBookDetail.setImageResource(R.drawable.icon_unexpand);
                // 展开
                mBinding.descBookDetil.setMaxLines(10000);
                mBinding.descBookDetil.setText(BookInfoFormartUtil.formatDesBook(mBookInfo.bookSummary));
                // Both branches add the current summary block height to the directory threshold,
                // so the threshold grows on every toggle.
                scrollHeadDis = mBinding.flDesc.getHeight() + scrollHeadDis;
            } else {
                //缩放
                mBinding.descBookDetil.setMaxLines(3);
                mBinding.expandBookDetail.setImageResource(R.drawable.icon_expand);
                // A non-positive collapsed length means the text has fewer than three lines, and
                // the text is then left as it is.
                if (getCollapsedDescLength() > 0) {
                    mBinding.descBookDetil.setText(BookInfoFormartUtil.formatDesBook(mBookInfo.bookSummary).substring(0, getCollapsedDescLength()) + "...");
                }
                scrollHeadDis = mBinding.flDesc.getHeight() + scrollHeadDis;
            }
        });

        //下载
        mBinding.downloadBookDetail.setOnClickListener(view -> {
            // The presenter answers with showDownloadChapterList, which starts the download.
            getPresenter().purchasedChapters(mBookInfo.bookCode);
            MobReport.reportClick("BOOK_INFO", null, "BOOK_DOWNLOAD_BUTTON");
        });

        //分享
        mBinding.shareBookDetail.setOnClickListener(v -> {
            // The dialog and its item listener are built once. Title and cover are set on every
            // open because the detail response can replace mBookInfo.
            if (null == mShareDialog) {
                initShareDialog();
            }
            mShareDialog.setData(mBookInfo.bookName, mBookInfo.bookCover);
            mShareDialog.show();
            MobReport.reportClick("BOOK_INFO", null, "BOOK_SHARE_BUTTON");
        });

        //目录
        mBinding.showDirectoryHeadBookDetail.setOnClickListener(view -> {
            // The header link and the sticky directory bar both open the same dialog.
            showDirectoryDialog();
        });
        //目录打开
        mBinding.llDirectoryTitleBookDetail.setOnClickListener(view -> {
            showDirectoryDialog();
        });
    }

    //显示目录
    private void showDirectoryDialog() {
        //目录
        if (null != mChapterList && mChapterList.size() > 0) {
            // With no chapters loaded yet, the tap does nothing and no click is reported. The
            // dialog is built once with the reading position from ReaderClient.
            if (mTxtBookChaptersDialog == null) {
                mTxtBookChaptersDialog = new ChapterDirectoryDialog.Builder(this)
                        .setCallback(this)
                        .setChapterList(mChapterList)
                        .setRealPosition(ReaderClient.getInstance().getDirectoryProgress(mBookInfo.bookCode))
                        .create();
            }
            // Showing a dialog from a finishing or destroyed activity fails, so the check comes
            // first. The position is read again so it reflects progress saved since the dialog was
            // built.
            if (!isFinishing() && !isDestroyed()) {
                mTxtBookChaptersDialog.show(ReaderClient.getInstance().getDirectoryProgress(mBookInfo.bookCode));
            }
            MobReport.reportClick("BOOK_INFO", null, "BOOK_CHAPTER_BUTTON");
        }
    }

    private void initIntentData() {
        Intent intent = getIntent();
        // page_from is optional; a null value never equals BOOK_STORE.
        from = intent.getStringExtra("page_from");
        // The extra must be a BookBaseBean; without it mBookInfo stays null and initData returns
        // early.
        if (null != intent.getSerializableExtra("reader_extra_book_data")) {
            mBookInfo = (BookBaseBean) intent.getSerializableExtra("reader_extra_book_data");
        }
        if (null == mBookInfo) {
            return;
        }
        // Answered by showBookDetail. setBookInfo runs now so the page shows the passed-in data
        // while the request loads.
        getPresenter().getBookDetail(mBookInfo.bookCode);
        setBookInfo();
        MobReport.createPage("BOOK_INFO", null)
                .addParams("bookId", mBookInfo.bookCode).report();
    }

    @Override
    public void showBookType(boolean offline, boolean isCPPSBook, boolean isVipBook, String cppsEndTimeStamp, boolean isLoadChapter) {
        // offline true shows the off-shelf view and loads no chapters. Otherwise, isLoadChapter
        // true always asks the server, while false tries the local database first and falls back
        // to the server when it has no chapters.
        if (offline) {//已下架
            mBinding.uiBookOfflineView.showOfflineStatus();
        } else {//已上架
            //请求章节列表，如果本地有直接读数据库
            if (isLoadChapter) {//请求后台接口（本地没有去后台获取）
                getPresenter().chapterList(mBookInfo.bookCode);
            } else {//读取本地内容(直接获取第一章节)
                // A local list also fills mChapterList, which getBookFistChapterContent reads for
                // the preview title.
                mChapterList = BookRepository.getInstance().getBookChapters(mBookInfo.bookCode);
                if (mChapterList != null && mChapterList.size() > 0) {
                    getBookFistChapterContent(mChapterList.get(0).getChapterCode());
                } else {
                    getPresenter().chapterList(mBookInfo.bookCode);
                }
            }
        }
    }

    private void setBookInfo() {
        // Runs once with the intent bean and again with the detail response, so every field is
        // rewritten from the current mBookInfo.
        GlideLoader.with().loadImage(this, mBookInfo.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS)
                .into(mBinding.coverBookDetail);
        mBinding.nameBookDetail.setText(mBookInfo.bookName);
        mBinding.authorBookDetail.setText(mBookInfo.bookAuthor);
        mBinding.categoryBookDetail.setText(mBookInfo.bookCategoryName);
        // finishStatus 0 is shown as ongoing and any other value as finished.
        if (mBookInfo.finishStatus == 0) {
            mBinding.finishStatusBookDetail.setText("连载");
            mBinding.finishStatusDirectoryBookDetail.setText("更新至");
        } else {
            mBinding.finishStatusBookDetail.setText("完结");
            mBinding.finishStatusDirectoryBookDetail.setText("完结至");
        }
        // Counts of 10000 or more are shown in units of ten thousand with two decimals: 125000
        // becomes 12.50万字, while 9800 stays 9800字. String.format uses the default locale for the
        // decimal mark.
        if (mBookInfo.bookWords >= 10000) {
            mBinding.wordsBookDetail.setText(String.format("%.2f", mBookInfo.bookWords / 10000.0) + "万字");
        } else {
            mBinding.wordsBookDetail.setText(mBookInfo.bookWords + "字");
        }
        mBinding.gradeBookDetail.setText(mBookInfo.bookGrade + "分");
        //描述
        mBinding.descBookDetil.setText(BookInfoFormartUtil.formatDesBook(mBookInfo.bookSummary));
        // 3.行数判断 !!! 一定放在setText之后
        mBinding.descBookDetil.post(() -> {
            // post() runs after the view is laid out, when its width and line count are known. The
            // check compares the text width with three full lines.
            isDescExpand = isTvExpand();
            if (isDescExpand) {
                mBinding.expandBookDetail.setVisibility(View.VISIBLE);
                // The summary is cut to end three characters before the end of its third line, and
                // the ellipsis is added; a non-positive length leaves the full text.
                if (getCollapsedDescLength() > 0) {
                    mBinding.descBookDetil.setText(BookInfoFormartUtil.formatDesBook(mBookInfo.bookSummary).substring(0, getCollapsedDescLength()) + "...");
                }
            } else {
                mBinding.expandBookDetail.setVisibility(View.GONE);
            }
        });
        // Adds the summary block's current height to the threshold read by the scroll listener.
        scrollHeadDis = mBinding.flDesc.getHeight() + scrollHeadDis;
        //最新章节
        mBinding.lastChapterBookDetail.setText(mBookInfo.lastChapterName);
        mBinding.lastTimeBookDetail.setText(mBookInfo.lastChapterTime);
        //更新至
        mBinding.updateHeadBookDetail.setText("更新至 " + mBookInfo.lastChapterName);
        mBinding.timeUpdateHeadBookDetail.setText(mBookInfo.lastChapterTime);
        //书架状态、点赞、阅读量（点击量）
        if (null != mInstance) {
            if (mInstance.isAddToBookshelf == 1) {
                mBinding.tvBookAdd.setSelected(true);
                mBinding.tvBookAdd.setText("已添加");
            }
            if (mInstance.thumbStatus == 1) {
                mBinding.iconLikeBookDetail.setImageResource(R.drawable.vc_like_selected);
            }
            mBinding.clickNumBookDetail.setText(TxtFormatUtil.formatMillionUnit(mInstance.bookClickNum));
            mBinding.tvLikeBookDetail.setText("点赞(" + TxtFormatUtil.formatMillionUnit(mInstance.bookThumbNum) + ")");
        } else {
            if (mBookInfo.isAddToBookshelf == 1) {
                mBinding.tvBookAdd.setSelected(true);
                mBinding.tvBookAdd.setText("已添加");
            }
            mBinding.clickNumBookDetail.setText(TxtFormatUtil.formatMillionUnit(mBookInfo.bookClickNum));
            mBinding.tvLikeBookDetail.setText("点赞(" + TxtFormatUtil.formatMillionUnit(mBookInfo.bookThumbNum) + ")");
            if (mBookInfo.thumbStatus == 1) {
                mBinding.iconLikeBookDetail.setImageResource(R.drawable.vc_like_selected);
                mBinding.tvLikeBookDetail.setTextColor(Color.parseColor("#FFFE5756"));
            }
        }
        //查看书的阅读进度 并提供按钮展示
        BookRecordBean bookRecordBean = BookRepository.getInstance().getBookRecord(mBookInfo.bookCode);
        // A record with a chapter above 0 relabels the read button to continue reading; chapter 0
        // keeps the default label.
        if (null != bookRecordBean) {
            if (bookRecordBean.getChapter() > 0) {
                mBinding.goReadOokDetail.setText("继续阅读");
            }
        }
    }

    @Override
    public void showBookDetail(BookBaseBean bookBaseBean) {
        // Both fields now point to the same object, so the detail response becomes the source for
        // every later handler.
        mInstance = bookBaseBean;
        mBookInfo = bookBaseBean;
        //作者信息
        getPresenter().getAuthorModuleInfo(bookBaseBean.bookCode, bookBaseBean.authorUserId);
        getPresenter().bookDetailRecommend(String.valueOf(bookBaseBean.bookCategoryId), UserClient.getInstance().getReadType());
        setBookInfo();
    }

    private void initScrollView() {
        // The toolbar title appears after 220dp of scrolling. The directory bar appears past
        // scrollHeadDis, which setBookInfo and the summary toggle adjust.
        final int headHeight = ScreenUtils.dip2px(220);
        // View.setOnScrollChangeListener exists from API 23, so on older devices neither effect
        // happens.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBinding.nsvBookDetail.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                //监听滚动的高度
                if (scrollY >= headHeight) {
                    // Called on every scroll event, switching the title between the book name and
                    // empty.
                    initToolBar(mBinding.toolbar, true, mBookInfo.bookName);
                } else {
                    initToolBar(mBinding.toolbar, true, "");
                }
                //显示数据
                if (scrollY >= scrollHeadDis) {
                    mBinding.llDirectoryBookDetail.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llDirectoryBookDetail.setVisibility(View.GONE);
                }
            });
        }
    }

    private void initAdapter() {
        // Three-column grid; the adapter starts empty and is filled by showBookDetailRecommend.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mBinding.rvBookDetail.setLayoutManager(gridLayoutManager);
        mRecommendAdapter = new BookDetailRecommendAdapter(null);
        mBinding.rvBookDetail.setAdapter(mRecommendAdapter);
        mRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a recommendation opens another detail page for that book.
            RouteClient.getInstance().gotoBookDetail(this, mRecommendAdapter.getData().get(position), "fromBookDetail");
            MobReport.createClick("BOOK_INFO", "BOOK_INFO").setActionValue("BOOK_REVIEW")
                    .addParams("bookId", mRecommendAdapter.getData().get(position).bookCode).report();
        });
    }

    @Override
    public void showChapterList(ArrayList<TxtChapter> data) {
        // Replaces the list so the directory and the preview use the server data.
        mChapterList = data;
        //更新章节
        if (mTxtBookChaptersDialog != null) {
            mTxtBookChaptersDialog.setNewData(data);
        }
        //拿到第一章，请求获得第一章内容
        if (data != null && data.size() > 0) {
            //请求第一章节内容
            getBookFistChapterContent(data.get(0).getChapterCode());
        }
        //章节列表存入本地数据库
        BookInfoBean bean = new BookInfoBean();
        // The list is saved asynchronously under this book's code and name, with the book marked
        // as not local.
        bean.setBookName(mBookInfo.bookName);
        bean.setBookCode(mBookInfo.bookCode);
        bean.setLocal(false);
        BookRepository.getInstance().saveBookChaptersWithAsync(data, bean);
    }

    private void getBookFistChapterContent(String chapterCode) {
        // A cached chapter is read from the repository and shown at once. Otherwise the presenter
        // fetches the first chapter and answers with showBookFirstChapterContent. The cached path
        // takes its title from mChapterList index 0, so both callers set that list first.
        if (TxtFileUtils.isChapterCached(mBookInfo.bookCode, chapterCode)) {//缓存
            Logger.e("缓存章节内容:有缓存");
            String chapterContent = BookRepository.getInstance().getChapterInfo(mBookInfo.bookCode, chapterCode);
            Logger.e("原来的内容:" + chapterContent);
            chapterContent = BookInfoFormartUtil.formatSpaceContent(chapterContent);
            mBinding.contentFistChapterBookDetail.setText(chapterContent);
            mBinding.titleFirstChapterBookDetail.setText(mChapterList.get(0).chapterName);
        } else {//请求服务器
            Logger.e("缓存章节内容:没有缓存:");
            getPresenter().bookFirstChapterContent(mBookInfo.bookCode);
        }
    }

    @Override
    public void showBookFirstChapterContent(TxtBookChapterData bookFistChapterData) {
        // The display uses the raw content with spacing formatting, while the stored copy is
        // cleaned with detailclean. The cached path later applies formatSpaceContent to that
        // stored copy.
        String content = BookInfoFormartUtil.formatSpaceContent(bookFistChapterData.getChapterContent());
        //处理第一章节的内容
        mBinding.contentFistChapterBookDetail.setText(content);
        mBinding.titleFirstChapterBookDetail.setText(bookFistChapterData.getChapterName());
        //清洗章节内容
        String chapterContent = BookInfoFormartUtil.detailclean(bookFistChapterData.getChapterContent());
        BookRepository.getInstance().saveChapterInfo(bookFistChapterData.getBookCode(), bookFistChapterData.getChapterCode(), chapterContent);
    }

    @Override
    public void showBookDetailRecommend(ArrayList<BookStoreBookData> recommends) {
        // Shows the section title and replaces the grid data whenever a list arrives.
        if (recommends != null && recommends.size() >= 0) {
            mBinding.titleRecommendBookDetail.setVisibility(View.VISIBLE);
            mRecommendAdapter.setNewData(recommends);
        }
    }

    @Override
    public void showLikeSuccess() {
        mBinding.iconLikeBookDetail.setImageResource(R.drawable.vc_like_selected);
        mBinding.tvLikeBookDetail.setTextColor(Color.parseColor("#FFFE5756"));
        // The shown count is the stored count plus one: 99 becomes 100, and an empty value becomes
        // 1. It is written back so a later redraw keeps it.
        int thumbNum = !TextUtils.isEmpty(mBookInfo.bookThumbNum) ? (Integer.parseInt(mBookInfo.bookThumbNum) + 1) : 1;
        mBinding.tvLikeBookDetail.setText("点赞(" + TxtFormatUtil.formatMillionUnit(String.valueOf(thumbNum)) + ")");
        mBookInfo.bookThumbNum = String.valueOf(thumbNum);
        // thumbStatus 1 makes the next like tap only show a toast.
        mBookInfo.thumbStatus = 1;
        if (null != mInstance) {
            mInstance.bookThumbNum = String.valueOf(thumbNum);
            mInstance.thumbStatus = 1;
        }
    }

    @Override
    public void showAddShelfSuccess() {
        mBinding.tvBookAdd.setSelected(true);
        mBookInfo.isAddToBookshelf = 1;
        mBinding.tvBookAdd.setText("已添加");
        if (null != mInstance) {
            mInstance.isAddToBookshelf = 1;
        }
        // 213 is posted on every shelf change; 216 is added only when page_from was BOOK_STORE.
        EventBus.getDefault().post(new RxEvent(213, ""));
        if (TextUtils.equals("BOOK_STORE", from)) {
            EventBus.getDefault().post(new RxEvent(216, ""));
        }
        showToast("加入书架成功!");
    }

    @Override
    public void showRemoveShelfSuccess() {
        mBinding.tvBookAdd.setSelected(false);
        mBookInfo.isAddToBookshelf = 0;
        mBinding.tvBookAdd.setText("加入书架");
        if (null != mInstance) {
            mInstance.isAddToBookshelf = 0;
        }
        // Removing posts only 213 and shows no toast.
        EventBus.getDefault().post(new RxEvent(213, ""));
    }

    /**
     * 初始化下载客户端并下载章节
     */
    @Override
    public void showDownloadChapterList(List<TxtChapter> list) {
        // The client is created once; a reply that arrives while a download is running is ignored
        // rather than restarting it.
        ensureDownloadClient();
        if (!mDownloadClient.isStarted()) {
            mDownloadClient.download(list);
        }
    }

    private void ensureDownloadClient() {
        if (mDownloadClient != null) {
            return;
        }
        mDownloadClient = new BookDownloadClient(getApplicationContext());
        mDownloadClient.init(new BookDownloadClient.DownloadCallback() {
            @Override
            public void onDownloadStarted() {
                // A new dialog is made for each download start. It can't be closed by back or
                // outside taps, so its own button is the only way to cancel.
                mDownloadDialog = new DownloadDialog(getContext());
                mDownloadDialog.setCancelable(false);
                mDownloadDialog.setCanceledOnTouchOutside(false);
                // The button cancels the client and closes the dialog.
                mDownloadDialog.setOnItemClickListener(() -> {
                    if (null != mDownloadClient) {
                        mDownloadClient.cancel();
                    }
                    if (mDownloadDialog.isShowing()) {
                        mDownloadDialog.dismiss();
                    }
                });
                mDownloadDialog.show();
            }

            @Override
            public void onDownloadSucceed() {
                if (mDownloadDialog != null && mDownloadDialog.isShowing()) {
                    mDownloadDialog.dismiss();
                }
                ToastUtils.showToast(getContext(), "已下载完成!");
            }

            @Override
            public void onDownloadProgress(int progress, int maxProgress) {
                if (mDownloadDialog != null) {
                    // The maximum is set before the progress so the bar scales to the latest
                    // total.
                    mDownloadDialog.setMaxProgress(maxProgress);
                    mDownloadDialog.setProgress(progress);
                }
            }

            @Override
            public LifecycleTransformer bindToLife() {
                // Ties the client's streams to this activity's lifecycle through RxLifecycle.
                return bindToLifecycle();
            }
        });
    }

    /**
     * True when the summary's measured width exceeds three lines of content width. With a width of
     * 300px and 10px padding on each side, the limit is 840px, so text measuring 900px counts as
     * overflowing. Explicit line breaks are not counted.
     */
    private boolean isTvExpand() {
        return mBinding.descBookDetil.getPaint().measureText(mBinding.descBookDetil.getText().toString())
                > (mBinding.descBookDetil.getWidth() - mBinding.descBookDetil.getPaddingLeft() - mBinding.descBookDetil.getPaddingRight()) * 3;
    }

    //第三行末尾的字符位置减3，用于截断简介
    private int getCollapsedDescLength() {
        // getLineEnd(2) is the offset where the third line ends: 60 gives 57, leaving room for the
        // three-character ellipsis. With fewer than three lines the result is -3, which callers
        // treat as no cut.
        int useEnd = mBinding.descBookDetil.getLineCount() >= 3 ? mBinding.descBookDetil.getLayout().getLineEnd(2) : 0;
        return useEnd - 3;
    }


    @Override
    protected void onDestroy() {
        // The memory bean is cleared only when one was used.
        if (null != mInstance) {
            ShareBookDataManager.getAppInstance().clearShareBoodData();
        }
        if (null != mUMShareListener) {
            mUMShareListener = null;
        }
        if (null != umWeb) {
            umWeb = null;
        }
        // Releases the share API held for this activity; after unregister, EventBus no longer
        // delivers to it.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void initShareDialog() {
        // The guard repeats the caller's check; the item listener is set on every call.
        if (null == mShareDialog) {
            mShareDialog = new ShareDialog(this);
        }
        mShareDialog.setOnItemClickListener((position) -> {
            // Positions 0 to 3 map to WEIXIN, WEIXIN_CIRCLE, QQ and QZONE, and other positions do
            // nothing. Both WEIXIN targets need that app installed, which is checked before asking
            // the presenter for share data.
            switch (position) {
                case 0:
                    //微信
                    if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        showToast("请您先安装微信客户端!");
                    } else {
                        getPresenter().share(mBookInfo.bookCode, SHARE_MEDIA.WEIXIN);
                    }
                    break;
                case 1:
                    //朋友圈
                    if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                        showToast("请您先安装微信客户端!");
                    } else {
                        getPresenter().share(mBookInfo.bookCode, SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                    break;
                case 2:
                    //QQ
                    getPresenter().share(mBookInfo.bookCode, SHARE_MEDIA.QQ);
                    break;
                case 3:
                    //QQZone
                    getPresenter().share(mBookInfo.bookCode, SHARE_MEDIA.QZONE);
                    break;
                default:
                    break;
            }
        });
    }


    @Override
    public void showShare(ShareBean shareBean, SHARE_MEDIA share_media) {
        // The presenter answers share() here with the link data. The listener is made once, and
        // the share dialog closes before the share sheet opens.
        if (null == mUMShareListener) {
            initUMShare();
        }
        if (null != mShareDialog && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        // The web payload is rebuilt for each share from the ShareBean URL, description, title and
        // icon.
        umWeb = new UMWeb(shareBean.shareUrl);
        umWeb.setDescription(shareBean.desc);
        umWeb.setTitle(shareBean.title);
        umWeb.setThumb(new UMImage(BaseApplication.getInstance(), shareBean.shareIcon));
        new ShareAction(this)
                .setPlatform(share_media)
                .withMedia(umWeb)
                .setCallback(mUMShareListener)
                .share();
    }

    private void initUMShare() {
        mUMShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                showToast("分享成功!");
                // A successful share reports the task only while TaskUtils says the share task is
                // active.
                if (TaskUtils.getInstance().getShareTaskStatus()) {
                    getPresenter().goReportTask(1, 3);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                showToast("分享失败!");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                showToast("取消分享!");
            }
        };
    }

    /**
     * Short toast used by every message on this page.
     */
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置授权回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library receives the result of its authorization screen only through this
        // forward.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    //目录dialog跳转到某个章节阅读
    @Override
    public void onSkipToChapter(int postion) {
        // Out-of-range positions are ignored. The tapped index is stored as the chapter, so index
        // 0 is the first chapter, and the record is saved before the reader opens.
        if (mChapterList != null && postion < mChapterList.size()) {
            //保存当前阅读进度
            BookRecordBean bean = new BookRecordBean();
            bean.setBookId(mChapterList.get(postion).bookCode);
            bean.setChapter(postion);
            BookRepository.getInstance().saveBookRecord(bean);
            //拉起阅读界面
            RouteClient.getInstance().gotoNovel(this, mBookInfo, "fromBookDetail");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reapplies the shelf label on return, since events may have changed mInstance while the
        // page was stopped.
        if (null != mInstance && mInstance.isAddToBookshelf == 1) {
            mBinding.tvBookAdd.setText("已添加");
        }
    }

    @Override
    public void showAuthorInfo(AuthorModuleBean bean) {
        // A null module hides the whole author section; each part is filled only when its own data
        // exists.
        if (null == bean) {
            mBinding.llAuthorPage.setVisibility(View.GONE);
            return;
        }
        if (null != bean.bookAuthorInfo) {
            GlideLoader.with().loadImage(this, bean.bookAuthorInfo.avatar, GlideImageOptions.AUTHOR_OPTIONS)
                    .into(mBinding.headAuthorModule);
            mBinding.nameAuthorModule.setText(bean.bookAuthorInfo.pseudonym);
            mBinding.authorModule.setOnClickListener((view) -> {
                RouteClient.getInstance().gotoBookAuthor(this, bean.bookAuthorInfo);
            });
        }
        if (null != bean.bookInfoChange) {
            GlideLoader.with().loadImage(this, bean.bookInfoChange.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS)
                    .into(mBinding.coverAuthorModule);
            mBinding.bookNameAuthorModule.setText(bean.bookInfoChange.bookName);
            mBinding.bookDescAuthorModule.setText(bean.bookInfoChange.bookSummary);
            mBinding.categoryAuthorModule.setText(bean.bookInfoChange.bookCategoryName);
            if (bean.bookInfoChange.finishStatus == 0) {
                mBinding.finishAuthorModule.setText("连载");
            } else {
                mBinding.finishAuthorModule.setText("完结");
            }
            // Same word formatting as setBookInfo: 25000 shows as 2.50万字.
            if (bean.bookInfoChange.bookWords >= 10000) {
                mBinding.wordsAuthorModule.setText(String.format("%.2f",(bean.bookInfoChange.bookWords / 10000.0)) + "万字");
            } else {
                mBinding.wordsAuthorModule.setText(bean.bookInfoChange.bookWords + "字");
            }
            mBinding.recommendAuthorModule.setVisibility(View.VISIBLE);
            // Tapping the author's other book opens its detail page.
            mBinding.recommendAuthorModule.setOnClickListener((view -> {
                RouteClient.getInstance().gotoBookDetail(this, bean.bookInfoChange, "fromBookDetail");
            }));
        }
    }

    /**
     * Delivered on the main thread, so views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(RxEvent rxEvent) {
        switch (rxEvent.getEventCode()) {
            // 217 closes this page.
            case 217:
                //关闭当前页面
                finish();
                break;
            // 218 marks the book as on the shelf in both beans and relabels the button, without
            // sending any request.
            case 218:
                if (null != mInstance) {
                    mInstance.isAddToBookshelf = 1;
                }
                if (null != mBookInfo) {
                    mBookInfo.isAddToBookshelf = 1;
                }
                mBinding.tvBookAdd.setText("已添加");
                break;
        }
    }

}
