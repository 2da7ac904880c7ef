package com.zallalio.barcode;

import android.content.Context;
import android.net.LocalServerSocket;
import android.os.Looper;

import java.io.IOException;

/**
 * Holds process-wide singletons. They are built once by makeDefault and read back by getDefault on
 * the same Looper thread.
 */
public class BCRFactory {
    static final String LOG_TAG = "BCRFactory";

    static final int SOCKET_OPEN_MAX_RETRY = 3;

    protected static Context sContext;

    protected static Looper sLooper;
    
    // Wait this many milliseconds between socket open retries.
    static final int SOCKET_OPEN_RETRY_MILLIS = 2000;

    /**
     * {@link BCRBaseCommands} singleton.
     */
    protected static BCRBaseCommands sCommandsInterface = null;

    /**
     * {@link BCRTracker} singleton.
     */
    protected static BCRTracker sTracker = null;

    /**
     * Whether the default instances have been made.
     */
    protected static boolean sMadeDefaults = false;

    /**
     * Get the default BCRBaseCommands instance
     * can only be as single instance with name com.zallalio.barcode
     * @return the default BCRBaseCommands instance
     */
    public static BCRBaseCommands getDefault() {
        // Only the thread that ran makeDefault passes this check. Before makeDefault, sLooper is
        // null, so a thread without a Looper gets through and fails on the next check instead.
        if (sLooper != Looper.myLooper()) {
            throw new RuntimeException(
                    "BCRFactory.getDefault must be called from Looper thread");
        }

        if (!sMadeDefaults) {
            throw new IllegalStateException("Default bcr haven't been made yet!");
        }

        return sCommandsInterface;
    }

    /**
     * Makes the default BCRBaseCommands instance
     */
    public static void makeDefault(Context context) {
        // Callers are serialized here. Once the defaults exist, any later call returns without
        // doing anything.
        synchronized (BCRFactory.class) {
            if (!sMadeDefaults) {
                sLooper = Looper.myLooper();
                sContext = context;

                if (sLooper == null) {
                    throw new RuntimeException(
                        "BCRFactory.makeDefault must be called from Looper thread");
                }

                // There are at most SOCKET_OPEN_MAX_RETRY + 1 = 4 bind attempts, with three 2000
                // ms waits between them. That blocks for about 6 seconds, while holding the class
                // lock, before giving up.
                int retryCount = 0;
                for(;;) {
                    boolean hasException = false;
                    retryCount ++;

                    try {
                        // use a local server socket as a lock to tell if another
                        // instance is already running
                        new LocalServerSocket("com.zallalio.barcode");
                    } catch (IOException ex) {
                        // Binding throws when the socket name is already bound, whether by this
                        // process or another one.
                        hasException = true;
                    }

                    if ( !hasException ) {
                        // Try to create a new instance
                        BCRConfigStore store = BCRConfigStore.makeBCRConfigStore(context);
                        store.loadBCRConfiguration();
                        sCommandsInterface = new BCR(context);
                        BCRInterfaceManager.init(sCommandsInterface, store);
                        sTracker = new BCRTracker(sCommandsInterface);
                        // Finish to init default.
                        sMadeDefaults = true;
                        break;
                    } else if (retryCount > SOCKET_OPEN_MAX_RETRY) {
                        // This is reached on the fourth failed bind, when retryCount becomes 4.
                        throw new RuntimeException("BCRFactory probably already running");
                    } else {
                        try {
                            // An interrupt only cuts this wait short; the loop goes on to the next
                            // attempt and the count still advances.
                            Thread.sleep(SOCKET_OPEN_RETRY_MILLIS);
                        } catch (InterruptedException er) {
                        }
                    }
                }
            }
        }
    }
}
