/*
 * Holds one category entry in public mutable fields and is serializable, so a whole entry can be
 * stored or passed on.
 */
package com.obderen.business.reader.ui.category.model;

import java.io.Serializable;

public class CategoryItemData implements Serializable {
    public String categoryId;
    public String categoryName;
    public String cover;
    public String sort;
    public String channel;
    public String parentId;
    public boolean status;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Returns this so the channel can be set inline, for example when building an item.
     */
    public CategoryItemData setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getChannel() {
        return channel;
    }
}
