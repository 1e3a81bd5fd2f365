/*
 * Wraps a list of blood-oxygen readings, each a String value paired with its creation-time String.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class BloodOxygenlListData extends BaseBean {

    public static class ResultData {
        /**
         * 血氧
         */
        private String oxygener;
        /**
         * 创建时间
         */
        private String createTime;

        public String getOxygener() {
            return oxygener;
        }

        public void setOxygener(String oxygener) {
            this.oxygener = oxygener;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * A list, so one bean carries many readings; it may be null or empty, and is read in the order
     * it was filled.
     */
    public List<ResultData> resultData;
}
