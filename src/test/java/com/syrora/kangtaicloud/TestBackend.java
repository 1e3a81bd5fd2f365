package com.syrora.kangtaicloud;

import android.os.Looper;

import com.syrora.backend.BackendServer;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once on a free loopback port and points the app at it
 * (system property "api.base.url", read where Api builds its service).
 */
public final class TestBackend {
    public static final BackendServer SERVER = BackendServer.start(0);

    static {
        System.setProperty("api.base.url", "http://127.0.0.1:" + SERVER.port() + "/");
    }

    private TestBackend() {
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
