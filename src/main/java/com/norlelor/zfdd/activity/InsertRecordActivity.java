/*
 * Form for a new enforcement record with optional photos. Media come through request codes. Code
 * 111 is a chooser popup whose result code 112 carries "code": 1 opens the camera (request 1111)
 * and 4 opens the picker (request 2222). Code 3333 returns an edited list with result code 404.
 * Paths collect in the static selectedPhotoPaths, and showPhotos draws the thumbnails. On OK the
 * fields are validated. If mediaType is "photo", a progress dialog opens and ImageUploadTask
 * uploads on a new thread. Otherwise submitRecord posts the form, location and pickKey through
 * RecordUploader. onDestroy resets the static state.
 */
package com.norlelor.zfdd.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norlelor.common.util.BitmapUtil;
import com.norlelor.common.util.DeviceUtil;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.dialog.SelectPicPopupWindow;
import com.norlelor.zfdd.service.RecordUploader;
import com.norlelor.zfdd.service.UptokenService;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import net.tsz.afinal.http.AjaxParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 新建记录
 * 
 */

public class InsertRecordActivity extends Activity implements View.OnClickListener {

	/**
	 * Static upload-key accumulator: addUploadKey appends to it, startUpload and onDestroy reset
	 * it to "", and submitRecord sends it as cpickey.
	 */
	static String pickKey = "";

	/**
	 * Built in showProgressDialog, which the OK handler calls before startUpload, so startUpload
	 * can show or dismiss it.
	 */
	ProgressDialog progressDialog;

	// 七牛uptoken
	String uploadToken;

	// 旅行社名称
	private EditText travelAgencyEdit;

	// 游客人数
	private EditText travelNumEdit;

	// 导游姓名
	private EditText tourGuideEdit;

	// 导游证件号码
	private EditText tourGuideCodeEdit;

	// 执法内容
	private EditText contentEdit;

	// 照片展示区域
	private LinearLayout photoContainer;

	// 上传按钮
	private ImageButton addPhotoButton;

	// 确定按钮
	private Button okButton;

	// 取消按钮
	private Button cancelButton;

	/**
	 * Set in onCreate; showPhotos inflates one gallery item per thumbnail with it.
	 */
	private LayoutInflater inflater;

	// 选择的图片路径
	public static ArrayList<String> selectedPhotoPaths = null;

	// 选择的图片数目
	public static int photoCount = 0;

	// 照片缩略图
	private List bitmaps;

	/**
	 * Holds "" at start, "photo" once a thumbnail is shown, and the string "null" when the
	 * viewer left the selection empty. Only "photo" makes OK upload images before submitting.
	 */
	private static String mediaType = "";

	private volatile boolean uploading = false;

	private ArrayList uploadedUrls = new ArrayList();

	/**
	 * 完成布局的初始化
	 */
	private void initViews() {
		// 实例化组件
		travelAgencyEdit = (EditText) this
				.findViewById(R.id.insert_record_travelagencyname);

		travelNumEdit = (EditText) this.findViewById(R.id.insert_record_travelmun);

		tourGuideEdit = (EditText) this.findViewById(R.id.insert_record_tourguide);

		contentEdit = (EditText) this.findViewById(R.id.insert_record_enforcement_content);

		tourGuideCodeEdit = (EditText) this
				.findViewById(R.id.insert_record_tourguidecode);

		photoContainer = (LinearLayout) this.findViewById(R.id.show_imageview_layout);

		addPhotoButton = (ImageButton) this
				.findViewById(R.id.insert_record_upload_PhotoandVideo);

		okButton = (Button) this.findViewById(R.id.insert_record_ok);

		cancelButton = (Button) this.findViewById(R.id.insert_record_cancel);

		// 注册照片区域监听器
		photoContainer.setOnClickListener(this);

		// 注册上传照片或视频按钮监听器
		addPhotoButton.setOnClickListener(this);

		// 注册确定按钮监听器
		okButton.setOnClickListener(this);

		// 注册取消按钮监听器
		cancelButton.setOnClickListener(this);

	}

	/**
	 * Target file for the camera intent. A cancelled capture deletes it, and a successful one adds
	 * its path to selectedPhotoPaths.
	 */
	private File cameraFile;

	/**
	 * Accepts an optional leading + or - followed by at least one digit, so "+" and "-" alone do
	 * not match. The OK handler rejects empty input before calling this.
	 */
	public static boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
		return pattern.matcher(str).matches();
	}

	// 展示照片视频
	private void showPhotos() {

		// Shown views are removed here only when mediaType is "video"; otherwise new thumbnails
		// are appended after those already shown.
		if (photoContainer.getChildCount() != 0 && mediaType.equals("video")) {
			photoContainer.removeAllViews();
		}

		// photoCount is a running total: each call adds this batch's size, so picking three photos
		// and then shooting one gives 4.
		if (bitmaps != null) {

			// 照片张数
			photoCount += bitmaps.size();

			// 展示照片视频
			for (int i = 0; i < bitmaps.size(); i++) {
				// 加载图片条目布局
				View item = inflater.inflate(R.layout.index_gallery_item,
						photoContainer, false);

				ImageView imageView = (ImageView) item
						.findViewById(R.id.index_item);

				// Every thumbnail gets an InsertRecordPhotoListener bound to this activity.
				item.setOnClickListener(new InsertRecordPhotoListener(this));

				Bitmap bp = (Bitmap) bitmaps.get(i);
				imageView.setImageBitmap(bp);
				photoContainer.addView(item);
				photoContainer.refreshDrawableState();

				// Set inside the loop, so an empty or null bitmaps list leaves mediaType
				// unchanged, for example still "null" after every photo was removed.
				mediaType = "photo";

			}
		}
	}

	private void openPhotoPicker() {
		Intent intent = new Intent(this, PhotoPickerActivity.class);
		// Request 2222; its result brings the whole selection under "mSelectList", which replaces
		// the shown thumbnails.
		startActivityForResult(intent, 2222);
	}

	private void openCamera() {
		// 调用系统照相机
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 打开照相机
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// 判断系统中是否有处理该Intent的应用程序
			if (intent.resolveActivity(getPackageManager()) != null) {
				// The file is created only once a camera app exists, and its Uri goes in
				// EXTRA_OUTPUT so the camera writes the full image there instead of returning it
				// in the result intent.
				cameraFile = DeviceUtil.createImageFile(getApplicationContext());
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
				startActivityForResult(intent, 1111);
			} else {
				Toast.makeText(getApplicationContext(), R.string.msg_no_camera,
						Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(InsertRecordActivity.this, "内存卡不存在",
					Toast.LENGTH_LONG).show();
		}
	}

	private Handler handler = new InsertRecordHandler(this);

	private void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage(getString(R.string.dialog_msg));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(true);
		progressDialog.setTitle("上传");
		// The bar counts photos: its maximum is the number of selected paths, so three photos give
		// a scale of 0 to 3.
		progressDialog.setMax(selectedPhotoPaths.size());
		progressDialog.show();

	}

	private void startUpload() {
		// The token is fetched in onCreate and again on the add-media button. Without it, the dialog
		// closes, no image is uploaded and the record is not submitted.
		if (uploadToken != null) {
			// Both are reset so that a retry after a failed run does not append new keys to the
			// previous run's pickKey.
			uploadCount = 0;
			pickKey = "";
			progressDialog.show();
			// Uploads run off the main thread in ImageUploadTask, so this method returns at once.
			new Thread(new ImageUploadTask(this)).start();
		} else {
			progressDialog.dismiss();
			Toast.makeText(this, "上传失败,未获得请检查网络", Toast.LENGTH_SHORT).show();
		}

	}

	final void uploadFile(byte[] data, String key, String token) {

		// A new UploadManager is built for each file from the shared AppConfig.uploadConfig; put
		// reports its outcome to UploadCompletionListener and its progress to
		// UploadProgressListener.
		UploadManager uploadManager = new UploadManager(AppConfig.uploadConfig);

		UploadCompletionListener completionListener = new UploadCompletionListener(
				this);
		// Arguments are params, MIME type, CRC check, progress handler and cancellation signal: no
		// custom params or MIME type, CRC checking off and no cancellation.
		UploadOptions options = new UploadOptions(null, null,
				false, new UploadProgressListener(this), null);
		uploadManager.put(data, key, token, completionListener, options);
	}

	int uploadCount = 0;

	/**
	 * String += is not atomic, so the class lock stops concurrent appends from losing a key. Keys
	 * are joined with no separator, so adding "k1" and then "k2" yields "k1k2".
	 */
	static synchronized void addUploadKey(String key) {
		pickKey += key;
	}

	// 上传
	final void submitRecord() {
		// currentLocation holds {longitude, latitude} and is set when a sign-in point is chosen.
		// Without it, nothing is sent.
		if (AppConfig.currentLocation == null) {
			Toast.makeText(this, "定位不成功，请稍后再试!", Toast.LENGTH_LONG).show();
		} else {

			AjaxParams params = new AjaxParams();

			params.put("judgment", "1");

			params.put("longitude", "" + AppConfig.currentLocation[0]);
			params.put("latitude", "" + AppConfig.currentLocation[1]);
			params.put("corpname", travelAgencyEdit.getText().toString());
			params.put("comment", contentEdit.getText().toString());
			params.put("iguest", travelNumEdit.getText().toString());
			params.put("cguidename", tourGuideEdit.getText().toString());
			params.put("cguidecode", tourGuideCodeEdit.getText().toString());
			// cpickey is "" when no photos were uploaded, as on a text-only submit.
			params.put("cpickey", pickKey);

			new RecordUploader(this, handler);

			RecordUploader.uploadRecord(this, params);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

		case 1111:// 拍摄照片
			if (resultCode == RESULT_OK) {
				if (cameraFile != null) {
					// Only the new photo's thumbnail is appended to those shown.
					bitmaps = new ArrayList();
					String path = cameraFile.getAbsolutePath().toString();

					// selectedPhotoPaths is created in onCreate, so the shot is appended to
					// earlier picks, while results 2222 and 3333 replace the list.
					selectedPhotoPaths.add(path);

					// 加载缩略图，添加到列表上展示
					Bitmap mBitmap = BitmapUtil.decodeSampledFile(path, 60, 60);
					bitmaps.add(mBitmap);

					showPhotos();
				}
			} else {
				// A cancelled capture would otherwise leave behind the file created before the
				// camera opened.
				if (cameraFile != null && cameraFile.exists()) {
					cameraFile.delete();
				}
			}
			break;
		case 2222:
			if (resultCode == RESULT_OK) {

				// Picker results replace the whole selection, so the old thumbnails are removed
				// first.
				if (photoContainer.getChildCount() != 0) {
					photoContainer.removeAllViews();
				}

				selectedPhotoPaths = data
						.getStringArrayListExtra("mSelectList");

				// 加载缩略图，添加到列表上展示
				bitmaps = BitmapUtil.loadThumbnails(selectedPhotoPaths);

				showPhotos();

				photoContainer.refreshDrawableState();

			}
			break;

		case 111:// 拍照或者从图库中
			// 112 is the chooser's own result code. Code 1 opens the camera, code 4 opens the
			// picker, and any other code does nothing.
			if (resultCode == 112) {
				int code = data.getExtras().getInt("code");
				switch (code) {
				case 1:
					openCamera();
					break;
				case 4:
					openPhotoPicker();
					break;

				}
			}
			break;

		case 3333:
			// 404 marks an edited selection returned under "uploadimageList", and that list
			// replaces the current one.
			if (resultCode == 404) {
				if (photoContainer.getChildCount() != 0) {
					photoContainer.removeAllViews();
				}
				selectedPhotoPaths = data
						.getStringArrayListExtra("uploadimageList");
				if (selectedPhotoPaths.size() == 0) {
					mediaType = "null";
				}
				// 加载缩略图，添加到列表上展示
				bitmaps = BitmapUtil.loadThumbnails(selectedPhotoPaths);
				showPhotos();
				photoContainer.refreshDrawableState();

			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.insert_record_upload_PhotoandVideo: {

			// 获取七牛uptoken
			uploadToken = UptokenService.fetchUptoken();

			Intent pop = new Intent(InsertRecordActivity.this,
					SelectPicPopupWindow.class);
			pop.putExtra("not", "yes");
			startActivityForResult(pop, 111);

			break;
		}
		case R.id.insert_record_ok: {// 点击确定按钮

			final String travelAgency = travelAgencyEdit.getText().toString();
			String travelNum = travelNumEdit.getText().toString();
			String guideName = tourGuideEdit.getText().toString();
			String content = contentEdit.getText().toString();
			final String guideCode = tourGuideCodeEdit.getText().toString();
			// Checks stop at the first failure and show one toast. All five fields are required,
			// and the tourist count must also be an integer: "12" and "-3" pass, while "12.5" and
			// "abc" fail.
			if (travelAgency == null || travelAgency.equals("")) {
				Toast toast = Toast.makeText(this, "所有信息都要填写，谢谢配合!",
						Toast.LENGTH_SHORT);
				toast.show();
			} else if (travelNum == null || travelNum.equals("")) {
				Toast.makeText(this, "所有信息都要填写，谢谢配合!", Toast.LENGTH_SHORT).show();
			} else if (!isNumeric(travelNum)) {
				Toast.makeText(this, "游客人数必须是整数!", Toast.LENGTH_SHORT).show();
			} else if (guideName == null || guideName.equals("")) {
				Toast.makeText(this, "所有信息都要填写，谢谢配合!", Toast.LENGTH_SHORT).show();
			} else if (content == null || content.equals("")) {
				Toast.makeText(this, "所有信息都要填写，谢谢配合!", Toast.LENGTH_SHORT).show();
			} else if (guideCode == null || guideCode.equals("")) {
				Toast.makeText(this, "所有信息都要填写，谢谢配合!", Toast.LENGTH_SHORT).show();
			} else {
				// With photos, the progress dialog and upload thread start; otherwise submitRecord
				// sends the form straight away.
				if (mediaType.equals("photo")) {
					showProgressDialog();
					startUpload();
				} else {
					submitRecord();
				}
			}

			break;
		}
		case R.id.insert_record_cancel: {// 点击取消按钮
			finish();
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insert_record);

		initViews();
		// 获取七牛uptoken
		uploadToken = UptokenService.fetchUptoken();
		System.out.println("--qinniu------111---" + (uploadToken != null));

		inflater = LayoutInflater.from(this);
		// Each visit starts from an empty list; photos are appended to it or it is replaced by
		// picker and edit results.
		selectedPhotoPaths = new ArrayList();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// These fields are static and would outlive the activity, so they are reset for the next
		// record: no photos, no media type and no upload keys.
		selectedPhotoPaths = null;
		mediaType = "";
		pickKey = "";
	}
}
