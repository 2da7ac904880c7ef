/*
 * Shows one team arrangement as read-only text: team code, line, agency, begin and end dates,
 * times and vehicles, cities, group sizes, origin, motorcade and driver. The ShippingOrder comes
 * from the hosting TeamActivity's getTeam() in onCreateView and is written into the views once by
 * initViews(), so the screen keeps the values read at view creation.
 */
package com.norlelor.zfdd.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlelor.zfdd.activity.R;
import com.norlelor.zfdd.activity.TeamActivity;
import com.norlelor.zfdd.inspection.model.ShippingOrder;

public class TeamFragment extends Fragment implements View.OnClickListener {
  /**
   * One TextView per displayed field; each is looked up and filled only in initViews().
   */
  private TextView teamCodeView,
      lineNameView,
      travelAgencyView,
      corpNameView,
      beginDateView,
      beginTimeView,
      beginVehicleView,
      arriveCityView,
      arriveLineNoView,
      endDateView,
      endTimeView,
      endVehicleView,
      departCityView,
      departLineNoView,
      adultCountView,
      childCountView,
      originView,
      motorcadeView,
      driverView,
      motorNumView,
      driverPhoneView;
  /**
   * Set in onCreateView() just before initViews() reads it.
   */
  private ShippingOrder teamDetail = null;
  private static TeamFragment instance = null;

  /**
   * Each getter result goes straight into setText; a null string from a getter leaves that view
   * empty, since TextView treats null text as empty.
   */
  private void initViews(View view) {
    teamCodeView = (TextView) view.findViewById(R.id.zfdd_fragment_team_cteamcode);
    lineNameView = (TextView) view.findViewById(R.id.zfdd_fragment_team_clinename);
    travelAgencyView = (TextView) view.findViewById(R.id.zfdd_fragment_team_ctravelagency);
    corpNameView = (TextView) view.findViewById(R.id.zfdd_fragment_team_ccorpname);
    beginDateView = (TextView) view.findViewById(R.id.zfdd_fragment_team_dbgndate);
    beginTimeView = (TextView) view.findViewById(R.id.zfdd_fragment_team_cbgntime);
    beginVehicleView = (TextView) view.findViewById(R.id.zfdd_fragment_team_cbgnvehicle);
    arriveCityView = (TextView) view.findViewById(R.id.zfdd_fragment_team_carrivecity);
    arriveLineNoView = (TextView) view.findViewById(R.id.zfdd_fragment_team_carrivelineno);
    endDateView = (TextView) view.findViewById(R.id.zfdd_fragment_team_denddate);
    endTimeView = (TextView) view.findViewById(R.id.zfdd_fragment_team_cendtime);
    endVehicleView = (TextView) view.findViewById(R.id.zfdd_fragment_team_cendvehicle);
    departCityView = (TextView) view.findViewById(R.id.zfdd_fragment_team_cdepartcity);
    departLineNoView = (TextView) view.findViewById(R.id.zfdd_fragment_team_cdepartlineno);
    adultCountView = (TextView) view.findViewById(R.id.zfdd_fragment_team_iadults);
    childCountView = (TextView) view.findViewById(R.id.zfdd_fragment_team_ichilds);
    originView = (TextView) view.findViewById(R.id.zfdd_fragment_team_corigin);
    motorcadeView = (TextView) view.findViewById(R.id.zfdd_fragment_team_cmotorcade);
    driverView = (TextView) view.findViewById(R.id.zfdd_fragment_team_cdriver);
    motorNumView = (TextView) view.findViewById(R.id.zfdd_fragment_team_cmotornum);
    driverPhoneView = (TextView) view.findViewById(R.id.zfdd_fragment_team_cdriver_phone);
    // The view names follow the layout ids, not the data shown. Each view takes the getter on its
    // line; for example, teamCodeView shows getTeamCode().
    teamCodeView.setText(teamDetail.getTeamCode());
    lineNameView.setText(teamDetail.getLineName());
    travelAgencyView.setText(teamDetail.getTravelAgency());
    corpNameView.setText(teamDetail.getCorpName());
    beginDateView.setText(teamDetail.getBeginDate());
    beginTimeView.setText(teamDetail.getBeginTime());
    beginVehicleView.setText(teamDetail.getBeginVehicle());
    arriveCityView.setText(teamDetail.getStartCity());
    arriveLineNoView.setText(teamDetail.getArriveLineNo());
    endDateView.setText(teamDetail.getEndDate());
    endTimeView.setText(teamDetail.getEndTime());
    endVehicleView.setText(teamDetail.getEndVehicle());
    departCityView.setText(teamDetail.getDepartCity());
    departLineNoView.setText(teamDetail.getDepartLineNo());
    // Appending an empty string turns the count into text, so setText never takes a numeric count
    // as a string resource id.
    adultCountView.setText(teamDetail.getAdultCount() + "");
    childCountView.setText(teamDetail.getChildCount() + "");
    originView.setText(teamDetail.getOrigin());
    motorcadeView.setText(teamDetail.getMotorcade());
    driverView.setText(teamDetail.getDriver());
    motorNumView.setText(teamDetail.getMotorNum());
    driverPhoneView.setText(teamDetail.getDriverContact());
  }

  public static TeamFragment getInstance() {
    if (instance != null) {
      return instance;
    }
    return new TeamFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.zfdd_fragment_team, container, false);
    // teamDetail must be set before initViews(), which dereferences it without a null check. getActivity()
    // must return a TeamActivity.
    teamDetail = ((TeamActivity) getActivity()).getTeam();
    initViews(view);
    return view;
  }

  /**
   * The lifecycle overrides below only call through to Fragment; all data is bound in
   * onCreateView().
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
  public void onClick(View v) {

    switch (v.getId()) {
      default:
        break;
    }
  }
}
