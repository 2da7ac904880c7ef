package com.norlelor.zfdd.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.norlelor.zfdd.adapter.RecordListAdapter;
import com.norlelor.zfdd.activity.MainActivity;
import com.norlelor.zfdd.activity.R;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.inspection.model.RouteProfile;
import com.norlelor.zfdd.service.NearbyTeamService;
import com.norlelor.zfdd.service.TeamArrangeTask;
import com.stay.pull.lib.PullToRefreshListView;

import java.util.HashMap;

/**
 * Teams near the current position, taken from MainActivity.nearbyTeams. Tapping one searches its route
 * code.
 */
public class TodayTeamFragment extends Fragment
    implements View.OnClickListener, AdapterView.OnItemClickListener, com.stay.pull.lib.PullToRefreshBase.OnRefreshListener {

  PullToRefreshListView todayList;
  RecordListAdapter todayAdapter = null;
  boolean destroyed = false;

  private Handler loadHandler = new ListLoadHandler(this);

  private static TodayTeamFragment instance = null;

  private void initView(View view) {
    todayList = (PullToRefreshListView) view.findViewById(R.id.zfdd_fragment_todayteam_refreshList);
    todayList.getRefreshableView().setOnItemClickListener(this);
    todayList.setOnRefreshListener(this);
    // Reuses nearbyTeams unless it is null or empty. SignFragment clears it after a radius change, which
    // forces a refetch here.
    if (MainActivity.nearbyTeams == null || MainActivity.nearbyTeams.size() <= 0) {
      loadNearbyTeams();
    } else {
      todayAdapter = new RecordListAdapter(getActivity());
      todayAdapter.setItems(MainActivity.nearbyTeams);
      todayList.getRefreshableView().setAdapter(todayAdapter);
    }
  }

  private void search(String routeCode) {
    // Stored globally so SearchFragment2 shows this code when onResume() next runs.
    AppConfig.searchNum = routeCode;
    new TeamArrangeTask(getActivity(), true).execute(new String[] {AppConfig.searchNum});
  }

  public static TodayTeamFragment getInstance() {
    if (instance != null) {
      return instance;
    }
    return new TodayTeamFragment();
  }

  private void loadNearbyTeams() {
    NearbyTeamService nearbyTeamService = new NearbyTeamService(getActivity(), true, loadHandler);
    HashMap<String, String> nearbyTeamMap = new HashMap<String, String>();
    // The position comes from currentLocation, which is set on sign-in, and falls back to
    // lastLocation. If both are null, only the radius is sent.
    if (AppConfig.currentLocation != null) {
      nearbyTeamMap.put("longitude", AppConfig.currentLocation[0] + "");
      nearbyTeamMap.put("latitude", AppConfig.currentLocation[1] + "");
    } else {
      Toast.makeText(getActivity(), "未能获取经纬度", Toast.LENGTH_SHORT).show();
      if (AppConfig.lastLocation != null) {
        nearbyTeamMap.put("longitude", AppConfig.lastLocation[0] + "");
        nearbyTeamMap.put("latitude", AppConfig.lastLocation[1] + "");
      }
    }
    // The radius comes from SignFragment's confirmed setting, between 5 and 10.
    nearbyTeamMap.put("radius", AppConfig.radius + "");
    nearbyTeamService.execute(new HashMap[] {nearbyTeamMap});
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.zfdd_fragment_todayteam, container, false);
    initView(view);
    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroy() {
    destroyed = true;
    super.onDestroy();
  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      default:
        break;
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position indexes MainActivity.nearbyTeams directly, so the adapter must be showing that list.
    String routeCode = ((RouteProfile) MainActivity.nearbyTeams.get(position)).getRouteCode();
    search(routeCode);
  }

  // 刷新回调
  @Override
  public void onRefresh() {
    loadNearbyTeams();
  }
}
