/*
 * Multipart variant of PostRequest that keeps the same parameter map and adds files. Its
 * createBody writes each parameter as a form field, then each file as a binary part carrying the
 * file's name. Sending, retry and callbacks come unchanged from PostRequest. setLoadingDialog is
 * overridden only so that chaining keeps the UploadRequest type.
 */
package com.obderen.component.common.rxhttp.request;

import android.app.Dialog;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文件上传请求（multipart）
 */
public class UploadRequest extends PostRequest<Object> {
    /**
     * Keeps insertion order; a repeated key replaces the earlier file.
     */
    private final Map<String, File> mFiles = new LinkedHashMap<>();

    public UploadRequest(String path) {
        super(path);
    }

    @Override
    public UploadRequest setLoadingDialog(Dialog dialog) {
        super.setLoadingDialog(dialog);
        return this;
    }

    public UploadRequest addFile(String key, File file) {
        mFiles.put(key, file);
        return this;
    }

    @Override
    protected RequestBody createBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : mParams.entrySet()) {
            builder.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, File> file : mFiles.entrySet()) {
            // Every file is sent as application/octet-stream, whatever its extension, with its
            // name as the part's filename.
            builder.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
        }
        return builder.build();
    }
}
