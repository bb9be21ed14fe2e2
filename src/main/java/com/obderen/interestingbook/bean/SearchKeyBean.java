/*
 * Holds one search-result book and can sit in a multi-type list.
 */
package com.obderen.interestingbook.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obderen.framework.base.BaseBean;

public class SearchKeyBean extends BaseBean implements MultiItemEntity {

    public int bookId;
    public String bookName;
    public String bookImg;
    public int bookCategoryId;
    public String bookCategoryName;
    public String bookAuthorId;
    public String bookAuthorName;
    public String bookDesc;
    public int bookStatus;
    public String bookWords;

    /**
     * Always returns 0, so every instance maps to the same view type regardless of content.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
