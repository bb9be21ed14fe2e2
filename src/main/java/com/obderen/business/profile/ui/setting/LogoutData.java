/*
 * Typed logout response, carrying only the fields inherited from BaseUserData.
 */
package com.obderen.business.profile.ui.setting;

import com.obderen.component.common.api.bean.BaseUserData;

public class LogoutData extends BaseUserData {
}
