package com.android.internal.misccomm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.os.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** The misccomm client as an app holds it: the "imisccomm" binder through MisccommStub.asInterface, each call across a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class MisccommClientTest {
    IMiscComm client;

    @Before
    public void connect() {
        MisccommHost.start(RuntimeEnvironment.getApplication());
        client = MisccommStub.asInterface(ServiceManager.getService("imisccomm"));
        assertTrue(client instanceof MiscCommProxy);
    }

    static boolean isOption(Field f) {
        return f.getType() == int.class && !Modifier.isStatic(f.getModifiers());
    }

    @Test
    public void symbologyOptionsRoundTrip() throws Exception {
        int value = 1;
        for (Method set : IMiscComm.class.getMethods()) {
            if (!set.getName().matches("set\\w+Option")) continue;
            Object sent = set.getParameterTypes()[0].getConstructor().newInstance();
            for (Field f : sent.getClass().getFields()) if (isOption(f)) f.setInt(sent, value++);
            assertEquals(set.getName(), 0, set.invoke(client, sent));
            Object got = IMiscComm.class.getMethod("g" + set.getName().substring(1)).invoke(client);
            assertNotSame(sent, got);
            for (Field f : sent.getClass().getFields()) if (isOption(f)) assertEquals(f.toString(), f.get(sent), f.get(got));
        }
        assertEquals(42, value); // 12 symbologies, 41 fields
    }

    @Test
    public void msrOutputModeAndFlags() throws Exception {
        assertEquals(0, client.setMsrOutputMode(1, 0, 2, (byte) '%', (byte) '?', (byte) ';', (byte) '?', (byte) 0x80, (byte) -1, 3));
        MsrOutputModeInfo out = client.getOutputModeInfo();
        assertEquals("1 0 2 37 63 59 63 -128 -1 3", out.track1Decode + " " + out.track2Decode + " " + out.track3Decode + " " + out.track1Start
                + " " + out.track1End + " " + out.track2Start + " " + out.track2End + " " + out.track3Start + " " + out.track3End + " " + out.order);
        assertEquals(0, client.setFlagsPair(1, true, false));
        assertEquals(0, client.setFlagsPair(3, false, true));
        assertEquals(-1, client.setFlagsPair(4, true, true));
        MsrMrbInfo mrb = client.getMrbInfo();
        assertTrue(mrb.track1TruncateEndSentinel && !mrb.track1SmartTruncation && !mrb.track2TruncateEndSentinel
                && !mrb.track2SmartTruncation && !mrb.track3TruncateEndSentinel && mrb.track3SmartTruncation);
        assertEquals(1 | 32, client.getFlags());
    }

    @Test
    public void deviceInfoAndStatus() throws Exception {
        assertEquals(0, client.setName("OT300 scanner"));
        assertEquals("OT300 scanner", client.getDeviceName());
        assertEquals(Build.MODEL, client.getModelName());
        assertEquals(Build.SERIAL, client.getSerialNumber());
        assertTrue(client.getDescription().startsWith("OT300 scanner " + client.getFirmwareName()));
        assertTrue(client.isConnected() && client.isReady());
        client.setEnabled(true);
        client.setAutoEnable(false);
        assertEquals(1, client.getState());
        assertEquals(0, client.setParameter(65, 3000));
        assertEquals(3000, client.getTimeout());
        assertEquals(0, client.setParameterRange(7, 4, 48));
        assertEquals(48, client.getParameterValue(7, 1));
        assertEquals(0, client.setParameterString(5, "Code128"));
        assertEquals("Code128", client.getNameAt(5));
        assertEquals(5, client.getStringCode("Code128"));
        int plus = client.queryOption("+F");
        assertTrue(client.hasOption("+F"));
        assertEquals(plus, client.getIndexOf("+F"));
        MisccommDevice.present("A-42");
        assertEquals(1, client.getSymbolCount());
        assertEquals(0, client.getErrorCode());
        assertEquals(4, client.getLength());
        assertEquals(0, client.getSymbolCount());
        assertEquals(1, client.getErrorCode());
    }

    @Test
    public void rawDataCalls() throws Exception {
        byte[] data = {1, 2, 3, 4, 5};
        assertEquals(5, client.setData(data));
        assertArrayEquals(data, client.getBytes());
        byte[] stream = new byte[4];
        assertEquals(0, client.setKeyValue(new byte[] {9, 8}, stream));
        assertArrayEquals(new byte[] {9, 8, 9, 8}, stream);
        byte[] sent = client.transformData(data);
        assertFalse(java.util.Arrays.equals(data, sent));
        assertArrayEquals(data, client.convertData(sent));
        MisccommDevice.present("XY");
        client.getSymbolCount();
        assertArrayEquals("XY".getBytes(), client.getRawBytes());
        assertEquals('X' + 'Y', client.getCheckSum());
    }
}
