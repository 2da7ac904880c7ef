/*
 * Countdown for TeamActivity that does nothing on each tick. When it finishes it starts
 * MainActivity and finishes TeamActivity, so going back does not return to it.
 */
package com.norlelor.zfdd.activity;

import android.os.CountDownTimer;

class TeamCountdownTimer extends CountDownTimer {
    final TeamActivity activity;

    TeamCountdownTimer(TeamActivity myTeamActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = myTeamActivity;
    }

    @Override
    public void onFinish() {
        MainActivity.start(this.activity);
        this.activity.finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
