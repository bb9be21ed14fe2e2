/*
 * Callback contract the presenter uses to report a successful feedback submission.
 */
package com.obderen.business.profile.ui.feedback;

import com.obderen.component.base.mvp.BaseView;

public interface FeedbackView extends BaseView {

    void showFeedback();
}
