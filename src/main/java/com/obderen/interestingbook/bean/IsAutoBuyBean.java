/*
 * Wraps a single boolean answer, false unless set.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class IsAutoBuyBean extends BaseBean {
    public boolean isBuyBook; //true 为自动购买
}
