/*
 * Lists followed users; each entry holds identity and token fields, an avatar, pressure, oxygen,
 * heart-rate, sleep and step values as Strings, and an updateTime.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class ConcernsListBean extends BaseBean {

    public List<ResultData> resultData;

    public static class ResultData {

        public String userName;
        public String accessToken;
        public String highBloodPressure;
        public String concernsUserId;
        public String oxygener;
        public String lowBloodPressure;
        public String heartRate;
        public String avatar;
        public String sleepDuration;
        public String stepNumber;
        public String updateTime;
    }
}
