/*
 * Holds one member profile: identity and contact fields, several status Strings, counters, tokens
 * and timestamps, plus a userList of related users, each with its own registerStatus and
 * inviteUserId.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class MyVipBean extends BaseBean {

    public ResultData resultData;


    public static class ResultData {

        public String nickname;
        public String sex;
        public String address;
        public String phone;
        public String age;
        public String idCard;
        public String userName;
        public String hight;
        public String area;
        public String city;
        public String verifiedStatus;
        public String province;
        public String type;
        public String registrationId;
        public String pushType;
        public String stepTarget;
        public String bindStatus;
        public String openid;
        public String inviteNickname;
        public String seniorStatus;
        public String inviteStatus;
        /**
         * totalNum and userId are ints, so absent values read 0; every other scalar here is a
         * String or Object.
         */
        public int totalNum;
        public int userId;
        public String accessToken;
        public String avatar;
        public String userRuleContent;
        public String loginTime;
        public String createTime;
        public String loginNum;
        public String password;
        public String heartAbnormal;
        /**
         * These five are typed Object, so any assigned value is held unconverted and a reader must
         * check its runtime type before casting.
         */
        public Object uuid;
        public Object bluetoothName;
        public Object managerId;
        public Object bluetoothMac;
        public Object expirtTime;
        public List<UserListBean> userList;


        /**
         * userId here is a String while the outer userId is an int, so comparing the two needs
         * conversion.
         */
        public static class UserListBean {

            public String nickname;
            public String avatar;
            public String phone;
            public String createTime;
            public String registerStatus;
            public String userId;
            public int inviteUserId;
        }
    }
}
