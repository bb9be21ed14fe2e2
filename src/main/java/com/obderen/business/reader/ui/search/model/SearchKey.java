/*
 * Search suggestion entry: book fields plus a tag choosing book (1) or author display; item type
 * is always 0.
 */
package com.obderen.business.reader.ui.search.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obderen.component.common.api.bean.BookBaseBean;

public class SearchKey extends BookBaseBean implements MultiItemEntity {
    public int tag;

    @Override
    public int getItemType() {
        return 0;
    }
}
