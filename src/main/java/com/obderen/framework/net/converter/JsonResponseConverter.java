/*
 * Turns a Retrofit response body into an object of this converter's target type: convert hands the
 * body to parseBody, which reads it as text, passes the text through ApiManager's processResponse
 * and parses the result with fastjson.
 */
package com.obderen.framework.net.converter;

import com.alibaba.fastjson.JSON;
import com.obderen.framework.net.ApiManager;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

/**
 * 自定义responseConvert结果转换器
 */

public class JsonResponseConverter<T> implements Converter<ResponseBody, T> {

    /**
     * The target type is fixed when the converter is built, and every body this instance converts
     * is parsed into it.
     */
    private final Type type;

    @Override
    public T convert(ResponseBody value) throws IOException {
        return parseBody(value);
    }

    public JsonResponseConverter(Type type) {
        this.type = type;
    }

    public T parseBody(ResponseBody body) throws IOException {
        BufferedSource bufferedSource = Okio.buffer(body.source());
        String responseText = bufferedSource.n();
        bufferedSource.close();
        return JSON.parseObject(ApiManager.getInstance().processResponse(responseText), type);
    }

}
