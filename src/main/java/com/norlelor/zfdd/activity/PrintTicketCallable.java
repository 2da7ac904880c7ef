package com.norlelor.zfdd.activity;

import android.util.Log;

import com.norlelor.zfdd.async.PrinterCommands;
import com.norlelor.zfdd.filter.AppConfig;

import java.io.IOException;
import java.util.concurrent.Callable;

class PrintTicketCallable implements Callable {
    final PrintControlActivity activity;

    PrintTicketCallable(PrintControlActivity myPrintControlActivity) {
        activity = myPrintControlActivity;
    }

    /**
     * Connects the shared socket and writes one ticket; any IOException propagates to the caller
     * of call.
     */
    public Boolean printTicket() throws IOException {
        PrintControlActivity.socket.connect();
        activity.outputStream = PrintControlActivity.socket.getOutputStream();
        // The printer is sent GB2312 bytes, not the platform default encoding.
        byte abyte0[] = AppConfig.currentRecord.buildReport().getBytes("GB2312");
        Log.i(PrintControlActivity.TAG, abyte0 + "------");
        // Send the printer init command, then the ticket text, then a line feed
        byte abyte1[] = new byte[abyte0.length];
        // One buffer is reused: first the two init bytes, then the ticket text overwrites it, then
        // a single byte 10 (line feed).
        abyte1[0] = PrinterCommands.INIT[0];
        abyte1[1] = PrinterCommands.INIT[1];
        activity.writeBytes(activity.outputStream, abyte1, 2);
        System.arraycopy(abyte0, 0, abyte1, 0, abyte0.length);
        activity.writeBytes(activity.outputStream, abyte1, abyte1.length);
        Log.i("TAG", abyte0 + "------");
        abyte1[0] = 10;
        activity.writeBytes(activity.outputStream, abyte1, 1);
        // Reached only when every write succeeded.
        return Boolean.valueOf(true);
    }

    @Override
    public Object call() throws IOException {
        return printTicket();
    }
}
