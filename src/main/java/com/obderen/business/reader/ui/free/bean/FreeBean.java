/*
 * Book entry extended with a title name, a display type and two negative type constants.
 */
package com.obderen.business.reader.ui.free.bean;

import com.obderen.component.common.api.bean.BookBaseBean;

public class FreeBean extends BookBaseBean {
    public static final int ITEM_FREE_TITLE = -1;
    public static final int ITEM_FREE_MORE = -2;
    public String titleName;
    public int showType;
}
