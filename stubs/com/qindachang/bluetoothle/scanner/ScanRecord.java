// Stand-in for the BluetoothLE library: the advertisement bytes of a found device.
package com.qindachang.bluetoothle.scanner;

public class ScanRecord {
    private final byte[] bytes;

    public ScanRecord(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
