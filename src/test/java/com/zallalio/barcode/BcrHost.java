// Test-side host of the hand-held's "bcr" service: starts it as the device's system does at boot.
package com.zallalio.barcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemProperties;

import org.robolectric.shadows.ShadowServiceManager;

/**
 * The looper thread the service runs on; start sets it and settle reuses it, so settle must only
 * be called after start.
 */
public final class BcrHost {
    private static HandlerThread sThread;

    /**
     * Boots the service as the hand-held's system does: BCRFactory.makeDefault on a looper thread of the
     * service's own (its lock socket is ShadowLocalServerSocket), then the binder registered as "bcr"
     * (ServiceManager.addService does nothing under Robolectric). The hand-held has a 2D module.
     */
    public static synchronized void start(final Context context) {
        BCRFactory.sMadeDefaults = false; // each Robolectric test boots anew
        BCRInterfaceManager.sInstance = null;
        // Without this, a second boot in the same JVM would find the service's socket name still
        // bound and fail with an IOException from ShadowLocalServerSocket.
        ShadowLocalServerSocket.bound.clear();
        SystemProperties.set("anydata.hw.2d", "1");
        SystemProperties.set("anydata.bcr.lib.version", "1.0");
        // the system grants the app the service's signature permission it asks for (manifest) at install
        shadowOf((Application) context.getApplicationContext()).grantPermissions(BCRInterfaceManager.PERMISSION);
        sThread = new HandlerThread("bcr");
        sThread.start();
        // runWithScissors blocks until makeDefault has run on the service thread, with a timeout
        // of 0 meaning no limit, so sInstance is set before the binder is registered below.
        new Handler(sThread.getLooper()).runWithScissors(new Runnable() {
            public void run() {
                BCRFactory.makeDefault(context);
            }
        }, 0);
        ShadowServiceManager.addBinderService("bcr", IBarcodeReader.class, BCRInterfaceManager.sInstance);
    }

    /**
     * Returns the command interface BCRFactory stored during start, cast to BCR.
     */
    static BCR engine() {
        return (BCR) BCRFactory.sCommandsInterface;
    }

    /** Lets the service finish what it was handed (e.g. a read barcode), then delivers its broadcasts. */
    public static void settle() {
        // An empty task run with runWithScissors returns only after everything queued ahead of it
        // on the service thread has run; idling the main looper then delivers the broadcasts that
        // work sent.
        new Handler(sThread.getLooper()).runWithScissors(new Runnable() { public void run() {} }, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
