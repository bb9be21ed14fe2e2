/*
 * Groups ChapterRecord items under one name with check and cache flags; unlike most beans here it
 * extends nothing.
 */
package com.obderen.interestingbook.bean;

import com.obderen.interestingbook.model.ChapterRecord;

import java.util.ArrayList;

public class DownLoadBean {
    public String name;
    public boolean isCheck;
    public boolean isCache;
    public ArrayList<ChapterRecord> data;
}
