// Stand-in for the BLE band SDK (simulated band): reads the payload of onDeviceDataChanged.
package com.dalvanex.blesdk.util;

import com.dalvanex.blesdk.decode.entity.device.DeviceInfoBean;
import com.dalvanex.blesdk.decode.entity.health.BloodOxygenValue;
import com.dalvanex.blesdk.decode.entity.health.BloodPressureValue;
import com.dalvanex.blesdk.decode.entity.health.HeartRateBean;
import com.dalvanex.blesdk.decode.entity.health.HeartRateValue;
import com.dalvanex.blesdk.decode.entity.sleep.SleepBean;
import com.dalvanex.blesdk.decode.entity.sport.SportBean;
import com.dalvanex.blesdk.decode.entity.sport.SportValue;

import java.util.List;

@SuppressWarnings("unchecked")
public class SNDeviceData {
    public static DeviceInfoBean getDeviceInfoBean(Object[] obj) {
        return (DeviceInfoBean) obj[0];
    }

    public static SportValue getSportValue(Object[] obj) {
        return (SportValue) obj[0];
    }

    public static List<SleepBean> getSleepBean(Object[] obj) {
        return (List<SleepBean>) obj[0];
    }

    public static List<SportBean> getSportBean(Object[] obj) {
        return (List<SportBean>) obj[0];
    }

    public static List<HeartRateBean> getHeartRateBean(Object[] obj) {
        return (List<HeartRateBean>) obj[0];
    }

    public static HeartRateValue getHeartRateValue(Object[] obj) {
        return (HeartRateValue) obj[0];
    }

    public static BloodPressureValue getBloodPressureValue(Object[] obj) {
        return (BloodPressureValue) obj[0];
    }

    public static BloodOxygenValue getBloodOxygenValue(Object[] obj) {
        return (BloodOxygenValue) obj[0];
    }
}
