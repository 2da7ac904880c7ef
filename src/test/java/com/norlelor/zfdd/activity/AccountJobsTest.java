/*
 * Drives the account flows end to end through Start: the version check and update install, login
 * with and without a remembered password, refused logins, password recovery by SMS code, the
 * profile and weak-password gates, and phone and password changes in the personal centre. Each
 * test launches the app, feeds it scripted commands through run, and checks the screen on top, the
 * latest toast or dialog, SharedPreferences "conf", and the user records kept in
 * StandInServer.running.data(). The static helpers read that server data and the views by id name.
 * Tests that send credentials end with a check that only version-check paths went over cleartext.
 */
package com.norlelor.zfdd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norlelor.common.util.HashUtil;
import com.norlelor.zfdd.Start;
import com.norlelor.zfdd.activity.FindPassword.FindPassword2Activity;
import com.norlelor.zfdd.dialog.ChangePasswordDialog;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.service.UpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.norlelor.zfdd.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.StandInServer;

@RunWith(AppTestRunner.class)
public class AccountJobsTest {

    /**
     * Looks up the users entry whose username matches by a linear scan of the "users" array;
     * returns null when no entry matches. The object returned is the live server record, so tests
     * can edit it to change what the server answers.
     */
    static JsonObject user(String name) {
        for (JsonElement e : StandInServer.running.data().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("username").getAsString().equals(name)) return e.getAsJsonObject();
        }
        return null;
    }

    static String text(Start app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** Only the version check goes over plain HTTP: each request with a password, code, session or the package is HTTPS. */
    static void assertOnlyVersionCheckInCleartext() {
        // Every path the server logged as cleartext must start with "/web/center/"; the path is
        // the failure message, so the offending request is named.
        for (String path : StandInServer.running.cleartext) assertTrue(path, path.startsWith("/web/center/"));
    }

    static boolean dialogShowing() {
        // Only the most recent dialog is checked, so an older dialog still on screen would not
        // count.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    @Test
    public void updateIsOfferedForNewerVersionOnlyAndInstalled() throws Exception {
        // The first launch runs against the server's current version, so no update dialog may
        // appear.
        Start app = Start.launch();
        app.run("wait 3000");
        assertFalse(dialogShowing());
        app = Start.launch();
        // The version is raised after the second launch but before its wait, so the check made
        // during that wait sees the newer version.
        StandInServer.running.data().addProperty("version", "2");
        app.run("wait 3000");
        assertTrue(dialogShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Application context = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(context).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        // The service is built and started by hand with the recorded intent, so its download
        // actually runs.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 0);
        Intent install = null;
        // Polls up to 100 times at 50 ms, about 5 seconds, idling the looper each time so the
        // install activity the download posts is started and recorded.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(context).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file must hold exactly the package body the server serves for version 2.
        assertEquals("stand-in travel.apk, version 2",
                new String(Files.readAllBytes(Paths.get(install.getData().getPath())), StandardCharsets.UTF_8));
        assertOnlyVersionCheckInCleartext();
    }

    @Test
    public void loginKeepsOrRemovesRememberedPassword() throws Exception {
        Start app = Start.launch();
        app.login("inspector1", "Insp2024x");
        assertTrue(app.top() instanceof MainActivity);
        // Mode 0 is MODE_PRIVATE; after the first login the password is remembered in plain form
        // under "pwd".
        SharedPreferences conf = app.top().getSharedPreferences("conf", 0);
        assertEquals("Insp2024x", conf.getString("pwd", null));
        app = Start.launch();
        app.run("wait 3000");
        assertEquals("inspector1", text(app, "zfdd_activity_login_user"));
        assertEquals("Insp2024x", text(app, "zfdd_activity_login_password"));
        // The remember box starts ticked from the saved login, so this click unticks it; logging
        // in then drops both "user" and "pwd".
        app.run("click zfdd_activity_login_remember", "click zfdd_activity_login_login", "wait 1500");
        assertTrue(app.top() instanceof MainActivity);
        assertFalse(conf.contains("user") || conf.contains("pwd"));
        app = Start.launch();
        app.run("wait 3000");
        // With nothing remembered, the next launch leaves the user field empty.
        assertEquals("", text(app, "zfdd_activity_login_user"));
    }

    @Test
    public void loginRefusesEmptyFieldsUnknownUserAndWrongPassword() throws Exception {
        Start app = Start.launch();
        // Logging in with both fields empty is refused locally with the checkFailure string,
        // before any request.
        app.run("wait 3000", "click zfdd_activity_login_login", "wait 500");
        assertEquals(app.top().getString(R.string.zfdd_activity_login_checkFailure), ShadowToast.getTextOfLatestToast());
        app.run("type zfdd_activity_login_user nobody", "type zfdd_activity_login_password Insp2024x",
                "click zfdd_activity_login_login", "wait 1500");
        // An unknown username and a wrong password each give their own server message.
        assertEquals("账号不存在，请输入正确的用户名", ShadowToast.getTextOfLatestToast());
        app.run("type zfdd_activity_login_user inspector1", "type zfdd_activity_login_password wrong",
                "click zfdd_activity_login_login", "wait 1500");
        assertEquals("密码错误，请输入正确的密码", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof LoginActivity);
        app.run("back");
        // Back on the login screen asks for confirmation; button -2 is the negative button, which
        // must keep LoginActivity open and not finishing.
        assertTrue(dialogShowing());
        app.run("button -2");
        assertTrue(app.top() instanceof LoginActivity);
        assertFalse(app.top().isFinishing());
    }

    @Test
    public void findPasswordThenLoginWithNewPassword() throws Exception {
        Start app = Start.launch();
        JsonObject info = user("weakuser").getAsJsonObject("user");
        // Removing the stored phone makes recovery report that no number is on file; the same
        // element is put back before retrying.
        JsonElement phone = info.remove("cmobiletel");
        app.run("wait 3000", "click zfdd_activity_login_findPass", "type et_findpassone_phonenum weakuser",
                "click btn_findpassone_next", "wait 1000");
        assertEquals("未预留电话号码", ShadowToast.getTextOfLatestToast());
        info.add("cmobiletel", phone);
        app.run("click btn_findpassone_next", "wait 1000");
        // The number is shown masked, keeping only its first three and last four digits.
        assertEquals("137****0370", text(app, "tv_show_phouenum"));
        app.run("click timeBtn_findpasstwo_getcode", "wait 1000");
        String code = StandInServer.running.smsCode("13703700370");
        // Types a code sure to differ from the one sent, to see the wrong-code toast and stay on
        // FindPassword2Activity.
        app.run("type et_findpasstwo_code " + (code.equals("000000") ? "111111" : "000000"), "click btn_perfecttwo_nextBtn", "wait 1000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof FindPassword2Activity);
        app.run("type et_findpasstwo_code " + code, "click btn_perfecttwo_nextBtn", "wait 1000",
                "type et_findpassthree_new_password Found2024x", "click et_findpassthree_complete", "wait 1000");
        assertTrue(app.top() instanceof LoginActivity);
        app.run("type zfdd_activity_login_user weakuser", "type zfdd_activity_login_password Found2024x",
                "click zfdd_activity_login_login", "wait 1500");
        assertTrue(app.top() instanceof MainActivity);
        assertOnlyVersionCheckInCleartext();
    }

    @Test
    public void gatesAskForProfileOnceAndForStrongerPassword() throws Exception {
        Start app = Start.launch();
        app.login("newuser", "Newuser01");
        // A user flagged needperfect gets a dialog right after login; button -1 is the positive
        // button, which opens PerfectUserInfoActivity.
        assertTrue(dialogShowing());
        app.run("button -1", "wait 300", "click tb_perfect_user_info_page_timebutton", "wait 1000");
        assertTrue(app.top() instanceof PerfectUserInfoActivity);
        app.run("type et_perfect_user_info_page_phonenum 13700000009", "type perfect_user_info_page_Password Newuser02",
                "type perfect_user_info_page_rePassword Newuser03", "type perfect_user_info_page_email n@tourcenter.example",
                "type et_perfect_user_info_page_verificationcode " + StandInServer.running.smsCode("13700000002"),
                "click perfect_user_info_page_sureBtn", "wait 1000");
        // Different password and repeat keep the user on the profile page with a mismatch toast.
        assertTrue(app.top() instanceof PerfectUserInfoActivity);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        app.run("type perfect_user_info_page_rePassword Newuser02", "click perfect_user_info_page_sureBtn", "wait 1000");
        assertTrue(app.top() instanceof MainActivity);
        assertFalse(dialogShowing());
        // A successful profile save clears needperfect on the server, so the next login shows no
        // dialog.
        assertEquals("false", user("newuser").getAsJsonObject("user").get("needperfect").getAsString());
        assertOnlyVersionCheckInCleartext();
        while (!(app.top() instanceof LoginActivity)) app.run("back");
        // Only the password is typed, so the user field must still hold newuser from this run.
        app.run("type zfdd_activity_login_password Newuser02", "click zfdd_activity_login_login", "wait 1500");
        assertTrue(app.top() instanceof MainActivity);
        assertFalse(dialogShowing());

        app = Start.launch();
        app.login("weakuser", "123456");
        // A login with a weak password is met by ChangePasswordDialog; saving stores the MD5 of
        // the new password as the server's "password".
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChangePasswordDialog);
        app.run("type prefect_pass Strong2024", "type prefect_repass Strong2024", "click prefect_save", "wait 1000");
        assertEquals(HashUtil.md5("Strong2024"), user("weakuser").get("password").getAsString());
    }

    @Test
    public void personalCentreChangesPhoneAndPasswordTwice() throws Exception {
        Start app = Start.launch();
        app.login("inspector1", "Insp2024x");
        // Menu item 2 opens the personal centre; the phone change is first sent with the server
        // down.
        app.run("click zfdd_widget_title_new_rightButton", "item lvGroup 2", "click modifyTelButton",
                "type ec_fragment_personal_center_phonenum 13799998888", "server down", "click ec_fragment_personal_center_sureBtn", "wait 1000");
        assertFalse(dialogShowing());
        // A failed request must leave no dialog open and show the connect_failure toast; the retry
        // reuses the typed number.
        assertEquals(app.top().getString(R.string.connect_failure), ShadowToast.getTextOfLatestToast());
        app.run("server up", "click ec_fragment_personal_center_sureBtn", "wait 1000");
        assertEquals("13799998888", user("inspector1").getAsJsonObject("user").get("cmobiletel").getAsString());
        // Cleared here so the final assertion shows that changing the password does not set it.
        AppConfig.signedIn = false;
        // Two changes in a row, each starting from the previous new password, must each update the
        // stored MD5.
        for (String[] change : new String[][] {{"Insp2024x", "Changed2024"}, {"Changed2024", "Again2024x"}}) {
            app.run("click modifypassord", "type currentPassword " + change[0], "type newPassword " + change[1],
                    "type surePassword " + change[1], "click modify_password_page_saveBtn", "wait 1000");
            assertEquals(HashUtil.md5(change[1]), user("inspector1").get("password").getAsString());
        }
        assertEquals("13799998888", user("inspector1").getAsJsonObject("user").get("cmobiletel").getAsString());
        assertFalse(AppConfig.signedIn);
        // The remembered password follows the latest change, so the later login with it succeeds.
        assertEquals("Again2024x", app.top().getSharedPreferences("conf", 0).getString("pwd", null));
        assertOnlyVersionCheckInCleartext();
        while (!(app.top() instanceof LoginActivity)) app.run("back");
        app.run("type zfdd_activity_login_password Again2024x", "click zfdd_activity_login_login", "wait 1500");
        assertTrue(app.top() instanceof MainActivity);
    }
}
