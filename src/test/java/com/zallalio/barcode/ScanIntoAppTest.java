package com.zallalio.barcode;

import static org.junit.Assert.assertEquals;

import com.norlelor.zfdd.Start;
import com.norlelor.zfdd.activity.FirstActivity;
import com.norlelor.zfdd.activity.MainActivity;
import com.norlelor.zfdd.activity.R;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.inspection.model.UserAccount;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import security.crypto.HashUtil;

@RunWith(RobolectricTestRunner.class)
public class ScanIntoAppTest {
    @After
    public void forgetDevice() {
        AppConfig.printerAddress = null;
        AppConfig.currentUser = null;
        AppConfig.searchNum = null;
    }

    @Test
    public void cameraButtonOnNewHandHeldScansIntoMainScanReceiver() {
        Start.newHandHeld();
        Robolectric.buildActivity(FirstActivity.class).setup();
        assertEquals("NEW", AppConfig.printerAddress);
        AppConfig.currentUser = new UserAccount("inspector1", "A1234567");
        AppConfig.currentUser.setToken("false");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        BCR.present("k3y9" + HashUtil.digest("{\"routecode\":\"HZ20261214A\"}", "k3y9"));
        main.findViewById(R.id.cameraButton).performClick();
        BcrHost.settle();
        assertEquals("HZ20261214A", AppConfig.searchNum);
    }
}
