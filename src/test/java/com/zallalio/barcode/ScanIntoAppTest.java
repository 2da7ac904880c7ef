/*
 * Drives the app end to end on a new-type hand-held. It checks that the app detects the NEW
 * scanner, and that a short barcode changes nothing on either the login or the main screen. It
 * then checks that a barcode made of a key followed by HashUtil.digest of a route JSON under that
 * key sets AppConfig.searchNum to the route code. That scan must open exactly one screen above
 * MainActivity.
 */
package com.zallalio.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norlelor.zfdd.AppTestRunner;
import com.norlelor.zfdd.Start;
import com.norlelor.zfdd.activity.LoginActivity;
import com.norlelor.zfdd.activity.MainActivity;
import com.norlelor.zfdd.filter.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import security.crypto.HashUtil;

@RunWith(AppTestRunner.class)
public class ScanIntoAppTest {
    /**
     * Clears the static AppConfig fields this test sets, so later tests in the same JVM start
     * without this device, user or route.
     */
    @After
    public void forgetDevice() {
        AppConfig.scannerType = null;
        AppConfig.currentUser = null;
        AppConfig.searchNum = null;
    }

    @Test
    public void cameraButtonOnNewHandHeldScansIntoMainScanReceiver() throws Exception {
        Start.newHandHeld();
        Start app = Start.launch();
        assertEquals("NEW", AppConfig.scannerType);
        app.run("wait 3000");
        BCR.present("k3y"); // too short to hold a key: ignored
        app.run("click zfdd_activity_login_off_line_scan", "wait 500"); // the login screen's scan receiver registered
        assertTrue(app.top() instanceof LoginActivity);
        app.login("inspector1", "Insp2024x");
        MainActivity main = (MainActivity) app.top();

        BCR.present("k3y");
        app.run("click cameraButton", "wait 500");
        assertSame(main, app.top());

        // The key "k3y9" comes first, then the digest of the JSON under that same key.
        BCR.present("k3y9" + HashUtil.digest("{\"routecode\":\"HZ20261214A\"}", "k3y9"));
        app.run("click cameraButton", "wait 1500");
        assertEquals("HZ20261214A", AppConfig.searchNum);
        app.run("back");
        assertSame(main, app.top()); // one team screen for the scan
    }
}
