/*
 * A stand-in, written for this project, for UMeng Push's IUmengRegisterCallback;
 * the real service is not rebuilt here.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
