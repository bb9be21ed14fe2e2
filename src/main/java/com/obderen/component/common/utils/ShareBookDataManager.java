/*
 * Holds one process-wide book object so separate screens can hand the current page's book to a
 * share flow: callers fetch the singleton, set the book, read it later and then clear it.
 */
package com.obderen.component.common.utils;

import com.obderen.component.common.api.bean.BookBaseBean;

public class ShareBookDataManager {

    private static volatile ShareBookDataManager sInstance;

    private BookBaseBean mBookData;

    private ShareBookDataManager(){

    }

    /**
     * Creates the instance lazily on the first call; every later call returns that same object.
     */
    public static synchronized ShareBookDataManager getAppInstance() {
        if (sInstance == null) {
            synchronized (ShareBookDataManager.class) {
                if (sInstance == null) {
                    sInstance = new ShareBookDataManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 订阅 添加当前页面的书籍对象
     * @param data
     */
    public void addShareBookData(BookBaseBean data){
        mBookData = data;
    }

    /**
     * 获取当前页面的书籍对象
     * @return
     */
    public BookBaseBean getShareBookData(){
        return mBookData;
    }

    /**
     * 清空书籍对象
     */
    public void clearShareBoodData(){
        mBookData = null;
    }


}
