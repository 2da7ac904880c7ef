/*
 * Result callback for a failed print. onResult casts the result to Exception, so it has to receive
 * one, and shows a cancellation toast carrying the exception's message.
 */
package com.norlelor.zfdd.activity;

import com.norlelor.zfdd.async.ResultCallback;

class PrintErrorCallback implements ResultCallback {
    final PrintControlActivity activity;

    PrintErrorCallback(PrintControlActivity myPrintControlActivity) {
        activity = myPrintControlActivity;
    }

    public void onPrintFailed(Exception e) {
        activity.showToast("打印取消！错误代码：" + e.getMessage());
    }

    @Override
    public void onResult(Object result) {
        onPrintFailed((Exception) result);
    }
}
