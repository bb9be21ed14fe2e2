/*
 * Declares the single binding id constant, _all, with value 0.
 */
package com.obderen.business.reader;

public class BR {
  public static final int _all = 0;
}
