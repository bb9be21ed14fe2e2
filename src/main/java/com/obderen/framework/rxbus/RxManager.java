/*
 * Tracks RxBus registrations by event name, together with their subscriptions, so that one owner
 * can release them all at once. subscribe registers a name with the shared RxBus, remembers the
 * returned observable and keeps its subscription. unsubscribeAll cancels every kept subscription,
 * then unregisters each remembered name and observable pair.
 */
package com.obderen.framework.rxbus;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 需要用到观察事件处理的类
 */
public class RxManager {

    private RxBus rxBus = RxBus.getInstance();

    private Map<String, Observable<?>> observables;

    private CompositeSubscription subscriptions;

    public RxManager() {
        observables = new HashMap<>();
        subscriptions = new CompositeSubscription();
    }

    public void subscribe(String name, Action1<Object> next) {
        Observable<Object> observable = rxBus.register(name);
        // Subscribing the same name again overwrites this entry, so unsubscribeAll unregisters
        // only the latest observable for that name.
        observables.put(name, observable);
        subscriptions.a(observable.a(AndroidSchedulers.mainThread()).a(next, Throwable::printStackTrace));
    }

    /**
     * 添加订阅
     */
    public void addSubscription(Subscription m) {
        this.subscriptions.a(m);
    }

    /**
     * 取消所有订阅并注销RxBus事件
     */
    public void unsubscribeAll() {

        subscriptions.unsubscribe();

        for (Map.Entry<String, Observable<?>> ob : observables.entrySet()) {
            rxBus.unregister(ob.getKey(), ob.getValue());
        }
    }
}
