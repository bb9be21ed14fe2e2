/*
 * Holds a single int constant, _all, equal to 0.
 */
package com.obderen.business.web;

public class BR {
  public static final int _all = 0;
}
