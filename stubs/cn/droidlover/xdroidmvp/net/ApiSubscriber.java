// Stand-in for the XDroidMvp library: a request subscriber that hands every failure to onFail.
package cn.droidlover.xdroidmvp.net;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        onFail(NetError.from(e));
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onFail(NetError error);
}
