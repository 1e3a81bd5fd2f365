package com.xiaomi.push.log;

import android.content.Context;

import java.io.File;
import java.util.Date;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Log upload manager: runs log tasks one after another on its own thread; packed log files wait in
 * the queue a.
 */
public class b {
    final Context context;
    /** Packed log files waiting for upload. */
    public final ConcurrentLinkedQueue<c> a = new ConcurrentLinkedQueue<>();
    private final ConcurrentLinkedQueue<Task> tasks = new ConcurrentLinkedQueue<>();
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "log-upload");
        t.setDaemon(true);
        return t;
    });

    public b(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Packs at most maxLogCount log files written between start and end and queues the result. */
    public void a(int maxLogCount, Date start, Date end, String name, String key, boolean uploadNow) {
        tasks.add(new com.xiaomi.push.log.c(this, maxLogCount, start, end, name, key, uploadNow));
        runNext(this, 0L);
    }

    /** Runs the next task after delay ms. */
    static void runNext(b manager, long delay) {
        manager.worker.schedule(() -> {
            Task task = manager.tasks.poll();
            if (task != null) {
                task.b();
                task.c();
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    /** A task: b() does the work on the worker thread, c() finishes it. */
    abstract class Task {
        public abstract void b();

        public abstract void c();
    }

    /** A packed log file queued for upload. */
    public class c {
        public final String name;
        public final String key;
        public final File file;
        public final boolean uploadNow;

        c(String name, String key, File file, boolean uploadNow) {
            this.name = name;
            this.key = key;
            this.file = file;
            this.uploadNow = uploadNow;
        }
    }
}
