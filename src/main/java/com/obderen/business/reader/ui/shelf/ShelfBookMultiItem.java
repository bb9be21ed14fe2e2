/*
 * Groups shelf books under one row type (banner, record or book) for the shelf list. The list is
 * stored and returned exactly as passed, not copied, so later changes made through any holder of
 * that list show up in getShelfBooks.
 */
package com.obderen.business.reader.ui.shelf;

import java.util.ArrayList;

public class ShelfBookMultiItem {
    public static final int ITEM_TYPE_BANNER = 0;
    public static final int ITEM_TYPE_RECORD = 1;
    public static final int ITEM_TYPE_BOOK = 2;

    private int itemType;
    private ArrayList<ShelfBookData> mShelfBooks;

    public ShelfBookMultiItem(int itemType, ArrayList<ShelfBookData> shelfBooks) {
        this.itemType = itemType;
        mShelfBooks = shelfBooks;
    }

    public int getItemType() {
        return itemType;
    }

    public void setShelfBooks(ArrayList<ShelfBookData> shelfBooks) {
        mShelfBooks = shelfBooks;
    }

    public ArrayList<ShelfBookData> getShelfBooks() {
        return mShelfBooks;
    }
}
