package com.zzwxjc.common.base;

import androidx.lifecycle.Lifecycle;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.OutsideLifecycleException;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.Observable;

/**
 * bindToLifecycle for the base activity/fragment: a stream started in a lifecycle step ends at
 * the matching closing step (create -> destroy, start -> stop, resume -> pause).
 */
final class LifecycleHelper {

    private LifecycleHelper() {
    }

    static <T> LifecycleTransformer<T> bind(Observable<Lifecycle.Event> lifecycle) {
        return RxLifecycle.bind(lifecycle, event -> {
            switch (event) {
                case ON_CREATE:
                    return Lifecycle.Event.ON_DESTROY;
                case ON_START:
                    return Lifecycle.Event.ON_STOP;
                case ON_RESUME:
                    return Lifecycle.Event.ON_PAUSE;
                case ON_PAUSE:
                    return Lifecycle.Event.ON_STOP;
                case ON_STOP:
                    return Lifecycle.Event.ON_DESTROY;
                default:
                    throw new OutsideLifecycleException("Cannot bind to lifecycle when outside of it.");
            }
        });
    }
}
