/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.obderen.login.constant;

public class ApiConstant {
}
