/*
 * Carries body as one String, comma-separated in the sample shown.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class NoticBean extends BaseBean {

    /**
     * body : 2,25,199,506,685,70
     */

    public String body;
}
