/*
 * Dispatches clicks in PrintControlActivity by comparing the clicked view with the activity's
 * fields. The search image and the switch button both refill deviceList through Bluetooth
 * discovery. The search button asks the system to make this device discoverable for 300 seconds.
 * The close image closes the shared static printer socket, if one exists, and then finishes the
 * activity. Clicks on any other view do nothing. Found devices reach deviceList through a
 * broadcast receiver, so clearing the list before startDiscovery is what drops stale entries.
 */
package com.norlelor.zfdd.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

class PrintControlClickListener implements View.OnClickListener {
    final PrintControlActivity activity;

    PrintControlClickListener(PrintControlActivity myPrintControlActivity) {
        activity = myPrintControlActivity;
    }

    @Override
    public void onClick(View view) {
        if (view == activity.searchImage) {
            // enable() returns before the adapter is on, so any state but on stops the search here.
            activity.bluetoothAdapter.enable();
            if (activity.bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON)
                Toast.makeText(activity.context, "请先打开蓝牙", 1000).show();
            else {
                activity.setTitle("本机蓝牙地址：" + activity.bluetoothAdapter.getAddress());
                activity.deviceList.clear();
                activity.bluetoothAdapter.startDiscovery();
            }
        } else if (view == activity.switchButton) {
            // The button has already flipped: unchecked turns the radio off; checked turns it on,
            // clears the list and starts discovery.
            if (!activity.switchButton.isChecked()) {
                activity.bluetoothAdapter.disable();
            } else if (activity.switchButton.isChecked()) {
                activity.bluetoothAdapter.enable();
                activity.deviceList.clear();
                activity.bluetoothAdapter.startDiscovery();
            }
        } else if (view == activity.searchButton) {
            // The 300 in the extra is the requested discoverable time in seconds.
            Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_DISCOVERABLE");
            intent.putExtra("android.bluetooth.adapter.extra.DISCOVERABLE_DURATION", 300);
            activity.startActivity(intent);
        } else if (view == activity.closeImage) {
            try {
                if (PrintControlActivity.socket != null) {
                    PrintControlActivity.socket.close();
                }
            } catch (IOException e) {
                // A failure to close is only printed; the activity still finishes.
                e.printStackTrace();
            }
            activity.finish();
        }
    }
}
