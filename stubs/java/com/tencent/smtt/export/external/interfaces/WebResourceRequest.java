/*
 * A stand-in, written for this project, for Tencent X5's WebResourceRequest;
 * the real service is not rebuilt here. The stand-in WebView builds one from the
 * android.webkit request.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {

    Uri getUrl();
}
