package com.syrora.kangtaicloud.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MaehExtend {

    /** Two decimal places, e.g. 19.9f gives "19.90". */
    public static String decimalPlaces(float value) {
        return String.format(Locale.CHINA, "%.2f", value);
    }

    /** True when date falls on one of the seven days ending with now (today included). */
    public static boolean isLatestWeek(Date now, Date date) {
        Calendar start = Calendar.getInstance();
        start.setTime(now);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        start.add(Calendar.DAY_OF_MONTH, -6);
        return !date.before(start.getTime()) && !date.after(now);
    }
}
