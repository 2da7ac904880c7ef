/*
 * Bluetooth printer control dialog. It lists devices through deviceAdapter, shows the adapter's
 * on/off state in a toggle, and receives discovery, bonding, scan-mode and state broadcasts
 * through PrintDeviceReceiver. Clicks on search, close and the toggle go to
 * PrintControlClickListener, and device picks go to PrintDeviceClickListener; both are given this
 * activity. showPrintDialog passes PrintTicketCallable, a title and message, and the success and
 * error callbacks to TaskLauncher.runAsync. The public static socket outlives any one instance and
 * is closed, together with outputStream, in onDestroy.
 */
package com.norlelor.zfdd.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.norlelor.zfdd.async.TaskLauncher;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PrintControlActivity extends Activity {
	public static BluetoothSocket socket;
	final static String TAG = PrintControlActivity.class.getSimpleName();

	Context context;
	private ListView deviceListView;
	BluetoothAdapter bluetoothAdapter;
	OutputStream outputStream;
	/**
	 * Raw list backing deviceAdapter; code that adds devices to it directly must call
	 * notifyDataSetChanged on the adapter before the ListView shows them.
	 */
	List deviceList = new ArrayList();

	ArrayAdapter deviceAdapter;
	Button searchButton;
	ImageView searchImage;
	ImageView closeImage;
	ToggleButton switchButton;

	private BroadcastReceiver receiver = new PrintDeviceReceiver(this);

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, PrintControlActivity.class));
	}

	private void initViews() {
		searchImage = (ImageView) findViewById(R.id.btnSearch);
		searchImage.setOnClickListener(new PrintControlClickListener(this));

		closeImage = (ImageView) findViewById(R.id.dialog_close);
		closeImage.setOnClickListener(new PrintControlClickListener(this));

		switchButton = (ToggleButton) findViewById(R.id.tbtnSwitch);
		switchButton.setOnClickListener(new PrintControlClickListener(this));

		deviceListView = (ListView) findViewById(R.id.lvDevices);
		// context is assigned in onCreate before initViews, so here it is this activity.
		deviceAdapter = new ArrayAdapter(context,
				R.layout.print_control_listview_item, deviceList);
		deviceListView.setAdapter(deviceAdapter);
		deviceListView.setOnItemClickListener(new PrintDeviceClickListener(this));

		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		// The toggle is set only for STATE_OFF and STATE_ON; during the turning-on and turning-off
		// states it keeps its layout default.
		if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
			switchButton.setChecked(false);
		} else if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
			switchButton.setChecked(true);
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		// Registered once per creation and unregistered at the start of onDestroy, so
		// registrations and unregistrations stay paired.
		registerReceiver(receiver, filter);
	}

	final void showPrintDialog() {
		TaskLauncher.runAsync(this, "打印订单", "订单打印中，请稍候！",
				new PrintTicketCallable(this),
				new PrintSuccessCallback(this),
				new PrintErrorCallback(this), true, true);
	}

	/**
	 * Writes the first length bytes of params and flushes at once, so each command reaches the
	 * stream without waiting in a buffer; length larger than params.length makes write throw.
	 */
	public void writeBytes(OutputStream dos, byte[] params, int length)
			throws IOException {
		dos.write(params, 0, length);
		dos.flush();
	}

	public void showToast(String meg) {
		Toast.makeText(this, meg, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 设置布局文件
		setContentView(R.layout.bluetooh_control_activity);
		context = this;
		initViews();

	}

	@Override
	protected void onDestroy() {
		// outputStream and socket are closed in one try, so an IOException from closing
		// outputStream also skips socket.close.
		unregisterReceiver(receiver);
		super.onDestroy();
		try {
			if (outputStream != null) {
				outputStream.close();
			}
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
