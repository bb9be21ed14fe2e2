/*
 * Has no fields; only its type and its BaseBean parent carry meaning.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class PayResultBean extends BaseBean {

    public PayResultBean() {
    }
}
