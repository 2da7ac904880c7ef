package com.norlelor.zfdd.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.norlelor.zfdd.adapter.RecordAdapter;
import com.norlelor.zfdd.activity.EnforceActivity;
import com.norlelor.zfdd.activity.InsertRecordActivity;
import com.norlelor.zfdd.activity.R;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.filter.TeamDatabase;
import com.norlelor.zfdd.service.HistoryRecordTask;
import com.stay.pull.lib.PullToRefreshListView;

import java.io.Serializable;
import java.util.HashMap;

/**
 * History record list. Items live in AppConfig.historyRecords, which RecordHandler also reads, so list
 * positions index straight into that list.
 */
public class RecordFragment extends Fragment
    implements View.OnClickListener, AdapterView.OnItemClickListener, com.stay.pull.lib.PullToRefreshBase.OnRefreshListener {
  PullToRefreshListView recordList;
  RecordAdapter recordAdapter = null;
  private Button insertButton;

  private int firstIndex = -1;
  private int secondIndex = -1;
  /**
   * Set in onDestroy() and checked by loadRecords() and RecordHandler, so no request starts and no list
   * update runs after onDestroy().
   */
  boolean destroyed = false;

  private Handler refreshHandler = new RecordHandler(this);
  private BroadcastReceiver searchReceiver = new RecordReceiver(this);
  private static RecordFragment instance = null;

  private void initViews(View view) {
    insertButton = (Button) view.findViewById(R.id.fragmentRecord_insertnewrecord);
    insertButton.setOnClickListener(this);

    recordList = (PullToRefreshListView) view.findViewById(R.id.zfdd_fragment_record_refreshList);
    ((ListView) recordList.getRefreshableView()).setOnItemClickListener(this);
    recordList.setOnRefreshListener(this);
    // A null historyRecords means nothing has been loaded yet, so fetch. Otherwise reuse the cached
    // items without a request.
    if (AppConfig.historyRecords == null) {
      loadRecords();
    } else {
      recordAdapter = new RecordAdapter(getActivity());
      recordAdapter.setItems(AppConfig.historyRecords);
      ((ListView) recordList.getRefreshableView()).setAdapter(recordAdapter);
    }
  }

  public static RecordFragment getInstance() {
    if (instance != null) {
      return instance;
    }
    return new RecordFragment();
  }

  private void loadRecords() {
    if (!destroyed) {
      HistoryRecordTask historyTask = new HistoryRecordTask(getActivity(), refreshHandler);
      HashMap<String, String> params = new HashMap<String, String>();
      params.put("minlawcheck", AppConfig.dateRange[0]);
      params.put("maxlawcheck", AppConfig.dateRange[1]);
      // The judgment filter is one-shot. It is sent once, then reset to -1 so later refreshes go
      // unfiltered.
      if (AppConfig.judgmentFilter != -1) {
        params.put("cjudgment", String.valueOf(AppConfig.judgmentFilter));
        AppConfig.judgmentFilter = -1;
      }
      // The range is reset after being read, so a custom range applies to this request only. Later
      // loads use the last 30 days, from getDateDaysAgo(30) to getDateDaysAgo(0).
      AppConfig.dateRange = new String[] {TeamDatabase.getDateDaysAgo(30), TeamDatabase.getDateDaysAgo(0)};

      historyTask.execute(new HashMap[] {params});
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.zfdd_fragment_record, container, false);
    // Registered here and unregistered in onDestroy(). Keep the two paired, or the receiver stays
    // registered or unregisterReceiver throws.
    registerSearchReceiver();
    initViews(view);
    return view;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 1000 is the insert screen started in onClick. Result 2000 reloads the list through
    // onRefresh().
    if (requestCode == 1000) {
      if (resultCode == 2000) onRefresh();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    getActivity().unregisterReceiver(searchReceiver);
    destroyed = true;
    super.onDestroy();
  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.fragmentRecord_insertnewrecord:
        Intent insertIntent = new Intent(getActivity(), InsertRecordActivity.class);
        startActivityForResult(insertIntent, 1000);
        break;
      default:
        break;
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(getActivity(), EnforceActivity.class);
    // position indexes AppConfig.historyRecords directly, so the adapter must be showing that same
    // list.
    intent.putExtra("historyData", (Serializable) AppConfig.historyRecords.get(position));
    startActivity(intent);
  }

  // 刷新回调
  @Override
  public void onRefresh() {
    loadRecords();
  }

  public void registerSearchReceiver() {
    IntentFilter intentFilter = new IntentFilter();
    // A "shaixuan" broadcast reloads the list through RecordReceiver.
    intentFilter.addAction("shaixuan");
    getActivity().registerReceiver(searchReceiver, intentFilter);
  }
}
