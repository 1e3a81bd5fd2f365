/*
 * Lists categories, each a categoryId and categoryName String pair.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class RecordListBean extends BaseBean {


    public List<ResultData> resultData;


    public static class ResultData {

        public String categoryId;
        public String categoryName;
    }
}
