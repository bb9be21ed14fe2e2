/*
 * A serializable ranking channel tab, keyed by its parentId.
 */
package com.obderen.business.reader.ui.rank.bean;

import java.io.Serializable;

public class RankingChannelBean implements Serializable {
    public int parentId;
    public String name;
    public String bookChannelId;
}
