/*
 * Holds a receiver's name, phone and address as three public String fields with no logic of its
 * own.
 */
package com.obderen.interestingbook.bean;

import com.obderen.framework.base.BaseBean;

public class AddressBean extends BaseBean {

    /**
     * receiverName : 男主
     * receiverPhone :
     * receiverAddress :
     */

    public String receiverName;
    public String receiverPhone;
    public String receiverAddress;
}
