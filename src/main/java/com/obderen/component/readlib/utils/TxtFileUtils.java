/*
 * Caches chapter text as files, one folder per book id with one file per chapter named by chapter
 * code plus SUFFIX_TXT. Writers create the folder and file through obtainTxtChapterFile, and
 * readers rebuild the same path and treat a missing file as "not cached".
 * loadTxtChapterCacheInterceptor compares a server update time with the file's modification time
 * and deletes stale files so the chapter is fetched again. All methods share BOOK_CACHE_PATH,
 * which is computed once when the class loads.
 */
package com.obderen.component.readlib.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.obderen.component.readlib.api.ReaderClient;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类功能：TXT
 */

public class TxtFileUtils {

    /**
     * Every chapter file ends with this suffix; the write and read paths must match it.
     */
    public final static String SUFFIX_TXT = ".tbc";//txt book cache
    /**
     * Resolved at class load, so ReaderClient.getBaseContext() must already return a context
     * before this class is first used. The book id is appended directly with no separator, so book
     * id 42 maps to a folder named txt_book_cache42 beside the cache directory rather than inside
     * it.
     */
    public final static String BOOK_CACHE_PATH = getTxtBookCacheDir();


    /**
     * Checks only that the file exists, not that its content is complete or current.
     */
    public static boolean isChapterCached(String bookId, String chapter) {
        return new File(BOOK_CACHE_PATH + bookId + File.separator + chapter
                + SUFFIX_TXT).exists();
    }


    /**
     * FileWriter replaces any earlier content of the file. IOExceptions are printed, not thrown,
     * so callers cannot tell whether the write succeeded.
     */
    public static void writeTxtChapterFile(String bookId, String chapter,
                                           String data) {
        File file = obtainTxtChapterFile(bookId, chapter);
        if (file == null) return;
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(data);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(writer);
        }
    }

    /**
     * Returns true when the chapter must be loaded again: no cached file, or an update time later
     * than the file's modification time. Returns false when updateTime is empty or the cache is at
     * least as new. A malformed updateTime throws ParseException to the caller.
     */
    public static boolean loadTxtChapterCacheInterceptor(String chapterName, String bookCode, String chapterCode, String updateTime) throws Exception {
        if (TextUtils.isEmpty(updateTime)) {
            // 没有章节更新时间，不拦截，直接读取loadTxt
            return false;
        }
        File file = new File(BOOK_CACHE_PATH + bookCode + File.separator + chapterCode + SUFFIX_TXT);
        if (!file.exists()) {
            return true;
        }
        // Parsed in the device's default time zone, so the server time must be in the same zone
        // for the comparison to hold.
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date updateDate = simple.parse(updateTime);
        long updateMills = updateDate.getTime();
        // Equal times keep the cache; only a strictly later update deletes it.
        if (updateMills > file.lastModified()) {// 章节有更新，删除旧缓存
            file.delete();
            return true;
        }
        return false;
    }

    /**
     * Returns null when the chapter is not cached; the caller owns the returned reader and must
     * close it.
     */
    public static BufferedReader getTxtChapterBufferedReader(String bookId,
                                                             String chapterCode) throws FileNotFoundException {
        File file = new File(BOOK_CACHE_PATH + bookId + File.separator
                + chapterCode + SUFFIX_TXT);
        if (!file.exists()) {
            return null;
        } else {
            FileReader fr = new FileReader(file);
            return new BufferedReader(fr);
        }
    }

    /**
     * 获取内容
     */
    public static String getTxtChapterContent(String bookId, String chapterCode) {
        // Missing files give an empty string, the same result as an empty chapter.
        File file = new File(BOOK_CACHE_PATH + bookId + File.separator + chapterCode + SUFFIX_TXT);
        if (!file.exists()) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String tmp;
                // readLine strips line terminators and nothing is put back, so "ab\ncd" comes back
                // as "abcd".
                while ((tmp = br.readLine()) != null)
                    sb.append(tmp);
                br.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return sb.toString();
        }
    }

    /**
     * Null-tolerant close that prints and swallows IOException, so it can sit in finally blocks.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static String getTxtBookCacheDir() {
        String cachePath = "";
        // Prefers the app's external cache when external storage is mounted, otherwise the
        // internal cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cachePath = ReaderClient.getBaseContext().getExternalCacheDir().getAbsolutePath();
        } else {
            cachePath = ReaderClient.getBaseContext().getCacheDir().getAbsolutePath();
        }
        return cachePath + File.separator + "txt_book_cache";
    }


    /**
     * Creates the book folder and an empty chapter file when they are absent and returns an
     * existing file unchanged; returns null if file creation throws IOException.
     */
    private static File obtainTxtChapterFile(String bookId, String chapter) {
        File book = null;
        try {
            book = new File(BOOK_CACHE_PATH + bookId);
            if (!book.exists())
                book.mkdirs();
            File file = new File(book.getAbsolutePath() + File.separator
                    + chapter + SUFFIX_TXT);
            if (!file.exists())
                file.createNewFile();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
