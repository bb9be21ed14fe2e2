/*
 * Extends the user account bean with a count of gifted book tickets.
 */
package com.obderen.business.reader.ui.novel.model;

import com.obderen.component.common.api.bean.UserAccountBean;

public class ChapterConsumeData extends UserAccountBean {
    /**
     * 赠送书票
     */
    public int presentTicket;
}
