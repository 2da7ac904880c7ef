/*
 * Binder interface of the barcode reader with a hand-written Stub and Proxy. A client calls
 * asInterface on the service binder: in the same process it gets the Stub implementation itself,
 * otherwise a Proxy that writes the interface token and arguments into a Parcel and transacts. On
 * the service side onTransact checks the token, reads the arguments in the same order, calls the
 * abstract method and writes a no-exception header before the result. Both sides rely on the
 * shared TRANSACTION_ codes, and int results pass through unchanged as status values.
 */
package com.zallalio.barcode;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder interface of the "bcr" service.
 */
public interface IBarcodeReader extends IInterface {
    int BCREnable() throws RemoteException;
    int BCRDisable() throws RemoteException;
    int BCRSendCommand(String instr) throws RemoteException;
    int BCRSendCommandWithResult(String instr) throws RemoteException;
    int BCRSimulateKeycode(byte[] scode) throws RemoteException;
    byte[] BCRReadBarcode() throws RemoteException;
    int BCRGetStatus() throws RemoteException;
    String BCRGetFirmwareVersion() throws RemoteException;
    BCRConfig getBCRConfig() throws RemoteException;
    void setBCRConfig(BCRConfig config) throws RemoteException;

    abstract class Stub extends Binder implements IBarcodeReader {
        /**
         * Written as the interface token by the Proxy and checked by enforceInterface, so both
         * ends must use the same string.
         */
        private static final String DESCRIPTOR = "com.zallalio.barcode.IBarcodeReader";
        /**
         * FIRST_CALL_TRANSACTION is 1, so the codes run 1 to 10; onTransact's range check relies
         * on them being contiguous.
         */
        static final int TRANSACTION_BCREnable = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_BCRDisable = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_BCRSendCommand = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_BCRSendCommandWithResult = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_BCRSimulateKeycode = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_BCRReadBarcode = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_BCRGetStatus = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_BCRGetFirmwareVersion = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getBCRConfig = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_setBCRConfig = IBinder.FIRST_CALL_TRANSACTION + 9;

        public Stub() {
            // attachInterface is what lets queryLocalInterface find this object, so in-process
            // callers skip the Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static IBarcodeReader asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result.
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IBarcodeReader) return (IBarcodeReader) iin;
            // A new Proxy is made on each call for a remote binder; it holds only the IBinder.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answered before enforceInterface, since this query carries no interface token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1 to 10 go to Binder's default handling, which is what lets the
            // switch's default branch assume setBCRConfig.
            if (code < TRANSACTION_BCREnable || code > TRANSACTION_setBCRConfig) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the caller's token does not match DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_BCREnable: {
                    int r = BCREnable();
                    // The no-exception header must come before the result, because Proxy.call
                    // consumes it with readException before reading any value.
                    reply.writeNoException();
                    reply.writeInt(r);
                    return true;
                }
                case TRANSACTION_BCRDisable: {
                    int r = BCRDisable();
                    reply.writeNoException();
                    reply.writeInt(r);
                    return true;
                }
                case TRANSACTION_BCRSendCommand: {
                    int r = BCRSendCommand(data.readString());
                    reply.writeNoException();
                    reply.writeInt(r);
                    return true;
                }
                case TRANSACTION_BCRSendCommandWithResult: {
                    int r = BCRSendCommandWithResult(data.readString());
                    reply.writeNoException();
                    reply.writeInt(r);
                    return true;
                }
                case TRANSACTION_BCRSimulateKeycode: {
                    int r = BCRSimulateKeycode(data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(r);
                    return true;
                }
                case TRANSACTION_BCRReadBarcode: {
                    byte[] r = BCRReadBarcode();
                    reply.writeNoException();
                    reply.writeByteArray(r);
                    return true;
                }
                case TRANSACTION_BCRGetStatus: {
                    int r = BCRGetStatus();
                    reply.writeNoException();
                    reply.writeInt(r);
                    return true;
                }
                case TRANSACTION_BCRGetFirmwareVersion: {
                    String r = BCRGetFirmwareVersion();
                    reply.writeNoException();
                    reply.writeString(r);
                    return true;
                }
                case TRANSACTION_getBCRConfig: {
                    BCRConfig r = getBCRConfig();
                    reply.writeNoException();
                    // A leading 1 or 0 says whether a config follows, so a null config crosses as
                    // just the 0; the Proxy's getBCRConfig reads the same marker.
                    if (r != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the config as a return value; the
                        // Proxy writes its argument with flags 0.
                        r.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                default: {
                    // Reached only by TRANSACTION_setBCRConfig because the range check sent every
                    // other code away; a leading 0 passes null to setBCRConfig.
                    setBCRConfig(data.readInt() != 0 ? BCRConfig.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
            }
        }

        /**
         * Client side: each method packs its arguments after the interface token, transacts
         * synchronously with flags 0 and unpacks the reply.
         */
        private static class Proxy implements IBarcodeReader {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private static Parcel begin() {
                Parcel data = Parcel.obtain();
                // The token goes first because enforceInterface on the service side reads it
                // before any argument.
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /** Sends data (recycled here) and returns the reply, past its exception header. */
            private Parcel call(int code, Parcel data) throws RemoteException {
                // Ownership: data is always recycled here; on success the reply is handed back
                // unrecycled and the caller must recycle it, on failure it is recycled before the
                // exception is rethrown.
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    // Rethrows any exception the service wrote in place of the no-exception
                    // header.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            /**
             * Shared by every method whose reply is one int; the reply is recycled even when
             * readInt throws.
             */
            private int callInt(int code, Parcel data) throws RemoteException {
                Parcel reply = call(code, data);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int BCREnable() throws RemoteException {
                return callInt(TRANSACTION_BCREnable, begin());
            }

            @Override
            public int BCRDisable() throws RemoteException {
                return callInt(TRANSACTION_BCRDisable, begin());
            }

            @Override
            public int BCRSendCommand(String instr) throws RemoteException {
                Parcel data = begin();
                data.writeString(instr);
                return callInt(TRANSACTION_BCRSendCommand, data);
            }

            @Override
            public int BCRSendCommandWithResult(String instr) throws RemoteException {
                Parcel data = begin();
                data.writeString(instr);
                return callInt(TRANSACTION_BCRSendCommandWithResult, data);
            }

            @Override
            public int BCRSimulateKeycode(byte[] scode) throws RemoteException {
                Parcel data = begin();
                data.writeByteArray(scode);
                return callInt(TRANSACTION_BCRSimulateKeycode, data);
            }

            @Override
            public byte[] BCRReadBarcode() throws RemoteException {
                Parcel reply = call(TRANSACTION_BCRReadBarcode, begin());
                try {
                    // Gives null when the service wrote a null array.
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public int BCRGetStatus() throws RemoteException {
                return callInt(TRANSACTION_BCRGetStatus, begin());
            }

            @Override
            public String BCRGetFirmwareVersion() throws RemoteException {
                Parcel reply = call(TRANSACTION_BCRGetFirmwareVersion, begin());
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public BCRConfig getBCRConfig() throws RemoteException {
                Parcel reply = call(TRANSACTION_getBCRConfig, begin());
                try {
                    // Reads the 1 or 0 presence marker that onTransact writes; 0 gives null.
                    return reply.readInt() != 0 ? BCRConfig.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void setBCRConfig(BCRConfig config) throws RemoteException {
                Parcel data = begin();
                if (config != null) {
                    data.writeInt(1);
                    config.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                // The reply holds only the no-exception header, already checked inside call, so it
                // is recycled straight away.
                call(TRANSACTION_setBCRConfig, data).recycle();
            }
        }
    }
}
