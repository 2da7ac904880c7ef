/*
 * Shows one shipping order for inspection and lets the user pass it or report a problem. onCreate
 * reads the order and a read-only flag from the intent before initViews runs. initViews titles the
 * screen with the order's route code, sets up the tab pager and hides the footer in read-only
 * mode. Both the pass and error buttons require AppConfig.signedIn. Pass commits the order through
 * CommitService and returns to MainActivity, while error hands the order to FeedbackActivity.
 */
package com.norlelor.zfdd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.fragment.TabPagerAdapter;
import com.norlelor.zfdd.inspection.Judgment;
import com.norlelor.zfdd.inspection.model.ShippingOrder;
import com.norlelor.zfdd.service.CommitService;

public class TeamActivity extends FragmentActivity implements View.OnClickListener {
  @SuppressWarnings("unused")
  private static final String TAG = TeamActivity.class.getSimpleName();

  /**
   * Order read from the "team" extra in onCreate; the pass and error handlers set its checkStatus
   * before passing it on.
   */
  private ShippingOrder team;
  /**
   * Read from the "type" extra, which defaults to false; true hides footerLayout in initViews.
   */
  private boolean readOnly;

  private TextView titleView;
  private LinearLayout backLayout;
  private LinearLayout rightLayout;
  private ViewPager viewPager;
  private ImageView passButton;

  private ImageView errorButton;
  private LinearLayout footerLayout;

  public static void start(Activity fromActivity, ShippingOrder team,
      boolean readOnly) {
    Intent intent = new Intent(fromActivity, TeamActivity.class);
    intent.putExtra("team", team);
    intent.putExtra("type", readOnly);
    fromActivity.startActivity(intent);
  }

  private void initViews() {
    backLayout = (LinearLayout) findViewById(R.id.zfdd_widget_title_back);
    backLayout.setOnClickListener(this);

    rightLayout = (LinearLayout) findViewById(R.id.zfdd_widget_title_rightLayout);
    rightLayout.setVisibility(View.GONE);

    titleView = (TextView) findViewById(R.id.zfdd_widget_title_title);
    // The value 18 is in sp, the unit that setTextSize(float) uses.
    titleView.setTextSize(18);
    // team must not be null here; a start without the "team" extra fails on getRouteCode.
    titleView.setText("单号:" + team.getRouteCode());

    errorButton = (ImageView) findViewById(R.id.zfdd_activity_team_error);
    errorButton.setOnClickListener(this);

    passButton = (ImageView) findViewById(R.id.zfdd_activity_team_pass);
    passButton.setOnClickListener(this);
    footerLayout = (LinearLayout) findViewById(R.id.zfdd_activity_team_footerLayout);

    viewPager = (ViewPager) findViewById(R.id.zfdd_activity_team_viewPager);
    TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(adapter);
    viewPager.setCurrentItem(0);

    if (readOnly) {
      footerLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Committing happens only when signed in: checkStatus is set to 1, a Judgment with code 0 and the
   * route code is sent, and the app returns to MainActivity. Otherwise a sign-in toast shows and a
   * 1-second TeamCountdownTimer starts.
   */
  private void onPassClicked() {
    if (AppConfig.signedIn) {
      // The status is set before CommitService is built, so the order it receives already carries
      // status 1.
      team.setCheckStatus(1);
      new CommitService(this, false, team).execute(new Judgment(0, "", "", team
          .getRouteCode()));
      // Finishing after starting MainActivity means back from there does not return to this order.
      startActivity(new Intent(TeamActivity.this, MainActivity.class));
      finish();
    } else {
      Toast.makeText(getApplication(), "请先签到，后执法", Toast.LENGTH_SHORT).show();
      new TeamCountdownTimer(TeamActivity.this, 1000, 1000).start();
    }
  }

  /**
   * Only when signed in is checkStatus set to 0 and the order handed to FeedbackActivity, leaving this
   * screen open. Otherwise a sign-in toast shows and a 1-second TeamExitTimer starts.
   */
  private void onErrorClicked() {
    if (AppConfig.signedIn) {
      team.setCheckStatus(0);
      FeedbackActivity.start(this, team);
    } else {
      Toast.makeText(getApplication(), "请先签到，后执法", Toast.LENGTH_SHORT).show();
      new TeamExitTimer(TeamActivity.this, 1000, 1000).start();
    }
  }

  /**
   * Gives other code the order held by this screen, including any status the handlers have set.
   */
  public ShippingOrder getTeam() {
    return team;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.zfdd_widget_title_back:
        finish();
        break;
      case R.id.zfdd_activity_team_error:
        onErrorClicked();
        break;
      case R.id.zfdd_activity_team_pass:
        onPassClicked();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.zfdd_activity_team);
    // This must run before initViews, which reads team and readOnly.
    team = (ShippingOrder) getIntent().getSerializableExtra("team");
    readOnly = getIntent().getBooleanExtra("type", false);
    initViews();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // This only delegates to the base class, so keys behave as they do in any FragmentActivity.
    return super.onKeyDown(keyCode, event);
  }
}
