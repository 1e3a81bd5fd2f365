/*
 * Subscribes callbacks to RxBus tags on the main thread and keeps every subscription, so clear()
 * disposes all of them at once.
 */
package com.zzwxjc.common.baserx;

import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Holds a screen's RxBus subscriptions; events are delivered on the main thread until clear().
 */
public class RxManager {

    private final CompositeDisposable disposables = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    public <T> void on(String eventName, Consumer<T> action) {
        // The String tag is compared with equals against each posted tag, so only events posted
        // under an equal String match.
        disposables.add(RxBus.getInstance().toObservable(eventName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // A failing handler, including one that gets content of the wrong type, is
                    // logged here so the subscription keeps receiving later events.
                    try {
                        action.accept((T) event[1]);
                    } catch (Exception e) {
                        Log.e("RxManager", "event " + eventName + " failed", e);
                    }
                }));
    }

    public void clear() {
        // clear() disposes the current subscriptions but leaves the container usable for new ones,
        // unlike dispose().
        disposables.clear();
    }
}
