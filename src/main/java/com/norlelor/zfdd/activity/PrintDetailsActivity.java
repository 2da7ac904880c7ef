/*
 * Shows the record held in AppConfig.currentRecord before printing and lets the user go on to
 * printing or return to the main screen. initViews fills the title bar and eight text fields from
 * that record and AppConfig.loginName, then routes the confirm, cancel and back controls to
 * onClick. Confirm opens PrintControlActivity on top of this screen. Cancel returns to
 * MainActivity and closes this screen, and back only closes it.
 */
package com.norlelor.zfdd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.inspection.model.ShippingOrder;

/** 该类用于实现打印详单 */
public class PrintDetailsActivity extends Activity implements View.OnClickListener {
  private static final String TAG = PrintDetailsActivity.class.getSimpleName();
  private ImageView okButton;// 确认打印按钮
  private ImageView cancelButton;// 取消打印按钮
  private Activity activity = null;// 声明本类对象
  private TextView titleView;
  private LinearLayout backLayout;
  private Button rightButton;

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bluetooh_print_activity);
    // The reference is kept so the confirm branch can pass this activity to
    // PrintControlActivity.start.
    activity = this;
    initViews();
  }

  // 获取其他布局组建id
  private void initViews() {

    titleView = (TextView) findViewById(R.id.zfdd_widget_title_title);
    titleView.setText(getResources().getString(R.string.zfdd_activity_feedback_print_detail_title));
    backLayout = (LinearLayout) findViewById(R.id.zfdd_widget_title_back);
    backLayout.setOnClickListener(this);
    rightButton = (Button) findViewById(R.id.zfdd_widget_title_rightButton);
    // INVISIBLE rather than GONE keeps the button's space in the title bar layout.
    rightButton.setVisibility(View.INVISIBLE);

    // All detail fields are read once from AppConfig.currentRecord, which must be set before this
    // screen opens; later record changes are not shown.
    placeView = (TextView) findViewById(R.id.bluetooh_print_check_place);
    placeView.setText(AppConfig.currentRecord.getPlace());

    dateView = (TextView) findViewById(R.id.bluetooh_print_check_date);
    dateView.setText(AppConfig.currentRecord.getDate());

    teamNumberView = (TextView) findViewById(R.id.bluetooh_print_check_teame_number);
    teamNumberView.setText(AppConfig.currentRecord.getTeamNumber());

    abnormalView = (TextView) findViewById(R.id.bluetooh_print_check_abnormal);
    abnormalView.setText(AppConfig.currentRecord.getAbnormal());

    personNameView = (TextView) findViewById(R.id.bluetooh_print_check_person_name);
    personNameView.setText(AppConfig.currentRecord.getPersonName());

    certificateView = (TextView) findViewById(R.id.bluetooh_print_check_person_certificate);
    // This field is filled from AppConfig.loginName, not from the record.
    certificateView.setText(AppConfig.loginName);

    corpNameView = (TextView) findViewById(R.id.bluetooh_print_check_cCorpName);
    corpNameView.setText(AppConfig.currentRecord.getReceiveAgency());

    departmentView = (TextView) findViewById(R.id.bluetooh_print_department);
    departmentView.setText(AppConfig.currentRecord.getDepartment());

    okButton = (ImageView) findViewById(R.id.zfdd_dialog_condition_ok);
    okButton.setOnClickListener(this);

    cancelButton = (ImageView) findViewById(R.id.zfdd_dialog_condition_cancel);
    cancelButton.setOnClickListener(this);
  }

  /**
   * start puts the order under "team", but this screen shows the details from
   * AppConfig.currentRecord, so callers must set that record before starting it.
   */
  public static void start(Activity fromActivity, ShippingOrder team) {
    Intent intent = new Intent(fromActivity, PrintDetailsActivity.class);
    intent.putExtra("team", team);
    fromActivity.startActivity(intent);
  }

  /**
   * Text fields for the printed details, each filled once in initViews.
   */
  private TextView placeView;
  private TextView dateView;
  private TextView teamNumberView;
  private TextView abnormalView;
  private TextView personNameView;
  private TextView certificateView;
  private TextView corpNameView;
  private TextView departmentView;

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.zfdd_dialog_condition_ok:
        // This screen is not finished here, so leaving the print screen returns to it.
        PrintControlActivity.start(activity);
        break;

      case R.id.zfdd_dialog_condition_cancel:
        // Unlike back, which only closes this screen, cancel starts MainActivity first and then
        // closes this screen.
        MainActivity.start(this);
        finish();
        break;

      case R.id.zfdd_widget_title_back:
        finish();
        break;
    }
  }
}
