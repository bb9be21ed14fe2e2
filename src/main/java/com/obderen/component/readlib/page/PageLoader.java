/*
 * Splits chapter text into pages sized to the view, keeps the chapter being read together with the
 * pages of its neighbouring chapters, and draws the current page, its header, footer and overlays
 * into bitmaps owned by PageView. Chapter lists come in through prepareTxtChapters, and the book
 * must be set first with prepareTxtBook because cache lookups read its book code. Opening waits
 * until PageView reports itself prepared; onSizeChanged then resumes the deferred open and
 * re-paginates. Flipping moves mCurPage within mCurPageList and, at a chapter boundary, rotates
 * the previous, current and next page lists. The next chapter is preloaded on an io thread and
 * handed back on the main thread. Setting changes from ReaderClient re-style or re-paginate the
 * current chapter and then redraw.
 */
package com.obderen.component.readlib.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.obderen.component.readlib.R;
import com.obderen.component.readlib.api.OnPageChangedListener;
import com.obderen.component.readlib.api.OnPageLoaderListener;
import com.obderen.component.readlib.api.ReaderClient;
import com.obderen.component.readlib.common.LineSpace;
import com.obderen.component.readlib.common.PageFlipType;
import com.obderen.component.readlib.common.PageOverallStyle;
import com.obderen.component.readlib.common.PageTouchEvent;
import com.obderen.component.readlib.common.PageTouchEventArray;
import com.obderen.component.readlib.model.TxtBookImpl;
import com.obderen.component.readlib.model.TxtChapterImpl;
import com.obderen.component.readlib.model.TxtChar;
import com.obderen.component.readlib.model.TxtLine;
import com.obderen.component.readlib.model.TxtPage;
import com.obderen.component.readlib.utils.ReaderUtils;
import com.obderen.component.readlib.utils.TxtFileUtils;
import com.obderen.component.readlib.utils.TxtUtils;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * T is the chapter model; pagination reads its name, codes, update time and enable status, and the
 * purchase checks read its pay and buy status.
 */
public class PageLoader<T extends TxtChapterImpl> implements OnPageChangedListener {
    private final String TAG = PageLoader.class.getSimpleName();

    //当前状态
    public static final int STATUS_LOADING = 1;
    /**
     * Only under STATUS_FINISH does drawPage draw text and selection, and only then do the flip
     * methods move within the current chapter's page list; every other status draws a centred tip
     * instead.
     */
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_EMPTY = 4;
    /**
     * canFlipPage refuses to flip under this status and under STATUS_PARSE_ERROR;
     * drawStatusContent maps each of them to its own tip.
     */
    public static final int STATUS_PARING = 5;
    public static final int STATUS_PARSE_ERROR = 6;
    /**
     * Set by openTxtBookChapter when the chapter list exists but holds no chapters.
     */
    public static final int STATUS_CHAPTER_EMPTY = 7;
    /**
     * Set when openTxtBookChapter runs before PageView is prepared, so that onSizeChanged knows to
     * retry the open instead of only drawing.
     */
    private boolean isTxtBookChapterOpenPrepared;

    //加载状态
    protected int mLoadStatus = STATUS_LOADING;

    //章节是否已加载
    private boolean isTxtBookChapterLoaded;

    //chapter 相关
    protected List<T> mTxtChapters;
    /**
     * Index into mTxtChapters; parsePreChapter and parseNextChapter change it by one before
     * loading, so it already names the target chapter while its pages load.
     */
    protected int mCurrentChapterPosition = 0;

    //书籍相关
    protected TxtBookImpl mTxtBook;

    //当前页面相关
    protected TxtPage mCurPage;
    /**
     * The page that was showing before the last flip; pageCancel restores it, and on the first
     * open it is set to the restored page.
     */
    private TxtPage mCancelPage;
    /**
     * Pages of the chapter at mCurrentChapterPosition, or null when loading failed or was
     * intercepted; mCurPage is normally one of these entries.
     */
    private List<TxtPage> mCurPageList;

    //预加载页面相关
    private List<TxtPage> mPrePageList;
    /**
     * Pages of the chapter after the current one, filled either by the background preload or by
     * moving the current list here when going back a chapter.
     */
    private List<TxtPage> mNextPageList;
    /**
     * Handle of the pending preload; every path that changes the current chapter disposes it so a
     * late result cannot land in mNextPageList for the wrong chapter.
     */
    private Disposable mPreLoadDisposable;
    /**
     * Page to show on the first successful open; openTxtBookChapter clamps it to the last page of
     * the chapter.
     */
    protected int mRecordChapterPagePosition = 0;
    protected OnPageLoaderListener<T> mOnPageLoadListener;
    private Context mContext;
    private PageView mPageView;

    //背景颜色
    private int mBgColor;
    //背景 Bitmap
    private Bitmap mBgBitmap;
    /**
     * In SCROLL mode drawBackground fills a plain colour and skips the book name, page number,
     * battery and clock.
     */
    private PageFlipType mPageMode;
    private PageOverallStyle mPageStyle;
    private Paint mBgPaint;

    //宽高
    private int mDisplayWidth;
    private int mDisplayHeight;
    //边距
    private int mHorizontalSpace;
    private int mVerticalSpace;

    //文字样式
    private TextPaint mTextPaint; //绘制内容的画笔
    private TextPaint mSelectPaint; //绘制选中区域的画笔
    private Paint mSelectPointPaint; //绘制选择点的画笔
    private TextPaint mTitlePaint; //绘制标题的画笔
    private int mTextSize;//正文字体大小
    private int mTitleSize;//标题字体大小

    //间距
    private int mTitleParagraph;//标题段落间距
    private int mTitleInterval;//标题行间距
    private int mTextParagraph;//文本段落间距
    private int mTextInterval;//文本行间距

    //推荐、评论相关
    private Paint mRecommendPaint;//推荐画笔
    //选择评论
    private boolean mSelectEventVisible;

    /**
     * Shared by the header and footer text; its font metrics also size and place the battery icon.
     */
    private Paint mTipPaint;
    /**
     * Reused for each measurement of the book name so drawing allocates no new Rect for it.
     */
    private Rect mTipBounds;

    /**
     * Treated as a percentage: drawBatteryView scales the inner fill by mBatteryLevel / 100.
     */
    private int mBatteryLevel;
    /**
     * Created in onSizeChanged and used as the destination rectangle when the background bitmap is
     * stretched over the page.
     */
    private Rect mBackgroundRect;
    private Paint mBatteryPaint;

    /**
     * Together with mRecommendFirstChapterPosition this decides which chapter end pages show the
     * follow card in drawRecommendView.
     */
    private boolean mRecommendVisible;
    private int mRecommendFirstChapterPosition;

    public PageLoader(PageView pageView) {
        mContext = pageView.getContext();
        mPageView = pageView;
        mTxtChapters = new ArrayList<>();
        // initPaint must run before initPageView, because the setters called there write sizes and
        // colours into these paints; in the other order they would meet null paints.
        initPaint();
        initPageView();
    }

    /*****************************init params*******************************/
    public void setOnPageLoaderListener(OnPageLoaderListener onPageLoaderListener) {
        this.mOnPageLoadListener = onPageLoaderListener;
    }

    /**
     * 跳转到指定章节
     */
    public void skipToChapter(int index) {
        //设置参数
        this.mCurrentChapterPosition = index;
        // Both neighbour lists belong to the old position, so they are dropped; a running preload
        // is disposed so its result cannot be stored as the next chapter of the new one.
        mPrePageList = null;
        if (mPreLoadDisposable != null) {  //正在加载预加载章节
            mPreLoadDisposable.dispose(); //取消正在加载的
        }
        mNextPageList = null;
        // After the first successful open isTxtBookChapterLoaded is true, so this lands on page 0
        // of the target chapter rather than on the recorded page.
        openTxtBookChapter();
    }

    /**
     * 跳转到指定页面
     */
    public boolean skipToPage(int pagePosition) {
        // Without a page list there is no page to pick; the caller learns this from the false
        // result.
        if (mTxtChapters == null || mCurPageList == null) {
            return false;
        }
        // getCurPage clamps a position past the end to the last page, e.g. position 15 in a
        // 10-page chapter shows index 9.
        mCurPage = getCurPage(pagePosition);
        mPageView.drawCurPage(false);
        return true;
    }

    /**
     * 跳转到下一章
     */
    public boolean skipNextChapter() {
        // parseNextChapter moves the position and page lists; if the chapter could not be loaded a
        // blank TxtPage is shown, and mLoadStatus makes drawPage render the status tip instead of
        // text.
        if (hasNextChapter()) {
            if (parseNextChapter()) {
                mCurPage = getCurPage(0);
            } else {
                mCurPage = new TxtPage();
            }
            mPageView.drawCurPage(false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 跳转到上一章
     */
    public boolean skipPreChapter() {
        // Mirrors skipNextChapter, but opens the previous chapter at its first page rather than at
        // its last.
        if (hasPreChapter()) {
            if (parsePreChapter()) {
                mCurPage = getCurPage(0);
            } else {
                mCurPage = new TxtPage();
            }
            mPageView.drawCurPage(false);
            return true;
        } else {
            return false;
        }
    }

    /*****************************init params*******************************/
    /*****************************public method*****************************/
    public void prepareTxtBookRecord() {

    }

    /**
     * 保存书籍的阅读记录
     */
    public void saveBookRecord() {

    }

    /**
     * 1、初始化书籍对象
     */
    public void prepareTxtBook(TxtBookImpl txtBook) {
        // Has to be set before the chapter list arrives, since opening a chapter calls
        // hasChapterData and loadPageList, which both read the book code from mTxtBook.
        mTxtBook = txtBook;
    }

    /**
     * 2、初始化章节列表
     */
    public void prepareTxtChapters(ArrayList<T> chapterList) {
        // A null list is ignored; until a chapter has been opened successfully each non-null list
        // triggers an open, after that it only replaces the list.
        if(chapterList != null) {
            this.mTxtChapters = chapterList;
            if(!isTxtBookChapterLoaded) {
                openTxtBookChapter();
            }
        }
    }

    /**
     * Replaces the list without reloading; mCurrentChapterPosition and the cached page lists are
     * not remapped, so they keep pointing at indexes of the new list.
     */
    public void notifyTxtChaptersChanged(ArrayList<T> chapterList) {
        if(chapterList != null) {
            this.mTxtChapters = chapterList;
        }
    }

    /**
     * 打开当前章节，首次打开时定位到记录的页面
     */

    public void openTxtBookChapter() {
        // The view has no size yet, so pagination cannot run; the flag makes onSizeChanged call
        // this again once dimensions are known.
        if(!mPageView.isPrepare()) {
            isTxtBookChapterOpenPrepared = true;
            return;
        }
        // A null list means chapters have not arrived, shown as loading; an empty list is a real
        // empty table of contents.
        if (mTxtChapters == null) {
            mLoadStatus = STATUS_LOADING;
            mPageView.drawCurPage(false);
            return;
        } else if(mTxtChapters.isEmpty()) {
            mLoadStatus = STATUS_CHAPTER_EMPTY;
            mPageView.drawCurPage(false);
            return;
        }

        // parseCurrentChapter loads this chapter's pages and starts the preload of the next one;
        // false means the list is null after a failed or intercepted load.
        if (parseCurrentChapter()) {
            if (!isTxtBookChapterLoaded) {
                // The recorded position may come from an older layout with more pages, e.g. a
                // record of 12 with 10 pages becomes 9.
                if (mRecordChapterPagePosition >= mCurPageList.size()){
                    mRecordChapterPagePosition = mCurPageList.size() - 1;
                }
                mCurPage = getCurPage(mRecordChapterPagePosition);
                mCancelPage = mCurPage;
                isTxtBookChapterLoaded = true;
            } else {
                // Later opens, such as skipToChapter, always start at the first page.
                mCurPage = getCurPage(0);
            }
        } else {
            // The blank page keeps mCurPage non-null for drawing; dealLoadPageList has already set
            // mLoadStatus to LOADING or ERROR.
            mCurPage = new TxtPage();
        }
        mPageView.drawCurPage(false);
    }

    /**
     * The width, height and margins feed loadChapterTxtPages, so a size change requires pagination
     * to run again for the pages to fit.
     */
    protected void onSizeChanged(int width, int height) {
        mDisplayWidth = width;
        mDisplayHeight = height;
        mBackgroundRect = new Rect(0,0, width, height);
        mPageView.setPageMode(mPageMode);
        // Before the first successful open, the open is retried only if an earlier call was
        // deferred for an unprepared view; otherwise the status is simply redrawn.
        if(!isTxtBookChapterLoaded) {
            if(isTxtBookChapterOpenPrepared) {
                openTxtBookChapter();
            } else {
                mPageView.drawCurPage(false);
            }
        } else {
            if(mLoadStatus == STATUS_FINISH) {
                // Re-paginates with the new size and keeps the same page index where possible,
                // e.g. page index 7 under a layout that now yields 5 pages shows index 4.
                dealLoadPageList(mCurrentChapterPosition);
                mCurPage = getCurPage(mCurPage.getPosition());
            }
            mPageView.drawCurPage(false);
        }
    }

    public TxtBookImpl getTxtBook() {
        return mTxtBook;
    }

    public List<T> getTxtChapters() {
        return mTxtChapters;
    }

    /**************************init method****************************/
    protected void initPaint() {
        mBgPaint = new Paint();
        // Bitmap filtering smooths the background image when drawBackground stretches it to the
        // page rectangle.
        mBgPaint.setFilterBitmap(true);

        mBatteryPaint = new Paint();
        mBatteryPaint.setAntiAlias(true);
        mBatteryPaint.setDither(true);

        mRecommendPaint = new Paint();
        // Text size of the follow card; drawRecommendView derives its vertical centring from this
        // paint's font metrics.
        mRecommendPaint.setTextSize(ReaderUtils.dp2px(mContext,13));
        mRecommendPaint.setAntiAlias(true);
        mRecommendPaint.setDither(true);

        mTipPaint = new Paint();
        mTipPaint.setAntiAlias(true);
        mTipPaint.setTextAlign(Paint.Align.LEFT);
        mTipPaint.setTextSize(ReaderUtils.dp2px(mContext,12));
        mTipPaint.setSubpixelText(true);
        mTipBounds = new Rect();

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);

        mSelectPaint = new TextPaint();
        mSelectPaint.setAntiAlias(true);

        mSelectPointPaint = new Paint();
        mSelectPointPaint.setAntiAlias(true);

        mTitlePaint = new TextPaint();
        mTitlePaint.setAntiAlias(true);
        // The title is drawn bold with fill and stroke together, which makes its glyphs heavier
        // than body text of the same size.
        mTitlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTitlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    protected void initPageView() {
        // Reads the current reader settings once; later changes arrive through the
        // OnPageChangedListener callbacks registered below.
        ReaderClient readerClient = ReaderClient.getInstance();
        //获取配置参数
        setFontSize(readerClient.getTextSize());
        // setLineSpace must follow setFontSize, because its spacings are multiples of mTextSize
        // and mTitleSize.
        setLineSpace(readerClient.getLineSpacing());
        setPageSpace(readerClient.getHorizontalSpace(), readerClient.getVerticalSpace());
        setPageStyle(readerClient.getPageStyle());
        setPageMode(readerClient.getAnimationType());
        // Registration is undone in onDestroy; until then every setting change reaches this
        // loader.
        ReaderClient.getInstance().addOnPageChangedListener(this);
    }

    protected void setFontSize(int textSize) {
        mTextSize = textSize;
        // The title is dp2px(2) larger than body text; if that returns 6 px, body text of 48 px
        // gives a 54 px title.
        mTitleSize = mTextSize + ReaderUtils.dp2px(mContext, 2);
        mTextPaint.setTextSize(mTextSize);
        mSelectPaint.setTextSize(mTextSize);
        mTitlePaint.setTextSize(mTitleSize);
    }

    protected void setLineSpace(LineSpace lineSpace) {
        //设置间距
        mTextInterval = (int) (mTextSize * lineSpace.getLineMultiple());
        // Spacings are truncated to whole pixels, e.g. text size 45 with a line multiple of 0.5
        // gives 22.
        mTextParagraph = (int) (mTextSize * lineSpace.getParagraphMultiple());
        // Title spacing depends only on title size, e.g. 51 / 2 = 25 in integer division, while
        // the space above the title is a fixed 40 dp.
        mTitleInterval = mTitleSize / 2;
        mTitleParagraph = ReaderUtils.dp2px(mContext, 40);
    }

    protected void setPageSpace(int h, int v) {
        mHorizontalSpace = h;
        mVerticalSpace = v;
    }

    protected void setPageStyle(PageOverallStyle style) {
        this.mPageStyle = style;
        // The style holds colour resource ids, resolved here through ContextCompat; the selection
        // and follow-card paints get their colours at draw time instead.
        int fontColor = ContextCompat.getColor(mContext, style.getFontColor());
        mBgBitmap = style.getBgBitmap();
        mBgColor = ContextCompat.getColor(mContext, style.getBgColor());

        mTipPaint.setColor(fontColor);
        mBatteryPaint.setColor(fontColor);
        mTitlePaint.setColor(fontColor);
        mTextPaint.setColor(fontColor);
    }

    protected void setPageMode(PageFlipType pageMode) {
        mPageMode = pageMode;
        // The view is told too, since it owns the flip animation for the chosen mode.
        mPageView.setPageMode(mPageMode);
    }

    protected void setRecommendVisible(int chapterPosition, boolean recommendVisible, boolean shouldRedraw) {
        mRecommendVisible = recommendVisible;
        mRecommendFirstChapterPosition = chapterPosition;
        // Callers that change several settings at once can pass false and redraw once later.
        if(shouldRedraw) {
            mPageView.drawCurPage(false);
        }
    }

    protected void setSelectEventView(boolean visible) {
        this.mSelectEventVisible = visible;
    }

    /******************************chapter parse*****************************/
    protected boolean parsePreChapter() {
        // The position moves first so that dealLoadPageList below loads the previous chapter.
        mCurrentChapterPosition = mCurrentChapterPosition - 1;
        // The pending preload targets the chapter after the old position; letting it finish would
        // overwrite mNextPageList, which is about to hold the old current chapter.
        if (mPreLoadDisposable != null) {
            mPreLoadDisposable.dispose();
        }
        mNextPageList = mCurPageList;

        // Reuses the pages kept from the chapter that was left; the listener is called here
        // because dealLoadPageList, which normally notifies it, is skipped.
        if (mPrePageList != null) {
            mCurPageList = mPrePageList;
            mPrePageList = null;

            if (mOnPageLoadListener != null) {
                mOnPageLoadListener.onChapterPageChanged(mCurrentChapterPosition, mCurPageList != null ? mCurPageList.size() : 0);
            }

        } else {
            // Without a kept list the chapter is loaded synchronously on the calling thread.
            dealLoadPageList(mCurrentChapterPosition);
        }
        return mCurPageList != null;
    }

    /**
     * 解析当前章节
     */
    protected boolean parseCurrentChapter() {
        dealLoadPageList(mCurrentChapterPosition);
        // Starts the next chapter's preload only after the current chapter is in place, so the
        // preload reads the updated position.
        preLoadNextChapter();
        return mCurPageList != null;
    }

    protected boolean parseNextChapter() {
        mCurrentChapterPosition = mCurrentChapterPosition + 1;
        // The chapter being left becomes the previous chapter, allowing a flip back without
        // re-parsing.
        mPrePageList = mCurPageList;
        // A finished preload is used directly; when it is still running or failed, the chapter is
        // loaded synchronously below and preLoadNextChapter disposes the stale preload.
        if (mNextPageList != null) {
            mCurPageList = mNextPageList;
            mNextPageList = null;
            if (mOnPageLoadListener != null) {
                mOnPageLoadListener.onChapterPageChanged(mCurrentChapterPosition, mCurPageList != null ? mCurPageList.size() : 0);
            }
        } else {
            dealLoadPageList(mCurrentChapterPosition);
        }

        // Starts preloading the chapter after the new current one.
        preLoadNextChapter();
        return mCurPageList != null;
    }

    /**
     * Loads a chapter into mCurPageList and derives mLoadStatus: null means LOADING (intercepted
     * or no reader), an empty list means EMPTY, anything else FINISH with a listener call.
     */
    private void dealLoadPageList(int chapterPosition) {
        try {
            mCurPageList = loadPageList(chapterPosition);
            if (mCurPageList == null) {
                mLoadStatus = STATUS_LOADING;
            } else if (mCurPageList.isEmpty()) {
                // A single blank page is added so getCurPage has an entry to return; the listener
                // is not notified in this case.
                mLoadStatus = STATUS_EMPTY;
                // 添加一个空页
                TxtPage page = new TxtPage();
                page.setPageLines(new ArrayList<>(1));
                mCurPageList.add(page);
            } else {
                mLoadStatus = STATUS_FINISH;
                if (mOnPageLoadListener != null) {
                    mOnPageLoadListener.onChapterPageChanged(chapterPosition, mCurPageList.size());
                }
            }
        } catch (Exception e) {
            // Any exception from loading or pagination leaves no page list and the ERROR status,
            // which drawStatusContent shows as a retry tip.
            e.printStackTrace();
            mCurPageList = null;
            mLoadStatus = STATUS_ERROR;
        }
    }

    /**
     * 获取当前章节指定位置的页面，超出时取最后一页
     */
    private TxtPage getCurPage(int pos) {
        // The listener receives pos as passed in, before the clamp below.
        if (mOnPageLoadListener != null) {
            mOnPageLoadListener.onPagePositionChanged(pos);
        }
        // Positions past the end fall back to the last page instead of throwing, e.g. 12 in a
        // 10-page list gives index 9.
        return pos < mCurPageList.size() ? mCurPageList.get(pos) : mCurPageList.get(mCurPageList.size() - 1);
    }

    /**
     * 预加载下一章
     */
    private void preLoadNextChapter() {
        // Captured in a local so the background task loads the chapter that was next at this
        // moment, even if the position changes before it runs.
        int nextChapter = mCurrentChapterPosition + 1;
        if (mPreLoadDisposable != null) {
            mPreLoadDisposable.dispose();
        }
        // Only chapters whose text is already cached are preloaded; others are loaded on demand
        // when the reader reaches them.
        if (!hasNextChapter() || !hasChapterData(mTxtChapters.get(nextChapter))) {
            return;
        }
        // Pagination runs on an io thread and the result is delivered on the main thread, so
        // mNextPageList is written only there; in RxJava 2 a null passed to onSuccess becomes an
        // error, so an intercepted load ends in onError.
        Single.create((SingleOnSubscribe<List<TxtPage>>) e -> e.onSuccess(loadPageList(nextChapter)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<TxtPage>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the handle lets later chapter changes dispose this load before
                        // its result arrives.
                        mPreLoadDisposable = d;
                    }

                    @Override
                    public void onSuccess(List<TxtPage> txtPages) {
                        // Stored for parseNextChapter to use as the next chapter's pages.
                        mNextPageList = txtPages;
                    }

                    // Failures are dropped and mNextPageList keeps its value; parseNextChapter
                    // then loads the chapter synchronously.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**************************event method*************************/
    @Override
    public void onPageFlipChanged(PageFlipType type) {
        // Changing flip mode needs no re-pagination, only a redraw.
        setPageMode(type);
        notifyDrawCurPage();
    }

    @Override
    public void onPageStyleChanged(PageOverallStyle type) {
        // Colours and the background change but text layout does not, so the current pages are
        // kept.
        setPageStyle(type);
        notifyDrawCurPage();
    }

    @Override
    public void onLineSpaceChanged(LineSpace type) {
        // Line spacing changes where lines fall, so the current chapter is paginated again before
        // redrawing.
        setLineSpace(type);
        resetCurrentTxtPage();
        notifyDrawCurPage();
    }

    @Override
    public void onTextSizeChanged(int type) {
        // Both spacings are multiples of the font size, so line spacing is recomputed from the
        // current setting before re-paginating.
        setFontSize(type);
        setLineSpace(ReaderClient.getInstance().getLineSpacing());
        resetCurrentTxtPage();
        notifyDrawCurPage();
    }

    @Override
    public void onBatteryChanged(int batteryLevel) {
        // Only stored; the new level appears the next time the page is drawn.
        mBatteryLevel = batteryLevel;
    }

    @Override
    public void onTimeChanged() {
    }

    /**
     * 是否存在上一章
     */
    protected boolean hasPreChapter() {
        // Only the lower bound is checked; the first chapter has index 0.
        return mCurrentChapterPosition - 1 >= 0;
    }

    /**
     * 是否存在下一章
     */
    protected boolean hasNextChapter() {
        // False while the chapter list is null, so flipping at the end never reads past it.
        return mTxtChapters != null && mCurrentChapterPosition + 1 < mTxtChapters.size();
    }

    private void resetCurrentTxtPage() {
        // Neighbour lists were paginated with the old metrics, so they are discarded instead of
        // being reused.
        mPrePageList = null;
        if (mPreLoadDisposable != null) {
            mPreLoadDisposable.dispose();
        }
        mNextPageList = null;

        // Re-paginates only when the current chapter loaded fine; in other states there are no
        // pages to keep in step.
        if (mTxtChapters != null && mLoadStatus == STATUS_FINISH) {
            dealLoadPageList(mCurrentChapterPosition);

            if (mCurPageList == null) {
                return;
            }
            // The old page's index is clamped to the new page count, e.g. index 30 with 25 new
            // pages becomes 24, and the page at that index becomes current.
            if (mCurPage.getPosition() >= mCurPageList.size()) {
                mCurPage.setPosition(mCurPageList.size() - 1);
            }
            mCurPage = mCurPageList.get(mCurPage.getPosition());
        }
    }

    protected void notifyDrawCurPage() {
        if(mPageView != null) {
            mPageView.drawCurPage(false);
        }
    }

    /**
     * 获取当前页的状态
     */
    public int getPageStatus() {
        return mLoadStatus;
    }

    boolean isChapterMuted() {
        // True for the placeholder pages loadPageList builds for a chapter whose enable status is
        // 1.
        return mCurPage != null && mCurPage.isChapterMuted();
    }

    boolean flipNextPage() {
        if (!canFlipPage()) {
            return false;
        }

        // Within a loaded chapter the flip stays in the same page list; the chapter boundary is
        // reached when getNextPage returns null.
        if (mLoadStatus == STATUS_FINISH) {
            TxtPage nextPage = getNextPage();
            if (nextPage != null) {
                // Remembering the page before the flip lets pageCancel undo it if the user aborts
                // the gesture.
                mCancelPage = mCurPage;
                mCurPage = nextPage;
                mPageView.drawNextPage();
                return true;
            }
        }

        //判断是否下一章节存在
        if (!hasNextChapter()) {
            if (mOnPageLoadListener != null) {
                mOnPageLoadListener.onPageFlipLast();
            }
            return false;
        }

        mCancelPage = mCurPage;
        if (parseNextChapter()) {
            // The next chapter opens at its first page, or at a blank page when its list has no
            // entries.
            mCurPage = mCurPageList.size() > 0 ? mCurPageList.get(0) : new TxtPage();
        } else {
            mCurPage = new TxtPage();
        }
        mPageView.drawNextPage();
        return true;
    }

    boolean flipPrePage() {
        if (!canFlipPage()) {
            return false;
        }

        if (mLoadStatus == STATUS_FINISH) {
            TxtPage prePage = getPrePage();
            if (prePage != null) {
                mCancelPage = mCurPage;
                mCurPage = prePage;
                // The same drawNextPage call renders the new page whichever way the flip goes.
                mPageView.drawNextPage();
                return true;
            }
        }

        // Unlike the forward case, no listener is notified at the first chapter.
        if (!hasPreChapter()) {
            return false;
        }

        mCancelPage = mCurPage;
        if (parsePreChapter()) {
            // Going back lands on the last page of the previous chapter, so reading continues in
            // order.
            mCurPage = getPreLastPage();
        } else {
            mCurPage = new TxtPage();
        }
        mPageView.drawNextPage();
        return true;
    }

    /**
     * Decides whether a flip may start; with no chapter list there is nothing to flip through.
     */
    private boolean canFlipPage() {
        if (mTxtChapters == null) {
            return false;
        }
        if (mLoadStatus == STATUS_PARSE_ERROR || mLoadStatus == STATUS_PARING) {
            return false;
        } else if (mLoadStatus == STATUS_ERROR) {
            // An error does not block flipping: the status becomes LOADING, so the flip skips the
            // in-chapter step and loads the neighbouring chapter, which sets the status again.
            mLoadStatus = STATUS_LOADING;
        }
        return true;
    }

    private TxtPage getNextPage() {
        // Page positions are indexes into mCurPageList, so the next page is simply the following
        // index.
        int pos = mCurPage.getPosition() + 1;
        if (pos >= mCurPageList.size()) {
            return null;
        }
        if (mOnPageLoadListener != null) {
            mOnPageLoadListener.onPagePositionChanged(pos);
        }
        return mCurPageList.get(pos);
    }

    private TxtPage getPrePage() {
        int pos = mCurPage.getPosition() - 1;
        // Null at the first page hands control to the chapter-change path in flipPrePage.
        if (pos < 0) {
            return null;
        }
        if (mOnPageLoadListener != null) {
            mOnPageLoadListener.onPagePositionChanged(pos);
        }
        return mCurPageList.get(pos);
    }

    private TxtPage getPreLastPage() {
        // Used when stepping back into the previous chapter, whose last page comes before the page
        // just left.
        int pos = mCurPageList.size() - 1;
        if (mOnPageLoadListener != null) {
            mOnPageLoadListener.onPagePositionChanged(pos);
        }
        return mCurPageList.get(pos);
    }

    public boolean isFreeBook() {
        return mTxtBook != null && mTxtBook.isFreeBook();
    }

    //当前页是否需要先买前一章
    public boolean isMustBuyPreChapter() {
        // A purchase of the previous chapter matters only on the first page of the current
        // chapter, where flipping back would enter it.
        return mCurPage != null && mCurPage.getPosition() == 0 && isMustBuyChapter(mCurrentChapterPosition - 1);
    }

    //判断本章节是否需要购买
    public boolean isMustBuyCurrentChapter() {
        return isMustBuyChapter(mCurrentChapterPosition);
    }

    //判断某个章节是否需要购买
    public boolean isMustBuyChapter(int chapterPosition) {
        // A chapter counts as needing purchase only when both its pay status and buy status are 0;
        // out-of-range positions and a null list give false.
        return mTxtChapters != null && chapterPosition >= 0 && chapterPosition < mTxtChapters.size() &&
                mTxtChapters.get(chapterPosition).getChapterPayStatus() == 0 &&
                mTxtChapters.get(chapterPosition).getChapterBuyStatus() == 0;
    }

    /*****************************view method***************************/
    private void clearList(List list) {
        if (list != null) {
            list.clear();
        }
    }

    protected void drawPage(Bitmap bitmap) {

        // Background and content go to separate bitmaps: the background into the view's own
        // bitmap, the text into the bitmap passed in.
        Bitmap bgBitmap = mPageView.getBgBitmap();
        Canvas bgCanvas = new Canvas(bgBitmap);
        drawBackground(bgCanvas);

        Canvas canvas = new Canvas(bitmap);
        // Text and selection are drawn only for a fully loaded chapter; every other status shows a
        // centred tip.
        if(mLoadStatus == STATUS_FINISH) {
            drawTextContent(canvas);
            drawSelectText(canvas);
        } else {
            drawStatusContent(canvas);
        }
        // Both bitmaps are updated by now, so the view can redraw from them.
        mPageView.invalidate();
    }

    protected void drawBackground(Canvas canvas) {
        // SCROLL mode uses the plain colour only, without header, footer, battery or clock.
        if(mPageMode == PageFlipType.SCROLL) {
            canvas.drawColor(mBgColor);
        } else {
            // The background bitmap is stretched over mBackgroundRect, which onSizeChanged sizes
            // to the whole view.
            canvas.drawBitmap(mBgBitmap,null,mBackgroundRect,mBgPaint);
            drawStatusView(canvas);
            drawBatteryView(canvas);
        }
    }

    protected void drawStatusView(Canvas canvas) {
        // The header baseline sits half the vertical margin down plus one line of tip text, e.g.
        // margin 60 and a 36 px font height give 66.
        float top = mVerticalSpace/2 + (mTipPaint.getFontMetrics().descent - mTipPaint.getFontMetrics().ascent);
        mTipPaint.getTextBounds(mTxtBook.getBookName(),0, mTxtBook.getBookName().length(),mTipBounds);
        // The book name is right-aligned against the horizontal margin, using its measured width.
        canvas.drawText(mTxtBook.getBookName(),mDisplayWidth - mTipBounds.width() - mHorizontalSpace, top, mTipPaint);
        if(!mTxtChapters.isEmpty()) {
            String chapterName = mTxtChapters.get(mCurrentChapterPosition).getChapterName();
            // Names of 20 or more characters are cut to their first 20 plus "...", e.g. a
            // 25-character name becomes 23 characters.
            if(!TextUtils.isEmpty(chapterName) && chapterName.length() >= 20){
                chapterName = chapterName.substring(0,20) + "...";
            }
            canvas.drawText(chapterName, mHorizontalSpace, top, mTipPaint);
            if(mLoadStatus == STATUS_FINISH) {
                // Shows a one-based page number over the chapter's page count, e.g. position 2 in
                // a 12-page chapter reads 3/12.
                String positionStr = (mCurPage.getPosition() + 1) + "/" + mCurPageList.size();
                canvas.drawText(positionStr, mHorizontalSpace, mDisplayHeight - mVerticalSpace/2 + (mTipPaint.getFontMetrics().descent - mTipPaint.getFontMetrics().top)/2,mTipPaint);
            }
        }
    }

    private void drawBatteryView(Canvas canvas) {
        // Vertical centre of the footer line, half the vertical margin above the bottom edge,
        // shared by the battery icon and the clock.
        float centerY = mDisplayHeight - mVerticalSpace/2 +
                (mTipPaint.getFontMetrics().descent - mTipPaint.getFontMetrics().ascent)/2;
        float borderWidth = 1;
        float border_w = borderWidth;
        float border_h = borderWidth;
        float batteryV = mBatteryLevel;

        float right = mDisplayWidth - mHorizontalSpace;

        // The battery body spans the tip font's full height inset by 2 dp at top and bottom.
        float top = centerY + mTipPaint.getFontMetrics().top +
                ReaderUtils.dp2px(mContext,2);
        float bottom = centerY + mTipPaint.getFontMetrics().bottom -
                ReaderUtils.dp2px(mContext,2);

        float headerWidth = ReaderUtils.dp2px(mContext,2f);
        float headerHeight = ReaderUtils.dp2px(mContext,6f);

        // The small terminal nub at the right end, vertically centred on the body.
        RectF rect = new RectF(right - headerWidth,
                (top + (bottom - top)/2 - headerHeight/2), right,
                (top + (bottom - top)/2 - headerHeight/2) + headerHeight);

        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect, mBatteryPaint);

        // The body's width equals the measured width of the text "100", so it scales with the tip
        // text size.
        right = right - headerWidth - mTipPaint.measureText("100");
        RectF rect2 = new RectF(right, top, rect.left, bottom);
        mBatteryPaint.setStyle(Paint.Style.STROKE);
        mBatteryPaint.setStrokeWidth(border_w);
        canvas.drawRect(rect2, mBatteryPaint);

        // 中间的进度值
        float innerWidth = (rect2.width() - border_w - border_w - border_w) * (batteryV / 100);
        // The fill is inset two border widths from each edge of the body outline.
        RectF rect3 = new RectF(rect2.left + border_w + border_w,
                rect2.top + border_h + border_h,
                rect2.left + border_w + border_w + innerWidth,
                rect2.bottom - border_h - border_h);
        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect3, mBatteryPaint);
        // The clock is read at draw time and placed 5 dp left of the battery body, whose left edge
        // is now held in right.
        String date = (new SimpleDateFormat("HH:mm")).format(new Date());
        canvas.drawText(date, right - mTipPaint.measureText(date) - ReaderUtils.dp2px(mContext,5), centerY, mTipPaint);
    }

    /**
     * 绘制选择点-评论-纠错评论图
     */
    protected void drawSelectEventView(Canvas canvas, float top, float bottom) {
        // Only drawn while the view has asked for the comment and correction popup.
        if(!mSelectEventVisible) {
            return;
        }
        int padding = ReaderUtils.dp2px(mContext, 6);

        int commentSpace = ReaderUtils.dp2px(mContext, 22);
        int commentSpaceHeight = ReaderUtils.dp2px(mContext, 12);

        int diff = ReaderUtils.dp2px(mContext, 15);
        int width = ReaderUtils.dp2px(mContext, 76);
        int height = ReaderUtils.dp2px(mContext, 53);
        int textEventPadding = ReaderUtils.dp2px(mContext, 16);

        //绘制浮层标注点位置
        float centerX = mDisplayWidth / 2;
        // Screen centre is the fallback when the popup fits neither below nor above the selection;
        // then no pointer triangle is drawn.
        float centerY = mDisplayHeight / 2;
        int isTop = 0;
        // Below the selection is tried first, needing room for two gaps plus the popup inside the
        // bottom margin; otherwise above it, needing the same room inside the top margin.
        if (bottom + (commentSpace * 2 + height) < mDisplayHeight - mVerticalSpace) {
            isTop = 1;
            centerY = bottom + commentSpace + height / 2;
        } else if(top - (commentSpace * 2 + height) > mVerticalSpace) {
            isTop = -1;
            centerY = top - commentSpace - height / 2;
        }

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ReaderUtils.dp2px(mContext, 12));

        // Offset from a line's vertical centre to its baseline, used to centre the labels on
        // centerY.
        float fontHeight = (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2 - textPaint.getFontMetrics().bottom;
        // The popup extends width to each side of the centre, so it is twice width wide.
        RectF rectF = new RectF(centerX - width, centerY - height / 2, centerX + width, centerY + height / 2);
        textPaint.setColor(Color.BLACK);
        canvas.drawRoundRect(rectF, padding, padding, textPaint);

        if(isTop == 1) {
            Path path = new Path();
            // The triangle points up toward a selection above the popup; its base sits 1 px inside
            // the top edge so no gap shows between them.
            path.moveTo(centerX, rectF.top - commentSpaceHeight);
            path.lineTo(centerX + commentSpaceHeight, rectF.top + 1);
            path.lineTo(centerX - commentSpaceHeight, rectF.top + 1);
            path.close();
            canvas.drawPath(path, textPaint);
        } else if (isTop == -1) {
            Path path = new Path();
            // The mirror case: the triangle points down toward a selection below the popup.
            path.moveTo(centerX, rectF.bottom + commentSpaceHeight);
            path.lineTo(centerX + commentSpaceHeight, rectF.bottom - 1);
            path.lineTo(centerX - commentSpaceHeight, rectF.bottom - 1);
            path.close();
            canvas.drawPath(path, textPaint);
        }

        textPaint.setColor(Color.WHITE);
        float textCommentWidth = textPaint.measureText("评论");
        // The comment label sits left of the centre line, with its icon at the popup's left edge.
        canvas.drawText("评论", (centerX - textCommentWidth)-textEventPadding, centerY + fontHeight, textPaint);

        float textErrorWidth = textPaint.measureText("纠错");
        // The correction label is right-aligned inside the popup, with its icon just right of the
        // centre line.
        canvas.drawText("纠错", rectF.right - textErrorWidth - textEventPadding, centerY + fontHeight, textPaint);

        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_read_select_comment);
        Rect commentSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF commentDst = new RectF(rectF.left + textEventPadding, centerY - diff / 2, rectF.left + textEventPadding + diff, centerY + diff / 2);

        Bitmap bitmap2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_read_select_error);
        Rect errorSrc = new Rect(0, 0, bitmap2.getWidth(), bitmap2.getHeight());
        RectF errorDst = new RectF(centerX + textEventPadding, centerY - diff / 2, centerX + textEventPadding + diff, centerY + diff / 2);

        canvas.drawBitmap(bitmap, commentSrc, commentDst, mTextPaint);
        canvas.drawBitmap(bitmap2, errorSrc, errorDst, mTextPaint);

        // 左半边为评论(1)，右半边为纠错(2)
        PageTouchEventArray pageTouchEventArray = new PageTouchEventArray();
        // The popup's two halves become touch targets that the view hit-tests: the left half for
        // review, the right half for correction.
        pageTouchEventArray.addEvent(PageTouchEventArray.BOOK_REVIEW, new RectF(rectF.left,rectF.top,centerX, rectF.bottom));
        pageTouchEventArray.addEvent(PageTouchEventArray.BOOK_ERROR, new RectF(centerX,rectF.top,rectF.right, rectF.bottom));
        mPageView.addSelectEventRect(pageTouchEventArray);
    }

    /**
     * 绘制评论
     */
    protected float drawCommentView(Canvas canvas, boolean isLastPage, float top) {
        // On pages other than the last one nothing is drawn and top is returned unchanged for
        // drawRecommendView.
        if(!isLastPage) {
            return top;
        }
        int spaceYHeight = ReaderUtils.dp2px(mContext, 60);
        int commentOffset = ReaderUtils.dp2px(mContext, 30);
        int padding = ReaderUtils.dp2px(mContext, 5);
        // The prompt row sits 60 dp below the last line, and commentY is the middle of its 30 dp
        // tall tap area.
        float commentY = top + spaceYHeight + commentOffset / 2;
        float centerX = mDisplayWidth / 2;

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ReaderUtils.dp2px(mContext, 13));
        textPaint.setColor(0xFF23C8CF);
        float fontHeight = (textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) / 2 - textPaint.getFontMetrics().bottom;
        float contentDescWidth = textPaint.measureText("加入讨论吧");
        // The prompt text is centred horizontally; the icon and arrow are placed relative to its
        // measured width.
        canvas.drawText("加入讨论吧", centerX - contentDescWidth / 2, commentY + fontHeight, textPaint);

        int commentWidth = ReaderUtils.dp2px(mContext, 14);
        int commentHeight = ReaderUtils.dp2px(mContext, 13);
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_comment_chapter_end_icon);
        Rect commentSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The icon goes left of the text with a 5 dp gap, and the arrow below goes to the right
        // with the same gap.
        RectF commentDst = new RectF(centerX - contentDescWidth / 2 - padding - commentWidth, commentY - commentHeight / 2, centerX - contentDescWidth / 2 - padding, commentY + commentHeight / 2);
        canvas.drawBitmap(bitmap, commentSrc, commentDst, mTextPaint);

        int arrowWidth = ReaderUtils.dp2px(mContext, 6);
        int arrowHeight = ReaderUtils.dp2px(mContext, 10);
        Bitmap bitmap2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_comment_chapter_end_arrow);
        Rect arrowSrc = new Rect(0, 0, bitmap2.getWidth(), bitmap2.getHeight());
        RectF arrowDst = new RectF(centerX + contentDescWidth / 2 + padding, commentY - arrowHeight / 2, centerX + contentDescWidth / 2 + padding + arrowWidth, commentY + arrowHeight / 2);
        canvas.drawBitmap(bitmap2, arrowSrc, arrowDst, mTextPaint);

        // The tap area runs from the icon's left edge to the arrow's right edge and is registered
        // with the view as the comment target.
        RectF commentRect = new RectF(commentDst.left, commentY - commentOffset / 2, arrowDst.right, commentY + commentOffset / 2);
        mPageView.addCommentEvent(commentRect);
        // Returns the lowest point used plus 30 dp, which drawRecommendView compares with the
        // bottom margin.
        return commentRect.bottom + spaceYHeight / 2;
    }

    protected void drawRecommendView(Canvas canvas, boolean isLastPage, float top) {
        float bottom = mDisplayHeight - mVerticalSpace;
        // The card appears only on the last page of every third chapter counting from
        // mRecommendFirstChapterPosition, e.g. first 2 gives chapters 2, 5, 8, and only when 68 dp
        // remain above the bottom margin.
        if(!mRecommendVisible || (mCurrentChapterPosition < mRecommendFirstChapterPosition) ||
                ((mCurrentChapterPosition - mRecommendFirstChapterPosition) % 3 != 0) || !isLastPage ||
                top + ReaderUtils.dp2px(mContext,68) >= bottom) {
            // Clearing the rectangle keeps the view from treating an area of a page without a card
            // as the follow button.
            mPageView.setRecommendRect(null);
            return;
        }

        // Colours follow the page style: index 0 fills the card, 1 is its border, 2 the text and 3
        // the button outline.
        int[] followColors = ReaderUtils.getFollowColors(mPageStyle);
        // 绘制推荐View
        float r = ReaderUtils.dp2px(mContext, 3);//矩形圆角
        float padding = ReaderUtils.dp2px(mContext, 15);//内边距
        float height = ReaderUtils.dp2px(mContext, 60);//高度
        // The 60 dp card is anchored to the bottom margin, not to the text above it.
        float rectTop = bottom - height;
        float centerY = (bottom - rectTop)/2 + rectTop;

        float left = mHorizontalSpace;
        float right = mDisplayWidth - mHorizontalSpace;

        // 绘制背景
        RectF rectF = new RectF(left, rectTop, right, bottom);
        mRecommendPaint.setStyle(Paint.Style.FILL);
        mRecommendPaint.setColor(followColors[0]);
        canvas.drawRoundRect(rectF, r, r, mRecommendPaint);

        // 绘制边框
        rectF = new RectF(left, rectTop, right, bottom);
        mRecommendPaint.setStyle(Paint.Style.STROKE);
        mRecommendPaint.setStrokeWidth(1);
        mRecommendPaint.setColor(followColors[1]);
        canvas.drawRoundRect(rectF, r, r, mRecommendPaint);

        // Baseline that centres a line of this paint's text on the card's centre.
        float fontHeight = (mRecommendPaint.getFontMetrics().bottom - mRecommendPaint.getFontMetrics().top) / 2 - mRecommendPaint.getFontMetrics().bottom;
        fontHeight = centerY + fontHeight;

        int iconSize = ReaderUtils.dp2px(mContext,27)/2;
        int offset = ReaderUtils.dp2px(mContext,69);

        //绘制内容文字
        mRecommendPaint.setStyle(Paint.Style.FILL);
        mRecommendPaint.setColor(followColors[2]);
        canvas.drawText("关注作者抢先获得书籍更新提醒~", left + padding, fontHeight, mRecommendPaint);

        // The button is 69 dp wide and right-aligned inside the padding; its rectangle is handed
        // to the view as the follow tap target.
        rectF = new RectF(right - padding - offset, centerY - iconSize, right - padding, centerY + iconSize);
        mRecommendPaint.setStyle(Paint.Style.STROKE);
        mRecommendPaint.setStrokeWidth(3);
        mRecommendPaint.setColor(followColors[3]);
        canvas.drawRoundRect(rectF, iconSize, iconSize, mRecommendPaint);
        mPageView.setRecommendRect(rectF);

        mRecommendPaint.setStyle(Paint.Style.FILL);
        float followWidth = mRecommendPaint.measureText("+关注");
        // Centres the label in the button: with offset 200 and a label 60 wide, x = right -
        // padding - 70 - 60, so the label spans 130 to 70 px left of the button's right edge.
        float followDescWidth = offset - followWidth;
        canvas.drawText("+关注", right - padding - followDescWidth/2 - followWidth, fontHeight, mRecommendPaint);
    }

    protected void drawStatusContent(Canvas canvas) {
        String tip = null;
        switch (mLoadStatus) {
            case STATUS_LOADING:
                tip = "正在拼命加载中...";
                // With a listener attached, loading is shown by the listener and no tip text is
                // drawn on the page.
                if (mOnPageLoadListener != null) {
                    mOnPageLoadListener.showPageLoading();
                    return;
                }
                break;
            case STATUS_ERROR:
                tip = "加载失败，请稍后重试！";
                break;
            case STATUS_EMPTY:
                tip = "文章内容为空";
                break;
            case STATUS_PARING:
                tip = "正在排版请等待...";
                break;
            case STATUS_PARSE_ERROR:
                tip = "文件解析错误";
                break;
            case STATUS_CHAPTER_EMPTY:
                tip = "目录列表为空";
                break;
            default:
                tip = "加载失败，请稍后重试！";
                break;
        }

        // fontH is negative (top minus bottom), so the baseline lands half the text height below
        // centre, e.g. height 1000, top -40, bottom 10 gives y = 525.
        float fontH = mTextPaint.getFontMetrics().top - mTextPaint.getFontMetrics().bottom;
        float tipWidth = mTextPaint.measureText(tip);
        //居中显示文字
        canvas.drawText(tip, (mDisplayWidth - tipWidth) / 2, (mDisplayHeight - fontH) / 2, mTextPaint);
    }


    protected void drawTextContent(Canvas canvas) {
        // The text is ready, so a loading indicator shown by the listener is hidden.
        if (mOnPageLoadListener != null) {
            mOnPageLoadListener.hidePageLoading();
        }

        float top = 0;
        boolean isLastPage = mCurPage.isLastPage();
        for (int i = 0; i < mCurPage.getLines().size(); i++) {
            TxtLine line = mCurPage.getLines().get(i);
            // Lines carry their own coordinates from pagination; top ends as the bottom of the
            // last line, where the comment row and follow card start.
            top = line.getBottom();
            canvas.drawText(line.getText(), line.getX(), line.getY(), line.isTitleMode()? mTitlePaint : mTextPaint);
        }

        // drawCommentView runs first and returns the height below its own content, so the follow
        // card's space check accounts for it.
        drawRecommendView(canvas, isLastPage, drawCommentView(canvas, isLastPage, top));
    }

    /**
     * 绘制长按选择
     */
    private void drawSelectText(Canvas canvas) {
        // Selection highlights are drawn only while the view's last touch was a text selection or
        // a drag of either handle.
        int status = mPageView.getLastTouchMode();
        // 仅在选择文字相关的触摸模式下绘制
        if(status != PageTouchEvent.SELECT_TXT && status != PageTouchEvent.SELECT_FORWARD && status != PageTouchEvent.SELECT_BACK) {
            return;
        }

        List<TxtLine> txtLineList = mCurPage.getSelectLines();
        if(txtLineList == null) {
            return;
        }

        // Colour 1 fills the selected line rectangles and colour 0 paints the handles.
        int[] colors = ReaderUtils.getCommentColor(mPageStyle);

        //绘制矩形区域
        mSelectPaint.setColor(colors[1]);
        for(int i = 0; i < txtLineList.size(); i++) {
            TxtLine txtLine = txtLineList.get(i);
            canvas.drawRect(txtLine.getLineRectF(), mSelectPaint);
        }

        //绘制选择点
        TxtChar firstTxtChar = mCurPage.getSelectFirstTxtChar();
        TxtChar lastTxtChar = mCurPage.getSelectLastTxtChar();
        // Handles and the popup need both ends of the selection; the highlight above is drawn even
        // without them.
        if(firstTxtChar != null && lastTxtChar != null) {
            float strokeWidth = ReaderUtils.dp2px(mContext,1);
            float circleRadius = ReaderUtils.dp2px(mContext,5);
            mSelectPointPaint.setColor(colors[0]);
            RectF firstRectF = firstTxtChar.getCharRectF();
            RectF lastRectF = lastTxtChar.getCharRectF();
            // The start handle is a circle above the first character's top-left corner with a bar
            // two stroke widths wide down to the character's bottom.
            canvas.drawCircle(firstRectF.left, firstRectF.top - circleRadius, circleRadius, mSelectPointPaint);
            canvas.drawRect(new RectF(firstRectF.left - strokeWidth, firstRectF.top - circleRadius, firstRectF.left + strokeWidth, firstRectF.bottom), mSelectPointPaint);
            // The end handle mirrors it: a circle below the last character's bottom-right corner.
            canvas.drawCircle(lastRectF.right, lastRectF.bottom + circleRadius, circleRadius, mSelectPointPaint);
            canvas.drawRect(new RectF(lastRectF.right + strokeWidth, lastRectF.bottom + circleRadius, lastRectF.right - strokeWidth, lastRectF.top), mSelectPointPaint);

            //绘制“评论-纠错”
            drawSelectEventView(canvas, firstRectF.top, lastRectF.bottom);
        }
    }

    /**********************选择TXTPAGE相关**************************/
    public void selectTexByLongClick(int x, int y) {
        // Selection state lives on the current TxtPage, so these calls act on whichever page
        // mCurPage holds at that moment.
        if(mCurPage != null) {
            mCurPage.selectTexByLongClick(x, y);
        }
    }

    public boolean selectTexByForward(MotionEvent event) {
        return mCurPage != null && mCurPage.selectTexByForward(event);
    }

    public boolean selectTextByBack(MotionEvent event) {
        return mCurPage != null && mCurPage.selectTextByBack(event);
    }

    public TxtChar getSelectFirstTxtChar() {
        return mCurPage != null? mCurPage.getSelectFirstTxtChar() : null;
    }

    public TxtChar getSelectLastTxtChar() {
        return mCurPage != null ? mCurPage.getSelectLastTxtChar() : null;
    }

    public String getSelectText() {
        return mCurPage != null ? mCurPage.getSelectText() : null;
    }

    public void clearSelectLines() {
        if(mCurPage != null) {
            mCurPage.clearSelectLines();
        }
    }

    /********************************TXT文件解析***************************/

    /**
     * 判断章节是否已缓存
     */
    public boolean hasChapterData(TxtChapterImpl chapter) {
        // Needs mTxtBook set, since the cache lookup is keyed by book code and chapter code.
        return TxtFileUtils.isChapterCached(mTxtBook.getBookCode(), chapter.getChapterCode());
    }

    /**
     * 加载页面列表
     */
    private List<TxtPage> loadPageList(int chapterPosition) throws Exception {

        // Logs whether pagination is on the main thread, since this method runs both from the io
        // preload and synchronously from chapter changes.
        Log.e("loadPageList","当前是否在主线程：" + (Looper.getMainLooper() == Looper.myLooper()));
        //加载章节
        T bookChapter = mTxtChapters.get(chapterPosition);

        // A chapter with enable status 1 is replaced by a fixed notice, paginated under the
        // chapter title like normal text.
        if(bookChapter.getEnableStatus() == 1) {
            //显示占位消息
            String content = "非常抱歉，系统已屏蔽本章节内容，请您继续阅读其他章节...";

            // Wrapping the notice in a reader lets it go through the same pagination path as
            // cached chapter files.
            BufferedReader bufferedReader = new BufferedReader(new CharArrayReader(content.toCharArray()));
            List<TxtPage> txtPageList =  loadChapterTxtPages(bookChapter.getChapterName(),bufferedReader);

            for(int i = 0; i < txtPageList.size(); i++) {
                TxtPage txtPage = txtPageList.get(i);
                // Each notice page is flagged so isChapterMuted can report it.
                txtPage.setChapterMuted(true);
            }

            return txtPageList;
        }

        //章节缓存被拦截时返回 null
        if (TxtFileUtils.loadTxtChapterCacheInterceptor(bookChapter.getChapterName(), bookChapter.getBookCode(), bookChapter.getChapterCode(), bookChapter.getUpdateTime())) {
            return null;
        }

        BufferedReader bufferedReader = TxtFileUtils.getTxtChapterBufferedReader(mTxtBook.getBookCode(), bookChapter.getChapterCode());
        // No reader means no cached text for this chapter, which is also reported as null.
        if (bufferedReader == null) {
            return null;
        }
        return loadChapterTxtPages(bookChapter.getChapterName(), bufferedReader);
    }

    /**
     * 将章节内容解析成页面列表
     */
    protected List<TxtPage> loadChapterTxtPages(String bookChapterName, BufferedReader bufferedReader) {
        List<TxtPage> pages = new ArrayList<>();
        List<TxtLine> lines = new ArrayList<>();
        int paragraphIndex = 0;
        // The chapter name is laid out first as a title paragraph; reading from the file starts
        // only after it.
        boolean isTitle = !TextUtils.isEmpty(bookChapterName);
        // First baseline of a page: the top metric is negative, so e.g. a 60 px margin and top of
        // -40 give 100.
        float startHeight = mVerticalSpace - mTextPaint.getFontMetrics().top; // 页面起始纵坐标
        float pageHeight = startHeight; // 纵坐标位置
        // Lines whose next baseline would exceed this limit move to a new page.
        float lineHeight = mDisplayHeight - mVerticalSpace - mTextPaint.getFontMetrics().top; // 纵坐标上限
        int rWidth = mDisplayWidth - 2 * mHorizontalSpace;
        try {
            String paragraph = bookChapterName;
            while (true) {
                if (!isTitle) {
                    paragraph = bufferedReader.readLine();
                    if (paragraph == null) {
                        // If less than 88 dp remains below the last line, an empty final page is
                        // added so the comment row and follow card have room, e.g. 1600 + 264 >
                        // 1800 triggers it.
                        boolean isEnd = pageHeight + ReaderUtils.dp2px(mContext,88) > lineHeight;
                        if (lines.size() > 0) {
                            // The lines are copied because the same list is cleared and reused for
                            // the next page.
                            TxtPage txtPage = new TxtPage(pages.size(), bookChapterName, new ArrayList<>(lines));

                            if (!isEnd) {
                                txtPage.setLastPage(true);
                            }
                            pages.add(txtPage);
                        }
                        if (isEnd) {
                            TxtPage txtPage = new TxtPage(pages.size(), bookChapterName, new ArrayList<>());
                            txtPage.setLastPage(true);
                            pages.add(txtPage);
                        }
                        break;
                    }
                    // 过滤空白字符
                    paragraph = paragraph.replaceAll("\\s", "");

                    // Paragraphs that are only whitespace produce no lines.
                    if ("".equals(paragraph)) {
                        continue;
                    }

                    // A two-space indent is prepended and a newline appended; the newline is left
                    // as the last chunk after line breaking and is skipped below.
                    paragraph = TxtUtils.half2Full("  " + paragraph + "\n");

                } else {
                    // 标题去除空白字符
                    paragraph = paragraph.replaceAll("\\s", "");
                }
                TextPaint paint = isTitle? mTitlePaint: mTextPaint;
                int fontInterval = isTitle? mTitleInterval: mTextInterval;
                int fontParagraph = isTitle? mTitleParagraph: mTextParagraph;

                if (isTitle) {
                    // The title gets its paragraph spacing above it, pushing it down from the page
                    // top.
                    pageHeight += (float) fontParagraph;
                }
                while (paragraph.length() > 0) {
                    // When the next line would pass the limit, the gathered lines become a page
                    // and layout restarts one body interval below the first baseline.
                    if(pageHeight + paint.getTextSize() > lineHeight) {
                        TxtPage txtPage = new TxtPage(pages.size(), bookChapterName, new ArrayList<>(lines));
                        pages.add(txtPage);
                        lines.clear();
                        pageHeight = startHeight + mTextInterval;
                    } else {
                        // breakText returns how many characters fit in the text width, so each
                        // pass takes one screen line off the paragraph.
                        int measureWidth = paint.breakText(paragraph, true, rWidth, null);
                        String subStr = paragraph.substring(0, measureWidth);

                        // The trailing newline chunk becomes no line and adds no height.
                        if(!"\n".equals(subStr)) {
                            TxtLine txtLine = TxtLine.obtain(paragraphIndex, isTitle,subStr);
                            txtLine.measureLineChars(mHorizontalSpace, pageHeight, paint);
                            lines.add(txtLine);
                            pageHeight += paint.getTextSize() + fontInterval;
                        }

                        paragraph = paragraph.substring(measureWidth);
                    }
                }

                if (isTitle) {
                    // Only the first paragraph is the title; everything after comes from the
                    // reader with body styling.
                    isTitle = false;
                }

                // The last line already added an interval, so this swaps it for paragraph spacing,
                // e.g. interval 20 and paragraph 30 add 10 more.
                pageHeight += (float) (fontParagraph - fontInterval);
                paragraphIndex++;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed on every path, including after an exception.
            TxtFileUtils.close(bufferedReader);
        }
        return pages;
    }

    public void onDestroy() {
        // Unregisters first so no setting change arrives while the fields are being cleared.
        ReaderClient.getInstance().removeOnPageChangedListener(this);
        if (mPreLoadDisposable != null) {
            mPreLoadDisposable.dispose();
        }
        if (mTxtChapters != null) {
            // prepareTxtChapters stores the caller's list itself, so clearing here empties that
            // list for the caller as well.
            mTxtChapters.clear();
            mTxtChapters = null;
        }
        if (mPrePageList != null) {
            mPrePageList.clear();
            mPrePageList = null;
        }
        if (mCurPageList != null) {
            mCurPageList.clear();
            mCurPageList = null;
        }
        if (mNextPageList != null) {
            mNextPageList.clear();
            mNextPageList = null;
        }
        // The view reference is dropped, so no drawing through this loader is possible after
        // destruction.
        mPageView = null;
        mCurPage = null;
    }

    void pageCancel() {
        // 取消翻页：回到翻页前的章节和页面
        if (mCancelPage == null) {
            return;
        }
        // The page kept before the flip is looked up in the neighbour lists to see whether the
        // flip crossed a chapter; the matching parse call moves the lists back.
        if (mPrePageList != null && mPrePageList.contains(mCancelPage)) {
            parsePreChapter();
        } else if (mNextPageList != null && mNextPageList.contains(mCancelPage)) {
            parseNextChapter();
        }
        // A flip inside one chapter only needs the page itself restored.
        mCurPage = mCancelPage;
    }
}
