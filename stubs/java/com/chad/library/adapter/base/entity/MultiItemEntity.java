/*
 * A replacement, written for this project, of BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity,
 * holding only the members the program calls.
 */
package com.chad.library.adapter.base.entity;

/**
 * An item of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}: its type chooses
 * the layout registered with addItemType().
 */
public interface MultiItemEntity {

    int getItemType();
}
