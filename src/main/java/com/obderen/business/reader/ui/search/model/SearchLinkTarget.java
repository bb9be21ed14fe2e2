/*
 * Carries a named link with its type and target for the search module and exposes them through the
 * LinkTarget interface.
 */
package com.obderen.business.reader.ui.search.model;

import com.obderen.component.common.api.bean.LinkTarget;

/**
 * 搜索模块直链
 */
public class SearchLinkTarget implements LinkTarget {
    public String name;
    public String linkType;
    public String linkTarget;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getContent() {
        return name;
    }

    @Override
    public String getLinkType() {
        return linkType;
    }

    @Override
    public String getLinkTarget() {
        return linkTarget;
    }
}
