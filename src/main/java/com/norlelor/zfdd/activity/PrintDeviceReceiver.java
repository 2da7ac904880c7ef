/*
 * Receives Bluetooth broadcasts for PrintControlActivity and logs every extra of each intent,
 * using the key as the tag. For each found device it adds a name|address entry to deviceList
 * unless an identical entry is already there. The device click handler later splits these entries
 * on the pipe. The adapter is notified even when nothing new was added.
 */
package com.norlelor.zfdd.activity;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

class PrintDeviceReceiver extends BroadcastReceiver {
    final PrintControlActivity activity;

    PrintDeviceReceiver(PrintControlActivity myPrintControlActivity) {
        activity = myPrintControlActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        Object keys[] = bundle.keySet().toArray();
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i].toString();
            Log.e(key, String.valueOf(bundle.get(key)));
        }

        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice bluetoothdevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String nameAndAddress[] = new String[2];
            nameAndAddress[0] = bluetoothdevice.getName();
            nameAndAddress[1] = bluetoothdevice.getAddress();
            String entry = nameAndAddress[0] + "|" + nameAndAddress[1];
            // Example: a device named P1 at address 00:11 gives P1|00:11; a device with no name
            // gives null|00:11, because string concatenation writes a null name as text.
            if (activity.deviceList.indexOf(entry) == -1)
                activity.deviceList.add(entry);
            activity.deviceAdapter.notifyDataSetChanged();
        }
    }
}
