package com.xiaomi.channel.commonutils.file;

import android.os.Environment;

public class d {
    /** Whether external storage is mounted and usable. */
    public static boolean d() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
