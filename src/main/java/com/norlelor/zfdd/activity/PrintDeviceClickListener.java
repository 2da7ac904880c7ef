package com.norlelor.zfdd.activity;

import android.bluetooth.BluetoothDevice;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.util.UUID;

class PrintDeviceClickListener implements android.widget.AdapterView.OnItemClickListener {
    final PrintControlActivity activity;

    PrintDeviceClickListener(PrintControlActivity myPrintControlActivity) {
        activity = myPrintControlActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Discovery is stopped before the socket is made, since an ongoing scan slows connections.
        activity.bluetoothAdapter.cancelDiscovery();
        // split takes a regex, so the pipe is escaped; nameAndAddress[1] is the address part.
        String nameAndAddress[] = ((String) activity.deviceList.get(position)).split("\\|");
        String address = nameAndAddress[1];
        Log.e("address", nameAndAddress[1]);
        // Standard Serial Port Profile UUID.
        UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        BluetoothDevice bluetoothdevice = activity.bluetoothAdapter.getRemoteDevice(address);
        try {
            // Only creates the socket; the connect happens when the ticket is printed.
            PrintControlActivity.socket = bluetoothdevice.createRfcommSocketToServiceRecord(uuid);
            activity.showPrintDialog();
        } catch (IOException e) {
            // On failure no print dialog is shown; the error is shown as a failed print is.
            e.printStackTrace();
            activity.showToast("打印取消！错误代码：" + e.getMessage());
        }
    }
}
