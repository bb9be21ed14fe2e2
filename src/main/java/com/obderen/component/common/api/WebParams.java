/*
 * Serializable holder for a page title and URL given at construction and read back through
 * getters; isPush returns false for this type.
 */
package com.obderen.component.common.api;

import java.io.Serializable;
import java.util.HashMap;

public class WebParams implements Serializable {

    private String title;
    private String url;
    private HashMap<String, String> mParams;

    public WebParams(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public boolean isPush() {
        return false;
    }

    public HashMap<String, String> getParams() {
        return mParams;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
