/*
 * A book bean that adds the purchased chapter count shown in the purchase history.
 */
package com.obderen.business.payment.ui.record;

import com.obderen.component.common.api.bean.BookBaseBean;

public class BookPurchaseData extends BookBaseBean {
    public String buyCount;

}
