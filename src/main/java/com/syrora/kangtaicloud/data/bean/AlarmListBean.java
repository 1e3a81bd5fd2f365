/*
 * Holds the user's alarms, each with its id, time, weekday set and on/off flag, and turns the raw
 * flag and weekday text into a boolean and an array.
 */
package com.syrora.kangtaicloud.data.bean;

import java.io.Serializable;
import java.util.List;

public class AlarmListBean extends BaseBean {

    public List<ResultData> resultData;

    public static class ResultData implements Serializable {
        private int clockId;
        /**
         * "HH:mm"
         */
        private String time;
        /**
         * Weekday digits 1 (Monday) to 7 joined by ';', e.g. "1;3".
         */
        private String week;
        /**
         * "1" on, "0" off.
         */
        private String status;

        public int getClockId() {
            return clockId;
        }

        public String getTime() {
            return time;
        }

        public String getWeek() {
            return week;
        }

        /**
         * Only exactly "1" counts as on; null or any other text is off.
         */
        public boolean isOpen() {
            return "1".equals(status);
        }

        public String[] getWeeks() {
            // Null or empty gives an empty array, not a one-element array holding "".
            if (week == null || week.isEmpty()) {
                return new String[0];
            }
            // "1;3" gives {"1","3"}.
            return week.split(";");
        }
    }
}
