/*
 * Reports whether a book is on the shelf along with an int chapter count.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class IsShelfBean extends BaseBean {

    /**
     * isBookShelf : true
     * chapterNum : 1
     */

    public boolean isBookShelf;
    public int chapterNum; // 本小说上架的时候，传入当前已阅读的章节个数（如果为0代表，未阅读章节）
}
