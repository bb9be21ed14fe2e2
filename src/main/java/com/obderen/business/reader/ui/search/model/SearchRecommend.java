/*
 * Recommended-book entry that adds nothing to the inherited book fields.
 */
package com.obderen.business.reader.ui.search.model;

import com.obderen.component.common.api.bean.BookBaseBean;

public class SearchRecommend extends BookBaseBean {
}
