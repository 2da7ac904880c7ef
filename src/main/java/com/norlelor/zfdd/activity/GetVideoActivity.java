/*
 * Recording screen: touches on the shoot button go to GetVideoTouchListener, and finishWithVideo
 * stops the recorder and hands the file's absolute path back under "path" with RESULT_OK. isActive
 * gates that result: onSaveInstanceState clears it and stops recording, and onResume sets it
 * again.
 */
package com.norlelor.zfdd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;

import com.norlelor.common.widget.MovieRecorderView;

public class GetVideoActivity extends Activity {
	MovieRecorderView recorderView;
	private boolean isActive = true;
	private Button shootButton;

	@Override
	/**
	 * 录像界面
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_get_video);
		recorderView = (MovieRecorderView) findViewById(R.id.movieRecorderView);
		shootButton = (Button) this.findViewById(R.id.shoot_button);
		shootButton.setOnTouchListener(new GetVideoTouchListener(this));

	}

	Handler handler = new GetVideoHandler(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		isActive = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		isActive = false;
		recorderView.stop();
	}

	/**
	 * When isActive is false the activity still finishes but sets no result, so the caller gets
	 * Android's default cancelled result and no path.
	 */
	final void finishWithVideo() {
		if (isActive) {
			recorderView.stop();
			Intent intent = new Intent();
			Log.d("TAG", recorderView.getRecordFile().getAbsolutePath());
			intent.putExtra("path", recorderView.getRecordFile()
					.getAbsolutePath());
			setResult(RESULT_OK, intent);
		}
		finish();

	}
}
