/*
 * Screen actions the splash screen offers its presenter: route to the guide or main screen, show
 * ad data, or show the network-error exit dialog.
 */
package com.obderen.business.launcher.ui.splash;

import com.obderen.business.launcher.ui.splash.model.LunchScreenData;
import com.obderen.component.base.mvp.BaseView;

public interface SplashView extends BaseView {

    void gotoNextPage(Boolean guide);

    void showScreenData(LunchScreenData data);
    void showExitDialog();
}
