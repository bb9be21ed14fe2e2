/*
 * Holds the field id _all, 0, which data binding uses to mean that every property changed.
 */
package com.obderen.business.push;

public class BR {
  public static final int _all = 0;
}
