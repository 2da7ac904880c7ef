/*
 * Result callback for a finished print. onResult casts the result to Boolean and shows a fixed
 * confirmation toast; the Boolean's value is never checked.
 */
package com.norlelor.zfdd.activity;

import com.norlelor.zfdd.async.ResultCallback;

class PrintSuccessCallback implements ResultCallback {
    final PrintControlActivity activity;

    PrintSuccessCallback(PrintControlActivity myPrintControlActivity) {
        activity = myPrintControlActivity;
    }

    public void onPrintSuccess(Boolean aBoolean) {
        activity.showToast("已打印订单");
    }

    @Override
    public void onResult(Object result) {
        onPrintSuccess((Boolean) result);
    }
}
