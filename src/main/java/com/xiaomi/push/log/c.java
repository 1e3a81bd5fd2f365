/*
 * A task that first asks LogPacker for a file covering startDate to endDate, written under a
 * .logcache folder, and then hands that file to its owner. The two steps share state only through
 * logZip, so b() must run before c().
 */
package com.xiaomi.push.log;

import java.io.File;
import java.util.Date;

class c extends b.Task {

    final b logManager;
    final Date startDate;
    final Date endDate;
    final String key;
    final String name;
    final int maxLogCount;
    final boolean uploadNow;
    /**
     * Null until b() sets it.
     */
    File logZip;

    c(b logManager, int maxLogCount, Date startDate, Date endDate, String name, String key, boolean uploadNow) {
        // b.Task is an inner class of b, so its enclosing instance must be given before any field
        // is set.
        logManager.super();
        this.logManager = logManager;
        this.maxLogCount = maxLogCount;
        this.startDate = startDate;
        this.endDate = endDate;
        this.name = name;
        this.key = key;
        this.uploadNow = uploadNow;
    }

    @Override
    public void b() {
        // When this check fails, logZip stays null and c() queues nothing.
        if (!com.xiaomi.channel.commonutils.file.d.d()) {
            return;
        } else {
            try {

                // 创建.logcache目录
                File cacheDir = new File(logManager.context.getExternalFilesDir(null) + "/.logcache");
                cacheDir.mkdirs();

                // The result of mkdirs is not checked, so this test covers both a folder that was
                // just made and one that already existed.
                if (cacheDir.isDirectory()) {
                    LogPacker packager = new LogPacker();
                    packager.a(maxLogCount);
                    logZip = packager.a(logManager.context, startDate, endDate, cacheDir);
                }
            } catch (NullPointerException e) {

            }
        }
    }

    @Override
    public void c() {
        if (logZip != null && logZip.exists()) {
            logManager.a.add(logManager.new c(name, key, logZip, uploadNow));
        }
        // Runs whether or not an item was added, so the owner's next task still starts when no
        // file was made.
        b.runNext(logManager, 0L);
    }
}
