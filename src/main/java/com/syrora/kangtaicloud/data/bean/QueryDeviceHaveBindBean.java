/*
 * Lists bluetoothMac values, each paired with a flag String, inside resultData.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class QueryDeviceHaveBindBean extends BaseBean{

    public List<ResultData> resultData;

    public static class ResultData{

        public String bluetoothMac;
        public String flag;
    }
}
