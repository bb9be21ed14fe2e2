package com.obderen.framework.rxbus;

import com.obderen.framework.base.IView;

import rx.Observable;

final class RxSchedulersLambda1 implements Observable.Transformer {
    private IView view;

    @Override
    public Object call(Object o) {
        return RxSchedulers.bindViewCallbacks(view, (Observable) o);
    }
}
