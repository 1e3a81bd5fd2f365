// Stand-in for the BLE band SDK (simulated band): SDK settings.
package com.dalvanex;

import java.io.File;

public class SdkConfig {
    /** Folder of LogRecorder's files; set by SNBLEManager.initSDK. */
    public static File logDir;
}
