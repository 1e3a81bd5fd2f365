// Stand-in for the BLE band SDK (simulated band): date helpers.
package com.dalvanex.blesdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /** True when the date (yyyy-MM-dd, optionally followed by a time) is today. */
    public static boolean equalsToday(String date) {
        return date != null && date.startsWith(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()));
    }
}
