/*
 * Holds four per-user counts as Strings, so any sum or comparison needs parsing first.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class OtherInfoBean extends BaseBean {

    /**
     * userMedal : 1
     * userFellings : 1
     * userFans : 1
     * userFocus : 1
     */

    public String userMedal;
    public String userFellings;
    public String userFans;
    public String userFocus;
}
