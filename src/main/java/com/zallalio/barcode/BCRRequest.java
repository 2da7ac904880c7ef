/*
 * Represents one outgoing reader command: a pooled object with its request code, a unique serial,
 * the Message to complete and a Parcel that begins with the code and serial. obtain reuses an
 * object from a linked free list of at most four, onError delivers a failure to the waiting
 * Message, and release hands the object back.
 */
package com.zallalio.barcode;

import android.os.AsyncResult;
import android.os.Message;
import android.os.Parcel;
import android.util.Log;

class BCRRequest {
    static final String LOG_TAG = "BCRJ";

    Message mResult;
    Parcel mp;

    int mSerial;
    int mRequest;

    static int sNextSerial = 0;
    static Object sSerialMonitor = new Object();
    private static Object sPoolSync = new Object();
    private static BCRRequest sPool = null;
    private static int sPoolSize = 0;
    private static final int MAX_POOL_SIZE = 4;

    BCRRequest mNext;

    /**
     * result may be null; if given, it must have a target, otherwise a NullPointerException is
     * thrown after a serial has already been consumed.
     */
    static BCRRequest obtain(int request, Message result) {
        BCRRequest rr = null;

        synchronized (sPoolSync) {
            if (sPool != null) {
                rr = sPool;
                sPool = rr.mNext;
                rr.mNext = null;
                sPoolSize--;
            }
        }

        if (rr == null) {
            rr = new BCRRequest();
    }

        synchronized (sSerialMonitor) {
            rr.mSerial = sNextSerial++;
        }
        rr.mRequest = request;
        rr.mResult = result;
        rr.mp = Parcel.obtain();

        if (result != null && result.getTarget() == null) {
            throw new NullPointerException("Message target must not be null");
        }

        rr.mp.writeInt(request);
        rr.mp.writeInt(rr.mSerial);

        return rr;
    }

    static void resetSerial() {
        synchronized (sSerialMonitor){
            sNextSerial = 0;
        }
    }

    /**
     * The error is delivered as a CommandException inside an AsyncResult, and the parcel is
     * recycled and cleared so it cannot be reused.
     */
    void onError(int error, Object ret) {
        CommandException ex;

        ex = CommandException.fromBCRErrno(error);

        Log.d(LOG_TAG, serialString() + "< " + BCR.requestToString(mRequest)
        + " error: " + ex);

        if (mResult != null) {
            AsyncResult.forMessage(mResult, ret, ex);
            mResult.sendToTarget();
        }

        if (mp != null) {
            mp.recycle();
            mp = null;
        }
    }

    /**
     * The object is pooled only while fewer than four are held; beyond that it is left for garbage
     * collection.
     */
    void release() {
        synchronized (sPoolSync) {
            if (sPoolSize < MAX_POOL_SIZE) {
                this.mNext = sPool;
                sPool = this;
                sPoolSize++;
                mResult = null;
            }
        }
    }

    private BCRRequest() {
    }

    String serialString() {
        //Cheesy way to do %04d
        StringBuilder sb = new StringBuilder(8);
        String sn;

        // Pads to at least four digits: serial 7 gives [0007], while 12345 gives [12345].
        sn = Integer.toString(mSerial);
        sb.append('[');
        for (int i = 0, s = sn.length() ; i < 4 - s; i++) {
            sb.append('0');
        }
        sb.append(sn);
        sb.append(']');
        return sb.toString();
    }
}
