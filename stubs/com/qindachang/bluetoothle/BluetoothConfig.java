// Stand-in for the BluetoothLE library: settings of the GATT command queue, which this scan-only stand-in does not have.
package com.qindachang.bluetoothle;

public class BluetoothConfig {

    public static class Builder {

        public Builder enableQueueInterval(boolean queueInterval) {
            return this;
        }

        public Builder setQueueIntervalTime(int queueIntervalTime) {
            return this;
        }

        public BluetoothConfig build() {
            return new BluetoothConfig();
        }
    }
}
