/*
 * Declares showReadTasteSaved, the one callback the guide screen adds to BaseView.
 */
package com.obderen.business.launcher.ui.guide;

import com.obderen.component.base.mvp.BaseView;

public interface GuideView extends BaseView {

    void showReadTasteSaved();
}
