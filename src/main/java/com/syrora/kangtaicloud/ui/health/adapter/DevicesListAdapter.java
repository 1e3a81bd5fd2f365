/*
 * Lists discovered Bluetooth devices, one row per BluetoothDevice. Each row shows the device name
 * above its hardware address. The adapter reads the list it is given but never changes it.
 */
package com.syrora.kangtaicloud.ui.health.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.widget.ImageView;

import com.syrora.kangtaicloud.R;
import com.zzwxjc.common.commonrvadapter.CommonAdapter;
import com.zzwxjc.common.commonrvadapter.base.ViewHolder;

import java.util.List;

public class DevicesListAdapter extends CommonAdapter<BluetoothDevice> {
    public DevicesListAdapter(Context context, int layoutId, List<BluetoothDevice> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BluetoothDevice bean, int position) {
        // BluetoothDevice.getName() can return null when the system has no name for the device, so
        // the name field may be blank while the address is still shown.
        holder.setText(R.id.device_name, bean.getName())
                .setText(R.id.device_mac, bean.getAddress());
        ImageView device_signal = holder.getView(R.id.device_signal);
    }
}
