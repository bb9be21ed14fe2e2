/*
 * Builds Rx transformers for compose that move upstream work onto Schedulers.c() and deliver
 * results on the Android main thread. Some variants also add RetryDelay(3, 3000), and some add a
 * view's showLoading and hideLoading callbacks.
 */
package com.obderen.framework.rxbus;

import android.support.annotation.NonNull;

import com.obderen.framework.base.IView;
import com.obderen.framework.net.RetryDelay;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 工具类
 */
public class RxSchedulers {

    /**
     * 代替compose函数
     */
    @NonNull
    public static <T> Observable.Transformer<T, T> ioToMain() {
        return observable -> observable.b(Schedulers.c()).a(AndroidSchedulers.mainThread());
    }
    /**
     * 代替compose函数
     */
    @NonNull
    public static <T> Observable.Transformer<T, T> ioToMainRetry() {
        return observable -> observable.b(Schedulers.c())
                .c(new RetryDelay(3, 3000))
                .a(AndroidSchedulers.mainThread());
    }
    /**
     * 代替compose函数
     */
    @NonNull
    public static <T> Observable.Transformer<T, T> ioToMainWithView(IView view) {
        // A null view falls back to ioToMainRetry, so the stream still retries but no loading
        // callbacks are attached.
        return view == null ? ioToMainRetry() : observable ->
                observable.b(Schedulers.c())
                        .c(new RetryDelay(3, 3000))
                        .a(AndroidSchedulers.mainThread())
                        .a(view::showLoading)
                        .b(view::hideLoading);
    }

    /**
     * Gives the same threading and loading callbacks as ioToMainWithView but without RetryDelay;
     * view must be non-null, because its method references are taken here.
     */
    static final Observable bindViewCallbacks(IView view, Observable observable) {
        return observable.b(Schedulers.c()).a(AndroidSchedulers.mainThread()).a(view::showLoading).b(view::hideLoading);
    }

    static final class ViewCallbacksTransformer implements Observable.Transformer {
        private IView view;

        @Override
        public Object call(Object o) {
            // The argument is cast to Observable, so passing anything else throws
            // ClassCastException.
            return RxSchedulers.bindViewCallbacks(view, (Observable) o);
        }
    }

}
