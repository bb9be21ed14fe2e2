/*
 * Contract the presenter uses to report a completed redemption.
 */
package com.obderen.business.profile.ui.gift;

import com.obderen.component.base.mvp.BaseView;

public interface GiftPacketView extends BaseView {
    void showGiftData(int type, String description);
}
