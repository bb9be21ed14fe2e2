/*
 * Declares the single binding id, _all, whose value 0 InnerBrLookup names.
 */
package com.obderen.business.profile;

public class BR {
  public static final int _all = 0;
}
