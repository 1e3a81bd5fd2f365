// Stand-in for the BluetoothLE library: why a scan could not run.
package com.qindachang.bluetoothle.exception;

public class ScanBleException extends Exception {

    public ScanBleException(String message) {
        super(message);
    }
}
