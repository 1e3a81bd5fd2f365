/*
 * Lists the record categories as id and name pairs. Each entry is Serializable, so it can be
 * written out with Java serialization.
 */
package com.syrora.kangtaicloud.data.bean;

import java.io.Serializable;
import java.util.List;

public class RecordTypeBean extends BaseBean {

    public List<ResultData> resultData;

    public static class ResultData implements Serializable {
        private int recordTypeId;
        private String recordType;

        public int getRecordTypeId() {
            return recordTypeId;
        }

        public String getRecordType() {
            return recordType;
        }
    }
}
