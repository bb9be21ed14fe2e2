/*
 * Contract for MVP views: lifecycle binding for Rx streams, loading indicator control and request
 * failure reporting.
 */
package com.obderen.component.base.mvp;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface BaseView {

    /**
     * 请求随页面生命周期结束
     */
    <T> LifecycleTransformer<T> bindToLife();

    void showLoading();

    void hideLoading();

    /**
     * 请求失败
     *
     * @return true 表示已处理（已显示错误页面）
     */
    boolean showRequestFail(int requestType, int code, String msg);
}
