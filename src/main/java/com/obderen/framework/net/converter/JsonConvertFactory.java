/*
 * Retrofit converter factory that gives every response body a JsonResponseConverter built for the
 * declared return type, and every request body a JsonRequestConverter; the annotations are not
 * used.
 */
package com.obderen.framework.net.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 自定义converFactory
 */
public class JsonConvertFactory extends Converter.Factory {

    private JsonConvertFactory() {
    }

    public static JsonConvertFactory create() {
        return new JsonConvertFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new JsonResponseConverter<>(type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Returns a converter for any parameter type, so Retrofit will not ask any factory
        // registered after this one for request bodies.
        return new JsonRequestConverter<>();
    }
}
