/*
 * Callback the report presenter uses to signal a successful submission.
 */
package com.obderen.business.reader.ui.report;

import com.obderen.component.base.mvp.BaseView;

public interface ReportView extends BaseView {
    void showFeedback();
}
