package com.syrora.kangtaicloud.data.bean;

import java.util.List;

/**
 * The report images of one record and category.
 */
public class RecordDetailBean extends BaseBean {

    public List<ResultData> resultData;

    public static class ResultData {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
