/*
 * Stores and loads per-book reading data. Reading progress and chapter lists go to a local LitePal
 * database, while chapter text goes to files through TxtFileUtils. Records and chapter lists are
 * keyed by the current user id put in front of the book id, or by the bare book id when the uid is
 * empty, so different logins keep separate data. saveBookChaptersWithAsync writes a book and its
 * chapter rows, and getBookChapters reads the rows back and turns them into TxtChapter objects
 * through convertTxtChapter.
 */
package com.obderen.component.common.db;

import android.text.TextUtils;

import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.base.TxtChapter;
import com.obderen.component.readlib.utils.TxtFileUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.SaveCallback;

/**
 * 保存某本书记录
 */
public class BookRepository {
    private final static String TAG = "BookRepository";

    /**
     * Volatile, so the double-checked locking in getInstance cannot hand another thread a partly
     * built instance.
     */
    private volatile static BookRepository sInstance;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static BookRepository getInstance() {
        if (sInstance == null) {
            synchronized (BookRepository.class) {
                if (sInstance == null) {
                    sInstance = new BookRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * 根据书的id获取书的阅读记录
     */
    public BookRecordBean getBookRecord(String bookSourceId) {
        String uid = UserClient.getInstance().getUid();
        String recordKey = bookSourceId;
        // Example: uid "42" and book "b7" give the key "42b7", and an empty uid gives just "b7".
        // saveBookRecord builds the key the same way, so a record saved under one login is not
        // found under another.
        if (!TextUtils.isEmpty(uid)) {
            recordKey = uid + bookSourceId;
        }
        List<BookRecordBean> recordList = LitePal.where("recordKey=?", recordKey).find(BookRecordBean.class);
        // Only the first match is returned. Null means no record is stored yet for this user and
        // book.
        if (recordList != null && recordList.size() > 0) {
            return recordList.get(0);
        }
        return null;
    }

    /**
     * 保存对应书的阅读记录
     */
    public void saveBookRecord(BookRecordBean recordBean) {
        String uid = UserClient.getInstance().getUid();
        String recordKey = recordBean.bookId;
        if (!TextUtils.isEmpty(uid)) {
            recordKey = uid + recordBean.bookId;
        }
        // The key is set on the bean before saving so the stored row carries the same key that
        // getBookRecord queries by. saveOrUpdateAsync updates the row with that key or inserts a
        // new one.
        recordBean.setRecordKey(recordKey);
        recordBean.saveOrUpdateAsync("recordKey=?", recordKey).listen(new SaveCallback() {
            @Override
            public void onFinish(boolean success) {
                Logger.e("阅读器,保存阅读记录到数据库的状态:+阅读章节:" + recordBean.getChapter() + success);
            }
        });
    }

    /**
     * 把章节内容保存到文件中，并不是数据库里
     */
    public void saveChapterInfo(String bookCode, String chapterCode, String content) {
        TxtFileUtils.writeTxtChapterFile(bookCode, chapterCode, content);
    }

    /**
     * 把相应的章节内容从文件里获取出来
     */
    public String getChapterInfo(String bookCode, String chapterCode) {
        return TxtFileUtils.getTxtChapterContent(bookCode, chapterCode);
    }

    /**
     * 异步，保存章节列表
     *
     * @param bean bean.getBookChapterList一般传空，方法里面会自动转换。
     */
    public void saveBookChaptersWithAsync(final List<TxtChapter> list, BookInfoBean bean) {
        // A null list leaves the database untouched. An empty list still runs and clears the
        // book's stored chapters.
        if (list == null) {
            return;
        }

        List<UITxtChapter> uiChapterList = new ArrayList<>();
        String bookCode = bean.getBookCode();
        String uid = UserClient.getInstance().getUid();
        // Same user-prefixed key as reading records. It is set on the book and on each chapter row
        // so that getBookChapters can find them by keyId.
        if (!TextUtils.isEmpty(uid)) {
            bookCode = uid + bookCode;
        }
        bean.setKeyId(bookCode);
        UITxtChapter chapter;
        for (int i = 0; i < list.size(); i++) {
            chapter = new UITxtChapter();
            chapter.setKeyId(bookCode);
            chapter.setBookCode(list.get(i).bookCode);
            chapter.setTitle(list.get(i).chapterName);
            chapter.setChapterId(list.get(i).chapterCode);
            chapter.setPayStatus(list.get(i).payStatus);
            chapter.setEnableStatus(list.get(i).getEnableStatus());
            chapter.setUpdateTime(list.get(i).getUpdateTime());
            chapter.setSort(list.get(i).sort);
            chapter.setIsBuy(list.get(i).isBuy);
            chapter.setChapterPrice(list.get(i).getChapterPrice());
            uiChapterList.add(chapter);
        }
        //把bean转换为数据库的bean，否则bean获取不到章节对象。
        bean.setBookChapterList(uiChapterList);

        // Old rows for this key are deleted first, so a shorter new list leaves no stale chapters
        // behind. The delete and the book save run synchronously, and only the chapter rows are
        // written asynchronously.
        LitePal.deleteAll(UITxtChapter.class, "keyId=?", bookCode);
        bean.saveOrUpdate("keyId=?", bookCode);

        LitePal.saveAllAsync(bean.getBookChapterList()).listen(success -> {
            Logger.e("异步保存章节列表到数据库的状态:" + success);
        });
    }

    /**
     * 一定要异步执行,不能在主线程执行
     */
    public ArrayList<TxtChapter> getBookChapters(String bookKeyId) {
        String uid = UserClient.getInstance().getUid();
        if (!TextUtils.isEmpty(uid)) {
            bookKeyId = uid + bookKeyId;
        }
        // Passing true asks LitePal to load associated models eagerly. When no chapters are stored
        // under this key, the method returns null instead of an empty list.
        List<UITxtChapter> bookChapters = LitePal.where("keyId=?", bookKeyId).find(UITxtChapter.class, true);

        if (bookChapters != null && bookChapters.size() > 0) {
            return convertTxtChapter(bookChapters);
        }
        return null;
    }

    /**
     * 把本地库的章节列表转换为TxtChapter列表
     *
     * @param bookChapterList 并没有判断是否为空
     * @return 返回章节列表
     */
    public ArrayList<TxtChapter> convertTxtChapter(List<UITxtChapter> bookChapterList) {
        // Copies each stored row field by field into a new TxtChapter and keeps the list order.
        // getBookChapters calls this only with a non-empty list.
        ArrayList<TxtChapter> chapters = new ArrayList<>(bookChapterList.size());

        TxtChapter chapter;
        for (UITxtChapter bookChapter : bookChapterList) {
            chapter = new TxtChapter();
            chapter.bookCode = bookChapter.getBookCode();
            chapter.chapterName = bookChapter.getTitle();
            chapter.link = bookChapter.getLink();
            chapter.chapterCode = bookChapter.getChapterId();
            chapter.payStatus = bookChapter.getPayStatus();
            chapter.isBuy = bookChapter.getIsBuy();
            chapter.chapterPrice = bookChapter.getChapterPrice();
            chapter.sort = bookChapter.getSort();
            chapter.enableStatus = bookChapter.getEnableStatus();
            chapter.updateTime = bookChapter.getUpdateTime();
            chapters.add(chapter);
        }
        return chapters;
    }
}
