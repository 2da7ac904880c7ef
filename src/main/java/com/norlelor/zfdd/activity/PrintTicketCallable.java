/*
 * Prints the current record's report on the Bluetooth printer when call() runs. It connects the
 * shared static socket, keeps the socket's output stream on the activity, encodes the report as
 * GB2312 and writes it through writeBytes. The socket must be created before call() runs. Any
 * IOException from connecting or writing propagates to the caller.
 */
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

    public Boolean printTicket() throws IOException {
        PrintControlActivity.socket.connect();
        activity.outputStream = PrintControlActivity.socket.getOutputStream();
        byte ticket[] = AppConfig.currentRecord.buildReport().getBytes("GB2312");
        Log.i(PrintControlActivity.TAG, ticket + "------");
        // Send the printer init command, then the ticket text, then a line feed
        byte buffer[] = new byte[ticket.length];
        buffer[0] = PrinterCommands.INIT[0];
        buffer[1] = PrinterCommands.INIT[1];
        activity.writeBytes(activity.outputStream, buffer, 2);
        System.arraycopy(ticket, 0, buffer, 0, ticket.length);
        activity.writeBytes(activity.outputStream, buffer, buffer.length);
        Log.i("TAG", ticket + "------");
        buffer[0] = 10;
        activity.writeBytes(activity.outputStream, buffer, 1);
        return true;
    }

    @Override
    public Object call() throws IOException {
        return printTicket();
    }
}
