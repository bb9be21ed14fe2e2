/*
 * Declares the HTTP endpoints for SMS-code sending, SMS login, third-party login and phone binding
 * as a Retrofit interface returning RxJava 1 Observables. Each of the four methods takes the same
 * five query values (version, timestamp, salt, data, sign), so callers build one envelope and pass
 * it to whichever call they need.
 */
package com.obderen.login.api;

import com.obderen.framework.base.BaseBean;
import com.obderen.framework.login.UserLogin;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds the implementation; a request is sent only when the returned Observable is
 * subscribed.
 */
public interface LoginApiService {

    /**
     * The leading slash makes Retrofit resolve this path against the base URL's host root,
     * dropping any path on the base URL.
     */
    @POST("/api-mobile/api/sendSmsCode")
    Observable<BaseBean> sendSmsCode(@Query("version") String version,
                                     @Query("timestamp")String timestamp,
                                     @Query("salt")String salt,
                                     @Query("data")String data,
                                     @Query("sign")String sign);

    @POST("/api-mobile/api/smsCodeLogin")
    Observable<UserLogin> smsCodeLogin(@Query("version") String version,
                                       @Query("timestamp")String timestamp,
                                       @Query("salt")String salt,
                                       @Query("data")String data,
                                       @Query("sign")String sign);


    /**
     * Returns UserLogin, like smsCodeLogin, so both login routes can feed the same result
     * handling.
     */
    @POST("/api-mobile/api/thirdLogin")
    Observable<UserLogin> thirdLogin(@Query("version") String version,
                                     @Query("timestamp")String timestamp,
                                     @Query("salt")String salt,
                                     @Query("data")String data,
                                     @Query("sign")String sign);

    /**
     * Returns only BaseBean, like sendSmsCode.
     */
    @POST("/api-mobile/api/userBindPhone")
    Observable<BaseBean> userBindPhone(@Query("version") String version,
                                       @Query("timestamp")String timestamp,
                                       @Query("salt")String salt,
                                       @Query("data")String data,
                                       @Query("sign")String sign);
}
