package com.zzwxjc.common.utils;

import android.content.res.Configuration;
import android.graphics.Color;

import com.zzwxjc.common.baseapp.BaseApplication;

/**
 * Colours that follow the system night mode.
 */
public class DarkModeUtil {

    public static boolean isDarkMode() {
        int mode = BaseApplication.getAppContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Secondary (light) text colour. */
    public static int getLightTextParseColor() {
        return Color.parseColor(isDarkMode() ? "#8C8C8C" : "#999999");
    }

    /** Background of the main bottom bar. */
    public static int getMainBmColor() {
        return Color.parseColor(isDarkMode() ? "#1E1E1E" : "#FFFFFF");
    }
}
