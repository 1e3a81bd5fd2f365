/*
 * Lists the article categories as pairs of a numeric id and a display name inside the server
 * envelope.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class InformationTypeBean extends BaseBean {

    public List<ResultData> resultData;

    public static class ResultData {
        private int newsTypeId;
        private String newsTypeName;

        public int getNewsTypeId() {
            return newsTypeId;
        }

        public String getNewsTypeName() {
            return newsTypeName;
        }
    }
}
