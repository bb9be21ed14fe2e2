/*
 * Carries body as one String, comma-separated in the sample, which callers must split.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class FreeChapterBean extends BaseBean {

    /**
     * body : 2,47,119,153,375,450,270
     */

    public String body;
}
