/*
 * Carries the help entries, each a title with its detail text, as a list inside the shared server
 * envelope.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class HelpBean extends BaseBean {

    public List<ResultData> resultData;

    public static class ResultData {
        private String title;
        private String detail;

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }
    }
}
