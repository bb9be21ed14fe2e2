/*
 * Tracks which list items have been exposed during one page visit and reports each one once.
 * resetVisitReporter starts a visit: it derives a visit id from the user id, the page code and the
 * current time, and it clears the set of seen items. onItemViewVisitReporter then sends an
 * exposure report tagged with that id, but only the first time a given column/book pair appears.
 * Call reset first, because until then the visit id is null.
 */
package com.obderen.business.reader.utils;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.report.MobReport;

import java.security.MessageDigest;

public class PageVisitReporter {

    private final String mPageCode;
    /**
     * Used as a set of column+book keys that have already been reported; the stored value is
     * always 0.
     */
    private final ArrayMap<String,Integer> mPageVisitItems = new ArrayMap<>();
    private final String mChannelId;
    private String mPageVisitId;

    public PageVisitReporter(final String pageCode,final String channelId){
        mPageCode = pageCode;
        mChannelId = channelId;
    }

    /**
     * 当页面状态变化需要重置访问信息
     */
    public void resetVisitReporter(){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(UserClient.getInstance().getUid());
        stringBuilder.append(mPageCode);
        stringBuilder.append(System.currentTimeMillis());
        // Produces a lowercase 32-character hex MD5. The millisecond timestamp makes successive
        // resets on the same page yield different ids.
        mPageVisitId = getMD5(stringBuilder.toString(),false);
        mPageVisitItems.clear();
    }

    /**
     * 当RecycleView条目进入可视区，记录
     * @param columnId 栏目ID
     * @param bookId 书籍ID
     * @return 是否已上报
     */
    public boolean onItemViewVisitReporter(final String columnId,final String bookId){
        if(TextUtils.isEmpty(bookId)){
               return false;
        }
        // The key is the plain concatenation of column id and book id, so duplicates are detected
        // per pair within the current visit.
        final String mKey = columnId + bookId;
        if(mPageVisitItems.containsKey(mKey)){
            return false;//已经上报过，不再上报
        }
        // The key is recorded before sending, so any repeat call in the same visit returns false.
        mPageVisitItems.put(mKey,0);
        MobReport.createPage(mPageCode, null)
                .setActionValue("VISIT_EXPOSURE")
                .addParams("visitId",mPageVisitId)
                .addParams("channelId",mChannelId)
                .addParams("columnId",columnId)
                .addParams("bookId",bookId)
                .reportItem();
        return true;
    }

    //生成md5摘要
    private String getMD5(String input, boolean isUpper) {
        String digestStr = "";
        try {
            MessageDigest mDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. On any exception, the empty string
            // initialised above is returned.
            digestStr = bytesToHex(mDigest.digest(input.getBytes()), isUpper);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return digestStr;
    }

    //16进制
    private String bytesToHex(byte[] bytes, boolean isUpper) {
        StringBuffer md5str = new StringBuffer();
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            // Bytes are signed, so negative values are shifted into 0..255, for example -1 becomes
            // 255 and gives "ff". Values under 16 get a leading zero so every byte yields two
            // digits, for example 10 gives "0a".
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return isUpper ? md5str.toString().toUpperCase() : md5str.toString().toLowerCase();
    }
}
