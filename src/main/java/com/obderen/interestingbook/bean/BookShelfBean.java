/*
 * Groups one shelf: whether it was ever shelved, its name, image, count and the ShelfBean rows it
 * lists.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

import java.util.ArrayList;

public class BookShelfBean extends BaseBean {
    public boolean isExist; //是否上过架  true:是
    public String name; //爱情
    public String img; // .png
    public int num; //收藏数量
    public ArrayList<ShelfBean> list; //书架列表
}
