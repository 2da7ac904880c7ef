package com.norlelor.zfdd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.norlelor.common.util.LocationUtil;
import com.norlelor.zfdd.adapter.AddressListAdapter;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.inspection.model.GeoPoint;
import com.norlelor.zfdd.service.SignInTask;

import java.util.ArrayList;
import java.util.HashMap;

public class InsertAddressActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private EditText addressEdit;

	private Button searchButton;

	private ListView resultListView;

	// 地址查询结果
	public static ArrayList searchResults = null;

	
	/**
	 * 完成布局的初始化
	 */
	private void initViews() {

		addressEdit = (EditText) this.findViewById(R.id.et_address);

		searchButton = (Button) this.findViewById(R.id.btn_address);
		searchButton.setOnClickListener(this);

		resultListView = (ListView) this
				.findViewById(R.id.address_ListView_search);

		resultListView.setOnItemClickListener(this);

	}

	private void showConfirmDialog(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("您确定在此处签到么？");
		builder.setPositiveButton("确定",
				new InsertAddressConfirmListener(this, position));
		builder.setNegativeButton("取消", new InsertAddressDismissListener(this));
		builder.create();
		builder.setCancelable(false);
		builder.show();

	}

	public static void start(Activity activity) {
		Intent intent = new Intent(activity, InsertAddressActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 查询
		case R.id.btn_address:
			doSearch();

			break;

		default:
			break;
		}

	}

	

	/**
	 * 执行搜索
	 */
	private void doSearch() {

		String key = addressEdit.getText().toString();
		LocationUtil.searchPoi(this, key);
	}

	/**
	 * Called by PoiListener with the search's answer: shows searchResults, then clears it so the
	 * same set is not listed twice. If nothing is stored, the list keeps its previous adapter.
	 */
	public void showResults() {
		if (searchResults != null) {
			AddressListAdapter adapter = new AddressListAdapter(this);
			adapter.setItems(searchResults);
			MainActivity.locationList = searchResults;
			searchResults = null;
			resultListView.setAdapter(adapter);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insert_address);
		initViews();
	}

	

	

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		showConfirmDialog(position);
	}

	/**
	 * Sends the chosen point's longitude and latitude to SignInTask. It also stores them in
	 * AppConfig.currentLocation as {longitude, latitude}, the order InsertRecordActivity reads back.
	 * position is looked up in MainActivity.locationList. When that list is null, the task still
	 * runs with an empty map.
	 */
	final void saveSelectedLocation(int position) {
		SignInTask task = new SignInTask(this);
		HashMap<String, String> map = new HashMap<String, String>();
		if (MainActivity.locationList != null) {

			map.put("longitude",
					((GeoPoint) MainActivity.locationList.get(position)).getLongitude() + "");
			map.put("latitude", ((GeoPoint) MainActivity.locationList.get(position)).getLatitude() + "");
			AppConfig.signPlace = ((GeoPoint) MainActivity.locationList.get(position)).getTitle();
			AppConfig.currentLocation = new double[] {
					((GeoPoint) MainActivity.locationList.get(position)).getLongitude(),
					((GeoPoint) MainActivity.locationList.get(position)).getLatitude() };
		}
		task.execute(map);
	}

}
