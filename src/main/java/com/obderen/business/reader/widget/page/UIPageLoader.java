/*
 * Restores and saves a book's reading position through BookRepository, and asks the page-load
 * listener for chapter content around the current chapter. prepareTxtBookRecord copies the stored
 * chapter and page position into the base loader's fields, and saveBookRecord writes them back.
 * Each parse override runs the base parse first, then picks a chapter range from the resulting
 * load status. Every range goes through requestChapters, which clamps it and drops chapters that
 * already have data.
 */
package com.obderen.business.reader.widget.page;

import com.obderen.component.common.base.TxtChapter;
import com.obderen.component.common.db.BookRecordBean;
import com.obderen.component.common.db.BookRepository;
import com.obderen.component.readlib.page.PageLoader;
import com.obderen.component.readlib.page.PageView;

import java.util.ArrayList;
import java.util.List;

public class UIPageLoader extends PageLoader<TxtChapter> {

    protected BookRecordBean mBookRecord;

    public UIPageLoader(PageView pageView) {
        super(pageView);
    }

    @Override
    public void prepareTxtBookRecord() {
        super.prepareTxtBookRecord();

        if (mTxtBook == null)
            return;

        mBookRecord = BookRepository.getInstance().getBookRecord(mTxtBook.getBookCode());
        // A book with no stored record gets an empty bean, so the reads below and the later save
        // have an object to work on.
        if (mBookRecord == null)
            mBookRecord = new BookRecordBean();

        //获取上一次阅读记录
        mCurrentChapterPosition = mBookRecord.getChapter();
        mRecordChapterPagePosition = mBookRecord.getPagePosition();
    }

    @Override
    protected boolean parseCurrentChapter() {
        boolean isParse = super.parseCurrentChapter();
        //加载当前章节
        if (mLoadStatus == STATUS_LOADING)
            loadCurrentChapter();
        return isParse;
    }

    @Override
    protected boolean parseNextChapter() {
        boolean isParse = super.parseNextChapter();
        //加载下一页
        if (mLoadStatus == STATUS_FINISH)
            loadNextChapter();
        else
        //加载当前章节
        if (mLoadStatus == STATUS_LOADING)
            loadCurrentChapter();
        return isParse;
    }

    @Override
    protected boolean parsePreChapter() {
        boolean isParse = super.parsePreChapter();
        //加载上一页
        if (mLoadStatus == STATUS_FINISH)
            loadPreChapter();
        else
        //加载当前章节
            loadCurrentChapter();
        return isParse;
    }

    /**
     * 保存阅读记录
     */
    @Override
    public void saveBookRecord() {
        super.saveBookRecord();

        // Nothing is stored while the chapter list is null or empty.
        if (mTxtChapters == null || mTxtChapters.isEmpty())
            return;

        //存储当前的阅读记录
        mBookRecord.setBookId(mTxtBook.getBookCode());
        mBookRecord.setChapter(mCurrentChapterPosition);
        // With no current page, the saved page position falls back to 0.
        mBookRecord.setPagePos(mCurPage != null ? mCurPage.getPosition() : 0);

        BookRepository.getInstance().saveBookRecord(mBookRecord);
    }

    /**
     * 加载当前章节及其前后各一章
     */
    private void loadCurrentChapter() {
        if (mOnPageLoadListener != null) {
            // The range is the current chapter plus one on each side where they exist: chapter 5
            // of 10 gives 4..6, chapter 0 gives 0..1, and chapter 9 gives 8..9.
            int start = mCurrentChapterPosition;
            int end = mCurrentChapterPosition;

            if (end + 1 < mTxtChapters.size()) {
                end += 1;
                if (end >= mTxtChapters.size()) {
                    end = mTxtChapters.size() - 1;
                }
            }

            if (start != 0) {
                start -= 1;
                if (start < 0) {
                    start = 0;
                }
            }

            //加载
            requestChapters(start, end);
        }
    }

    /**
     * 加载当前章节的后两章
     */
    private void loadNextChapter() {
        if (mOnPageLoadListener != null) {
            // With 10 chapters: current 3 asks for 4..5, and current 8 gives 9..10, which
            // requestChapters clamps to 9. Current 9 makes start 10, so the method returns.
            int start = mCurrentChapterPosition + 1;
            int end = start + 1;

            if (start >= mTxtChapters.size()) {
                return;
            }

            if (end > mTxtChapters.size()) {
                end = mTxtChapters.size() - 1;
            }

            requestChapters(start, end);
        }
    }

    /**
     * 加载当前章节的前两个章节
     */
    private void loadPreChapter() {
        if (mOnPageLoadListener != null) {
            int end = mCurrentChapterPosition;
            // Both ends are inclusive, so current 5 asks for 3..5 and current 1 asks for 0..1.
            int start = end - 2;
            if (start < 0) {
                start = 0;
            }
            requestChapters(start, end);
        }
    }

    /**
     * 请求加载某几个章节
     */
    private void requestChapters(int start, int end) {
        // Callers have already checked that the listener is non-null. Both ends are inclusive and
        // are clamped to valid indexes.
        if (start < 0) {
            start = 0;
        }

        if (end >= mTxtChapters.size()) {
            end = mTxtChapters.size() - 1;
        }

        List<TxtChapter> chapters = new ArrayList<>();
        TxtChapter bookChapter;
        //过滤，哪些是已经加载的
        for (int i = start; i <= end; ++i) {
            bookChapter = mTxtChapters.get(i);
            if (!hasChapterData(bookChapter)) {
                chapters.add(bookChapter);
            }
        }

        // The listener is called only when at least one chapter in the range still lacks data.
        if (!chapters.isEmpty())
            mOnPageLoadListener.onLoadChapterContent(chapters);

    }

}
