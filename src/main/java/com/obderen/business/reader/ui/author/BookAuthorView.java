/*
 * Display callbacks that BookAuthorPresenter drives with the author profile, the author's books
 * and the result of a follow change.
 */
package com.obderen.business.reader.ui.author;

import com.obderen.component.base.mvp.BaseView;
import com.obderen.component.common.api.bean.BookAuthorData;

import java.util.ArrayList;

public interface BookAuthorView extends BaseView {

    /**
     * Receives the follow state that was requested and then confirmed by a successful response.
     */
    void showAuthorFollowed(boolean followed);

    void showAuthorBooks(ArrayList<AuthorBooksData> data);

    void showAuthorData(BookAuthorData data);
}
