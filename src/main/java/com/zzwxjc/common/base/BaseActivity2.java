/*
 * Base screen whose onCreate sets up the layout, view binding, RxBus subscriptions, status bar
 * styling and the presenter, then hands control to initData. Each lifecycle step is also pushed
 * into a BehaviorSubject, so Rx streams can be ended with bindUntilEvent or bindToLifecycle.
 * onDestroy undoes the setup: it clears subscriptions, detaches an XPresent presenter, unbinds
 * views and drops the activity from AppManager. setLayoutTopView and useDarkText are read once
 * during onCreate; after that, setUseDarkText changes the text shade.
 */
package com.zzwxjc.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.zzwxjc.common.baseapp.AppManager;
import com.zzwxjc.common.baserx.RxManager;
import com.zzwxjc.common.commonutils.ToastUitl;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base activity: layout + ButterKnife, presenter (attached when it is an XPresent), RxBus events
 * through mRxManager, status bar through ImmersionBar, and a lifecycle for request binding.
 */
public abstract class BaseActivity2<P> extends AppCompatActivity implements LifecycleProvider<Lifecycle.Event> {

    /**
     * A BehaviorSubject replays the latest event, so a stream bound after, for example, ON_RESUME
     * still learns the current step and LifecycleHelper can pick the matching closing event.
     */
    private final BehaviorSubject<Lifecycle.Event> lifecycleSubject = BehaviorSubject.create();

    public Activity context;
    public Activity mContext;
    public RxManager mRxManager;
    protected ImmersionBar mImmersionBar;
    private P p;
    private Unbinder unbinder;
    private RxPermissions rxPermissions;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P newP();

    /** The view that stands in for the status bar at the top of the layout, or null. */
    protected View setLayoutTopView() {
        return null;
    }

    /** Dark status bar text (for light page tops). */
    protected boolean useDarkText() {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Emitted before initData runs, so streams bound there under bindToLifecycle see ON_CREATE
        // and end at ON_DESTROY.
        lifecycleSubject.onNext(Lifecycle.Event.ON_CREATE);
        context = this;
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        mRxManager = new RxManager();
        mImmersionBar = ImmersionBar.with(this);
        // Read only once here; overriding it later has no effect on the status bar.
        View topView = setLayoutTopView();
        if (topView != null) {
            mImmersionBar.statusBarView(topView);
        }
        mImmersionBar.statusBarDarkFont(useDarkText()).init();
        // The presenter is created after the views and mRxManager exist, so attachV and initData
        // can use them.
        p = newP();
        if (p instanceof XPresent) {
            ((XPresent<Object>) p).attachV(this);
        }
        initData(savedInstanceState);
    }

    public P getP() {
        return p;
    }

    /**
     * Reapplies the status bar with the new text shade; it only works after onCreate, because
     * mImmersionBar is assigned there.
     */
    public void setUseDarkText(boolean dark) {
        mImmersionBar.statusBarDarkFont(dark).init();
    }

    public RxPermissions getRxPermissions() {
        // Created on first use and then reused for the activity's life.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
    }

    public void showShortToast(String text) {
        ToastUitl.showShort(text);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        // Emitted before super.onPause, so streams bound to end at ON_PAUSE are disposed before
        // the activity actually pauses.
        lifecycleSubject.onNext(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Emitted first, so bound streams end before the presenter is detached and the views are
        // unbound.
        lifecycleSubject.onNext(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
        mRxManager.clear();
        if (p instanceof XPresent) {
            ((XPresent<?>) p).detachV();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
    }

    @NonNull
    @Override
    public Observable<Lifecycle.Event> lifecycle() {
        // hide() exposes the stream without the Subject, so callers cannot push events into it.
        return lifecycleSubject.hide();
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull Lifecycle.Event event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the step paired with the current one, for example ON_START to
        // ON_STOP.
        return LifecycleHelper.bind(lifecycleSubject);
    }
}
