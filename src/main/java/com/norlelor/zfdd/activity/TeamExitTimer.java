/*
 * Same behavior as TeamCountdownTimer: it ignores ticks and, when time runs out, opens
 * MainActivity and closes the TeamActivity.
 */
package com.norlelor.zfdd.activity;

import android.os.CountDownTimer;

class TeamExitTimer extends CountDownTimer {
    final TeamActivity activity;

    TeamExitTimer(TeamActivity myTeamActivity, long millisInFuture, long countDownInterval) {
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
