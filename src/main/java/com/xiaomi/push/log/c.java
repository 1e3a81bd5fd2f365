package com.xiaomi.push.log;

import java.io.File;
import java.util.Date;

/**
 * Task bound to manager b. b() writes a File into .logcache, and c() then queues that file with
 * name, key and uploadNow before calling back into the manager.
 */
class c extends b.b_2 {

    final b h;
    final Date c;
    final Date d_3;
    final String f;
    final String e;
    final int b_3;
    final boolean g;
    File a;

    c(b logManager, int maxLogCount, Date startDate, Date endDate, String name, String key, boolean uploadNow) {
        // b.b_2 is an inner class of b, so its enclosing instance must be given before any field
        // is set.
        logManager.super();
        this.h = logManager;
        this.b_3 = maxLogCount;
        this.c = startDate;
        this.d_3 = endDate;
        this.e = name;
        this.f = key;
        this.g = uploadNow;
    }

    @Override
    public void b() {
        // When this check fails, a stays null and c() queues nothing.
        if (!com.xiaomi.channel.commonutils.file.d.d()) {
            return;
        } else {
            try {

                // 创建.logcache目录
                File cacheDir = new File(h.b_3.getExternalFilesDir(null) + "/.logcache");
                // The mkdirs() result is ignored. isDirectory() covers both a folder that already
                // existed and one that could not be made.
                cacheDir.mkdirs();

                if (cacheDir.isDirectory()) {
                    a_2 packager = new a_2();
                    packager.a(b_3);
                    a = packager.a(h.b_3, c, d_3, cacheDir);
                }
            } catch (NullPointerException e) {

            }
        }
    }

    @Override
    public void c() {
        if (a != null && a.exists()) {
            h.a.add(h.new c(e, f, a, g));
        }
        // Runs even when nothing was queued above.
        b.access$4000(h, 0L);
    }
}
