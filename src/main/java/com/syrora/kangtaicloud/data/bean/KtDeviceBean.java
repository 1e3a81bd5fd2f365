/*
 * Pairs a deviceName with a deviceMac, both set by the constructor with no checks.
 */
package com.syrora.kangtaicloud.data.bean;

public class KtDeviceBean {
    public String deviceName;
    public String deviceMac;

    public KtDeviceBean(String deviceName,String deviceMac){
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
    }
}
