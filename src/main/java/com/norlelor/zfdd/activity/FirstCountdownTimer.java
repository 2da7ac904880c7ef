/*
 * Countdown for FirstActivity whose ticks do nothing. When it finishes it starts LoginActivity and
 * then finishes FirstActivity, so going back does not return to it.
 */
package com.norlelor.zfdd.activity;

import android.os.CountDownTimer;

class FirstCountdownTimer extends CountDownTimer {
    final FirstActivity activity;

    FirstCountdownTimer(FirstActivity firstActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = firstActivity;
    }

    @Override
    public void onFinish() {
        LoginActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
