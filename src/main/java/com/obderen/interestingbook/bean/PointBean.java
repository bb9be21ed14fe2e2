/*
 * Holds one points entry: an int type, a String amount and a long creation time.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class PointBean extends BaseBean {

    /**
     * type : 2
     * points : 19
     * createTime : 1533262309
     */

    public int type;
    public String points;
    public long createTime;
}
