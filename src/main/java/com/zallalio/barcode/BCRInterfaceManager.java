/*
 * Exposes the barcode reader to other processes as a binder service registered under "bcr". Each
 * call either goes straight to the BCRBaseCommands instance or passes through MainThreadHandler. A
 * call that needs the reader's reply is wrapped in a MainThreadRequest by sendRequest and posted
 * to the handler, which starts the command with a completion message. The binder thread blocks
 * until the handler's EVENT case stores the result and notifies it. Reader settings go through an
 * AsyncChannel connected to the BCRConfigStore's messenger, and init must run once before anything
 * else is used.
 */
package com.zallalio.barcode;

import android.os.AsyncResult;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ServiceManager;
import android.util.Log;

import com.android.internal.util.AsyncChannel;

public class BCRInterfaceManager extends IBarcodeReader.Stub{


    /**
     * Each CMD_ code posted by sendRequest has a matching EVENT_ code that the handler uses for
     * its completion message, and all of them share one switch, so every value must stay distinct.
     */
    static final int CMD_SEND_COMMAND = 1;
    static final int EVENT_SEND_COMMAND = 2;
    static final int CMD_SET_BCR_CONFIG = 3;
    static final int CMD_SET_BCR_CONFIG_COMPLETED = 4;
    static final int CMD_REQUEST_BCR_CONFIG = 5;
    static final int CMD_RESPONSE_BCR_CONFIG = 6;
    static final int CMD_GETFIRMWAREVERSION = 7;
    static final int EVENT_GETFIRMWAREVERSION = 8;
    static final int CMD_SEND_COMMAND_WITH_RESULT = 9;
    static final int EVENT_SEND_COMMAND_WITH_RESULT = 10;
    static final int CMD_SIMULATE_KEYCODE = 11;
    static final int EVENT_CMD_SIMULATE_KEYCODE = 12;

    private static final String LOG_TAG = "BCRInterfaceManager";
    private static final boolean DBG = false;
    private static final int BCR_BASE=0;
    /** Signature permission a caller must hold to drive the reader, read its data or change its settings. */
    static final String PERMISSION = "com.zallalio.barcode.permission.BCR";


    /**
     * Set once by init and read directly by other classes in the package, so it is null until init
     * has run.
     */
    static BCRInterfaceManager sInstance;

    private AsyncChannel mBCRConfigChannel = new AsyncChannel();

    BCRBaseCommands mBCR;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * calls init, and that thread must differ from the binder threads that call sendRequest.
     */
    MainThreadHandler mMainThreadHandler;


    /**
     * A request object for use with {@link MainThreadHandler}. Requesters should wait() on the
     * request after sending. The main thread will notify the request when it is complete.
     */
    static final class MainThreadRequest {
        /** The argument to use for the request */
        public Object argument;
        /** The result of the request that is run on the main thread */
        public Object result;

        public MainThreadRequest(Object argument) {
            this.argument = argument;
        }
    }

    public class MainThreadHandler extends Handler {
        protected MainThreadHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            MainThreadRequest request;
            Message onCompleted;
            AsyncResult ar;

            switch (msg.what) {
                case CMD_SEND_COMMAND:
                    request = (MainThreadRequest) msg.obj;
                    onCompleted = obtainMessage(EVENT_SEND_COMMAND, request);
                    mBCR.BCRSendCommand((String) request.argument, onCompleted);
                    break;
                // The completion message carried the request as its obj, which the AsyncResult
                // exposes as userObj. Storing the AsyncResult wakes the thread waiting in
                // sendRequest. The result is never null here even on failure, because a failure
                // travels in ar.exception.
                case EVENT_SEND_COMMAND:
                case EVENT_GETFIRMWAREVERSION:
                case EVENT_SEND_COMMAND_WITH_RESULT:
                case EVENT_CMD_SIMULATE_KEYCODE:
                    ar = (AsyncResult) msg.obj;
                    request = (MainThreadRequest) ar.userObj;
                    request.result = ar;
                    synchronized(request) {
                        request.notifyAll();
                    }
                    break;
                case CMD_GETFIRMWAREVERSION:
                    request = (MainThreadRequest) msg.obj;
                    onCompleted = obtainMessage(EVENT_GETFIRMWAREVERSION, request);
                    mBCR.BCRGetFirmwareVersion(onCompleted);
                    break;
                case CMD_SEND_COMMAND_WITH_RESULT:
                    request = (MainThreadRequest) msg.obj;
                    onCompleted = obtainMessage(EVENT_SEND_COMMAND_WITH_RESULT, request);
                    mBCR.BCRSendCommandWithResult((String) request.argument, onCompleted);
                    break;
                case CMD_SIMULATE_KEYCODE:
                    request = (MainThreadRequest) msg.obj;
                    onCompleted = obtainMessage(EVENT_CMD_SIMULATE_KEYCODE, request);
                    mBCR.BCRSimulateKeycode((byte[]) request.argument, onCompleted);
                    break;
               // The handler is also the local end of mBCRConfigChannel, so config messages
               // arriving here are accepted and dropped rather than logged as unexpected.
               case CMD_REQUEST_BCR_CONFIG:
               case CMD_RESPONSE_BCR_CONFIG:
               case CMD_SET_BCR_CONFIG:
               case CMD_SET_BCR_CONFIG_COMPLETED:
                    break;
                default:
                    Log.w(LOG_TAG, "MainThreadHandler: unexpected message code: " + msg.what);
                    break;
            }
        }
    }

    /**
     * A second call logs and returns the existing instance and ignores its arguments; the class
     * lock stops two concurrent first calls from building and publishing two instances.
     */
    static BCRInterfaceManager init(BCRBaseCommands cm,BCRConfigStore bcrc){
        synchronized(BCRInterfaceManager.class){
            if(sInstance == null){
                sInstance = new BCRInterfaceManager(cm,bcrc);
            }else{
                Log.wtf(LOG_TAG, "init() called multiple times!  sInstance = "+ sInstance);
            }
            return sInstance;
        }

    }

    private BCRInterfaceManager(BCRBaseCommands cm,BCRConfigStore bcrc){
        mBCR = cm;
        mMainThreadHandler = new MainThreadHandler();
        // connectSync blocks until the channel is up, and publishing comes last, so no binder call
        // can arrive before both the handler and the channel exist.
        mBCRConfigChannel.connectSync(mBCR.getContext(), mMainThreadHandler,
                bcrc.getMessenger());

        publish();
    }

    private void publish(){
        ServiceManager.addService("bcr",this);
    }

    private void enforcePermission() {
        mBCR.getContext().enforceCallingOrSelfPermission(PERMISSION, LOG_TAG);
    }

    private Object
    sendRequest(int command, Object argument) {
        // On the handler's own looper the wait below would block the only thread that can run the
        // command and deliver its completion, so it would never end.
        if (Looper.myLooper() == mMainThreadHandler.getLooper())
            throw new RuntimeException("This method will deadlock if called from the main thread.");
        MainThreadRequest request = new MainThreadRequest(argument);
        Message msg =  mMainThreadHandler.obtainMessage(command, request);
        msg.sendToTarget();
        // Wait for the request to complete
        synchronized (request) {
            // The loop covers a completion that lands before this thread reaches wait. It also
            // covers a wakeup without a result, and swallowing interrupts means the call only
            // returns once a result is set.
            while (request.result == null) {
                try {
                    request.wait();
                } catch (InterruptedException e) {
                    // Do nothing, go back and wait until the request is complete
                }
            }
        }
        return request.result;
    }


    @Override
    public int BCREnable() {
        enforcePermission();
        // A null completion message means nothing is waited for, so 1 is returned whatever the
        // reader does.
        mBCR.BCREnable(null);
        return 1;
    }

    @Override
    public int BCRDisable() {
        enforcePermission();
        mBCR.BCRDisable(null);
        return 1;
    }

    @Override
    public int BCRSendCommand(String instr) {
        enforcePermission();
        // Returns 0 on success, or the negated ordinal of the CommandException error, so an error
        // with ordinal 3 gives -3. The positive value set here is overwritten on every path, and
        // any RuntimeException, including the one sendRequest throws on the main thread, maps to
        // negated GENERIC_FAILURE.
        int ret = CommandException.Error.GENERIC_FAILURE.ordinal();
        try {
            AsyncResult ar = (AsyncResult) sendRequest(CMD_SEND_COMMAND, instr);
            if (ar.exception == null) {
                ret = 0;
            } else {
                ret = ((CommandException)ar.exception).getCommandError().ordinal();
                if (ret > 0) ret *= -1;
            }
        } catch (RuntimeException e) {
            Log.w(LOG_TAG, "BCRSendCommand: Runtime Exception");
            ret = CommandException.Error.GENERIC_FAILURE.ordinal();
            if (ret > 0) ret *= -1;
        }
        return ret;
    }

    @Override
    public int BCRSendCommandWithResult(String instr) {
        enforcePermission();
        int ret = CommandException.Error.GENERIC_FAILURE.ordinal();
        try {
            // Same return convention as BCRSendCommand; only the request code differs.
            AsyncResult ar = (AsyncResult) sendRequest(CMD_SEND_COMMAND_WITH_RESULT, instr);
            if (ar.exception == null) {
                ret = 0;
            } else {
                ret = ((CommandException)ar.exception).getCommandError().ordinal();
                if (ret > 0) ret *= -1;
            }
        } catch (RuntimeException e) {
            Log.w(LOG_TAG, "BCRSendCommandWithResult: Runtime Exception");
            ret = CommandException.Error.GENERIC_FAILURE.ordinal();
            if (ret > 0) ret *= -1;
        }
        return ret;
    }

    @Override
    public int BCRSimulateKeycode(byte[] scode) {
        enforcePermission();
        int ret = CommandException.Error.GENERIC_FAILURE.ordinal();
        try {
            // Same 0 or negated-ordinal convention, with the byte array carried as the request
            // argument.
            AsyncResult ar = (AsyncResult) sendRequest(CMD_SIMULATE_KEYCODE, scode);
            if (ar.exception == null) {
                ret = 0;
            } else {
                ret = ((CommandException)ar.exception).getCommandError().ordinal();
                if (ret > 0) ret *= -1;
            }
        } catch (RuntimeException e) {
            Log.w(LOG_TAG, "BCRSimulateKeycode: Runtime Exception");
            ret = CommandException.Error.GENERIC_FAILURE.ordinal();
            if (ret > 0) ret *= -1;
        }
        return ret;
    }

    @Override
    public byte[] BCRReadBarcode() {
        enforcePermission();
        return mBCR.getBarcodeByteArray();
    }

    @Override
    public int BCRGetStatus() {
        // Only BCR_ON reports 1; every other state gives 0.
        if(mBCR.getBCRState()==BCRBaseCommands.BCRState.BCR_ON){
            return 1;
        }
        return 0;
    }

    @Override
    public String BCRGetFirmwareVersion() {
        String result="";
        try {
            // The request carries no argument, and any failure yields an empty string instead of
            // null.
            AsyncResult ar = (AsyncResult) sendRequest(CMD_GETFIRMWAREVERSION, null);
            if (ar.exception == null) {
                result = (String)ar.result;
            } else {
                result = "";
            }
        } catch (RuntimeException e) {
            result = "";
        }
        return result;
    }


    @Override
     public BCRConfig getBCRConfig(){
        // Blocks until the config store replies; the BCRConfig is taken from the reply before the
        // message is recycled, so the message must not be touched afterwards.
        Message msg=mBCRConfigChannel.sendMessageSynchronously(CMD_REQUEST_BCR_CONFIG);
        BCRConfig config=(BCRConfig)msg.obj;
        msg.recycle();
        return config;

    }

    @Override
    public void setBCRConfig(BCRConfig config){
        enforcePermission();
        // Posted without waiting, so this returns before the store has handled the new config.
        mBCRConfigChannel.sendMessage(CMD_SET_BCR_CONFIG, config);
    }
}
