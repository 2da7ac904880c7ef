// Stand-in for the hand-held's scan engine driver: a trigger reads the barcode that the run presents.
package com.zallalio.barcode;

import android.content.Context;
import android.os.AsyncResult;
import android.os.Message;
import android.os.Handler;
import android.os.RegistrantList;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BCR implements BCRBaseCommands {
    static final String FIRMWARE_VERSION = "STANDIN-ENGINE 1.0";
    private static final String[] REQUESTS = { "ENABLE", "DISABLE", "GET_FIRMWAREVERSION",
            "GET_MODULETYPE", "GET_LIBRARYVERSION", "SEND_COMMAND", "STATE",
            "SEND_COMMAND_WITH_RESULT", "SIMULATE_KEYCODE" };
    private static byte[] sPresented;

    private final Context mContext;
    private final RegistrantList mStateRegistrants = new RegistrantList();
    private final RegistrantList mOnRegistrants = new RegistrantList();
    private final RegistrantList mNewDataRegistrants = new RegistrantList();
    private volatile BCRState mState = BCRState.BCR_OFF;
    private volatile Barcode mBarcode;
    /** The commands this engine received, in order. */
    final List<String> mCommands = new CopyOnWriteArrayList<>();

    public BCR(Context context) {
        mContext = context;
    }

    static String requestToString(int request) {
        return request >= 1 && request <= REQUESTS.length ? REQUESTS[request - 1] : "<unknown request>";
    }

    /** Holds a QR code with this text under the scanner; the next trigger reads it. */
    public static synchronized void present(String payload) {
        byte[] data = payload.getBytes(StandardCharsets.UTF_8);
        byte[] header = String.format("u:%06d:", data.length).getBytes(StandardCharsets.US_ASCII);
        sPresented = new byte[header.length + data.length];
        System.arraycopy(header, 0, sPresented, 0, header.length);
        System.arraycopy(data, 0, sPresented, header.length, data.length);
    }

    private static synchronized byte[] takePresented() {
        byte[] raw = sPresented;
        sPresented = null;
        return raw;
    }

    private static void reply(Message result, Object value) {
        if (result != null) {
            AsyncResult.forMessage(result, value, null);
            result.sendToTarget();
        }
    }

    private void setState(BCRState state, Message result) {
        mState = state;
        mStateRegistrants.notifyRegistrants();
        if (state.isOn()) mOnRegistrants.notifyRegistrants();
        reply(result, 0);
    }

    public BCRState getBCRState() { return mState; }
    public Context getContext() { return mContext; }
    public byte[] getBarcodeByteArray() { return mBarcode == null ? null : mBarcode.getData(); }
    public void setBarcode(Barcode barcode) { mBarcode = barcode; }

    public void registerForBCRStateChanged(Handler h, int what, Object obj) { mStateRegistrants.add(h, what, obj); }
    public void unregisterForBCRStateChanged(Handler h) { mStateRegistrants.remove(h); }
    public void registerForOn(Handler h, int what, Object obj) { mOnRegistrants.add(h, what, obj); }
    public void unregisterForOn(Handler h) { mOnRegistrants.remove(h); }
    public void registerForNewData(Handler h, int what, Object obj) { mNewDataRegistrants.add(h, what, obj); }
    public void unregisterForNewData(Handler h) { mNewDataRegistrants.remove(h); }

    public void BCREnable(Message result) { setState(BCRState.BCR_ON, result); }
    public void BCRDisable(Message result) { setState(BCRState.BCR_OFF, result); }

    public void BCRSendCommand(String command, Message result) {
        mCommands.add(command);
        reply(result, command);
        if (BCRConstants.CMD_TRIGGER.equals(command) && mState.isOn()) {
            byte[] raw = takePresented();
            if (raw != null) mNewDataRegistrants.notifyResult(raw);
        }
    }

    public void BCRSendCommandWithResult(String command, Message result) { BCRSendCommand(command, result); }
    public void BCRGetFirmwareVersion(Message result) { reply(result, FIRMWARE_VERSION); }
    public void BCRSimulateKeycode(byte[] keycodes, Message result) { reply(result, 0); }
}
