package com.syrora.kangtaicloud.utils;

public class MySettingUtil {

    private static final String[] WEEK_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * Server week text "1;3;7" (1 = Monday ... 7 = Sunday) to the band's array, which starts on
     * Sunday: 7 goes to index 0, 1..6 keep their number as index.
     */
    public static boolean[] getDeviceNeedWeek(String week) {
        boolean[] weeks = new boolean[7];
        for (String s : week.split(";")) {
            try {
                int day = Integer.parseInt(s.trim());
                if (day >= 1 && day <= 7) {
                    weeks[day % 7] = true;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return weeks;
    }

    /** "1" gives "周一" ... "7" gives "周日"; other text is shown as it is. */
    public static String getShowWeek4Num(String num) {
        try {
            int day = Integer.parseInt(num.trim());
            if (day >= 1 && day <= 7) {
                return WEEK_NAMES[day - 1];
            }
        } catch (NumberFormatException ignored) {
        }
        return num;
    }
}
