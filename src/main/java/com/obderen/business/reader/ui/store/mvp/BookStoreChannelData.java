/*
 * Holds one book store channel's numeric id and display name, and maps the id to the page code
 * used for analytics. Ids 1 to 4 and the free channel each get their own code, and any other id,
 * such as 7, gets the generic channel code.
 */
package com.obderen.business.reader.ui.store.mvp;

public class BookStoreChannelData {

    /**
     * The free channel id is kept both as text and as an int, because only the int form can serve
     * as a case label in the switch below.
     */
    public final static String FREE_CHANNEL = "20003";
    public final static int FREE_CHANNEL_CODE = 20003;

    public int channelId;
    public String name;

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return name;
    }

    /**
     * 获取对应栏目ID对应的分析平台的page code
     * @return 埋点的page code
     */
    public String getChannelPageCode() {
        String pageCode;
        switch (channelId) {
            case 3:
                pageCode = "BOOK_STORE_MAN";
                break;
            case 4:
                pageCode = "BOOK_STORE_FEMALE";
                break;
            case 1:
                pageCode = "BOOK_STORE_HOT";
                break;
            case 2:
                pageCode = "BOOK_STORE_VIP";
                break;
            case BookStoreChannelData.FREE_CHANNEL_CODE:
                pageCode = "BOOK_STORE_FREE";
                break;
            default:
                pageCode = "BOOK_STORE_CHANNEL";
                break;
        }
        return pageCode;
    }
}
