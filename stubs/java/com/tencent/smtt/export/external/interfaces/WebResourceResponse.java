/*
 * A stand-in, written for this project, for Tencent X5's WebResourceResponse;
 * the real service is not rebuilt here. It is an android.webkit.WebResourceResponse,
 * so the stand-in WebView hands it on unchanged.
 */
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

public class WebResourceResponse extends android.webkit.WebResourceResponse {

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
