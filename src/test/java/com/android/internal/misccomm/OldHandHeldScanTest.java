/*
 * Drives scans end to end on an OLD hand-held. Before each test, the imisccomm service is
 * registered, the build time is set one day before the cutoff, and FirstActivity records the
 * scanner type. Each test presents a payload through MisccommDevice, clicks a scan button and
 * idles the main looper so the returned broadcast is handled. It then checks what the app stored
 * or which screen it opened. Static AppConfig fields are cleared afterwards because they outlive
 * each test.
 */
package com.android.internal.misccomm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import com.norlelor.zfdd.activity.FirstActivity;
import com.norlelor.zfdd.activity.LoginActivity;
import com.norlelor.zfdd.activity.MainActivity;
import com.norlelor.zfdd.activity.OffLineScanActivity;
import com.norlelor.zfdd.activity.R;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.inspection.model.UserAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import security.crypto.HashUtil;

/** Scans into the app on an "OLD" hand-held: the trigger goes to the imisccomm service, the barcode comes back as its broadcast. */
@RunWith(RobolectricTestRunner.class)
public class OldHandHeldScanTest {
    /**
     * The sandbox's single device, so commands from earlier tests in the same sandbox reach the
     * same object.
     */
    MisccommDevice device;

    /**
     * The payload is the key text followed by the JSON encrypted under that same key through
     * HashUtil.digest.
     */
    static String qr(String json) {
        return "k7Q2" + HashUtil.digest(json, "k7Q2");
    }

    @Before
    public void oldHandHeld() {
        device = MisccommHost.start(RuntimeEnvironment.getApplication());
        ShadowBuild.setBrand(AppConfig.deviceBrand);
        ShadowBuild.setModel(AppConfig.deviceModel);
        // 86,400,000 ms is one day, so the build time falls before the cutoff and FirstActivity
        // picks OLD.
        ReflectionHelpers.setStaticField(Build.class, "TIME", AppConfig.cutoffMillis - 86400000L);
        Robolectric.buildActivity(FirstActivity.class).setup();
        assertEquals("OLD", AppConfig.scannerType);
    }

    @After
    public void reset() {
        AppConfig.scannerType = null;
        AppConfig.currentUser = null;
        AppConfig.searchNum = null;
        // The offline-scan flag lives in a separate, also static, AppConfig in the inspection
        // package, so it is reset as well.
        com.norlelor.zfdd.inspection.AppConfig.setOffLineScan(false);
    }

    @Test
    public void mainCameraButtonScansTeamAndCloseSendsF() {
        UserAccount user = new UserAccount("inspector1", "a1234567");
        user.setToken("false");
        AppConfig.currentUser = user;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MisccommDevice.present(qr("{\"routecode\":\" T2024-0815 \"}"));
        main.get().findViewById(R.id.cameraButton).performClick();
        // Idling delivers the barcode broadcast that the service sends back to the app.
        shadowOf(Looper.getMainLooper()).idle();
        // The route code was sent with surrounding spaces, so this also checks that they are
        // trimmed.
        assertEquals("T2024-0815", AppConfig.searchNum);
        main.pause().stop().destroy();
        // Closing MainActivity must leave "+F" as the last command the service received.
        assertEquals("+F", device.mCommand);
    }

    @Test
    public void loginOfflineScanOpensTeam() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MisccommDevice.present(qr("{\"routecode\":\"T2024-0816\",\"guide\":\"G-17 Wang\",\"travel\":\"Sunrise Travel\"}"));
        login.findViewById(R.id.zfdd_activity_login_off_line_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(login).getNextStartedActivity();
        // The login screen answers the scan by starting OffLineScanActivity, and that intent is
        // then used to build the screen itself.
        assertEquals(OffLineScanActivity.class.getName(), next.getComponent().getClassName());
        Activity team = Robolectric.buildActivity(OffLineScanActivity.class, next).setup().get();
        // Route code, guide and travel agency reach the offline screen's fields exactly as sent.
        assertEquals("T2024-0816", ((TextView) team.findViewById(R.id.zfdd_activity_off_line_team_number)).getText().toString());
        assertEquals("G-17 Wang", ((TextView) team.findViewById(R.id.zfdd_activity_off_line_guide_name)).getText().toString());
        assertEquals("Sunrise Travel", ((TextView) team.findViewById(R.id.zfdd_activity_off_line_travelagency)).getText().toString());
    }
}
