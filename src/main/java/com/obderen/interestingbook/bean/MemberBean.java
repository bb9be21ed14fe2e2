/*
 * Holds one cover String and extends nothing, unlike most beans here.
 */
package com.obderen.interestingbook.bean;

public class MemberBean {
    public String cover;
}
