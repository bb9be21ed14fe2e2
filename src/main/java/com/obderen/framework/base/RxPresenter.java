/*
 * Presenter base that keeps the attached view in a field and gathers subscriptions into one lazily
 * created b held in compositeSubscription. They are released together when detachView clears the
 * view and calls unsubscribe.
 */
package com.obderen.framework.base;

import rx.Subscription;
import rx.g.b;

public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {
    protected T view;
    protected b compositeSubscription;

    /**
     * 取消订阅，清空所有已经添加的事件，防止内存泄漏
     */
    protected void unsubscribe() {
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
            // Dropping the reference means the next addSubscription builds a fresh b instead of
            // reusing the one just released.
            compositeSubscription = null;
        }
    }

    /**
     * 将 {@link Subscription} 添加到 {@link b} 中统一处理
     *
     * @param subscription 任务
     */
    protected void addSubscription(Subscription subscription) {
        if (compositeSubscription == null) {
            compositeSubscription = new b();
        }
        compositeSubscription.a(subscription);
    }

    public void attachView(T view) {
        this.view = view;
    }

    public void detachView() {
        if (view != null) {
            view = null;
        }
        unsubscribe();
    }
}
