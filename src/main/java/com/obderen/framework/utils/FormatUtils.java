/*
 * Declares an empty utility class with no fields or methods.
 */
package com.obderen.framework.utils;

public class FormatUtils {
}
