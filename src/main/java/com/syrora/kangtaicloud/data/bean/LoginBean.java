package com.syrora.kangtaicloud.data.bean;

import java.io.Serializable;

/**
 * The signed-in user; kept in Hawk by DataManager.
 */
public class LoginBean extends BaseBean implements Serializable {

    /**
     * Null until filled; every accessor reaches the user through this field.
     */
    public ResultData resultData;

    /**
     * This class must be Serializable as well, because serializing the outer bean also writes this
     * nested object.
     */
    public static class ResultData implements Serializable {
        private int userId;
        private String userName;
        private String nickname;
        private String phone;
        private String avatar;
        private String age;
        private String sex;
        private String hight;
        /**
         * No setter exists here for the token or the band fields, so nothing in this class changes
         * them after they are filled.
         */
        private String accessToken;
        private String bluetoothMac;
        private String bluetoothName;
        /**
         * "1" when the heart-rate alarm is on.
         */
        private String heartAbnormal;
        /**
         * "1" for a senior (VIP) member.
         */
        private String seniorStatus;
        /**
         * "1" once the real-name certification is done.
         */
        private String verifiedStatus;
        /**
         * These have no accessors and are read and written directly as raw text.
         */
        public String inviteStatus;
        public String mallStatus;
        /**
         * Number of unread notices.
         */
        private int noReadNum;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * The setters change the stored user in place and do nothing beyond the assignment.
         */
        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getHight() {
            return hight;
        }

        public void setHight(String hight) {
            this.hight = hight;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getBluetoothMac() {
            return bluetoothMac;
        }

        public String getBluetoothName() {
            return bluetoothName;
        }

        public String getHeartAbnormal() {
            return heartAbnormal;
        }

        public void setHeartAbnormal(String heartAbnormal) {
            this.heartAbnormal = heartAbnormal;
        }

        public String getSeniorStatus() {
            return seniorStatus;
        }

        public void setSeniorStatus(String seniorStatus) {
            this.seniorStatus = seniorStatus;
        }

        /**
         * There is no getter for this field; isVerified below is its only reader in this class.
         */
        public void setVerifiedStatus(String verifiedStatus) {
            this.verifiedStatus = verifiedStatus;
        }

        public boolean getIsVip() {
            // Only exactly "1" gives true; null, "0" or any other text gives false.
            return "1".equals(seniorStatus);
        }

        public String getUserLevel() {
            // Returns the senior member label for a VIP and the ordinary member label otherwise,
            // so it always follows getIsVip.
            return getIsVip() ? "高级会员" : "普通会员";
        }

        public boolean isVerified() {
            return "1".equals(verifiedStatus);
        }

        /**
         * The health features need nickname, age, sex and height.
         */
        public boolean haveOverInfo() {
            // All four fields must be non-null and non-empty. An age of "" gives false even when
            // the rest are set, while a single space counts as filled.
            return notEmpty(nickname) && notEmpty(age) && notEmpty(sex) && notEmpty(hight);
        }

        public boolean haveNotReadNotice() {
            // A count of zero or below means nothing is unread.
            return noReadNum > 0;
        }

        /**
         * Treats null and "" alike and does no trimming.
         */
        private static boolean notEmpty(String s) {
            return s != null && !s.isEmpty();
        }
    }
}
