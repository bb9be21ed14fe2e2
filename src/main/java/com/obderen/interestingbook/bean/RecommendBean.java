/*
 * Holds one recommended item on a BaseBean as three public Strings: id, url and name.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class RecommendBean extends BaseBean {

    /**
     * id : 13
     * url : ?imageslim
     * name : sssss
     */

    public String id;
    public String url;
    public String name;
}
