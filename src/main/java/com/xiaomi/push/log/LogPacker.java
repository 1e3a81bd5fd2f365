package com.xiaomi.push.log;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the push log files (MiPushLog in the app external files folder) last written between
 * two dates into one zip.
 */
class LogPacker {
    private int maxCount = Integer.MAX_VALUE;

    void a(int maxLogCount) {
        maxCount = maxLogCount;
    }

    /** Returns the zip in outDir, or null when no log file falls in the range. */
    File a(Context context, Date start, Date end, File outDir) {
        File[] files = new File(context.getExternalFilesDir(null), "MiPushLog").listFiles();
        if (files == null) {
            return null;
        }
        List<File> picked = new ArrayList<>();
        for (File f : files) {
            long t = f.lastModified();
            if (f.isFile() && t >= start.getTime() && t <= end.getTime()) {
                picked.add(f);
            }
        }
        if (picked.isEmpty()) {
            return null;
        }
        // Newest first, so the limit keeps the latest files.
        Collections.sort(picked, (x, y) -> Long.compare(y.lastModified(), x.lastModified()));
        byte[] buf = new byte[8192];
        File zip;
        try {
            // A new name each time, so a second pack of the same range does not overwrite a queued one.
            zip = File.createTempFile(start.getTime() + "-" + end.getTime() + "-", ".zip", outDir);
        } catch (IOException e) {
            return null;
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File f : picked.subList(0, Math.min(maxCount, picked.size()))) {
                out.putNextEntry(new ZipEntry(f.getName()));
                try (InputStream in = new FileInputStream(f)) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                out.closeEntry();
            }
        } catch (Exception e) {
            zip.delete();
            return null;
        }
        return zip;
    }
}
