/*
 * Process-wide mutable static settings: test and debug flags starting false and a retry count
 * starting at -1.
 */
package com.obderen.framework.constant;

public class Config {
    public static boolean testEnabled = false;
    public static boolean debugEnabled = false;
    public static int retryCount = -1;
}
