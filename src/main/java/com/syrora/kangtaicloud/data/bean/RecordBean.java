/*
 * Lists records, each giving its recordId, categoryName, submitName, submitUnit and submitTime,
 * all as Strings.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class RecordBean extends BaseBean {

    public List<ResultData> resultData;


    public static class ResultData {

        public String submitName;
        public String recordId;
        public String submitTime;
        public String submitUnit;
        public String categoryName;
    }
}
