// Test-side host of the hand-held's "bcr" service: starts it as the device's system does at boot.
package com.zallalio.barcode;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemProperties;

import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

public final class BcrHost {
    private static HandlerThread sThread;
    private static BCR sEngine;
    private static BCRTracker sTracker; // held as BCRFactory.sTracker is: the engine's registrants are weak

    /**
     * BCRFactory.makeDefault's steps on a looper thread of the service's own, without its LocalServerSocket
     * lock (Robolectric cannot open one), then the binder registered as "bcr" (ServiceManager.addService
     * does nothing under Robolectric). The hand-held has a 2D module.
     */
    public static synchronized void start(final Context context) {
        ReflectionHelpers.setStaticField(BCRInterfaceManager.class, "sInstance", null); // each Robolectric test boots anew
        SystemProperties.set("anydata.hw.2d", "1");
        sThread = new HandlerThread("bcr");
        sThread.start();
        final BCRInterfaceManager[] service = new BCRInterfaceManager[1];
        new Handler(sThread.getLooper()).runWithScissors(new Runnable() {
            public void run() {
                BCRConfigStore store = BCRConfigStore.makeBCRConfigStore(context);
                store.loadBCRConfiguration();
                sEngine = new BCR(context);
                service[0] = BCRInterfaceManager.init(sEngine, store);
                sTracker = new BCRTracker(sEngine);
            }
        }, 0);
        ShadowServiceManager.addBinderService("bcr", IBarcodeReader.class, service[0]);
    }

    static BCR engine() {
        return sEngine;
    }

    /** Lets the service finish what it was handed (e.g. a read barcode), then delivers its broadcasts. */
    public static void settle() {
        new Handler(sThread.getLooper()).runWithScissors(new Runnable() { public void run() {} }, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
