/*
 * Book entry for the store screen's mixed list: it extends the common book bean with banner, link,
 * menu and layout fields, and getItemType returns itemType so the list adapter can choose each
 * row's view type.
 */
package com.obderen.business.reader.ui.store;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obderen.component.common.api.bean.BookBaseBean;

public class BookStoreBookData extends BookBaseBean implements MultiItemEntity {
    public String bannerName;
    public String bannerImage;
    public String bookProtagonist;
    public int linkType;
    public String linkTarget;
    public int bookChannel;
    public int itemType;

    public int frameId;
    public int sort;
    public int showType;
    public int status;
    public long thumbNum;
    public long clickNum;
    public String menuName;
    public String menuIcon;
    public String bookLevel;

    @Override
    public int getItemType() {
        return itemType;
    }
}
