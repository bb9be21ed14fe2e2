/*
 * Holds one book entry from an author's book list, with no fields beyond BookBaseBean.
 */
package com.obderen.business.reader.ui.author;

import com.obderen.component.common.api.bean.BookBaseBean;

public class AuthorBooksData extends BookBaseBean {

}
