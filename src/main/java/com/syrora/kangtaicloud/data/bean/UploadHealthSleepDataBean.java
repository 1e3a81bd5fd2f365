/*
 * Groups sleep segments between a startTime and endTime and formats them as text.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class UploadHealthSleepDataBean {

    public List<SleepData> sleepList;
    public String startTime;
    public String endTime;

    @Override
    public String toString() {
        // sleepList must be non-null or the for-each throws NullPointerException; with startTime
        // "22:00", endTime "06:00" and one segment "deep"/"120", the result is "开始时间：22:00 --
        // 结束时间06:00 \ndeep - 120\n".
        String detail = "";
        for (SleepData data : sleepList) {
            detail += data.toString() + "\n";
        }
        return "开始时间：" + startTime + " -- 结束时间" + endTime + " \n" + detail;
    }

    public static class SleepData {
        //睡眠类型
        public String type;
        //睡眠时长
        public String duration;

        @Override
        public String toString() {
            return type + " - " + duration;
        }
    }


}
