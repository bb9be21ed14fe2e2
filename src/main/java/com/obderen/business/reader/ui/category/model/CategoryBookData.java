/*
 * Category-screen book type that adds nothing to the inherited book bean.
 */
package com.obderen.business.reader.ui.category.model;

import com.obderen.component.common.api.bean.BookBaseBean;

public class CategoryBookData extends BookBaseBean {
    public CategoryBookData() {
    }

}
