/*
 * Hosts the main tabbed screen: each radio tab swaps one of four fragments into simple_fragment,
 * and the title-bar right button is restyled for that tab. onCreate reads the saved activation
 * state and gets the device code if the device is not yet active. It registers the
 * hardware-scanner receiver when a scanner type is set, then checks the signed-in user: a token of
 * "true" opens the activation dialog, and otherwise the password format is checked. Activation
 * ends in onActivityResult, which compares the decrypted scan with the device code before posting
 * the activation request. Scans from the camera button or a scanner broadcast end in
 * handleScanResult, which looks up the team.
 */
package com.norlelor.zfdd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.misccomm.MisccommManager;
import com.google.zxing.client.android.CaptureActivity;
import com.zallalio.barcode.BCRManager;
import com.norlelor.common.util.AppVersionUtils;
import com.norlelor.common.util.PrefsUtil;
import com.norlelor.zfdd.dialog.ChangePasswordDialog;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.fragment.RecordFragment;
import com.norlelor.zfdd.fragment.SearchFragment2;
import com.norlelor.zfdd.fragment.SignFragment;
import com.norlelor.zfdd.fragment.TodayTeamFragment;
import com.norlelor.zfdd.service.TeamArrangeTask;

import security.crypto.CryptoUtil;
import security.crypto.HashUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页 
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Public static lists that live for the whole process and can be reached by other classes;
     * this class never assigns them, so they stay null unless other code sets them.
     */
    public static List nearbyPlaces = null;
    public static List nearbyTeams = null;
    public static List list3 = null;
    public static List locationList = null;
    public static ArrayList historyList = null;
    public static String pendingPassword = null;

    // 用于泡泡
    PopupWindow groupPopupWindow;
    /**
     * Created lazily with groupListView, groupItems and the popup on the first showGroupMenu call,
     * then reused.
     */
    private MainListAdapter groupAdapter;
    private ListView groupListView;
    /**
     * Read from preferences in onCreate; when it is true, deviceCode is never fetched.
     */
    boolean isActive = false;
    List groupItems;
    private DisplayMetrics displayMetrics;
    private Button leftButton;
    private Button rightButton;

    TextView titleView;
    private String scanResult;
    /**
     * Set only in onCreate and only when the device is not yet active; onActivityResult and
     * requestActivation read it.
     */
    private String deviceCode;
    private boolean isGroupMenuShown = false;
    private RadioGroup tabGroup = null;
    private RadioButton signTab = null;
    private RadioButton searchTab = null;
    private ImageButton cameraButton = null;
    private RadioButton teamTab = null;
    private RadioButton recordTab = null;
    private FrameLayout teachImageLayout = null; // ‘初次引导界面’，实际是一个带有事件响应的FrameLayout
    private ImageButton teachImageButton = null;
    /**
     * Built once per instance; it permits every operation and is installed first in onCreate.
     */
    StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

    /**
     * Registered in onCreate and unregistered in onDestroy, and in both places only when a scanner
     * type is set.
     */
    final BroadcastReceiver scanReceiver = new MainScanReceiver(this);

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    void showGroupMenu(View v) {
        // The popup is built only once; later calls reuse it and only show it again below the
        // given view, with a fixed width of 280 pixels.
        if (groupPopupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(R.layout.group_list, null);
            groupListView = (ListView) contentView.findViewById(R.id.lvGroup);

            // 初始化要展示的数据
            groupItems = new ArrayList<String>();
            groupItems.add("导游领队");
            groupItems.add("单号查询");
            groupItems.add("个人中心");
            groupAdapter = new MainListAdapter(this);
            groupListView.setAdapter(groupAdapter);

            groupPopupWindow = new PopupWindow(contentView, 280, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        groupPopupWindow.setFocusable(true);
        groupPopupWindow.setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside touches to dismiss it, so an empty
        // BitmapDrawable is set.
        groupPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        groupPopupWindow.showAsDropDown(v);

        // The item listener is set again on every show; the new listener replaces the old one.
        groupListView.setOnItemClickListener(new MainMenuItemClickListener(this));
    }

    public static boolean isValidCode(String code) {
        // The whole string must match: one letter and then 7 to 11 letters, digits or underscores,
        // so 8 to 12 characters in total; "a1234567" passes and "1abcdefg" fails.
        String formate = "(^[a-zA-Z])[a-z0-9A-Z_]{7,11}";
        boolean isValid = Pattern.matches(formate, code);
        System.out.println(isValid);
        return isValid;
    }

    /**
     * 处理二维码扫描结果
     */
    void handleScanResult(String text) {
        System.out.println("CaptureActivity--------------------二维码内容：" + text);
        // Same key scheme as on the login screen: the first four characters are the key and the
        // rest is the encrypted JSON; shorter input is ignored.
        if (text == null || text.length() < 4) {
            return;
        }
        // 二维码前四位用来解密
        String result = CryptoUtil.decrypt(text.substring(4), text.substring(0, 4));
        try {
            String code = new JSONObject(result).getString("routecode").trim();
            // An empty routecode starts no lookup; otherwise the code is stored in
            // AppConfig.searchNum, which TeamArrangeTask is then given.
            if (code.length() > 0) {
                AppConfig.searchNum = code;
                new TeamArrangeTask(this, false).execute(AppConfig.searchNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same decrypt and lookup path as handleScanResult but prints nothing.
     */
    void handleScanResultSilently(String text) {
        if (text == null || text.length() < 4) {
            return;
        }
        String result = CryptoUtil.decrypt(text.substring(4), text.substring(0, 4));
        try {
            String code = new JSONObject(result).getString("routecode").trim();
            if (code.length() > 0) {
                AppConfig.searchNum = code;
                new TeamArrangeTask(this, false).execute(AppConfig.searchNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动完善用户信息页面
     */
    final void startPerfectUserInfo() {
        PerfectUserInfoActivity.start(this);
    }

    private void checkCodeValidity() {
        // A password that fails isValidCode opens a dialog that can't be closed by touching
        // outside or pressing Back, so the user must change the password.
        if (!isValidCode(AppConfig.currentUser.getPassword())) {
            ChangePasswordDialog dialog = new ChangePasswordDialog(this);
            dialog.show();
            // The window exists only after show(), so the gravity is set afterwards.
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    private void initViews() {
        leftButton = (Button) findViewById(R.id.zfdd_widget_title_new_leftButton);
        leftButton.setOnClickListener(this);

        rightButton = (Button) findViewById(R.id.zfdd_widget_title_new_rightButton);
        rightButton.setVisibility(View.VISIBLE);

        titleView = (TextView) findViewById(R.id.zfdd_widget_title_new_title);

        tabGroup = (RadioGroup) findViewById(R.id.rg_content_group);

        cameraButton = (ImageButton) findViewById(R.id.cameraButton);

        signTab = (RadioButton) findViewById(R.id.rb_sign);
        searchTab = (RadioButton) findViewById(R.id.rb_search);
        teamTab = (RadioButton) findViewById(R.id.rb_team);
        recordTab = (RadioButton) findViewById(R.id.rb_record);

        teachImageLayout = (FrameLayout) findViewById(R.id.fl_image_teach_first);
        signTab.setOnClickListener(this);
        teachImageButton = (ImageButton) findViewById(R.id.ib_image_teach_first);
        searchTab.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        teamTab.setOnClickListener(this);
        recordTab.setOnClickListener(this);
        teachImageButton.setOnClickListener(this);

        // The overlay is shown before the default search page loads; titleView and tabGroup must
        // already be found, because showSearchPage writes to them.
        showTeachImage();
        showSearchPage();
    }

    private void showTeachImage() {
        // Only the stored "first" preference is cleared; AppConfig.firstRun stays true, so onStart
        // shows the overlay again until the teach button resets it.
        if (AppConfig.firstRun) {
            teachImageLayout.setVisibility(View.VISIBLE);
            PrefsUtil.putBoolean(this, "first", false);
        }
    }

    private void unregisterScanReceiver() {
        // The caller makes sure scannerType is not null; the "+F" command goes to the SDK that
        // matches the type before the receiver is removed.
        if (AppConfig.scannerType.equals("NEW")) {
            BCRManager.getDefault().BCRSendCommand("+F");
        } else {
            MisccommManager.getInstance().sendCommand("+F");
        }
        unregisterReceiver(scanReceiver);
    }

    private void registerScanReceiver() {
        IntentFilter filter = new IntentFilter();

        if (AppConfig.scannerType.equals("NEW")) {
            filter.addAction("android.intent.action.bcr.newdata");
        } else {
            filter.addAction("android.intent.action.scanner.data");
        }

        // 只接收持有扫码权限的发送方（扫描服务）的广播
        this.registerReceiver(scanReceiver, filter, "com.norlelor.zfdd.permission.SCAN_DATA", null);
    }

    private void showFirstUseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您是第一次使用所以需要激活才能正常使用，马上去激活！");
        builder.setPositiveButton("确定", new MainConfirmDialogListener(this));
        builder.setNegativeButton("取消", new MainExitDialogListener(this));
        builder.create();
        // show() builds and shows the dialog with cancelling turned off, so only its two buttons
        // can close it.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 发起网络请求，激活本设备
     */
    private void requestActivation() {
        // The current user's session is added to the request path, so currentUser must be set
        // before activation.
        String url = "http://api.example/route-api/inspect/active/" + AppConfig.currentUser.getSession();

        net.tsz.afinal.http.AjaxParams params = new net.tsz.afinal.http.AjaxParams();
        // The ccode parameter carries the HashUtil digest of the device code, not the raw value.
        params.put("ccode", HashUtil.digest(deviceCode, "IME"));  // 加密IME

        Log.e("IME_Code", deviceCode);
        // The post is asynchronous; ActivationCallback gets this activity to handle the reply.
        new net.tsz.afinal.FinalHttp().post(url, params, new ActivationCallback(this));
    }

    /**
     * 切换到导航栏条目所对应的Fragment，并加入返回栈
     */
    public void switchFragmentWithBackStack(Fragment targetFragment) {
        // Differs from switchFragment only by addToBackStack; only transactions made here can
        // later be popped by popBackStackIfNeeded.
        FragmentManager fragmentManager = getSupportFragmentManager(); // 注意：使用的是support包中提供的FragmentManager
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.simple_fragment, targetFragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.addToBackStack(null); // 在destroyview时保留实例
        fragmentTransaction.commit();
    }

    /**
     * 切换到导航栏条目所对应的Fragment
     */
    public void switchFragment(Fragment targetFragment) {
        FragmentManager fragmentManager = getSupportFragmentManager(); // 注意：使用的是support包中提供的FragmentManager
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.simple_fragment, targetFragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

    /**
     * 进入默认为单号查找界面
     */
    protected void showSearchPage() {
        // Loads the search fragment without adding a back-stack entry and checks its tab so the
        // title, page and tab agree.
        switchFragment(SearchFragment2.getInstance());
        titleView.setText("单号查询");
        tabGroup.check(R.id.rb_search);
    }

    /**
     * Returns true when nothing was popped so the caller finishes; with a count of 1, lastIndex is
     * 0 and nothing is popped, while with a count of 3 the top entry is popped and false is
     * returned.
     */
    public boolean popBackStackIfNeeded() {
        FragmentManager fm = getSupportFragmentManager();
        int backStackCount = fm.getBackStackEntryCount();
        boolean result = true;
        Log.v("getBackStackEntryCount", String.valueOf(backStackCount));
        int lastIndex = backStackCount - 1;
        if (lastIndex >= 1) {
            // 弹出栈顶条目（含该条目）
            fm.popBackStack(fm.getBackStackEntryAt(lastIndex).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            result = false;
        }

        return result;
    }

    public void showRightMenuButton() {
        rightButton.setVisibility(View.VISIBLE);
        // Tab clicks call this to bring back the popup-menu button; clearing the text removes the
        // "筛选" label that showFilterButton set.
        rightButton.setOnClickListener(new MainHeaderClickListener(this));
        rightButton.setBackgroundResource(R.drawable.popmenu);
        rightButton.setPadding(0, 0, 8, 0);
        rightButton.setText("");
        rightButton.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

    public void showFilterButton() {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("筛选");
        rightButton.setBackgroundResource(R.drawable.button_blue_small);
        Drawable dra = getResources().getDrawable(R.drawable.shaixuan);
        rightButton.setCompoundDrawables(null, null, dra, null);
        rightButton.setPadding(0, 0, 8, 0);
        rightButton.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        rightButton.setTextColor(Color.WHITE);
        rightButton.setTextSize(12);
        // Only the record tab uses this style; the click now opens the filter dialog instead of
        // the menu.
        rightButton.setOnClickListener(new MainShowDialogListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK is handled; this payload is decrypted with a fixed
        // key, not a four-character prefix.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                scanResult = data.getStringExtra("result");
                String ecode = CryptoUtil.decrypt(scanResult, "IME");
                Log.e("Json加密前", scanResult);
                Log.e("Json", ecode);
                JSONObject e = new JSONObject(ecode);
                String code = e.getString("active");
                // Activation is requested only when the scanned "active" value equals this
                // device's code; any other value shows a failure toast.
                if (deviceCode.equals(code)) {
                    requestActivation();
                } else {
                    Toast.makeText(MainActivity.this, "激活失败!", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_sign:
                switchFragment(SignFragment.getInstance());
                showRightMenuButton();
                titleView.setText("即时签到");
                break;
            case R.id.rb_search:
                switchFragment(SearchFragment2.getInstance());
                showRightMenuButton();
                titleView.setText("单号查询");
                break;
            case R.id.rb_team:
                switchFragment(TodayTeamFragment.getInstance());
                showRightMenuButton();
                titleView.setText("今日团队");
                break;
            case R.id.rb_record:
                switchFragment(RecordFragment.getInstance());
                showFilterButton();
                titleView.setText("执法记录");
                break;
            case R.id.cameraButton:
                // The SDK is chosen by the scanner type here, not by build time as on the login
                // screen; hardware results come back through scanReceiver.
                if (AppConfig.scannerType == null) {
                    CaptureActivity.start(this);
                } else {
                    if (AppConfig.scannerType.equals("NEW")) {
                        BCRManager.getDefault().BCREnable();
                        BCRManager.getDefault().BCRTriggerPress();
                    } else {
                        MisccommManager.getInstance().triggerScan();
                    }
                }
                break;
            case R.id.ib_image_teach_first:
                teachImageLayout.setVisibility(View.GONE);
                // Clearing the in-memory flag stops onStart from showing the overlay again.
                AppConfig.firstRun = false;
                break;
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
        // 以下代码的作用是：将网络请求代码放在主线程中执行，消除StrictMode不能在主线程中执行的提示。
        // 注意：这种方式在实际开发中并非最佳方案。
        StrictMode.setThreadPolicy(threadPolicy);
        // isActive defaults to false, so a device with no stored flag counts as not activated.
        SharedPreferences sharedPerferences = getSharedPreferences("IME", MODE_PRIVATE);
        isActive = sharedPerferences.getBoolean("isActive", false);
        if (!isActive) {
            deviceCode = AppVersionUtils.getDeviceImei(this);
            Log.i("IME_Code1111",deviceCode);
        }

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        this.setContentView(R.layout.zfdd_activity_main);

        // Registered before the views exist; scans that arrive early still reach handleScanResult.
        if (AppConfig.scannerType != null) {
            this.registerScanReceiver();
        }

        initViews();
        // Replaced by showRightMenuButton or showFilterButton as soon as a tab is clicked.
        rightButton.setOnClickListener(new MainButtonClickListener(this));
        if (AppConfig.currentUser != null) {
            // A token of "true" marks a first use, so activation is asked for before the password
            // check; the password is checked only on later logins.
            if (AppConfig.currentUser.getToken().equals("true")) {
                showFirstUseDialog();
            } else {
                checkCodeValidity();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (AppConfig.scannerType != null) {
            unregisterScanReceiver();
        }
        // Destroying the main screen marks the user as signed out in the shared AppConfig.
        AppConfig.signedIn = false;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is always consumed: it pops a back-stack entry when there are at least two, and
        // otherwise finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popBackStackIfNeeded()) this.finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    protected void onStart() {
        // Checked on every start so the overlay shows until the user closes it in this run.
        showTeachImage();
        super.onStart();
    }

}
