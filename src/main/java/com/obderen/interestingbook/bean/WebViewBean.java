/*
 * Pairs a fun String with one WebItemBean held in data.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class WebViewBean extends BaseBean {
    public String fun;
    public WebItemBean data;
}
