/*
 * Carries one payment status String inside resultData, null until set.
 */
package com.syrora.kangtaicloud.data.bean;

public class CheckPayStatueBean extends BaseBean {

    public ResultData resultData;


    public static class ResultData {

        public String status;
    }
}
