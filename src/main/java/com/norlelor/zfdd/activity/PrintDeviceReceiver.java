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
        String s = intent.getAction();
        Bundle bundle = intent.getExtras();
        // Logs every extra of every broadcast, whatever its action.
        Object aobj[] = bundle.keySet().toArray();
        for (int i = 0; i < aobj.length; i++) {
            String s1 = aobj[i].toString();
            Log.e(s1, String.valueOf(bundle.get(s1)));
        }

        if (BluetoothDevice.ACTION_FOUND.equals(s)) {
            BluetoothDevice bluetoothdevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String as[] = new String[2];
            as[0] = bluetoothdevice.getName();
            as[1] = bluetoothdevice.getAddress();
            // Entries are stored as "name|address"; a device with no name becomes "null|address".
            String s2 = as[0] + "|" + as[1];
            // The string match keeps a device found twice from being listed twice.
            if (activity.deviceList.indexOf(s2) == -1)
                activity.deviceList.add(s2);
            // Notifies even when nothing was added.
            activity.deviceAdapter.notifyDataSetChanged();
        }
    }
}
