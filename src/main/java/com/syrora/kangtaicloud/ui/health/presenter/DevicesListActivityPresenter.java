/*
 * Presenter for the device pairing list. It scans for nearby Bluetooth LE devices filtered by a
 * fixed set of service UUIDs, shows each new address once in a RecyclerView, and binds the device
 * the user taps. Binding goes through the server first. Only when the server succeeds is the
 * device saved locally, connected through SNBLEManager and announced over RxBus. The isScan flag
 * blocks overlapping scans and is cleared when a scan completes or a connect starts. initRV must
 * run before startScanDevice, because the scan writes to the mDatas and mAdapter it creates.
 */
package com.syrora.kangtaicloud.ui.health.presenter;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.encapsulation.entity.SNBLEDevice;
import com.qindachang.bluetoothle.BluetoothLe;
import com.qindachang.bluetoothle.OnLeScanListener;
import com.qindachang.bluetoothle.exception.ScanBleException;
import com.qindachang.bluetoothle.scanner.ScanRecord;
import com.qindachang.bluetoothle.scanner.ScanResult;
import com.syrora.kangtaicloud.MyApplication;
import com.syrora.kangtaicloud.R;
import com.syrora.kangtaicloud.data.DataManager;
import com.syrora.kangtaicloud.data.bean.BaseBean;
import com.syrora.kangtaicloud.data.bean.KtDeviceBean;
import com.syrora.kangtaicloud.ui.health.DevicesListActivity;
import com.syrora.kangtaicloud.ui.health.adapter.DevicesListAdapter;
import com.syrora.kangtaicloud.utils.CommonUtil;
import com.syrora.kangtaicloud.utils.KTDialogUtil;
import com.zzwxjc.common.baserx.RxBus;
import com.zzwxjc.common.commonrvadapter.MultiItemTypeAdapter;
import com.zzwxjc.common.commonrvadapter.wrapper.EmptyWrapper;
import com.zzwxjc.common.commonrvadapter.wrapper.HeaderAndFooterWrapper;
import com.zzwxjc.common.commonwidget.LoadingDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class DevicesListActivityPresenter extends XPresent<DevicesListActivity> {

    /**
     * Every distinct device found in the current scan, in arrival order. It is used for
     * de-duplication by address and copied into mDatas.
     */
    private List<BluetoothDevice> listDevice = new ArrayList<>();
    /**
     * Service UUIDs handed to the scanner, so only devices advertising one of them are reported.
     */
    private String [] deviceUUID ={"8F400001-CFB4-14A3-F1BA-F61F35CDDBAF","8F400002-CFB4-14A3-F1BA-F61F35CDDBAF",
            "8F400003-CFB4-14A3-F1BA-F61F35CDDBAF"};
    public ArrayList<BluetoothDevice> mDatas;
    /**
     * Outermost adapter. Notifications go to it rather than to the inner list adapter, so the
     * header and empty-view wrappers stay in step.
     */
    public EmptyWrapper mAdapter;
    /**
     * The device from the last tap, read again in the bind callback to connect by its address.
     */
    private BluetoothDevice bluetoothDevice;
    /**
     * Name and address of the tapped device, stored locally only once binding succeeds.
     */
    private KtDeviceBean nowClickDevice;
    /**
     * True while a scan is running. startScanDevice returns early while it is set.
     */
    boolean isScan=false;

    public void initRV(RecyclerView rv){
        mDatas = new ArrayList<>();
        // A grid with one column lays the items out as a plain vertical list.
        rv.setLayoutManager(new GridLayoutManager(getV(), 1));
        DevicesListAdapter commonAdapter=new DevicesListAdapter(getV(),R.layout.item_devices_list,mDatas);
        HeaderAndFooterWrapper headerAndFooterWrapper=new HeaderAndFooterWrapper(commonAdapter);
        headerAndFooterWrapper.addHeaderView(View.inflate(getV(),R.layout.header_item_devices_list,null));
        // EmptyWrapper wraps the header wrapper, so it can show empty_device_list in place of the
        // rows.
        mAdapter = new EmptyWrapper(headerAndFooterWrapper);
        mAdapter.setEmptyView(R.layout.empty_device_list);
        rv.setAdapter(mAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position 0 is the header view
                bluetoothDevice=mDatas.get(position-1);
                nowClickDevice=new KtDeviceBean(bluetoothDevice.getName(),bluetoothDevice.getAddress());
                toBind();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    private void toBind(){
        // Both callbacks cancel this loading dialog first.
        LoadingDialog.showDialogForLoading(getV());
        /**
         * 绑定
         */
        DataManager.bindDevice(bluetoothDevice.getAddress(), bluetoothDevice.getName(), getV(), new ApiSubscriber<BaseBean>() {
            @Override
            protected void onFail(NetError e) {
                LoadingDialog.cancelDialogForLoading();
                getV().showShortToast("绑定设备失败" + e.getMessage());
            }

            @Override
            public void onNext(BaseBean bean) {
                LoadingDialog.cancelDialogForLoading();
                // The log sits in a try block because bean can be null here. The exception is then
                // swallowed, and the null case falls through to the check below.
                try {

                    XLog.e("绑定状态："+bean.errorMessage);
                }
                catch (Exception e) {}
                /**
                 * 绑定成功了 显示完成动画
                 */
                if (bean != null && bean.resultStatus) {
                    /**
                     * 保存
                     */
                    DataManager.saveDeviceInfo(nowClickDevice);
                    // The device is saved before connecting. The connect result arrives through
                    // MyApplication.connectListener, so the RxBus event, success dialog, toast and
                    // onBindSuccess do not wait on it here.
                    connect(bluetoothDevice.getAddress());
                    RxBus.getInstance().post("UPDATE_DEVICE_CONNECT_STATE2",null);
                    KTDialogUtil.showSuccessDialog(getV());
                    DataManager.updateUserLevel(true);
                    //连接成功了
                    CommonUtil.showToast(getV().getApplicationContext(), getV().getString(R.string.smart_band_connect_success));
                    getV().onBindSuccess();
                } else {
                    getV().showBindFaild();
                }
            }
        });

    }
    private void connect(String address) {
        // Any existing link is dropped first, so the new address is connected from a disconnected
        // state.
        if(SNBLEManager.getInstance().isConnected()){
            SNBLEManager.getInstance().disconnect();
        }
        // The scan is stopped before connecting. Any exception from stopScan is ignored so the
        // connect still runs.
        try{
            BluetoothLe.getDefault().stopScan();
        }catch (Exception e){

        }
        // isScan and the scan UI are reset here because this method stops the scan itself, which
        // lets the user start a new one later.
        isScan=false;
        getV().updateScaning(false);
        getV().setScanText("扫描其他设备");
        KTDialogUtil.showWaitDialog(getV());
        SNBLEManager.getInstance().connect(address, MyApplication.connectListener);
    }

    public void showConnectFaild(){
        KTDialogUtil.dismissWaitDialog();
        CommonUtil.showToast(getV(), "" + getV().getString(R.string.smart_band_connect_fail));
    }

    public void showConnectSuccess(){

    }

    public void startScanDevice() {
        // Repeat taps while a scan is running are ignored.
        if(isScan) return;
        isScan=true;
        getV().setScanText("扫描中...");
        getV().updateScaning(true);
        // Both lists are cleared so rows from an earlier scan do not remain and de-duplication
        // starts fresh.
        mDatas.clear();
        listDevice.clear();
        mAdapter.notifyDataSetChanged();
        BluetoothLe bluetoothLe= BluetoothLe.getDefault();
        // setReportDelay(0) asks for results one at a time through onScanResult rather than in
        // batches.
        bluetoothLe.setScanWithServiceUUID(deviceUUID).setReportDelay(0).startScan(getV());
        bluetoothLe.setOnScanListener(new OnLeScanListener() {
            @Override
            public void onScanResult(BluetoothDevice bluetoothDevice, int rssi, ScanRecord scanRecord) {
                XLog.e(" >>> " + bluetoothDevice.getName() + " - " + bluetoothDevice.getAddress() + " - " + bluetoothDevice.getUuids());

                // This is a linear search by address. A device already listed returns early, so
                // reports of A, B, A produce two rows.
                for (BluetoothDevice d: listDevice){
                    if (d.getAddress().equals(bluetoothDevice.getAddress())){
                        return;
                    }
                }
                // The progress indicator is hidden at the first new device, but isScan stays true
                // until the scan completes.
                getV().updateScaning(false);

                listDevice.add(bluetoothDevice);
                // mDatas is rebuilt from listDevice on every new device, so the adapter always
                // sees the full list in arrival order.
                mDatas.clear();
                mDatas.addAll(listDevice);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                XLog.e(" >>>>> result" + results.size());
            }

            @Override
            public void onScanCompleted() {
                XLog.e(" >>>>> 扫描完成了");
                // Completion resets isScan so that startScanDevice can run again.
                isScan=false;
                getV().updateScaning(false);
                getV().setScanText("扫描其他设备");
            }

            @Override
            public void onScanFailed(ScanBleException e) {
                XLog.e(" >>>>>> 扫描失败了");
                CommonUtil.showToast(getV(),getV().getString(R.string.smart_band_scan_noting));
            }
        });
    }

    private List<SNBLEDevice> removeDuplicate(List<SNBLEDevice> list) {
        // A TreeSet ordered by address collapses devices with equal addresses into the first one
        // added. The result comes back sorted by address, not in input order.
        Set set = new TreeSet(new Comparator<SNBLEDevice>() {
            @Override
            public int compare(SNBLEDevice o1, SNBLEDevice o2) {
                return  o1.mDeviceAddress.compareTo(o2.mDeviceAddress);
            }
        });
        set.addAll(list);
        return new ArrayList<SNBLEDevice>(set);
    }

    /**
     * Routes the current SNBLEManager connection state to the success or failure handler. The
     * failure path also closes the wait dialog opened by connect.
     */
    public void updateDeviceConnectState() {
        if(SNBLEManager.getInstance().isConnected()){
            showConnectSuccess();
        }else {
            showConnectFaild();
        }
    }
}
