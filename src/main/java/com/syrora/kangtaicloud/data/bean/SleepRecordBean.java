/*
 * Carries one night of sleep: the total, awake, deep and light durations, the start and end, a
 * quality grade and the segment list.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

/**
 * The last uploaded night; durations are minutes.
 */
public class SleepRecordBean extends BaseBean {

    public ResultData resultData;

    public static class ResultData {
        /**
         * Every duration is text that the caller must parse; the total is not computed here from
         * the parts.
         */
        private String sleepDuration;
        private String clearDuration;
        private String deepDuration;
        private String shallowDuration;
        /**
         * Start and end are text, and no format is checked here.
         */
        private String startTime;
        private String endTime;
        /**
         * EXCELLENT, GOOD, GENERAL or WORSE.
         */
        private String sleepQuality;
        private List<SleepListBean> sleepList;

        public String getSleepDuration() {
            return sleepDuration;
        }

        public String getClearDuration() {
            return clearDuration;
        }

        public String getDeepDuration() {
            return deepDuration;
        }

        public String getShallowDuration() {
            return shallowDuration;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * Returns the grade text unchanged, so a value outside the four listed passes straight
         * through.
         */
        public String getSleepQuality() {
            return sleepQuality;
        }

        /**
         * Returns the stored list itself, which is null if the answer left it out.
         */
        public List<SleepListBean> getSleepList() {
            return sleepList;
        }

        /**
         * One segment as the band reported it.
         */
        public static class SleepListBean {
            private String type;

            public String getType() {
                return type;
            }

            /**
             * The setter overwrites a segment's type in place.
             */
            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
