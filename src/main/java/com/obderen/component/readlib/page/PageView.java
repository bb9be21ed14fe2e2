/*
 * Renders book pages by handing layout and drawing to a page loader and page flips to a swappable
 * page animation. Touch input passes from onTouchEvent into the down, move and up handlers, which
 * run a small state machine in mCurMode: page dragging, long-press text selection, and dragging
 * either end of a selection. Taps that start no drag are tested against the popup buttons, the
 * comment, recommend and center rectangles, and the matches are reported to the listener. The
 * animation calls back onFlipPrePage and onFlipNextPage, which check the loader's load status and
 * purchase rules before flipping. onSizeChanged must run before setPageMode can build an
 * animation, and before drawCurPage or drawNextPage will draw anything.
 */
package com.obderen.component.readlib.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.obderen.business.common.widget.page.anim.SimulationPageAnim;
import com.obderen.component.readlib.anim.CoverPageAnim;
import com.obderen.component.readlib.anim.HorizonPageAnim;
import com.obderen.component.readlib.anim.NonePageAnim;
import com.obderen.component.readlib.anim.PageAnimation;
import com.obderen.component.readlib.anim.ScrollPageAnim;
import com.obderen.component.readlib.api.OnPageLoaderListener;
import com.obderen.component.readlib.common.PageFlipType;
import com.obderen.component.readlib.common.PageTouchEventArray;
import com.obderen.component.readlib.model.TxtBookImpl;
import com.obderen.component.readlib.model.TxtChapterImpl;
import com.obderen.component.readlib.model.TxtChar;

import java.util.ArrayList;

/**
 * P is the loader type a subclass supplies and T is the chapter type. The view is also the
 * animation's flip listener, so it passes itself twice to each animation constructor.
 */
public class PageView<P extends PageLoader, T extends TxtChapterImpl> extends View implements PageAnimation.OnPageAnimationListener {

    private int mViewWidth = 0;// 当前View的宽
    private int mViewHeight = 0;// 当前View的高
    /**
     * Becomes true on the first onSizeChanged and never goes back to false. The draw methods
     * return early until it is set.
     */
    private boolean isPrepare;
    /**
     * Set when a down was consumed by selection handling rather than by the animation. The
     * following moves then skip page dragging, and the following up is swallowed and clears the
     * flag.
     */
    private boolean ignoreUnselectedEvent = false;


    protected P mPageLoader;
    private PageAnimation mPageAnimation;

    /**
     * Built once on the first center-tap test from the size at that moment, then reused.
     */
    private RectF mCenterRect = null;
    private RectF mAddCommentEvent;
    private RectF mRecommendRect;
    /**
     * Hit areas of the selection popup buttons, supplied through addSelectEventRect. Each lookup
     * in a down or an idle up may set it to null.
     */
    private PageTouchEventArray mSelectEventArray;
    /**
     * Captured when a down lands on a popup button, so BOOK_REVIEW can pass the selected text to
     * the listener on the following up.
     */
    private String mSelectText;
    private static final int TOUCH_ACTION_IDLE = 0;  //闲置
    private static final int TOUCH_ACTION_PAGE = 1;  //翻页
    private static final int TOUCH_ACTION_NOT_SELECT = 2;  //长按但未选中条
    private static final int TOUCH_ACTION_SELECTING_FORWARD = 3;  //向前移动选中条
    private static final int TOUCH_ACTION_SELECTING_BACK = 4;  //向后移动选中条
    /**
     * Starts IDLE. Moving past the slop makes it PAGE, a long press makes it NOT_SELECT, and a
     * down on a selection end makes it SELECTING_FORWARD or SELECTING_BACK.
     */
    private int mCurMode = TOUCH_ACTION_IDLE;
    /**
     * Wall-clock time of the last down, compared against the 800 ms long-press threshold in
     * onEventMove.
     */
    private long lastDownTime;

    private int lastDownX, lastDownY;
    private boolean isMove;
    private OnPageLoaderListener mOnPageLoaderListener;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ensurePageLoader();
    }

    public void setOnPageLoaderListener(OnPageLoaderListener listener) {
        this.mOnPageLoaderListener = listener;
        // Dereferences the loader without a check, so createPageLoader must have returned a
        // non-null loader.
        mPageLoader.setOnPageLoaderListener(listener);
    }

    public void prepareTxtBook(TxtBookImpl book) {
        if (mPageLoader != null) {
            mPageLoader.prepareTxtBook(book);
            mPageLoader.prepareTxtBookRecord();
        }
    }

    public void prepareTxtBookChapters(TxtBookImpl book, ArrayList<T> chapters) {
        if (mPageLoader != null) {
            mPageLoader.prepareTxtBook(book);
            mPageLoader.prepareTxtChapters(chapters);
        }
    }

    public void notifyTxtBookChapterChanged(ArrayList<T> chapters) {
        if (mPageLoader != null) {
            mPageLoader.notifyTxtChaptersChanged(chapters);
        }
    }

    public void openTxtBookChapter() {
        // Opens the chapter only while the loader is still in its loading status. Any other status
        // leaves it alone.
        if (mPageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            mPageLoader.openTxtBookChapter();
        }
    }

    public void setRecommendVisible(int type, boolean visible, boolean animated) {
        if (mPageLoader != null) {
            mPageLoader.setRecommendVisible(type, visible, animated);
        }
    }

    public void skipToTxtBookChapter(int pos) {
        if (mPageLoader != null) {
            mPageLoader.skipToChapter(pos);
        }
    }

    public void onDestroy() {
        if (mPageLoader != null) {
            mPageLoader.onDestroy();
        }
    }

    /**
     * The base class returns null, so a subclass override has to provide the real loader.
     */
    protected P createPageLoader() {
        return null;
    }

    /**
     * Creates the loader on first use and then returns the cached instance. The unchecked cast
     * relies on createPageLoader returning a P.
     */
    protected P ensurePageLoader() {
        PageLoader pageLoader = mPageLoader;
        if (pageLoader == null) {
            pageLoader = createPageLoader();
            mPageLoader = (P) pageLoader;
        }
        return (P) pageLoader;
    }

    public boolean isFreeBook() {
        return mPageLoader.isFreeBook();
    }

    public boolean isMustBuyPreChapter() {
        // Free books never require a purchase, so the loader's chapter check runs only for paid
        // books.
        return !mPageLoader.isFreeBook() && mPageLoader.isMustBuyPreChapter();
    }

    public boolean isMustBuyCurrentChapter() {
        return !mPageLoader.isFreeBook() && mPageLoader.isMustBuyCurrentChapter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 获取 PageView 的宽高
        mViewWidth = w;
        mViewHeight = h;
        isPrepare = true;
        ensurePageLoader();
        // Passes the new size to the loader, which needs it for page layout.
        mPageLoader.onSizeChanged(w, h);
    }

    /* begin 实现PageAnimation.OnPageAnimationListener接口 */

    @Override
    public boolean onFlipPrePage() {
        ensurePageLoader();
        // Returning false while loading has not finished tells the animation there is no page to
        // flip to.
        if (mPageLoader.mLoadStatus != PageLoader.STATUS_FINISH) {
            return false;
        }
        // When the previous chapter still has to be bought, the view jumps straight to it instead
        // of flipping. From chapter 5 it calls skipToChapter(4) and reports success.
        if (isMustBuyPreChapter()) {
            int pos = mPageLoader.mCurrentChapterPosition - 1;
            mPageLoader.skipToChapter(pos);
            return true;
        } else {
            return mPageLoader.flipPrePage();
        }
    }

    @Override
    public boolean onFlipNextPage() {
        ensurePageLoader();
        if (mPageLoader.mLoadStatus != PageLoader.STATUS_FINISH) {
            return false;
        }
        // A muted chapter flips forward whatever its purchase state.
        if (mPageLoader.isChapterMuted()) {
            return mPageLoader.flipNextPage();
        } else if (isMustBuyCurrentChapter()) {
            // An unbought current chapter blocks a forward flip.
            return false;
        } else {
            return mPageLoader.flipNextPage();
        }
    }

    @Override
    public void onCancelFlipPage() {
        ensurePageLoader();
        mPageLoader.pageCancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageAnimation != null) {
            mPageAnimation.draw(canvas);
        }
    }

    public void setPageMode(PageFlipType pageMode) {
        // Before the first size change both dimensions are 0, so no animation is created and
        // mPageAnimation keeps its previous value.
        if (mViewWidth == 0 || mViewHeight == 0) return;
        switch (pageMode) {
            case SIMULATION:
                mPageAnimation = new SimulationPageAnim(mViewWidth, mViewHeight, this, this);
                break;
            case COVER:
                mPageAnimation = new CoverPageAnim(mViewWidth, mViewHeight, this, this);
                break;
            case SCROLL:
                mPageAnimation = new ScrollPageAnim(mViewWidth, mViewHeight, this, this);
                break;
            case NONE:
                mPageAnimation = new NonePageAnim(mViewWidth, mViewHeight, this, this);
                break;
            // Any unlisted mode falls back to the cover animation.
            default:
                mPageAnimation = new CoverPageAnim(mViewWidth, mViewHeight, this, this);
                break;
        }
    }

    public boolean isPrepare() {
        return this.isPrepare;
    }

    // 绘制当前页。
    public void drawCurPage(boolean isUpdate) {
        if (!isPrepare) return;
        // A full redraw in scroll mode first resets the scroll animation's bitmaps. An update
        // redraw keeps them.
        if (!isUpdate) {
            if (mPageAnimation instanceof ScrollPageAnim) {
                ScrollPageAnim scrollPageAnim = (ScrollPageAnim) mPageAnimation;
                scrollPageAnim.resetBitmap();
            }
        }
        // The loader draws into the animation's next-page bitmap. That bitmap is null when no
        // animation exists.
        mPageLoader.drawPage(getNextBitmap());
    }

    // 绘制下一页。
    public void drawNextPage() {
        if (!isPrepare) return;
        // Horizontal animations swap their current and next bitmaps before the new next page is
        // drawn.
        if (mPageAnimation instanceof HorizonPageAnim) {
            HorizonPageAnim horizonPageAnim = (HorizonPageAnim) mPageAnimation;
            horizonPageAnim.changePage();
        }
        mPageLoader.drawPage(getNextBitmap());
    }

    //获取背景
    public Bitmap getBgBitmap() {
        if (mPageAnimation == null) {
            return null;
        } else {
            return mPageAnimation.getBgBitmap();
        }
    }

    //获取下一页的页面
    public Bitmap getNextBitmap() {
        if (mPageAnimation == null) {
            return null;
        } else {
            return mPageAnimation.getNextBitmap();
        }
    }

    @Override
    public void computeScroll() {
        //进行滚动逻辑的计算
        if (mPageAnimation != null) {
            mPageAnimation.scrollAnim();
            // The superclass runs only when an animation exists.
            super.computeScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPageAnimation != null) {
            // Stops any running flip, releases the animation and drops it, so setPageMode has to
            // run again before pages can be drawn or flipped.
            mPageAnimation.abortAnim();
            mPageAnimation.clear();
            mPageAnimation = null;
        }
    }

    public boolean isRunning() {
        if (mPageAnimation == null) return false;
        return mPageAnimation.isRunning();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the view keeps receiving the rest of the gesture. Actions other
        // than down, move and up are ignored.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onEventDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onEventMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onEventUp(event);
                break;
            default:
                break;
        }
        return true;
    }

    private void onEventDown(MotionEvent event) {
        isMove = false;
        lastDownX = (int) event.getX();
        lastDownY = (int) event.getY();
        lastDownTime = System.currentTimeMillis();
        // From idle the down goes to the animation so a drag can begin there.
        if (mCurMode == TOUCH_ACTION_IDLE) {
            ignoreUnselectedEvent = false;
            mPageAnimation.onTouchEvent(event);
        } else {
            // Any other mode, including PAGE left over from an earlier drag, is reset here, and
            // the down is first checked against the current selection.
            mCurMode = TOUCH_ACTION_IDLE;
            if (ignoreSelectEvent(event)) {
                ignoreUnselectedEvent = true;
            } else {
                ignoreUnselectedEvent = false;
                mPageAnimation.onTouchEvent(event);
            }
        }
    }

    /**
     * Returns true when a selection exists, so the down is consumed: it either grabs one end of
     * the selection or clears it. Returns false when there is no selection. Handle hit zones
     * extend two char widths horizontally and one vertically. With charWidth 20 and a first char
     * at left 100, top 300 and bottom 330, x must fall in 60..140 and y in 280..350.
     */
    private boolean ignoreSelectEvent(MotionEvent event) {
        if (mSelectEventArray != null) {
            // A negative id means the down missed every popup button, so the buttons are dropped.
            if (mSelectEventArray.getEventId(event.getX(), event.getY()) < 0) {
                mSelectEventArray = null;
            } else {
                mSelectText = mPageLoader.getSelectText();
            }
        }
        // Hides the popup for any down that reaches here.
        mPageLoader.setSelectEventView(false);
        TxtChar firstTxtChar = mPageLoader.getSelectFirstTxtChar();
        TxtChar lastTxtChar = mPageLoader.getSelectLastTxtChar();
        if (null != firstTxtChar && null != lastTxtChar) {
            float offsetX = firstTxtChar.charWidth * 2;
            float offsetY = firstTxtChar.charWidth;
            if (event.getX() >= (firstTxtChar.getCharRectF().left - offsetX)
                    && event.getX() <= (firstTxtChar.getCharRectF().left + offsetX)
                    && event.getY() >= (firstTxtChar.getCharRectF().top - offsetY)
                    && event.getY() <= (firstTxtChar.getCharRectF().bottom + offsetY)) {
                mCurMode = TOUCH_ACTION_SELECTING_FORWARD;
                return true;
            } else if (event.getX() >= (lastTxtChar.getCharRectF().left - offsetX)
                    && event.getX() <= (lastTxtChar.getCharRectF().right + offsetX)
                    && event.getY() >= (lastTxtChar.getCharRectF().top - offsetY)
                    && event.getY() <= (lastTxtChar.getCharRectF().bottom + offsetY)) {
                mCurMode = TOUCH_ACTION_SELECTING_BACK;
                return true;
            } else {
                // A tap away from both ends clears the selection and redraws. It still returns
                // true, so the animation does not get the down.
                mPageLoader.clearSelectLines();
                drawCurPage(false);
                return true;
            }
        } else {
            // With no selection the down is left for the animation.
            mPageLoader.clearSelectLines();
            return false;
        }
    }

    private void onEventMove(MotionEvent event) {
        if (!isMove) {
            // The threshold is the system touch slop plus 10 pixels. With a slop of 16 it is 26,
            // so a 27-pixel horizontal move counts. isMove latches until the next down.
            int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() + 10;
            isMove = Math.abs(lastDownX - event.getX()) > touchSlop || Math.abs(lastDownY - event.getY()) > touchSlop;
        }
        if (isMove) {
            switch (mCurMode) {
                case TOUCH_ACTION_NOT_SELECT:
                    // During a long-press selection without a grabbed end, finger movement is
                    // ignored.
                    break;
                case TOUCH_ACTION_SELECTING_FORWARD:
                    selectTextByForward(event);
                    break;
                case TOUCH_ACTION_SELECTING_BACK:
                    selectTextByBack(event);
                    break;
                default:
                    //move的时候更新坐标。
                    if (!ignoreUnselectedEvent) {
                        pageMove(event);
                    }
                    break;
            }
        } else if (System.currentTimeMillis() - lastDownTime >= 800) {
            // 按住不动超过800毫秒视为长按选字
            selectTextByLongClick();
        }
    }

    private void pageMove(MotionEvent event) {
        // Marking PAGE makes the matching up go to the animation.
        mCurMode = TOUCH_ACTION_PAGE;
        mPageAnimation.onTouchEvent(event);
    }

    private void onEventUp(MotionEvent event) {
        // Every selection mode shows the popup on up. A handle drag returns to NOT_SELECT, so the
        // next down goes through ignoreSelectEvent.
        if (mCurMode == TOUCH_ACTION_NOT_SELECT) {
            showSelectTextPopWindow(event);
        } else if (mCurMode == TOUCH_ACTION_SELECTING_FORWARD) {
            mCurMode = TOUCH_ACTION_NOT_SELECT;
            showSelectTextPopWindow(event);
        } else if (mCurMode == TOUCH_ACTION_SELECTING_BACK) {
            mCurMode = TOUCH_ACTION_NOT_SELECT;
            showSelectTextPopWindow(event);
        } else if (mCurMode == TOUCH_ACTION_PAGE) {
            mPageAnimation.onTouchEvent(event);
        } else if (mCurMode == TOUCH_ACTION_IDLE) {
            // Popup buttons are checked first and the array is dropped after one lookup. Only
            // positive ids trigger a click.
            if (mSelectEventArray != null) {
                int id = mSelectEventArray.getEventId(event.getX(), event.getY());
                mSelectEventArray = null;
                if (id > 0) {
                    onClickSelectRect(id);
                    return;
                }
            }
            // A down consumed by selection handling makes its up a no-op.
            if (ignoreUnselectedEvent) {
                ignoreUnselectedEvent = false;
            } else if (isClickComment(event)) {
                if (mOnPageLoaderListener != null) {
                    mOnPageLoaderListener.onShowChapterComment();
                }
            } else if (isClickRecommend(event)) {
                if (mOnPageLoaderListener != null) {
                    mOnPageLoaderListener.onClickReadRecommend();
                }
            } else if (isClickCenter(event)) {
                if (mOnPageLoaderListener != null) {
                    mOnPageLoaderListener.onShowReadToolsPanel();
                }
            } else {
                mPageAnimation.onTouchEvent(event);
            }
        }
    }

    private void onClickSelectRect(int id) {
        // Only BOOK_REVIEW and BOOK_ERROR are handled. Other positive ids do nothing.
        if (id == PageTouchEventArray.BOOK_REVIEW) {
            if (mOnPageLoaderListener != null) {
                mOnPageLoaderListener.showChapterComment(mSelectText);
            }
        } else if (id == PageTouchEventArray.BOOK_ERROR) {
            if (mOnPageLoaderListener != null) {
                mOnPageLoaderListener.showChapterReportError();
            }
        }
    }

    private void selectTextByLongClick() {
        if (mCurMode == TOUCH_ACTION_IDLE) {
            mCurMode = TOUCH_ACTION_NOT_SELECT;
            // Selection starts at the down position, not the current move position.
            mPageLoader.selectTexByLongClick(lastDownX, lastDownY);
            drawCurPage(false);
        }
    }

    private void selectTextByForward(MotionEvent event) {
        // Redraws only when the loader reports that the selection changed.
        if (mPageLoader.selectTexByForward(event)) {
            drawCurPage(false);
        }
    }

    private void selectTextByBack(MotionEvent event) {
        if (mPageLoader.selectTextByBack(event)) {
            drawCurPage(false);
        }
    }

    private void showSelectTextPopWindow(MotionEvent event) {
        // The event is unused. Setting the flag and redrawing makes the loader draw the popup onto
        // the page.
        mPageLoader.setSelectEventView(true);
        drawCurPage(false);
    }

    private boolean isClickCenter(MotionEvent event) {
        if (mCenterRect == null) {//避免多次创建对象
            // Covers the middle three fifths of the width and the middle third of the height,
            // using integer division. A 1080x1920 view gives (216, 640, 864, 1280).
            mCenterRect = new RectF(mViewWidth / 5, mViewHeight / 3, mViewWidth * 4 / 5, mViewHeight * 2 / 3);
        }
        return mCenterRect.contains(event.getX(), event.getY());
    }

    public void addSelectEventRect(PageTouchEventArray eventArray) {
        // Stays in place until the next down or idle up looks it up.
        this.mSelectEventArray = eventArray;
    }

    public void addCommentEvent(RectF commentRectF) {
        this.mAddCommentEvent = commentRectF;
    }

    private boolean isClickComment(MotionEvent event) {
        return mAddCommentEvent != null && mAddCommentEvent.contains(event.getX(), event.getY());
    }

    public void setRecommendRect(RectF recommendRect) {
        this.mRecommendRect = recommendRect;
    }

    private boolean isClickRecommend(MotionEvent event) {
        return mRecommendRect != null && mRecommendRect.contains(event.getX(), event.getY());
    }

    //上一次按下的位置的模式
    public int getLastTouchMode() {
        // Returns the raw mode constant, which can be IDLE through SELECTING_BACK.
        return mCurMode;
    }
}
