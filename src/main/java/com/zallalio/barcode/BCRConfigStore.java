/*
 * Holds the current BCRConfig and answers config requests on its own HandlerThread, so requests
 * sent to getMessenger() are handled one at a time on that thread's looper. CMD_REQUEST_BCR_CONFIG
 * gets the held config back, and CMD_SET_BCR_CONFIG replaces it, flushes it and reports the
 * outcome. loadBCRConfiguration refills it from the config file.
 */
package com.zallalio.barcode;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;

import com.android.internal.util.AsyncChannel;

/**
 * Keeps the service's BCRConfig (loaded from and flushed to BCRConfig.BCRCONFIG_PATH) and serves
 * it over its Messenger, on its own thread.
 */
public class BCRConfigStore extends Handler {
    private final AsyncChannel mReplyChannel = new AsyncChannel();
    private final Messenger mMessenger;
    private BCRConfig mConfig = new BCRConfig();

    private BCRConfigStore(HandlerThread thread) {
        super(thread.getLooper());
        mMessenger = new Messenger(this);
    }

    public static BCRConfigStore makeBCRConfigStore(Context context) {
        // The thread must be started before the constructor runs, because the Handler binds to its
        // looper and getLooper returns null for a thread that was never started.
        HandlerThread thread = new HandlerThread("BCRConfigStore");
        thread.start();
        return new BCRConfigStore(thread);
    }

    public void loadBCRConfiguration() {
        // Loads into a new object and assigns mConfig only after loadBCRConfig returns, so the old
        // config stays in place while the file is read.
        BCRConfig config = new BCRConfig();
        config.loadBCRConfig(BCRConfig.BCRCONFIG_PATH);
        mConfig = config;
    }

    public Messenger getMessenger() {
        return mMessenger;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case BCRInterfaceManager.CMD_REQUEST_BCR_CONFIG:
                // The reply's obj is mConfig itself.
                mReplyChannel.replyToMessage(msg, BCRInterfaceManager.CMD_RESPONSE_BCR_CONFIG, mConfig);
                break;
            case BCRInterfaceManager.CMD_SET_BCR_CONFIG:
                mConfig = (BCRConfig) msg.obj;
                // The reply's arg1 is 1 when flush() succeeds and 0 when it fails; the new config
                // is kept either way.
                mReplyChannel.replyToMessage(msg, BCRInterfaceManager.CMD_SET_BCR_CONFIG_COMPLETED,
                        mConfig.flush() ? 1 : 0);
                break;
        }
    }
}
