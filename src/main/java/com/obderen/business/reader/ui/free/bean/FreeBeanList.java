/*
 * Named group of FreeBean entries, shown as one section.
 */
package com.obderen.business.reader.ui.free.bean;

import java.util.ArrayList;

public class FreeBeanList {
    public String name;
    public ArrayList<FreeBean> itemList;
}
