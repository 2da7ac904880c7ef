/*
 * Builds a ListView of routes once, in onCreateView, from whatever AppConfig.teamArrange holds at
 * that moment, and also reads the hosting TeamActivity's team into teamDetail before the list is
 * set up.
 */
package com.norlelor.zfdd.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norlelor.zfdd.adapter.RouteAdapter;
import com.norlelor.zfdd.activity.R;
import com.norlelor.zfdd.activity.TeamActivity;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.inspection.model.ShippingOrder;

import java.util.List;

/**
 * Lists the routes held by AppConfig.teamArrange.
 */
public class RouteFragment extends Fragment implements View.OnClickListener {
  private ListView routeList;

  private ShippingOrder teamDetail = null;

  private static RouteFragment instance = null;

  private void initView(View view) {

    // A new adapter is made on every view creation, so a later change to AppConfig.teamArrange
    // shows only after the view is built again.
    RouteAdapter routeAdapter = new RouteAdapter(getActivity());
    routeAdapter.setItems(loadRouteData());
    routeList = (ListView) view.findViewById(R.id.zfdd_fragment_route_listView);
    routeList.setAdapter(routeAdapter);
  }

  public static RouteFragment getInstance() {
    if (instance != null) {
      return instance;
    }
    return new RouteFragment();
  }

  /**
   * Returns null when no arrangement is loaded, and that null goes to the adapter's setItems as
   * is.
   */
  private List loadRouteData() {
    if (AppConfig.teamArrange == null) {
      return null;
    } else return AppConfig.teamArrange.getRoutes();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.zfdd_fragment_route, container, false);
    // getActivity() must return a TeamActivity here, or the cast throws ClassCastException.
    teamDetail = ((TeamActivity) getActivity()).getTeam();
    initView(view);
    return view;
  }

  /**
   * The lifecycle overrides from here on only call through to Fragment; all setup happens in
   * onCreateView.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onClick(View v) {}
}
