/*
 * Binding variable ids for the launcher module; only _all (0) is defined, so its layouts declare
 * no variables.
 */
package com.obderen.business.launcher;

public class BR {
  public static final int _all = 0;
}
