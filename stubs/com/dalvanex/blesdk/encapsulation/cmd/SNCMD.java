// Stand-in for the BLE band SDK (simulated band): builds the command packets the app sends.
package com.dalvanex.blesdk.encapsulation.cmd;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A packet is the command head byte followed by the UTF-8 text "name" + SEP + arg + SEP + arg ...;
 * the simulated band decodes it back into a name and arguments.
 */
public class SNCMD {
    public static final char SEP = '\u001f';
    private static final SNCMD INSTANCE = new SNCMD();
    private static int commandHead;

    public static SNCMD getInstance() {
        return INSTANCE;
    }

    public static void setCommandHead(int head) {
        commandHead = head;
    }

    private static byte[] cmd(String name, Object... args) {
        StringBuilder sb = new StringBuilder(name);
        for (Object a : args) {
            sb.append(SEP).append(a instanceof boolean[] ? Arrays.toString((boolean[]) a) : String.valueOf(a));
        }
        byte[] text = sb.toString().getBytes(StandardCharsets.UTF_8);
        byte[] packet = new byte[text.length + 1];
        packet[0] = (byte) commandHead;
        System.arraycopy(text, 0, packet, 1, text.length);
        return packet;
    }

    public byte[] setDeviceTime(long millis) {
        return cmd("setDeviceTime", millis);
    }

    public byte[] getDeviceInfo() {
        return cmd("getDeviceInfo");
    }

    public byte[] getRealTimeSportData() {
        return cmd("getRealTimeSportData");
    }

    public byte[] getHistorySleepData() {
        return cmd("getHistorySleepData");
    }

    public byte[] getHistorySportData() {
        return cmd("getHistorySportData");
    }

    public byte[] getHistoryHeartRateData() {
        return cmd("getHistoryHeartRateData");
    }

    public byte[] setDeviceNightModeInfo(boolean on, int beginHour, int beginMinute, int endHour, int endMinute) {
        return cmd("setDeviceNightModeInfo", on, beginHour, beginMinute, endHour, endMinute);
    }

    public byte[] setHeartRateStatus(boolean on) {
        return cmd("setHeartRateStatus", on);
    }

    public byte[] setBloodPressureStatus(boolean on) {
        return cmd("setBloodPressureStatus", on);
    }

    public byte[] setBloodOxygenStatus(boolean on) {
        return cmd("setBloodOxygenStatus", on);
    }

    public byte[] setCameraModeStatus(boolean on) {
        return cmd("setCameraModeStatus", on);
    }

    public byte[] setFindDeviceStatus(boolean on) {
        return cmd("setFindDeviceStatus", on);
    }

    public byte[] setDeviceRestart() {
        return cmd("setDeviceRestart");
    }

    /** weeks: index 0 is Sunday, 1-6 Monday-Saturday; interval in minutes. */
    public byte[] setSedentaryReminderInfo(boolean on, boolean[] weeks, int beginHour, int beginMinute, int endHour, int endMinute, int interval) {
        return cmd("setSedentaryReminderInfo", on, weeks, beginHour, beginMinute, endHour, endMinute, interval);
    }

    public byte[] setDrinkReminderInfo(boolean on, boolean[] weeks, int beginHour, int beginMinute, int endHour, int endMinute, int interval) {
        return cmd("setDrinkReminderInfo", on, weeks, beginHour, beginMinute, endHour, endMinute, interval);
    }

    public byte[] setAlarmReminderInfo(boolean on, int index, boolean[] weeks, int hour, int minute, int a) {
        return cmd("setAlarmReminderInfo", on, index, weeks, hour, minute, a);
    }

    public byte[] setDeviceConfigInfo(boolean a, boolean autoLight, boolean antiLost, boolean heartRateAuto, boolean b, int c) {
        return cmd("setDeviceConfigInfo", a, autoLight, antiLost, heartRateAuto, b, c);
    }

    /** distanceUnit 0 km / 1 mile, temperatureUnit 0 C / 1 F. */
    public byte[] setDeviceUserInfo(int sex, int age, int height, float weight, int a, int hourFormat, int distanceUnit, int temperatureUnit, int b, int stepTarget) {
        return cmd("setDeviceUserInfo", sex, age, height, weight, a, hourFormat, distanceUnit, temperatureUnit, b, stepTarget);
    }

    /** The units as text ("km"/"mile", "C"/"F"), sent in the same form as the int overload. */
    public byte[] setDeviceUserInfo(int sex, int age, int height, float weight, int a, int hourFormat, String distanceUnit, String temperatureUnit, int b, int stepTarget) {
        return setDeviceUserInfo(sex, age, height, weight, a, hourFormat, "km".equals(distanceUnit) ? 0 : 1, "C".equals(temperatureUnit) ? 0 : 1, b, stepTarget);
    }

    public byte[] setDeviceWeatherInfo(int weatherId, int temperature, int highTemperature, int lowTemperature) {
        return cmd("setDeviceWeatherInfo", weatherId, temperature, highTemperature, lowTemperature);
    }

    public byte[] setCallMessage(String name, String number) {
        return cmd("setCallMessage", name, number);
    }

    /** 1 answered, 2 ended. */
    public byte[] setCallStatus(int status) {
        return cmd("setCallStatus", status);
    }
}
