/*
 * Base presenter that holds its view only through a weak reference, plus the page context.
 * attachView sets both and detachView clears both.
 */
package com.obderen.component.base.mvp;

import android.content.Context;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends BaseView> {

    private WeakReference<V> mView;
    private Context mContext;

    public void attachView(V view, Context context) {
        mView = new WeakReference<>(view);
        mContext = context;
    }

    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
        mContext = null;
    }

    /**
     * 页面销毁后为空
     */
    public V getView() {
        // Returns null before attachView, after detachView, or once the view has been garbage
        // collected, so callers must check the result.
        return mView == null ? null : mView.get();
    }

    /**
     * 页面所在的Activity
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * 由页面在需要时调用
     */
    public void start() {
    }
}
