/*
 * A LinearLayout holding a full-size SurfaceView. When that surface is created it opens the camera
 * for preview (if is_open_camera is set), and on request it records camera video plus microphone
 * audio to an MP4 through MediaRecorder. record() creates the file, makes sure the camera is open,
 * configures and starts the recorder, then starts a one-second Timer that counts seconds and calls
 * stop() and the listener when the count reaches recordMaxTime. stop() cancels the timer, stops
 * and releases the recorder, and frees the camera; destroying the surface frees the camera too.
 */
package com.norlelor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;

import com.norlelor.zfdd.activity.StyleableIds;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Camera preview that records a video (Camera + MediaRecorder) for at most record_max_time seconds.
 */
public class MovieRecorderView extends LinearLayout implements MediaRecorder.OnErrorListener {
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	private MediaRecorder mediaRecorder;
	private Camera camera;
	private Timer timer;
	private OnRecordFinishListener onRecordFinishListener;
	private int width;
	private int height;
	private boolean isOpenCamera;
	private int recordMaxTime;
	/**
	 * Seconds elapsed since the last record(); reset to 0 there and incremented on the Timer's
	 * thread.
	 */
	private int timeCount;
	private File mRecordFile;

	public MovieRecorderView(Context context) {
		this(context, null);
	}

	public MovieRecorderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MovieRecorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Defaults apply when an attribute is absent: 320x240 video, camera opened with the
		// surface, and a 10-second limit.
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.MovieRecorderView, defStyle, 0);
		width = a.getInteger(StyleableIds.MovieRecorderView_video_width, 320);
		height = a.getInteger(StyleableIds.MovieRecorderView_video_height, 240);
		isOpenCamera = a.getBoolean(StyleableIds.MovieRecorderView_is_open_camera, true);
		recordMaxTime = a.getInteger(StyleableIds.MovieRecorderView_record_max_time, 10);
		// The TypedArray must be recycled once its values are copied into fields.
		a.recycle();
		surfaceView = new SurfaceView(context);
		addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		surfaceHolder = surfaceView.getHolder();
		// Ties the camera's lifetime to the surface: the preview needs a live surface, and the
		// camera is released as soon as the surface goes away.
		surfaceHolder.addCallback(new SurfaceHolder.Callback() {
			public void surfaceCreated(SurfaceHolder holder) {
				if (isOpenCamera) {
					try {
						initCamera();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
			}

			public void surfaceDestroyed(SurfaceHolder holder) {
				freeCamera();
			}
		});
	}

	private void initCamera() throws IOException {
		// Any camera already held is released first, because Camera.open fails while this process
		// still holds one.
		if (camera != null) {
			freeCamera();
		}
		camera = Camera.open();
		// Camera.open returns null on a device without a back-facing camera; recording then
		// proceeds without setCamera.
		if (camera == null) {
			return;
		}
		// The 90-degree rotation shows the preview upright in portrait and matches the orientation
		// hint given to the recorder.
		camera.setDisplayOrientation(90);
		camera.setPreviewDisplay(surfaceHolder);
		camera.startPreview();
		// Unlocking hands the camera to MediaRecorder, which cannot use it while it is locked;
		// freeCamera locks it again before release.
		camera.unlock();
	}

	private void freeCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.lock();
			camera.release();
			camera = null;
		}
	}

	private void createRecordFile() throws IOException {
		// The result of mkdirs is ignored; if the directory still does not exist, createTempFile
		// throws an IOException, which record() catches.
		File dir = new File(Environment.getExternalStorageDirectory(), "guideapp/video");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// createTempFile inserts a unique part into the name, so each call produces a new file,
		// such as recording plus digits plus .mp4.
		mRecordFile = File.createTempFile("recording", ".mp4", dir);
	}

	private void initRecord() throws IOException {
		mediaRecorder = new MediaRecorder();
		mediaRecorder.reset();
		if (camera != null) {
			mediaRecorder.setCamera(camera);
		}
		mediaRecorder.setOnErrorListener(this);
		mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
		// MediaRecorder's state machine fixes this order: sources first, then the output format,
		// then encoders and size, then the output file, prepare and start. Moving a setter out of
		// order throws IllegalStateException.
		mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mediaRecorder.setVideoSize(width, height);
		// 512 * 1024 = 524288 bits per second.
		mediaRecorder.setVideoEncodingBitRate(512 * 1024);
		mediaRecorder.setOrientationHint(90);
		mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.MPEG_4_SP);
		mediaRecorder.setOutputFile(mRecordFile.getAbsolutePath());
		mediaRecorder.prepare();
		mediaRecorder.start();
	}

	/**
	 * Starts recording into a new file; the listener is told when record_max_time is reached.
	 */
	public void record(final OnRecordFinishListener onRecordFinishListener) {
		this.onRecordFinishListener = onRecordFinishListener;
		try {
			createRecordFile();
			// When is_open_camera is false, the surface callback opens nothing, so the camera is
			// opened here.
			if (camera == null) {
				initCamera();
			}
			initRecord();
			timeCount = 0;
			timer = new Timer();
			// The first tick runs after 1000 ms and then every 1000 ms on the Timer's background
			// thread, so the listener is not called on the UI thread. With recordMaxTime 10, the
			// tenth tick, about 10 s in, stops the recording. A recordMaxTime of 0 or less never
			// equals the count, so only an explicit stop() ends it.
			timer.schedule(new TimerTask() {
				public void run() {
					timeCount++;
					if (timeCount == recordMaxTime) {
						stop();
						if (MovieRecorderView.this.onRecordFinishListener != null) {
							MovieRecorderView.this.onRecordFinishListener.onRecordFinish();
						}
					}
				}
			}, 1000, 1000);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops recording and releases the recorder and the camera.
	 */
	public synchronized void stop() {
		// stop() can run from the UI thread or from the Timer thread, hence synchronized.
		if (timer != null) {
			timer.cancel();
		}
		if (mediaRecorder != null) {
			// The error listener is cleared so onError cannot reset the recorder while it is being
			// torn down.
			mediaRecorder.setOnErrorListener(null);
			try {
				// stop() throws a RuntimeException when no data has been recorded yet, for example
				// right after start; catching it lets release still run.
				mediaRecorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			mediaRecorder.release();
			mediaRecorder = null;
		}
		// The camera is freed only after the recorder that was using it has been released.
		freeCamera();
	}

	public int getTimeCount() {
		return timeCount;
	}

	public File getRecordFile() {
		return mRecordFile;
	}

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		// Only the failing recorder is reset; the timer and the mediaRecorder field are left as
		// they are.
		try {
			if (mr != null) {
				mr.reset();
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}
}
