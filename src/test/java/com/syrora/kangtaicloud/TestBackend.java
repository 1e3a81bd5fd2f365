package com.syrora.kangtaicloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syrora.backend.BackendServer;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.LoginBean;
import com.syrora.kangtaicloud.ui.main.MainActivity;
import com.syrora.kangtaicloud.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import io.reactivex.Observable;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once on a free loopback port and points the app at it
 * (system property "api.base.url", read where Api builds its service), and drives screens the way
 * Android would: started intents are launched, the main looper runs while answers arrive.
 */
public final class TestBackend {
    public static BackendServer server = BackendServer.start(0);
    private static final int PORT = server.port();

    static {
        System.setProperty("api.base.url", "http://127.0.0.1:" + PORT + "/");
    }


    private TestBackend() {
    }

    /** Stops the backend; {@link #up()} starts a fresh one on the same port. */
    public static void down() {
        server.stop();
    }

    public static void up() {
        server = BackendServer.start(PORT);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                // the app's clock keeps pace with the time spent waiting
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets requests in flight answer, then runs what they posted, until the app is quiet. */
    public static void settle() {
        long end = System.currentTimeMillis() + 5000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
            quiet = callsInFlight() == 0 ? quiet + 1 : 0;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Requests the app's HTTP clients are still running or holding in their queues. */
    @SuppressWarnings("unchecked")
    private static int callsInFlight() {
        try {
            Field clients = XApi.class.getDeclaredField("retrofitMap");
            clients.setAccessible(true);
            int calls = 0;
            for (Retrofit retrofit : ((Map<String, Retrofit>) clients.get(XApi.getInstance())).values()) {
                Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
                calls += dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
            }
            return calls;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app from its launcher: the manifest's MAIN/LAUNCHER activity, created and resumed. */
    public static Activity launch() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();
    private static Object openedIn;

    /**
     * The app's buses and band listeners outlive a test; the screens a test opened are destroyed
     * when the next test opens its first one, so they stop answering events.
     */
    private static void closeScreensOfEarlierTests() {
        if (openedIn == RuntimeEnvironment.getApplication()) {
            return;
        }
        openedIn = RuntimeEnvironment.getApplication();
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that already finished its lifecycle
            }
        }
        opened.clear();
        // ButterKnife takes one click per looper turn and re-enables clicks from a posted task,
        // which a test that ends right after a tap leaves behind
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        closeScreensOfEarlierTests();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            opened.add(controller);
            T activity = controller.setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Destroys a screen this test opened, as Android does when it is left for good. */
    public static void close(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                settle();
                return;
            }
        }
        throw new AssertionError("not opened here: " + activity);
    }

    /** Android recreates a screen this test opened (a rotation): its state is saved and restored in a new one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.recreate();
                settle();
                return (T) controller.get();
            }
        }
        throw new AssertionError("not opened here: " + activity);
    }

    /** Waits for the next activity the app starts and launches it. */
    public static <T extends Activity> T next() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return open(started[0]);
    }

    /** Plays the WeChat app: sends a pay answer with this errCode to the app's pay result screen. */
    public static void wxPayAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        if (!TestBackend.<Activity>next().isFinishing()) {
            throw new AssertionError("the pay answer was not taken");
        }
    }

    /**
     * The app from its start to MainActivity: the splash's banner is paged to its last page and
     * start_img tapped (no user), or its single start image waited out (a stored user).
     */
    public static MainActivity startApp() {
        Activity splash = launch();
        View startImg = splash.findViewById(R.id.start_img);
        ViewPager pager = splash.findViewById(R.id.viewpager);
        if (pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            startImg.performClick();
        }
        return next();
    }

    /** A new user registered and logged in through the app's own data layer, stored as the app stores it. */
    public static LoginBean loginNewUser(String phone, String password) {
        TestBackend.<BaseBean>await(s -> DataManager.sendCode(phone, ALIVE, s));
        TestBackend.<BaseBean>await(s -> DataManager.toRegister(phone, server.lastCode(phone), password, ALIVE, s));
        LoginBean login = await(s -> DataManager.toLogin(phone, "", password, ALIVE, s));
        DataManager.saveUserData(login);
        return login;
    }

    public static String newPhone() {
        return "139" + (10000000 + new Random().nextInt(89999999));
    }

    /** A provider whose lifecycle never ends, so answers are always delivered. */
    public static final LifecycleProvider<Object> ALIVE = new LifecycleProvider<Object>() {
        public Observable<Object> lifecycle() {
            return Observable.never();
        }

        public <T> LifecycleTransformer<T> bindUntilEvent(Object event) {
            return RxLifecycle.bind(Observable.never());
        }

        public <T> LifecycleTransformer<T> bindToLifecycle() {
            return RxLifecycle.bind(Observable.never());
        }
    };

    /** Sends a request through the data layer and waits for its answer. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Consumer<ApiSubscriber<T>> request) {
        Object[] box = new Object[1];
        request.accept(new ApiSubscriber<T>() {
            @Override
            protected void onFail(NetError error) {
                box[0] = error;
            }

            @Override
            public void onNext(T t) {
                box[0] = t;
            }
        });
        waitFor(() -> box[0] != null);
        if (box[0] instanceof NetError) {
            throw new AssertionError(((NetError) box[0]).getMessage());
        }
        return (T) box[0];
    }

    /** The texts a person sees: every shown TextView's text, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
