/*
 * Exercises BCRManager's default instance against the BcrHost engine. Settings calls must return
 * the expected status codes, send scanner command strings (recorded in the engine's mCommands),
 * persist into the XML config, and shape the broadcast a scan produces. boot starts the host for
 * the Robolectric application before each test. scan presents a barcode text, presses the trigger,
 * lets the host settle and returns the newest broadcast with the current intent action. sent gives
 * a command's last index, so tests can check both that it was sent and in what order.
 */
package com.zallalio.barcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemProperties;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BCRManagerTest {
    private final BCRManager bcr = BCRManager.getDefault();
    private Application app;

    @Before
    public void boot() {
        app = RuntimeEnvironment.getApplication();
        BcrHost.start(app);
    }

    private Intent lastBroadcast(String action) {
        Intent last = null;
        // Keeps overwriting last, so the newest matching broadcast wins.
        for (Intent i : shadowOf(app).getBroadcastIntents()) if (action.equals(i.getAction())) last = i;
        return last;
    }

    private Intent scan(String text) {
        BCR.present(text);
        // A trigger press returns 0 on success.
        assertEquals(0, bcr.BCRTriggerPress());
        BcrHost.settle();
        return lastBroadcast(bcr.BCRGetIntentAction());
    }

    private int sent(String command) {
        // Returns -1 when the command was never sent, so ">= 0" means sent, and comparing two
        // indexes checks their order.
        return BcrHost.engine().mCommands.lastIndexOf(command);
    }

    @Test
    public void triggerReadsPresentedBarcodeIntoBroadcastAndReadBarcode() {
        // Enable and status both report 1 for an enabled scanner.
        assertEquals(1, bcr.BCREnable());
        assertEquals(1, bcr.BCRGetStatus());
        Intent data = scan("T1234567");
        assertEquals("T1234567", data.getStringExtra("com.zallalio.barcode.string"));
        // The -1 default makes a missing type extra fail the comparison.
        assertEquals(BCRConfig.BCRCodeType.CODE_QR_CODE, data.getIntExtra("com.zallalio.barcode.type", -1));
        // factory suffix is CR, trimmed in keycode output mode
        assertArrayEquals("T1234567\r".getBytes(), bcr.BCRReadBarcode());
        // "+F" must be sent after the "Z" that the trigger press sent.
        assertEquals(0, bcr.BCRSendCommand("+F"));
        assertTrue(sent("Z") >= 0 && sent("+F") > sent("Z"));
    }

    @Test
    public void readSettingAndSymbologyOptionsAreSentStoredAndReadBack() {
        assertEquals(0, bcr.BCRSetReadTimeOption(5));
        // The read-time command is followed immediately by "Z2", so its index plus one equals the
        // index of "Z2".
        assertEquals(sent(BCRConstants.CMD_READTIME[5]) + 1, sent("Z2"));
        assertEquals(5, bcr.BCRGetReadTimeOption());
        // A read time of 11 is out of range and returns -3.
        assertEquals(-3, bcr.BCRSetReadTimeOption(11));

        EAN_Option ean = new EAN_Option();
        ean.EAN_ISBN_Conversion = 1;
        assertEquals(0, bcr.BCRSetEANOptions(ean));
        // All EAN options are sent as one string built from each option's table entry; only ISBN
        // uses entry 1, the rest keep their defaults.
        assertTrue(sent(BCRConstants.CMD_EAN8_CD_TRANS[ean.EAN8_CD_transmission]
                + BCRConstants.CMD_EAN13_CD_TRANS[ean.EAN13_CD_transmission] + BCRConstants.CMD_ISBN_CONVERSION[1]
                + BCRConstants.CMD_ISSN_CONVERSION[ean.EAN_ISSN_Conversion] + BCRConstants.CMD_ISMN_CONVERSION[ean.EAN_ISMN_Conversion]
                + BCRConstants.CMD_EAN13_ADDON1[ean.EAN13_Forced_AddOn1] + BCRConstants.CMD_EAN13_ADDON2[ean.EAN13_Forced_AddOn2]) >= 0);
        assertEquals(1, bcr.BCRGetEANOptions().EAN_ISBN_Conversion);

        assertEquals(0, bcr.BCRSetBarcodeLength(1, 2, 57));
        // The length 57 is sent as two digit entries, NUM_INPUT[5] then NUM_INPUT[7], after code
        // 1's max-length command.
        assertTrue(sent(BCRConstants.CMD_MAX_LENGTH[1] + BCRConstants.NUM_INPUT[5] + BCRConstants.NUM_INPUT[7]) >= 0);
        assertEquals(57, bcr.BCRGetBarcodeLength(1, 2));

        assertEquals(0, bcr.BCRSetReadableCode(48, false));
        assertFalse(bcr.BCRGetReadableCode(48));
        // Index 48 is accepted and 49 returns -3, so the readable-code range ends at 48.
        assertEquals(-3, bcr.BCRSetReadableCode(49, true));

        BCRConfig stored = new BCRConfig();
        // A new config read from the file shows every setter above persisted; false for readable
        // code 48 is stored as 0.
        assertTrue(stored.loadBCRConfig(BCRConfig.BCRCONFIG_PATH));
        assertEquals(5, stored.mReadTime);
        assertEquals(1, stored.mEANOption.EAN_ISBN_Conversion);
        assertEquals(57, stored.mLength[1][2]);
        assertEquals(0, stored.mReadableCode[48]);
    }

    @Test
    public void outputSettingsShowInTheNextScan() {
        assertEquals(0, bcr.BCRSetPrefixChar(new byte[] {'<'}));
        assertEquals(0, bcr.BCRSetSuffixChar(new byte[] {'>', '!'}));
        assertEquals(0, bcr.BCRSetOutputMode(0));
        assertEquals(0, bcr.BCRSetIntentActionAndCategory("scan.action", "scan.category"));
        assertEquals(0, bcr.BCRSetIntentMode(1));
        // Prefix and suffix are read back padded with zeros to four bytes.
        assertArrayEquals(new byte[] {'<', 0, 0, 0}, bcr.BCRGetPrefixChar());
        assertArrayEquals(new byte[] {'>', '!', 0, 0}, bcr.BCRGetSuffixChar());
        assertEquals(0, bcr.BCRGetOutputMode());
        assertEquals("scan.category", bcr.BCRGetIntentCategory());
        assertEquals(1, bcr.BCRGetIntentMode());

        bcr.BCREnable();
        Intent data = scan("团队A1");
        assertTrue(data.hasCategory("scan.category"));
        // The prefix and suffix set above wrap the scanned text in the broadcast string.
        assertEquals("<团队A1>!", data.getStringExtra("com.zallalio.barcode.string"));
        assertEquals("UTF8", data.getStringExtra("com.zallalio.barcode.encoding"));
        assertEquals(0, bcr.BCRSetEncodeType(1));
        assertEquals(1, bcr.BCRGetEncodeType());
        // Encode type 1 changes the encoding extra on the next scan.
        assertEquals("GB18030", scan("A1").getStringExtra("com.zallalio.barcode.encoding"));
    }

    @Test
    public void backupRestoreAndDefault() {
        String path = new File(app.getFilesDir(), "bcr-backup.xml").getPath();
        bcr.BCRSetReadTimeOption(5);
        bcr.BCRSetPrefixChar(new byte[] {'#'});
        assertTrue(bcr.BCRBackupSettings(path));
        assertTrue(new File(path).isFile());

        bcr.BCRSetReadTimeOption(3);
        bcr.BCRSetPrefixChar(new byte[] {'$'});
        assertTrue(bcr.BCRRestoreSettings(path));
        // Restore resent read time 5 after the 3 set just before it.
        assertTrue(sent(BCRConstants.CMD_READTIME[5]) > sent(BCRConstants.CMD_READTIME[3]));
        assertEquals(5, bcr.BCRGetReadTimeOption());
        assertEquals('#', bcr.BCRGetPrefixChar()[0]);

        assertEquals(0, bcr.BCRSetDefault());
        // The default-settings command string goes out after the restore, and the values then
        // match a new BCRConfig's factory values.
        assertTrue(sent("U2WC[D1ZK6RY$26A$66A") > sent(BCRConstants.CMD_READTIME[5]));
        BCRConfig factory = new BCRConfig();
        assertEquals(factory.mReadTime, bcr.BCRGetReadTimeOption());
        assertArrayEquals(factory.mPrefixByte, bcr.BCRGetPrefixChar());
    }

    @Test
    public void deviceInfo() {
        assertEquals(BCR.FIRMWARE_VERSION, bcr.BCRGetFirmwareVersion());
        assertEquals(BCR.FIRMWARE_VERSION, SystemProperties.get("anydata.bcr.firmware.version"));
        // Changing the system property changes what BCRGetFirmwareVersion returns, so the version
        // is read from that property.
        SystemProperties.set("anydata.bcr.firmware.version", "cached 2.0");
        assertEquals("cached 2.0", bcr.BCRGetFirmwareVersion());
        assertEquals(2, bcr.BCRGetModuleType());
        SystemProperties.set("anydata.hw.2d", "0");
        SystemProperties.set("anydata.hw.1d", "1");
        // With the 2d flag "0" and the 1d flag "1", the module type changes from 2 to 1.
        assertEquals(1, bcr.BCRGetModuleType());
    }

    @Test
    public void triggerKeysPressTheTriggerAndBroadcast() {
        bcr.BCREnable();
        BCR.present("K-1");
        // L1 key-down presses the trigger ("Z"), broadcasts LEFT_SCAN carrying the key event, and
        // delivers the scan on the new-data action.
        bcr.handleTriggerKeyPressed(app, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_L1));
        BcrHost.settle();
        assertTrue(sent("Z") >= 0);
        assertNotNull(lastBroadcast("com.zallalio.hardware.intent.action.LEFT_SCAN").getParcelableExtra(Intent.EXTRA_KEY_EVENT));
        assertEquals("K-1", lastBroadcast("android.intent.action.bcr.newdata").getStringExtra("com.zallalio.barcode.string"));

        bcr.BCRSetReadTimeOption(0);
        // With read time 0, key-up sends "Y" after the earlier "Z".
        bcr.handleTriggerKeyup(app, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_L1));
        assertTrue(sent("Y") > sent("Z"));

        // A long press on R1 broadcasts the right-scan long-press action.
        bcr.handleTriggerKeyLongPressed(app, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_R1));
        assertNotNull(lastBroadcast("com.zallalio.hardware.intent.action.RIGHT_SCAN_LONG_PRESS"));
    }
}
