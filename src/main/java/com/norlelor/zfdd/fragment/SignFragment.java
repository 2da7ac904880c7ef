/*
 * Lets the user sign in at one of the places found nearby and set the search radius. Places come
 * from MainActivity.nearbyPlaces; a tap opens a confirm dialog whose confirm listener calls
 * signIn(), which sends the place with a SignInTask and stores its title and coordinates in
 * AppConfig for TodayTeamFragment. The radius is changed in the local distance field by the plus
 * and minus buttons and is written to AppConfig.radius only by the confirm button, which also
 * restarts locating and clears MainActivity.nearbyTeams. When no places are known yet, the screen
 * starts locating and shows a toast instead of the list.
 */
package com.norlelor.zfdd.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlelor.common.util.LocationUtil;
import com.norlelor.zfdd.adapter.AddressListAdapter;
import com.norlelor.zfdd.activity.InsertAddressActivity;
import com.norlelor.zfdd.activity.MainActivity;
import com.norlelor.zfdd.activity.R;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.inspection.model.GeoPoint;
import com.norlelor.zfdd.service.SignInTask;

import java.util.HashMap;

/**
 * Sign-in screen. It lists located addresses from MainActivity.nearbyPlaces and lets the user pick a
 * search radius from 5 to 10, kept in AppConfig.radius.
 */
public class SignFragment extends Fragment
    implements View.OnClickListener, AdapterView.OnItemClickListener, com.stay.pull.lib.PullToRefreshBase.OnRefreshListener {
  private ImageView plusButton;
  private ImageView minusButton;
  private EditText distanceInput;
  private ListView signList = null;
  private Button confirmButton;
  private AddressListAdapter signAdapter = null;
  private TextView distanceTitle;
  private Button searchAddressButton;
  private static SignFragment instance = null;
  private boolean destroyed = false;
  /**
   * Working copy of the radius. It is written back to AppConfig.radius only when confirmed.
   */
  private int distance = AppConfig.radius;

  private void initView(View view) {
    // 修改距离标签
    distanceTitle = (TextView) view.findViewById(R.id.zfdd_fragment_sign_distanceTitle);
    // The label states the range that the plus and minus handlers in onClick keep distance within.
    distanceTitle.setText("公里数(5-10)");

    minusButton = (ImageView) view.findViewById(R.id.zfdd_fragment_sign_minus);
    minusButton.setOnClickListener(this);
    plusButton = (ImageView) view.findViewById(R.id.zfdd_fragment_sign_plus);
    plusButton.setOnClickListener(this);
    distanceInput = (EditText) view.findViewById(R.id.zfdd_fragment_sign_distance);

    // Shows the stored radius; the text is never read back, so typing here changes neither
    // distance nor AppConfig.radius.
    distanceInput.setText(AppConfig.radius + "");

    confirmButton = (Button) view.findViewById(R.id.zfdd_fragment_sign_button);
    confirmButton.setOnClickListener(this);
    signList = (ListView) view.findViewById(R.id.zfdd_fragment_sign_refreshList);
    // The footer is added before setAdapter(), which older ListView versions require; its button
    // opens InsertAddressActivity through onClick.
    View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.textview_bottom, null);
    searchAddressButton = (Button) footerView.findViewById(R.id.lableBottomTextView);
    signList.addFooterView(footerView);
    searchAddressButton.setOnClickListener(this);

    // With no places, neither an adapter nor the item click listener is set, so no place rows
    // appear until the view is created again.
    if (MainActivity.nearbyPlaces == null || MainActivity.nearbyPlaces.size() <= 0) {
      startLocating();
      Toast.makeText(getActivity(), "定位不成功，请稍后再试", Toast.LENGTH_SHORT).show();
    } else {
      signAdapter = new AddressListAdapter(getActivity());
      signAdapter.setItems(MainActivity.nearbyPlaces);
      signList.setAdapter(signAdapter);
      signList.setOnItemClickListener(this);
    }
  }

  /**
   * position is the clicked list position. The dialog is not cancelable, so the user must pick
   * confirm or cancel.
   */
  private void showSignDialog(int position) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setMessage("您确定在此处签到么？");
    builder.setPositiveButton("确定", new SignConfirmListener(this, position));
    builder.setNegativeButton("取消", new SignCancelListener(this));
    // show() builds its own dialog after setCancelable(false), so that setting applies to the
    // dialog the user sees.
    builder.create();
    builder.setCancelable(false);
    builder.show();
  }

  /**
   * If nearbyPlaces is null, the task still runs with an empty map. Otherwise the chosen point is also
   * stored as {longitude, latitude}, which TodayTeamFragment reads as index 0 and 1.
   */
  void signIn(final int position) {
    SignInTask signTask = new SignInTask(getActivity());
    HashMap<String, String> signMap = new HashMap<String, String>();
    if (MainActivity.nearbyPlaces != null) {
      // Values are sent as text by string concatenation; for example a longitude of 120.5 is sent
      // as "120.5".
      signMap.put("longitude", (((GeoPoint) MainActivity.nearbyPlaces.get(position)).getLongitude()) + "");
      signMap.put("latitude", ((GeoPoint) MainActivity.nearbyPlaces.get(position)).getLatitude() + "");
      signMap.put("elementname", ((GeoPoint) MainActivity.nearbyPlaces.get(position)).getTitle() + "");
      AppConfig.signPlace = ((GeoPoint) MainActivity.nearbyPlaces.get(position)).getTitle();
      // 设置当前定位
      AppConfig.currentLocation =
          new double[] {
            ((GeoPoint) MainActivity.nearbyPlaces.get(position)).getLongitude(),
            ((GeoPoint) MainActivity.nearbyPlaces.get(position)).getLatitude()
          };
    }

    signTask.execute(new HashMap[] {signMap});
  }

  public static SignFragment getInstance() {
    if (instance != null) {
      return instance;
    }
    return new SignFragment();
  }

  /**
   * Starts a new location request through LocationUtil; this fragment does not wait for or read
   * its result.
   */
  private void startLocating() {
    LocationUtil.startLocation(getActivity());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.zfdd_fragment_sign, container, false);
    initView(view);
    return view;
  }

  private static final String TAG = SignFragment.class.getSimpleName();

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
      case R.id.lableBottomTextView:
        InsertAddressActivity.start(getActivity());
        break;
      // Worked example: from 6, minus gives 5 and shows it, and a further minus leaves 5; plus
      // stops at 10 the same way.
      case R.id.zfdd_fragment_sign_minus:
        if (distance > 5) {
          distance--;
          distanceInput.setText(distance + "");
        }
        break;
      case R.id.zfdd_fragment_sign_plus:
        if (distance < 10) {
          distance++;
          distanceInput.setText(distance + "");
        }
        break;
      case R.id.zfdd_fragment_sign_button:
        // Acts only on a changed radius. It saves it, starts locating again, and clears
        // MainActivity.nearbyTeams so TodayTeamFragment refetches instead of showing the cached list.
        if (distance != AppConfig.radius) {
          AppConfig.radius = distance;
          // 重新定位
          startLocating();
          MainActivity.nearbyTeams = null;
        }
        break;
      default:
        break;
    }
  }

  /**
   * position is passed on unchanged and later used in signIn() as an index into
   * MainActivity.nearbyPlaces.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    showSignDialog(position);
  }

  // 刷新回调
  @Override
  public void onRefresh() {
    // Restarts locating, the same step initView takes when no places are known.
    startLocating();
  }
}
