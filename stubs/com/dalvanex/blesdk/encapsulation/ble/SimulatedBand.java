// Stand-in for the BLE band SDK (simulated band): the band itself. Tests register bands (each in range
// sends its advertisement), set the readings it answers with, read the commands it received and press
// its buttons.
package com.dalvanex.blesdk.encapsulation.ble;

import com.dalvanex.blesdk.decode.entity.device.DeviceInfoBean;
import com.dalvanex.blesdk.decode.entity.health.BloodOxygenValue;
import com.dalvanex.blesdk.decode.entity.health.BloodPressureValue;
import com.dalvanex.blesdk.decode.entity.health.HeartRateBean;
import com.dalvanex.blesdk.decode.entity.health.HeartRateValue;
import com.dalvanex.blesdk.decode.entity.sleep.SleepBean;
import com.dalvanex.blesdk.decode.entity.sport.SportBean;
import com.dalvanex.blesdk.decode.entity.sport.SportValue;
import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;
import com.dalvanex.blesdk.encapsulation.entity.SNBLEDevice;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SimulatedBand {

    /** A command as the band decoded it, e.g. setHeartRateStatus [true]. */
    public static final class Command {
        public final String name;
        public final List<String> args;

        Command(String name, List<String> args) {
            this.name = name;
            this.args = args;
        }

        @Override
        public String toString() {
            return name + " " + args;
        }
    }

    /** The band's GATT service, which it names in its advertisement. */
    public static final UUID SERVICE = UUID.fromString("8F400001-CFB4-14A3-F1BA-F61F35CDDBAF");

    /** Bands in range: connect() accepts their addresses. */
    public static final List<SNBLEDevice> devices = new CopyOnWriteArrayList<>();
    /** Every command the band received, in order. */
    public static final List<Command> commands = new CopyOnWriteArrayList<>();

    /** Readings; null means the band answers nothing for that request. */
    public static volatile Integer battery;
    public static volatile SportValue sport;
    public static volatile Integer heartRate;
    public static volatile BloodPressureValue bloodPressure;
    public static volatile Integer bloodOxygen;
    /** Stored records, answered as a list (empty when none). */
    public static final List<SleepBean> sleepHistory = new CopyOnWriteArrayList<>();
    public static final List<SportBean> sportHistory = new CopyOnWriteArrayList<>();
    public static final List<HeartRateBean> heartRateHistory = new CopyOnWriteArrayList<>();
    /** Camera mode as the app last set it. */
    public static volatile boolean cameraMode;

    public static void addDevice(String name, String mac) {
        devices.add(new SNBLEDevice(name, mac));
    }

    /**
     * The advertising packet a band in range sends, as a BLE scanner receives it (AD structures:
     * flags, the complete list of 128-bit service UUIDs with SERVICE, the complete local name).
     */
    public static byte[] advertisement(SNBLEDevice device) {
        byte[] name = device.mDeviceName.getBytes(StandardCharsets.UTF_8);
        ByteBuffer b = ByteBuffer.allocate(3 + 18 + 2 + name.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 2).put((byte) 0x01).put((byte) 0x06);
        b.put((byte) 17).put((byte) 0x07).putLong(SERVICE.getLeastSignificantBits()).putLong(SERVICE.getMostSignificantBits());
        b.put((byte) (name.length + 1)).put((byte) 0x09).put(name);
        return b.array();
    }

    /** Clears devices, readings, records and received commands (the app side is reset by initSDK). */
    public static void reset() {
        devices.clear();
        commands.clear();
        battery = null;
        sport = null;
        heartRate = null;
        bloodPressure = null;
        bloodOxygen = null;
        sleepHistory.clear();
        sportHistory.clear();
        heartRateHistory.clear();
        cameraMode = false;
    }

    /**
     * Presses a band button: the app's OnDeviceEventListener gets eventId (2097152 take photo, only
     * in camera mode; 2097157 end call, 2097158 mute, 2097161 play/pause, 2097168 next, 2097169
     * previous). Returns false when not connected or not in camera mode for a photo.
     */
    public static boolean triggerEvent(int eventId) {
        if (!SNBLEManager.getInstance().isConnected() || (eventId == 2097152 && !cameraMode)) {
            return false;
        }
        SNBLEManager.getInstance().event(eventId);
        return true;
    }

    static SNBLEDevice find(String mac) {
        for (SNBLEDevice d : devices) {
            if (d.mDeviceAddress.equalsIgnoreCase(mac)) {
                return d;
            }
        }
        return null;
    }

    static Command receive(byte[] packet) {
        String[] parts = new String(packet, 1, packet.length - 1, StandardCharsets.UTF_8).split(String.valueOf(SNCMD.SEP), -1);
        Command c = new Command(parts[0], Arrays.asList(parts).subList(1, parts.length));
        commands.add(c);
        SNBLEManager m = SNBLEManager.getInstance();
        boolean on = !c.args.isEmpty() && "true".equals(c.args.get(0));
        switch (c.name) {
            case "getDeviceInfo":
                if (battery != null) m.answer(2097160, new DeviceInfoBean(battery));
                break;
            case "getRealTimeSportData":
                if (sport != null) m.answer(1048576, sport);
                break;
            case "getHistorySleepData":
                m.answer(1048578, new ArrayList<>(sleepHistory));
                break;
            case "getHistorySportData":
                m.answer(1048577, new ArrayList<>(sportHistory));
                break;
            case "getHistoryHeartRateData":
                m.answer(1048579, new ArrayList<>(heartRateHistory));
                break;
            case "setHeartRateStatus":
                if (on && heartRate != null) m.answer(2097154, new HeartRateValue(heartRate));
                break;
            case "setBloodPressureStatus":
                if (on && bloodPressure != null) m.answer(2097156, bloodPressure);
                break;
            case "setBloodOxygenStatus":
                if (on && bloodOxygen != null) m.answer(2097155, new BloodOxygenValue(bloodOxygen));
                break;
            case "setCameraModeStatus":
                cameraMode = on;
                break;
        }
        return c;
    }
}
