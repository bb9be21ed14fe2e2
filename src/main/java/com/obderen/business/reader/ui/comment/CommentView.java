/*
 * Display callbacks the comment presenter invokes on its view after each successful request.
 */
package com.obderen.business.reader.ui.comment;

import com.obderen.component.base.mvp.BaseView;

import java.util.ArrayList;

public interface CommentView extends BaseView {

    void showCommentList(ArrayList<CommentData> list);

    void showCommentResult();

    void showCommentThumb(String commentId, boolean isThumb);

}
