/*
 * Empty view contract that adds no methods to BaseView, the MVP view base.
 */
package com.obderen.business.profile.ui.ad;

import com.obderen.component.base.mvp.BaseView;

public interface AdVideoView extends BaseView {

}
