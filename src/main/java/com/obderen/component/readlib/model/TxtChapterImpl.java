/*
 * Chapter metadata: code, name, sort order, buy, pay and enable states, owning book and update
 * time.
 */
package com.obderen.component.readlib.model;

/**
 * 章节接口
 */
public interface TxtChapterImpl {
    String getChapterCode();

    String getChapterName();

    long getChapterSort();

    int getChapterBuyStatus();

    int getChapterPayStatus();

    int getEnableStatus();

    String getBookCode();

    String getBookName();

    String getUpdateTime();
}
