package com.zallalio.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.norlelor.zfdd.Start;
import com.norlelor.zfdd.activity.LoginActivity;
import com.norlelor.zfdd.activity.MainActivity;
import com.norlelor.zfdd.filter.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import security.crypto.HashUtil;

@RunWith(RobolectricTestRunner.class)
public class ScanIntoAppTest {
    @After
    public void forgetDevice() {
        AppConfig.printerAddress = null;
        AppConfig.currentUser = null;
        AppConfig.searchNum = null;
    }

    /** A context of another installed app, which holds no permission of this one. */
    static Context otherApp() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
        return RuntimeEnvironment.getApplication().createPackageContext(other.packageName, 0);
    }

    @Test
    public void cameraButtonOnNewHandHeldScansIntoMainScanReceiver() throws Exception {
        Start.newHandHeld();
        Start app = Start.launch();
        assertEquals("NEW", AppConfig.printerAddress);
        app.run("wait 3000");
        BCR.present("k3y"); // too short to hold a key: ignored
        app.run("click zfdd_activity_login_off_line_scan", "wait 500"); // the login screen's scan receiver registered
        assertTrue(app.top() instanceof LoginActivity);
        otherApp().sendBroadcast(new Intent("android.intent.action.bcr.newdata").putExtra("com.zallalio.barcode.string",
                "k3y9" + HashUtil.digest("{\"routecode\":\"HZ20261214A\",\"guide\":\"G-1\",\"travel\":\"T\"}", "k3y9")));
        app.run("wait 500");
        assertTrue(app.top() instanceof LoginActivity); // only the scanner's own broadcast is taken
        app.login("inspector1", "Insp2024x");
        MainActivity main = (MainActivity) app.top();

        BCR.present("k3y");
        app.run("click cameraButton", "wait 500");
        otherApp().sendBroadcast(new Intent("android.intent.action.bcr.newdata").putExtra("com.zallalio.barcode.string",
                "k3y9" + HashUtil.digest("{\"routecode\":\"HZ20261214B\"}", "k3y9")));
        app.run("wait 500");
        assertSame(main, app.top());

        BCR.present("k3y9" + HashUtil.digest("{\"routecode\":\"HZ20261214A\"}", "k3y9"));
        app.run("click cameraButton", "wait 1500");
        assertEquals("HZ20261214A", AppConfig.searchNum);
        app.run("back");
        assertSame(main, app.top()); // one team screen for the scan
    }
}
