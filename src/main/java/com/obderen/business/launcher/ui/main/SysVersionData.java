/*
 * Holds one update record whose fields are all text, and derives from them a numeric version and
 * whether the update prompt may be dismissed.
 */
package com.obderen.business.launcher.ui.main;

import android.text.TextUtils;

public class SysVersionData {

    public String id;
    public String name;
    public String updateType;
    public String currentVersion;
    public String updateTime;
    public String downloadUrl;
    public String des;

    public int getCurrentVersion() {
        int ver = 0;
        try {
            // Null or non-numeric version text is logged and falls back to 0.
            ver = Integer.parseInt(currentVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ver;
    }

    public boolean isCancelable() {
        // The prompt is not cancelable only when a download URL is present and updateType is
        // exactly "2".
        if (TextUtils.isEmpty(downloadUrl) || !TextUtils.equals("2", updateType)) {
            return true;
        }
        return false;
    }

}
