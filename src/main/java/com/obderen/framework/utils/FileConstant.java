/*
 * Builds per-user storage paths under the app storage directory. The base is that directory plus
 * the logged-in user's id, else the visitor's id, else an empty segment. The book and chapter
 * paths append fixed subfolders to it. The base is cached in the singleton after first use, so
 * refreshBaseDir must be called after the login state changes, or paths keep pointing at the
 * previous user.
 */
package com.obderen.framework.utils;

import android.text.TextUtils;

import com.obderen.framework.constant.Global;
import com.obderen.framework.login.UserLogin;
import com.obderen.framework.login.VisitorLogin;

import java.io.File;

public class FileConstant {
    /**
     * DATA +
     * 文件储存基础路径：缓存源划分不同(DATA, 外存储)
     * -/userId/
     * |
     * -/readBook/(阅读电子书目录)
     * -/chapterDetail/(阅读电子书内容目录)
     */
    private volatile static FileConstant instance;

    private String cachePath = "";


    private FileConstant() {

    }

    /**
     * Double-checked locking; the volatile field lets other threads see the fully built instance.
     */
    public static FileConstant getInstance() {
        if (instance == null) {
            synchronized (FileConstant.class) {
                if (instance == null) {
                    instance = new FileConstant();
                }
            }
        }
        return instance;
    }

    public String getBaseDir() {
        if (TextUtils.isEmpty(cachePath)) {
            // The cache is only rebuilt while empty; with nobody logged in it becomes the storage
            // directory plus a trailing separator, and that non-empty value stays cached.
            cachePath = (FileUtils.getInstance().getAppStorageDir(Global.getInstance().getContext()) + File.separator + (UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() : ""));
        }

        return cachePath;
    }

    public String refreshBaseDir() {
        cachePath = (FileUtils.getInstance().getAppStorageDir(Global.getInstance().getContext()) + File.separator + (UserLogin.hasLogin() ? UserLogin.getUserLogin().getUserId() : VisitorLogin.hasLogin() ? VisitorLogin.getVisitorLogin().getUserId() :
                "")
        );

        return cachePath;
    }

    /**
     * @return .../userId/readBook/
     */
    public String getReadBookDir() {
        return getBaseDir() + File.separator + "readBook";
    }

    /**
     * @param filePath book/filename
     * @return .../userId/readBook/filePath
     */
    public String getReadBookFile(String filePath) {
        return getReadBookDir() + File.separator + filePath;
    }

    /**
     * @return .../userId/chapterDetail/
     */
    public String getChapterDetailDir() {
        return getBaseDir() + File.separator + "chapterDetail";
    }

    /**
     * @return .../userId/chapterDetail/chapterId/filePath
     */
    public String getChapterDetailFile(String chapterId, String filePath) {
        // chapterId becomes its own directory level between chapterDetail and the file name, e.g.
        // base/chapterDetail/12/a.txt.
        return getChapterDetailDir() + File.separator + chapterId + File.separator + filePath;
    }
}
