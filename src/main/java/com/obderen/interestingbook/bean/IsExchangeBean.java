/*
 * Wraps a single boolean state, false when never set.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class IsExchangeBean extends BaseBean {

    /**
     * state : false
     */

    public boolean state;
}
