package com.syrora.kangtaicloud.data.bean;

import java.io.Serializable;
import java.util.List;

public class AddressListBean extends BaseBean {

    public List<ResultData> resultData;

    /**
     * Kept in Hawk and passed in intents and bus events, so it stays Serializable.
     */
    public static class ResultData implements Serializable {
        private int addressId;
        private String reciverName;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String detail;
        /**
         * Marked in the list screen only; the server does not send it.
         */
        public boolean select;

        public int getAddressId() {
            return addressId;
        }

        public String getReciverName() {
            return reciverName;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getDetail() {
            return detail;
        }
    }
}
