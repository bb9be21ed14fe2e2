/*
 * Serializable base holding a public status code and message; compareTo ranks every instance as
 * equal.
 */
package com.obderen.framework.base;

import java.io.Serializable;

public class BaseBean implements Serializable, Comparable {
    public int status;
    public String message;

    @Override
    public int compareTo(Object o) {
        // Returns 0 for any argument, so a stable sort leaves these beans in their input order.
        return 0;
    }
}
