/*
 * Free-reading payload: a limit-time string plus a list of named book groups.
 */
package com.obderen.business.reader.ui.free.bean;

import java.util.ArrayList;

public class FreeReadBean {
    public String limitTime;
    public ArrayList<FreeBeanList> bookContentListBOS;
}
