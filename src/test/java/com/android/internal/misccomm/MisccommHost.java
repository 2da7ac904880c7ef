// Test-side host of the older hand-held's "imisccomm" service: registers it as the device's system does at boot.
package com.android.internal.misccomm;

import android.content.Context;

import org.robolectric.shadows.ShadowServiceManager;

public final class MisccommHost {
    /**
     * One device per sandbox, returned so tests can present scans and read the last command it
     * received.
     */
    private static MisccommDevice sDevice;

    /**
     * Registers the service once per Robolectric sandbox, before MisccommManager's static initializer looks
     * "imisccomm" up (it does so once, and keeps the answer while the sandbox lives). The service lives in
     * the system's process, so the app holds a MiscCommProxy, and every call crosses a Parcel to the device's
     * onTransact.
     */
    public static synchronized MisccommDevice start(Context context) {
        // Later calls get the first device back, whatever context they pass.
        if (sDevice == null) {
            sDevice = new MisccommDevice(context.getApplicationContext());
            // The binder registered is a MiscCommProxy wrapping the device, so lookups get the
            // proxy rather than the device itself.
            ShadowServiceManager.addBinderService("imisccomm", IMiscComm.class, new MiscCommProxy(sDevice));
        }
        return sDevice;
    }
}
