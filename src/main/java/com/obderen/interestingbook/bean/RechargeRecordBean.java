/*
 * Holds one recharge entry and doubles as a multi-type list row: getItemType returns the itemType
 * field, which callers set to TYPE_CONTENT or TYPE_TIME.
 */
package com.obderen.interestingbook.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obderen.framework.base.BaseBean;

public class RechargeRecordBean extends BaseBean implements MultiItemEntity {
    public static final int TYPE_CONTENT = 1;
    public static final int TYPE_TIME = 2;
    public int itemType;

    /**
     * haodou : 0.01
     * source : YPY102324519
     * chargeTime : 1529994723
     */

    public String haodou;
    public String source;
    public long chargeTime;
    /**
     * Absent from the sample, so it stays null unless the caller fills it.
     */
    public String chargeDate;
    public String charheTag;

    @Override
    public int getItemType() {
        return itemType;
    }
}
