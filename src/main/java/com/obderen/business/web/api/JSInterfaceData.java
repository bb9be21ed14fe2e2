/*
 * Names the H5 action that opens another web page, and holds that request's title and url, which
 * have only getters.
 */
package com.obderen.business.web.api;

public class JSInterfaceData {


    /**
     * H5 跳转 WEB 页面
     */
    public static final String NEW_WEB_VIEW = "newWebview";


    public class NewWebParams {

        private String title;

        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
