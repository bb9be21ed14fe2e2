/*
 * Declares a constants holder that currently has no members.
 */
package com.obderen.framework.constant;

public class ApiConstant {
}
