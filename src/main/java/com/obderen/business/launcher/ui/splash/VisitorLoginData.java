/*
 * Empty subclass of BaseUserData, giving a distinct type with only inherited members.
 */
package com.obderen.business.launcher.ui.splash;

import com.obderen.component.common.api.bean.BaseUserData;

public class VisitorLoginData extends BaseUserData {
}
