/*
 * Runs the app on an OLD hand-held that has no imisccomm service. It checks that the scanner type
 * is still OLD, that MisccommManager answers -1 to calls, and that the camera and offline-scan
 * buttons can be clicked, the latter opening no screen. The instrumentedPackages setting gives
 * this class a sandbox of its own, so no MisccommHost.start from another test has registered the
 * service here.
 */
package com.android.internal.misccomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.os.ServiceManager;

import com.norlelor.zfdd.activity.FirstActivity;
import com.norlelor.zfdd.activity.LoginActivity;
import com.norlelor.zfdd.activity.MainActivity;
import com.norlelor.zfdd.activity.R;
import com.norlelor.zfdd.filter.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/**
 * An "OLD" hand-held whose imisccomm service is missing. MisccommManager looks the service up once, when it
 * loads, so this needs a sandbox of its own, with fresh classes where no test has registered the service: an
 * instrumented package that no class has keys one and changes nothing else.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "no.imisccomm.sandbox")
public class MissingServiceTest {
    @After
    public void reset() {
        // scannerType is static and set by FirstActivity, so it is cleared to let the next test's
        // FirstActivity decide it afresh.
        AppConfig.scannerType = null;
    }

    @Test
    public void answersMinusOneAndAppStaysUp() {
        // Checks the premise: with the service registered in this sandbox, the rest would exercise
        // the wrong case.
        assertNull(ServiceManager.getService("imisccomm"));
        ShadowBuild.setBrand(AppConfig.deviceBrand);
        ShadowBuild.setModel(AppConfig.deviceModel);
        // A build time equal to the cutoff is not after it, so FirstActivity still takes the
        // device for OLD.
        ReflectionHelpers.setStaticField(Build.class, "TIME", AppConfig.cutoffMillis);
        Robolectric.buildActivity(FirstActivity.class).setup();
        assertEquals("OLD", AppConfig.scannerType);
        // With no service behind it, each manager call answers -1 instead of throwing.
        assertEquals(-1, MisccommManager.getInstance().triggerScan());
        assertEquals(-1, MisccommManager.getInstance().sendCommand("+F"));

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The test passes only if no exception escapes this click or the lifecycle calls that
        // follow.
        main.get().findViewById(R.id.cameraButton).performClick();
        main.pause().stop().destroy();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.zfdd_activity_login_off_line_scan).performClick();
        // Runs posted main-thread work, so any activity the click would start has been recorded
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
