// Stand-in for the BluetoothLE library: scans through the framework's BluetoothLeScanner for a set time and reports to a listener.
package com.qindachang.bluetoothle;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.qindachang.bluetoothle.exception.ScanBleException;
import com.qindachang.bluetoothle.scanner.ScanRecord;
import com.qindachang.bluetoothle.scanner.ScanResult;

import java.util.ArrayList;
import java.util.List;

public class BluetoothLe {
    private static final long SCAN_PERIOD = 10000;
    private static BluetoothLe instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String[] serviceUuids = new String[0];
    private long reportDelay;
    private OnLeScanListener listener;
    private BluetoothLeScanner scanner;

    private final Runnable scanTimeout = () -> {
        stopScan();
        if (listener != null) {
            listener.onScanCompleted();
        }
    };

    // Results reach the listener through the main looper, as the framework delivers them: after
    // startScan has returned (callers may set the listener right after it).
    private final ScanCallback callback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
            handler.post(() -> {
                if (listener != null && scanner != null) {
                    listener.onScanResult(result.getDevice(), result.getRssi(), record(result));
                }
            });
        }

        @Override
        public void onBatchScanResults(List<android.bluetooth.le.ScanResult> results) {
            List<ScanResult> found = new ArrayList<>();
            for (android.bluetooth.le.ScanResult result : results) {
                found.add(new ScanResult(result.getDevice(), result.getRssi(), record(result)));
            }
            handler.post(() -> {
                if (listener != null && scanner != null) {
                    listener.onBatchScanResults(found);
                }
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            scanner = null;
            handler.removeCallbacks(scanTimeout);
            fail("扫描失败：" + errorCode);
        }
    };

    public static BluetoothLe getDefault() {
        if (instance == null) {
            instance = new BluetoothLe();
        }
        return instance;
    }

    /** Scanning needs no set-up; the config is about GATT commands, which this stand-in does not send. */
    public void init(Context context, BluetoothConfig config) {
    }

    /** Only devices advertising one of these services are reported. */
    public BluetoothLe setScanWithServiceUUID(String[] serviceUuids) {
        this.serviceUuids = serviceUuids;
        return this;
    }

    /** 0 reports each device at once; more collects them into batches for that many milliseconds. */
    public BluetoothLe setReportDelay(long reportDelay) {
        this.reportDelay = reportDelay;
        return this;
    }

    public void setOnScanListener(OnLeScanListener listener) {
        this.listener = listener;
    }

    public void startScan(Activity activity) {
        stopScan();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner leScanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (leScanner == null) {
            // Posted, because the listener may be set right after this call.
            handler.post(() -> fail("蓝牙未开启"));
            return;
        }
        List<ScanFilter> filters = new ArrayList<>();
        for (String uuid : serviceUuids) {
            filters.add(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(uuid)).build());
        }
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(reportDelay)
                .build();
        scanner = leScanner;
        leScanner.startScan(filters, settings, callback);
        handler.postDelayed(scanTimeout, SCAN_PERIOD);
    }

    public void stopScan() {
        handler.removeCallbacks(scanTimeout);
        if (scanner != null) {
            scanner.stopScan(callback);
            scanner = null;
        }
    }

    private void fail(String message) {
        if (listener != null) {
            listener.onScanFailed(new ScanBleException(message));
        }
    }

    private static ScanRecord record(android.bluetooth.le.ScanResult result) {
        return new ScanRecord(result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
    }
}
