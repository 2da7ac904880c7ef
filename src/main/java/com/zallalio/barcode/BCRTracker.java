/*
 * Listens to a BCRBaseCommands instance for state changes, power-on and new scan data, and turns
 * each into a broadcast. New data is parsed into a Barcode and stored back on the commands object.
 * It is then broadcast with an action and category taken from the current BCRConfig. dispose
 * removes the three registrations the constructor makes.
 */
package com.zallalio.barcode;

import android.content.Intent;
import android.os.AsyncResult;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class BCRTracker extends Handler {
    static final String LOG_TAG="BCR Tracker";
    protected static final boolean DBG=false;

    BCRBaseCommands cm;

    protected static final int EVENT_BCR_STATE_CHANGED=1;
    protected static final int EVENT_BCR_STATE_ON=2;
    protected static final int EVENT_BCR_NEW_DATA=3;

    public BCRTracker(BCRBaseCommands cm) {
        this.cm = cm;
        cm.registerForBCRStateChanged(this, EVENT_BCR_STATE_CHANGED, null);
        cm.registerForOn(this, EVENT_BCR_STATE_ON, null);
        cm.registerForNewData(this, EVENT_BCR_NEW_DATA, null);
    }

    public void dispose() {
        cm.unregisterForBCRStateChanged(this);
        cm.unregisterForOn(this);
        cm.unregisterForNewData(this);

    }

   @Override
        public void
   handleMessage (Message msg) {
       Intent intent;
       switch (msg.what) {
       case EVENT_BCR_STATE_ON:
           intent = new Intent("android.intent.action.bcr.on");
           cm.getContext().sendBroadcast(intent,null);
           break;
        case EVENT_BCR_STATE_CHANGED:
            intent = new Intent(
                "android.intent.action.bcr.statechanged");
            // The extra is the isOn value of the state when the message is handled, not when it
            // was posted.
            intent.putExtra("bcr.state", cm.getBCRState().isOn());
            cm.getContext().sendBroadcast(intent,null);
            break;
        case EVENT_BCR_NEW_DATA:
            AsyncResult ar = (AsyncResult)msg.obj;
            // A failed read sends no broadcast and returns before super.handleMessage.
            if(ar.exception!=null){
                Log.d(LOG_TAG,"handle BCR new data exception:"+ar.exception);
                return;
            }
            byte[] data=(byte[])ar.result;
            Barcode barcode=new Barcode();
            barcode.fromRawData(data);
            cm.setBarcode(barcode);
            // Needs BCRInterfaceManager.init to have run, and blocks this thread until the config
            // store replies.
            BCRConfig config=BCRInterfaceManager.sInstance.getBCRConfig();
            intent=new Intent(config.mIntentAction);
            // A null or empty category adds none, so receivers match on the action alone.
            if(config.mIntentCategory!=null && config.mIntentCategory.length()>0){
                intent.addCategory(config.mIntentCategory);
            }
            intent.putExtra("com.zallalio.barcode.type", barcode.getID());
            intent.putExtra("com.zallalio.barcode.data", barcode.getData());
            intent.putExtra("com.zallalio.barcode.encoding", barcode.getEncoding());
            intent.putExtra("com.zallalio.barcode.string", barcode.getDecodedString());
            cm.getContext().sendBroadcast(intent,null);
        default:
            break;
       }
        super.handleMessage(msg);
    }

}
