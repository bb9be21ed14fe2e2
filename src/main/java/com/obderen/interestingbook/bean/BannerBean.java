/*
 * Carries one banner image reference as a single public String.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class BannerBean extends BaseBean {

    /**
     * banner : ?imageslim
     */

    public String banner;
}
