/*
 * Runs the login screen: it puts the saved user name and password back into the inputs, then
 * either sends the credentials to LoginService or starts an offline scan. Scan results come from
 * the camera-based CaptureActivity, or from scanReceiver when a hardware scanner type is set; the
 * receiver hands them to handleScanResult. handleScanResult uses the first four characters as the
 * key, decrypts the rest as JSON, and either stores guide, team and agency for OffLineScanActivity
 * or starts a TeamArrangeTask lookup. scanReceiverRegistered links registration in
 * startOffLineScan to the unregistration in onStop and onDestroy.
 */
package com.norlelor.zfdd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.misccomm.MisccommManager;
import com.google.zxing.client.android.CaptureActivity;
import com.zallalio.barcode.BCRManager;
import com.norlelor.common.util.AppVersionUtils;
import com.norlelor.common.util.PrefsUtil;
import com.norlelor.zfdd.activity.FindPassword.FindPasswordActivity;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.inspection.model.UserAccount;
import com.norlelor.zfdd.service.LoginService;
import com.norlelor.zfdd.service.TeamArrangeTask;
import com.norlelor.zfdd.service.UpdateService;

import security.crypto.CryptoUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener {

    static final String TAG = LoginActivity.class.getSimpleName();

    private EditText usernameInput;
    private EditText passwordInput;
    private Button loginButton;
    private TextView testVersionView;
    private CheckBox rememberCheckBox;
    private TextView findPasswordView;
    private TextView offLineScanView;

    /**
     * The value is copied into the inspection AppConfig by onClick, and handleScanResult reads
     * that copy, not this field.
     */
    private boolean isOffLineScan;

    // 扫码广播接收器是否已注册
    private boolean scanReceiverRegistered;

    /**
     * Given to checkUpdate in onCreate; LoginHandler holds this activity so it can call back into
     * it, for example to showUpdateDialog.
     */
    private Handler uiHandler = new LoginHandler(this);

    /**
     * Registered only by registerScanReceiver, so broadcasts are only received after the offline
     * scan button has been tapped.
     */
    final BroadcastReceiver scanReceiver = new LoginScanReceiver(this);

    /**
     * 处理二维码扫描结果
     */
    void handleScanResult(String text) {
        System.out.println("CaptureActivity--------------------二维码内容：" + text);
        Log.i(TAG, "texts ~~~~~~~~~~~~~~~~~~~~~~~is :" + text);
        // Four characters are needed for the key, so shorter text is dropped without notice; for
        // "abcdXYZ" the key is "abcd" and the payload is "XYZ".
        if (text == null || text.length() < 4) {
            return;
        }
        // 二维码前四位用来解密
        Log.i(TAG, "text.substring(0, 3) is :" + text.substring(0, 4));
        Log.i(TAG, "text.substring(3)) is :" + text.substring(4));
        // The payload starts at index 4 and the first four characters are its key, so the key
        // changes with each code.
        String result = CryptoUtil.decrypt(text.substring(4), text.substring(0, 4));
        Log.i(TAG, "result is :" + result);

        try {
            JSONObject json = new JSONObject(result);
            // Both branches need routecode; if it is missing, getString throws JSONException,
            // which is only printed, and nothing else happens.
            String code = json.getString("routecode").trim();
            // The branch depends on the mode that onClick set before the scan started, not on what
            // the code contains.
            if (com.norlelor.zfdd.inspection.AppConfig.offLineScan) {
                String guideName = json.getString("guide").trim();
                String travelAgency = json.getString("travel").trim();
                com.norlelor.zfdd.inspection.AppConfig.setGuideName(guideName);
                com.norlelor.zfdd.inspection.AppConfig.setTeamNumber(code);
                com.norlelor.zfdd.inspection.AppConfig.setTravelAgency(travelAgency);
                // The offline path opens OffLineScanActivity even when routecode is empty, because
                // only the online path checks the length.
                OffLineScanActivity.start(this);
            } else {
                if (code.length() > 0) {
                    // The code is stored globally before the task starts, so later screens read
                    // the same number that the task looks up.
                    AppConfig.searchNum = code;
                    new TeamArrangeTask(this, false).execute(AppConfig.searchNum);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean isInputValid(String username, String password) {
        // Both values are trimmed by login first, so input made only of spaces fails this check.
        return username.length() > 0 && password.length() > 0;
    }

    private void initViews() {
        // 用户名输入框
        usernameInput = (EditText) findViewById(R.id.zfdd_activity_login_user);
        // Fills both fields from the "user" and "pwd" preferences; nothing in this class writes
        // them.
        usernameInput.setText(PrefsUtil.getString(this, "user"));
        // 密码输入框
        passwordInput = (EditText) findViewById(R.id.zfdd_activity_login_password);
        passwordInput.setText(PrefsUtil.getString(this, "pwd"));

        // 登录按钮
        loginButton = (Button) findViewById(R.id.zfdd_activity_login_login);
        loginButton.setOnClickListener(this);

        // 离线扫码按钮
        offLineScanView = (TextView) findViewById(R.id.zfdd_activity_login_off_line_scan);
        offLineScanView.setOnClickListener(this);

        rememberCheckBox = (CheckBox) findViewById(R.id.zfdd_activity_login_remember);
        // The starting state comes from the in-memory AppConfig value; saveRememberState keeps
        // that value and the "remember" preference in step.
        rememberCheckBox.setChecked(AppConfig.rememberPassword);
        rememberCheckBox.setOnClickListener(this);

        findPasswordView = (TextView) findViewById(R.id.zfdd_activity_login_findPass);
        findPasswordView.setOnClickListener(this);

        testVersionView = (TextView) findViewById(R.id.textView_ceshi);
        // Channel "1" hides the label; any other channel shows "测试版" followed by the version name.
        if (AppConfig.defaultChannel.equals("1")) {
            testVersionView.setVisibility(View.GONE);
        } else {
            testVersionView.setText("测试版" + AppVersionUtils.getVersionName(this));
        }
    }

    private void startOffLineScan() {

        // A null scanner type means there is no hardware scanner, so the camera scanner runs;
        // otherwise the receiver is registered before the scan is triggered so no result broadcast
        // is missed.
        if (AppConfig.scannerType == null) {
            CaptureActivity.start(this);
        } else {
            this.registerScanReceiver();
            // The device build time decides which vendor SDK starts the scan: builds newer than
            // AppConfig.cutoffMillis use BCRManager, older ones use MisccommManager.
            if (Build.TIME > AppConfig.cutoffMillis) {
                enableBcrScanner();
            } else {
                //调用SDK扫描，扫描的东西会走扫描监听
                triggerBcrScan();
            }
        }
    }

    private void registerScanReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Called only when scannerType is not null; "NEW" listens for the bcr newdata action, and
        // every other value listens for the scanner.data action.
        if (AppConfig.scannerType.equals("NEW")) {
            intentFilter.addAction("android.intent.action.bcr.newdata");
        } else {
            intentFilter.addAction("android.intent.action.scanner.data");
        }
        // 只接收持有扫码权限的发送方（扫描服务）的广播
        this.registerReceiver(scanReceiver, intentFilter, "com.norlelor.zfdd.permission.SCAN_DATA", null);
        // This flag lets onStop unregister only when registration really happened.
        scanReceiverRegistered = true;
    }

    private void enableBcrScanner() {
        BCRManager.getDefault().BCREnable();
        BCRManager.getDefault().BCRTriggerPress();
    }

    private void triggerBcrScan() {
        MisccommManager.getInstance().triggerScan();
    }

    private void saveRememberState() {
        // Updates the in-memory flag and the stored preference together, so the next start shows
        // the same checkbox state.
        AppConfig.rememberPassword = rememberCheckBox.isChecked();
        PrefsUtil.putBoolean(this, "remember", AppConfig.rememberPassword);
    }

    private void login() {
        String username = usernameInput.getText().toString().trim();
        // 将用户名 保存在应用程序中
        AppConfig.loginName=username;
        String password = passwordInput.getText().toString().trim();
        if (isInputValid(username, password)) {
            // The request runs asynchronously; what happens next on success is left to
            // LoginService.
            new LoginService(this).execute(new UserAccount(username, password));
        } else {
            Toast.makeText(this, getString(R.string.zfdd_activity_login_checkFailure), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Not called inside this class; it is package-visible so helper classes that hold this
     * activity can start UpdateService.
     */
    final void startUpdateService() {
        Intent intent = new Intent(this, UpdateService.class);
        startService(intent);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // Finishing the caller leaves login as the only screen in its task.
        activity.finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zfdd_activity_login_login:
                // The mode is written to the shared AppConfig before login or scanning starts,
                // because handleScanResult branches on that value.
                isOffLineScan = false;
                com.norlelor.zfdd.inspection.AppConfig.setOffLineScan(isOffLineScan);
                login();
                break;
            case R.id.zfdd_activity_login_off_line_scan:
                isOffLineScan = true;
                com.norlelor.zfdd.inspection.AppConfig.setOffLineScan(isOffLineScan);
                startOffLineScan();
                break;
            case R.id.zfdd_activity_login_remember:
                saveRememberState();
                break;
            case R.id.zfdd_activity_login_findPass:
                FindPasswordActivity.launch(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.zfdd_activity_login);

        NorleLorApplication.getInstance().checkUpdate(uiHandler);

        initViews();
    }

    @Override
    protected void onDestroy() {
        // onStop normally clears the flag first, so this unregisters only when destruction happens
        // without an earlier stop.
        if (AppConfig.scannerType != null && scanReceiverRegistered) {
            unregisterReceiver(scanReceiver);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home both show the exit confirmation and consume the key, so the screen is
        // never left without the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确定退出吗？");
            builder.setTitle("提示");
            builder.setPositiveButton("确定", new LoginExitDialogListener(this));
            builder.setNegativeButton("取消", new LoginDismissDialogListener(this));
            builder.create().show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The version number goes into the dialog title; the listeners get this activity so they can
     * act on the choice.
     */
    void showUpdateDialog(int version) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发现新版本:" + version);
        builder.setMessage("现在升级吗？");
        builder.setPositiveButton("确认", new LoginRetryDialogListener(this));
        builder.setNegativeButton("取消", new LoginCancelDialogListener(this));
        builder.create().show();
    }

    @Override
    protected void onStop() {
        // The flag is reset so onDestroy does not unregister the same receiver a second time.
        if (scanReceiverRegistered) {
            unregisterReceiver(scanReceiver);
            scanReceiverRegistered = false;
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
