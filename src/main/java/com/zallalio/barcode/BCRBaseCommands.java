/*
 * Declares what a scan engine driver offers: getters for its power state, context and last barcode
 * bytes; register and unregister pairs that post notifications to a Handler using the given what
 * and obj; and commands that report back through a caller-supplied Message instead of a return
 * value, so results arrive on the looper of that Message's Handler.
 */
package com.zallalio.barcode;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Commands of the scan engine driver. Each command answers its Message with an AsyncResult.
 */
public interface BCRBaseCommands {
    enum BCRState {
        BCR_OFF,
        BCR_ON;

        public boolean isOn() {
            return this == BCR_ON;
        }
    }

    BCRState getBCRState();
    Context getContext();
    byte[] getBarcodeByteArray();
    void setBarcode(Barcode barcode);

    void registerForBCRStateChanged(Handler h, int what, Object obj);
    void unregisterForBCRStateChanged(Handler h);
    void registerForOn(Handler h, int what, Object obj);
    void unregisterForOn(Handler h);
    /** AsyncResult.result of the notification is the engine's raw barcode bytes */
    void registerForNewData(Handler h, int what, Object obj);
    void unregisterForNewData(Handler h);

    void BCREnable(Message result);
    void BCRDisable(Message result);
    void BCRSendCommand(String command, Message result);
    void BCRSendCommandWithResult(String command, Message result);
    void BCRGetFirmwareVersion(Message result);
    void BCRSimulateKeycode(byte[] keycodes, Message result);
}
