package com.zzwxjc.common.baserx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus: post(tag, content) reaches every subscriber of that tag. The content may be null,
 * so events travel as {tag, content} pairs.
 */
public class RxBus {

    private static final RxBus instance = new RxBus();

    private final Subject<Object[]> bus = PublishSubject.<Object[]>create().toSerialized();

    public static RxBus getInstance() {
        return instance;
    }

    public void post(Object tag, Object content) {
        bus.onNext(new Object[]{tag, content});
    }

    /** Pairs posted under the given tag; the content is element 1. */
    public Observable<Object[]> toObservable(Object tag) {
        return bus.filter(event -> tag.equals(event[0]));
    }
}
