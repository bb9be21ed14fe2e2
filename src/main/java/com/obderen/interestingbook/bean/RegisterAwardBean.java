/*
 * Carries one award value as a String.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class RegisterAwardBean extends BaseBean {
    public String award;
}
