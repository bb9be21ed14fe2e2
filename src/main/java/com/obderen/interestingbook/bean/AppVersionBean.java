/*
 * Carries app version data in public fields: a numeric currentVersion beside the text name, an
 * update type code, a description and a download URL.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class AppVersionBean extends BaseBean {

    /**
     * currentVersion : 1
     * name : 1.0.1
     * updateType : 0
     * des : 0卡倩好几个了
     * downloadUrl : http://www.baidu.com/assets/newrw.ipa
     */

    public long currentVersion;
    public String name;
    public int updateType;
    public String des;
    public String downloadUrl;
}
