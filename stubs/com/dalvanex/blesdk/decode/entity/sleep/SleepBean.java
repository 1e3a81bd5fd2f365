// Stand-in for the BLE band SDK (simulated band): one stored sleep record.
package com.dalvanex.blesdk.decode.entity.sleep;

import java.util.List;

public class SleepBean {
    private final List<SleepDetailsBean> sleepDetailsBeans;

    public SleepBean(List<SleepDetailsBean> sleepDetailsBeans) {
        this.sleepDetailsBeans = sleepDetailsBeans;
    }

    public List<SleepDetailsBean> getSleepDetailsBeans() {
        return sleepDetailsBeans;
    }

    public static class SleepDetailsBean {
        private final String beginDateTime;
        private final String endDateTime;
        private final List<SleepData> sleepData;

        public SleepDetailsBean(String beginDateTime, String endDateTime, List<SleepData> sleepData) {
            this.beginDateTime = beginDateTime;
            this.endDateTime = endDateTime;
            this.sleepData = sleepData;
        }

        public String getBeginDateTime() {
            return beginDateTime;
        }

        public String getEndDateTime() {
            return endDateTime;
        }

        public List<SleepData> getSleepData() {
            return sleepData;
        }

        public static class SleepData {
            private final int status;
            private final int minutes;

            public SleepData(int status, int minutes) {
                this.status = status;
                this.minutes = minutes;
            }

            public int getStatus() {
                return status;
            }

            public int getMinutes() {
                return minutes;
            }
        }
    }
}
