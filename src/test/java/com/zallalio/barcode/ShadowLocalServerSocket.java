// Test-side shadow of android.net.LocalServerSocket, which Robolectric cannot open: a name can be bound once.
package com.zallalio.barcode;

import android.net.LocalServerSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

@Implements(LocalServerSocket.class)
public class ShadowLocalServerSocket {
    /**
     * Names bound so far in this JVM; nothing here empties it, so BcrHost.start clears it before
     * each boot.
     */
    static final Set<String> bound = new HashSet<>();

    @Implementation
    protected void __constructor__(String name) throws IOException {
        synchronized (bound) {
            // add returns false for a name already present, so a second bind of the same name
            // throws.
            if (!bound.add(name)) {
                throw new IOException("Address already in use: " + name);
            }
        }
    }
}
