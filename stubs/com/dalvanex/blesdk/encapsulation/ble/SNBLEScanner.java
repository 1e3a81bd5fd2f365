// Stand-in for the BLE band SDK (simulated band): scanner. The app scans through BluetoothLe; nothing runs here to stop.
package com.dalvanex.blesdk.encapsulation.ble;

public class SNBLEScanner {
    public static void stopScan() {
    }
}
