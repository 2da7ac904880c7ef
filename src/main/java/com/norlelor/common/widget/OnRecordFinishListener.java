/*
 * Callback invoked from MovieRecorderView's timer thread after stop() has already run.
 */
package com.norlelor.common.widget;

/**
 * Told by MovieRecorderView when a recording reaches its maximum time.
 */
public interface OnRecordFinishListener {
	void onRecordFinish();
}
