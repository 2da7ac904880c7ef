/*
 * Read-only screen showing team number, guide name and travel agency from the inspection package's
 * AppConfig, with a back button in the title bar as its only action. The values are copied into
 * the views once, in onCreate, so later changes to AppConfig appear only after the activity is
 * recreated.
 */
package com.norlelor.zfdd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norlelor.zfdd.inspection.AppConfig;

public class OffLineScanActivity extends Activity implements View.OnClickListener {

	private Button leftButton;
	private Button rightButton;
	private TextView titleView;
	private TextView travelAgencyView;
	private TextView guideNameView;
	private TextView teamNumberView;

	private void initViews() {
		leftButton = (Button) findViewById(R.id.zfdd_widget_title_new_leftButton);
		leftButton.setOnClickListener(this);
		leftButton.setText("返回");

		rightButton = (Button) findViewById(R.id.zfdd_widget_title_new_rightButton);
		rightButton.setVisibility(View.INVISIBLE);

		titleView = (TextView) findViewById(R.id.zfdd_widget_title_new_title);
		titleView.setText("行程单离线信息");

		teamNumberView = (TextView) findViewById(R.id.zfdd_activity_off_line_team_number);
		teamNumberView.setText(AppConfig.getTeamNumber());
		guideNameView = (TextView) findViewById(R.id.zfdd_activity_off_line_guide_name);
		guideNameView.setText(AppConfig.getGuideName());
		travelAgencyView = (TextView) findViewById(R.id.zfdd_activity_off_line_travelagency);
		travelAgencyView.setText(AppConfig.getTravelAgency());
	}

	/**
	 * The caller stays on the back stack, so finish on the left button returns to it.
	 */
	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, OffLineScanActivity.class));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zfdd_widget_title_new_leftButton:
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zfdd_activity_offlinescan);
		initViews();
	}

}
