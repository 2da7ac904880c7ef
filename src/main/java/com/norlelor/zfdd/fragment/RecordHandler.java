package com.norlelor.zfdd.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.norlelor.zfdd.adapter.RecordAdapter;
import com.norlelor.zfdd.filter.AppConfig;

/**
 * Receives HistoryRecordTask's completion. It does nothing once the fragment's destroyed flag is
 * set; otherwise it ends the refresh and, on message 0, rebuilds the adapter from AppConfig.historyRecords.
 */
class RecordHandler extends Handler {

  final RecordFragment fragment;

  RecordHandler(RecordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (!fragment.destroyed) {
      fragment.recordList.onRefreshComplete();
      if (msg.what != 0) return; // 1: the request ended without a new list
      fragment.recordAdapter = new RecordAdapter(fragment.getActivity());
      fragment.recordAdapter.setItems(AppConfig.historyRecords);
      ((ListView) fragment.recordList.getRefreshableView()).setAdapter(fragment.recordAdapter);
    }
  }
}
