/*
 * Carries a single afterSalePhone String inside resultData.
 */
package com.syrora.kangtaicloud.data.bean;

public class CommonPhone extends BaseBean {

    public ResultData resultData;


    public static class ResultData {

        public String afterSalePhone;
    }
}
