/*
 * Fragment counterpart of the base activity, with view-scoped setup. onAttach records the host
 * activity and onCreate emits ON_CREATE. onCreateView inflates and binds the layout, makes a fresh
 * RxManager, styles the status bar only when a top view is given, creates the presenter once per
 * fragment instance and calls initData. onDestroyView clears subscriptions and unbinds; onDestroy
 * emits ON_DESTROY and detaches the presenter, so the presenter outlives view recreation.
 * Lifecycle events feed a BehaviorSubject for bindUntilEvent and bindToLifecycle.
 */
package com.zzwxjc.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.zzwxjc.common.baserx.RxManager;
import com.zzwxjc.common.commonutils.ToastUitl;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base fragment: the same parts as BaseActivity2. initData runs inside onCreateView, after the
 * views are bound; the RxBus subscriptions made there end with the view.
 */
public abstract class BaseFragment2<P> extends Fragment implements LifecycleProvider<Lifecycle.Event> {

    /**
     * Replays the latest lifecycle event to late subscribers, so bindToLifecycle can map the
     * current step to its closing step.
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

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        // Both fields point at the host activity from attach onward; before attach they are null.
        context = getActivity();
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(Lifecycle.Event.ON_CREATE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // A new RxManager is made each time the view is created, since onDestroyView clears the
        // previous one's subscriptions.
        mRxManager = new RxManager();
        View topView = setLayoutTopView();
        // Without a top view, mImmersionBar stays null and the host's status bar settings are left
        // untouched.
        if (topView != null) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarView(topView).statusBarDarkFont(useDarkText()).init();
        }
        // When the view is rebuilt, for example on return from the back stack, the existing
        // presenter is kept and not attached again.
        if (p == null) {
            p = newP();
            if (p instanceof XPresent) {
                ((XPresent<Object>) p).attachV(this);
            }
        }
        // initData runs on every view creation, so setup done here must tolerate being repeated.
        initData(savedInstanceState);
        return rootView;
    }

    public P getP() {
        return p;
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            // requireActivity throws IllegalStateException if the fragment is not attached when
            // this is first called.
            rxPermissions = new RxPermissions(requireActivity());
        }
        return rxPermissions;
    }

    public void showShortToast(String text) {
        ToastUitl.showShort(text);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the RxBus subscriptions made for this view; events posted afterward no longer
        // reach the dead views.
        mRxManager.clear();
        if (unbinder != null) {
            unbinder.unbind();
            // Set to null so that a later onDestroyView without a new bind skips unbinding.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Emitted before super.onDestroy, so streams bound until ON_DESTROY end before the
        // presenter is detached.
        lifecycleSubject.onNext(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
        if (p instanceof XPresent) {
            ((XPresent<?>) p).detachV();
        }
    }

    @NonNull
    @Override
    public Observable<Lifecycle.Event> lifecycle() {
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
        return LifecycleHelper.bind(lifecycleSubject);
    }
}
