/*
 * Declares the two callbacks through which lists of category books and category entries are passed
 * to the view, on top of the shared base view contract.
 */
package com.obderen.business.reader.ui.category;

import com.obderen.business.reader.ui.category.model.CategoryBookData;
import com.obderen.business.reader.ui.category.model.CategoryItemData;
import com.obderen.component.base.mvp.BaseView;

import java.util.ArrayList;

public interface CategoryView extends BaseView {

    void showCategoryBooks(ArrayList<CategoryBookData> bookDataArrayList) ;

    void showCategoryItems(ArrayList<CategoryItemData> categoryItemData);
}
