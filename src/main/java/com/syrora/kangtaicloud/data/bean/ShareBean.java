/*
 * Holds a totalNum String and a list of users, each with registerStatus, createTime and phone.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class ShareBean extends BaseBean {


    public ResultData resultData;


    public static class ResultData {

        public String totalNum;
        public List<ShareUserBean> userList;

    }

    /**
     * Sits beside ResultData rather than inside it, so it is named ShareBean.ShareUserBean.
     */
    public static class ShareUserBean {

        public String registerStatus;
        public String createTime;
        public String phone;
    }
}
