package com.zallalio.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.norlelor.zfdd.Start;
import com.norlelor.zfdd.activity.MainActivity;
import com.norlelor.zfdd.filter.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.norlelor.zfdd.AppTestRunner;

import security.crypto.HashUtil;

@RunWith(AppTestRunner.class)
public class ScanIntoAppTest {
    @After
    public void forgetDevice() {
        AppConfig.printerAddress = null;
        AppConfig.currentUser = null;
        AppConfig.searchNum = null;
    }

    @Test
    public void cameraButtonOnNewHandHeldScansIntoMainScanReceiver() throws Exception {
        Start.newHandHeld();
        Start app = Start.launch();
        assertEquals("NEW", AppConfig.printerAddress);
        app.run("wait 3000", "click zfdd_activity_login_off_line_scan"); // the login screen's scan receiver registered
        app.login("inspector1", "Insp2024x");
        MainActivity main = (MainActivity) app.top();

        BCR.present("k3y9" + HashUtil.digest("{\"routecode\":\"HZ20261214A\"}", "k3y9"));
        app.run("click cameraButton", "wait 1500");
        assertEquals("HZ20261214A", AppConfig.searchNum);
        app.run("back");
        assertSame(main, app.top()); // one team screen for the scan
    }
}
