/*
 * Interface for items that expose a link type, link target, content and name.
 */
package com.obderen.component.common.api.bean;

public interface LinkTarget {
    String getLinkType();

    String getLinkTarget();

    String getContent();

    String getName();
}
