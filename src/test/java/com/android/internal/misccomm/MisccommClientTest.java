/*
 * Exercises the imisccomm client across a real Parcel. connect registers the service, looks it up
 * and wraps the binder, and each test sets values through the client and reads them back. The
 * option test finds every set…Option method by reflection, fills each instance int field of its
 * parameter with a distinct number, calls the matching get method and compares field by field.
 */
package com.android.internal.misccomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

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
    /**
     * Set again by connect before every test.
     */
    IMiscComm client;

    @Before
    public void connect() {
        MisccommHost.start(RuntimeEnvironment.getApplication());
        client = MisccommStub.asInterface(ServiceManager.getService("imisccomm"));
        // Confirms calls go through MiscCommProxy, so every value below has been written to and
        // read from a Parcel.
        assertTrue(client instanceof MiscCommProxy);
    }

    static boolean isOption(Field f) {
        // Static int constants are left out, so only per-instance option fields are filled and
        // compared.
        return f.getType() == int.class && !Modifier.isStatic(f.getModifiers());
    }

    @Test
    public void symbologyOptionsRoundTrip() throws Exception {
        int value = 1;
        for (Method set : IMiscComm.class.getMethods()) {
            if (!set.getName().matches("set\\w+Option")) continue;
            // Each option type needs a public no-argument constructor.
            Object sent = set.getParameterTypes()[0].getConstructor().newInstance();
            // value keeps counting across all option types, so no two fields share a number and a
            // swapped field shows up as a mismatch.
            for (Field f : sent.getClass().getFields()) if (isOption(f)) f.setInt(sent, value++);
            assertEquals(set.getName(), 0, set.invoke(client, sent));
            // The getter name is the setter's with its leading s replaced by g, e.g. setXOption
            // gives getXOption.
            Object got = IMiscComm.class.getMethod("g" + set.getName().substring(1)).invoke(client);
            // A different object shows the result was rebuilt from the Parcel rather than handed
            // back.
            assertNotSame(sent, got);
            for (Field f : sent.getClass().getFields()) if (isOption(f)) assertEquals(f.toString(), f.get(sent), f.get(got));
        }
        // Counting from 1, every filled field adds one, so 41 fields end at 42. An added or lost
        // setter or field changes this.
        assertEquals(42, value); // 12 symbologies, 41 fields
    }

    @Test
    public void msrOutputMode() throws Exception {
        assertEquals(0, client.setMsrOutputMode(1, 0, 2, (byte) '%', (byte) '?', (byte) ';', (byte) '?', (byte) 0x80, (byte) -1, 3));
        MsrOutputModeInfo out = client.getOutputModeInfo();
        // Bytes come back signed: 0x80 reads as -128 and -1 stays -1, while '%', '?' and ';' read
        // as 37, 63 and 59.
        assertEquals("1 0 2 37 63 59 63 -128 -1 3", out.track1Decode + " " + out.track2Decode + " " + out.track3Decode + " " + out.track1Start
                + " " + out.track1End + " " + out.track2Start + " " + out.track2End + " " + out.track3Start + " " + out.track3End + " " + out.order);
    }

    @Test
    public void nameRoundTrip() throws Exception {
        client.setName("OT300 scanner");
        assertEquals("OT300 scanner", client.getDeviceName());
    }
}
