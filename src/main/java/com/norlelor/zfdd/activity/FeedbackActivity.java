/*
 * Collects a feedback message about a ShippingOrder, received as the "team" extra, with optional
 * photos from the camera or the picker shown as thumbnails in a container. onCreate copies the
 * team's codes, starts a fresh AppConfig.currentRecord and fetches an upload token; initViews
 * stamps the current time and wires the buttons. Commit checks the message first. When mediaType
 * is "photo", showProgress and uploadImages run FeedbackUploadRunnable on a background thread, and
 * the keys gather in pickKey through appendFeedbackKey. Otherwise submitFeedback fills
 * currentRecord and sends a Judgment through CommitService. imagePaths and bitmaps must stay in
 * step, because every image result clears the container and redraws it from bitmaps.
 */
package com.norlelor.zfdd.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlelor.common.util.BitmapUtil;
import com.norlelor.common.util.DeviceUtil;
import com.norlelor.zfdd.dialog.QuestionsDialog;
import com.norlelor.zfdd.dialog.SelectPicPopupWindow;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.inspection.InspectionRecord;
import com.norlelor.zfdd.inspection.Judgment;
import com.norlelor.zfdd.inspection.model.ShippingOrder;
import com.norlelor.zfdd.service.CommitService;
import com.norlelor.zfdd.service.UptokenService;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Activity 反馈
 */
public class FeedbackActivity extends Activity implements View.OnClickListener {

	private static final String TAG = FeedbackActivity.class.getSimpleName();

	private TextView titleText;
	private LinearLayout titleBack;
	private Button rightButton;
	private Button questionsButton;
	private ImageView commitButton;
	private LayoutInflater inflater;
	private LinearLayout imageContainer;// 图片容器
	EditText messageInput;
	private ShippingOrder team;
	private ImageButton uploadButton;

	private String dateText;
	private String routeCode;
	private String teamCode;
	private String corpName;
	private String message;
	private File cameraFile;
	/**
	 * Cleared by uploadImages, appended by appendFeedbackKey, and sent as the key field of the
	 * submitted Judgment.
	 */
	String pickKey="";
	
	/**
	 * Local paths of the chosen images. Its size sets the progress maximum and the picker's
	 * remaining quota.
	 */
	public ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * Thumbnails drawn by showImages. It is rebuilt from imagePaths after picker or preview
	 * results, and appended to after a capture.
	 */
	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * Increases by bitmaps.size() on each showImages call.
	 */
	public int imageCount=0;	
	/**
	 * Starts as "", becomes "photo" once showImages adds a thumbnail, and becomes "null" when the
	 * preview returns an empty list. Commit uploads only when it is "photo".
	 */
	private String mediaType="";
	ProgressDialog progressDialog;
	/**
	 * Refetched each time the upload button is clicked; uploadImages needs it to be non-null.
	 */
	String uploadToken;
	/**
	 * Reset to 0 at the start of each upload run.
	 */
	int uploadIndex = 0;


	private void initViews() {
		fillDate();
		titleText = (TextView) findViewById(R.id.zfdd_widget_title_title);
		titleText.setText(getResources().getString(
				R.string.zfdd_activity_feedback_title));

		titleBack = (LinearLayout) findViewById(R.id.zfdd_widget_title_back);
		titleBack.setOnClickListener(this);

		rightButton = (Button) findViewById(R.id.zfdd_widget_title_rightButton);
		rightButton.setVisibility(View.INVISIBLE);

		questionsButton = (Button) findViewById(R.id.zfdd_activity_feedback_questions);
		questionsButton.setOnClickListener(this);
		messageInput = (EditText) findViewById(R.id.zfdd_activity_feedback_msg);

		commitButton = (ImageView) findViewById(R.id.zfdd_activity_feedback_commit);
		commitButton.setOnClickListener(this);
		
		imageContainer=(LinearLayout)findViewById(R.id.zfdd_activity_feedback_show_imageview_layout1);
		imageContainer.setOnClickListener(this);
		
		uploadButton=(ImageButton)findViewById(R.id.zfdd_activity_upload_PhotoandVideo);
		uploadButton.setOnClickListener(this);
	}

	/**
	 * Puts the ShippingOrder under the "team" key that onCreate reads.
	 */
	public static void start(Activity activity, ShippingOrder team) {
		Intent intent = new Intent(activity, FeedbackActivity.class);
		intent.putExtra("team", team);
		activity.startActivity(intent);
	}

	/**
	 * Handed to QuestionsDialog, so the dialog can post its result back to this activity.
	 */
	private Handler handler = new FeedbackHandler(this);

  /**
   * 上传文件到七牛云
   *
   * @param data
   * @param key
   * @param token
   */
  final void uploadFile(byte[] data, final String key, final String token) {
    // A new UploadManager is built on each call. The upload is asynchronous, so its outcome and
    // progress arrive in the Feedback listeners bound to this activity.
    UploadManager uploadManager = new UploadManager(AppConfig.uploadConfig);
    uploadManager.put(data, key, token, new FeedbackUploadCompleteListener(this), new UploadOptions(null,
            null, false, new FeedbackUploadProgressListener(this), null));
  }

	/**
	 * Synchronized on this activity, so appends from upload threads are serialized.
	 */
	synchronized void appendFeedbackKey(String key) {
		pickKey += key;
	}

	/**
	 * 判断文本内容是否为空
	 * 
	 * @param message
	 * @return
	 */
	private boolean isNotEmpty(String message) {
		// Only zero length counts as empty, and the caller trims first, so a spaces-only message
		// fails. A null message would throw.
		return message.length()!=0;
	}	
	
	/**
	 * 显示图片到界面上
	 */
	private void showImages(){
		// Callers clear the container before calling, so this method only appends: one inflated
		// item per bitmap, each with its own FeedbackPickClickListener.
		if(imageContainer.getChildCount()!=0&mediaType.equals("video")){
			imageContainer.removeAllViews();
		}
		if (bitmaps != null) {
			imageCount=imageCount+bitmaps.size();
			for (int i = 0; i < bitmaps.size(); i++) {
				View imageView = inflater.inflate(
						R.layout.index_gallery_item, imageContainer, false);
				ImageView photo = (ImageView) imageView
						.findViewById(R.id.index_item);
				imageView.setOnClickListener(new FeedbackPickClickListener(this));
				photo.setImageBitmap(bitmaps.get(i));
				imageContainer.addView(imageView);
				imageContainer.refreshDrawableState();
				mediaType="photo";
			}			
		}
	}
	
	
	/**
	 * 选择图片
	 */
	private void pickPhotos(){

		// The picker may return at most 9 minus the paths already held; results arrive under
		// request 912.
		PhotoPickerActivity.startForResult(
				FeedbackActivity.this,
				9-imagePaths.size(),
				912);
	}

	/**
	 * 拍照
	 */
	private void takePhoto() {

		if ((Environment.getExternalStorageState())
				.equals(Environment.MEDIA_MOUNTED)) {// 判断内存是否存在

			Intent takePictureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes into the new file passed in EXTRA_OUTPUT, and the result arrives
			// under request 303.
			if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
				cameraFile = DeviceUtil.createImageFile(getApplicationContext());
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(cameraFile));
				startActivityForResult(takePictureIntent, 303);

			} else {
				Toast.makeText(getApplicationContext(), R.string.msg_no_camera,
						Toast.LENGTH_SHORT).show();
			}
		} else {// 内存不存在
			Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
		}
	}


	/**
	 * 上传照片
	 */
	private void uploadImages(){
		// showProgress must run first: this method shows the dialog when a token exists and
		// dismisses it when none does, and both branches use the same dialog object.
		if (uploadToken != null ) {
			uploadIndex = 0;
			pickKey = "";
			progressDialog.show();
			Thread thread = new Thread(new FeedbackUploadRunnable(this));
			thread.start();
		} else {
			progressDialog.dismiss();
			Toast.makeText(this, "上传失败,未获得请检查网络", Toast.LENGTH_SHORT).show();
		}
		

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zfdd_activity_feedback);
		team = (ShippingOrder) getIntent().getSerializableExtra("team");
		// The "team" extra must be present, as start supplies it, or these reads fail.
		teamCode = team.getTeamCode();
		routeCode =team.getRouteCode();
		corpName = team.getCorpName();
		inflater = LayoutInflater.from(this);
		// Each opening of this screen starts a new record, which submitFeedback fills just before
		// sending.
		AppConfig.currentRecord = new InspectionRecord();
		uploadToken = UptokenService.fetchUptoken();
		initViews();

	}

	/**
	 * 填入日期数据
	 */
	private void fillDate() {
		// Calendar.MONTH counts from 0, hence the +1. The parts are not zero-padded, so minute 7
		// shows as 7分. The time is taken once, from initViews, not at submit.
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DATE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		String date = year + "年" + month + "月" + day + "日" + " " + hour + "时"
				+ minute + "分" + second+"秒";
		Log.i(TAG, "date is :" + year + "年" + month + "月" + day + "日"
				+ hour + "时" + minute + "分" + second+"秒");
		dateText = date;
		System.out.println("现在时刻是" + year + "年" + month + "月" + day + "日"
				+ hour + "时" + minute + "分" + second+"秒");

	}

	/**
	 * 打开qiniu上传进度条
	 */
	private void showProgress() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage(getString(R.string.dialog_msg));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(true);
		progressDialog.setTitle("上传");
		// The maximum is the number of chosen images, so each finished upload can move the bar one
		// step. The 取消 button passes control to FeedbackDismissListener.
		progressDialog.setMax(imagePaths.size());
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
				new FeedbackDismissListener(this));
		progressDialog.show();
	}


	/**
	 * 提交反馈信息
	 */
	final void submitFeedback() {
		message = messageInput.getText().toString().trim();
		if (isNotEmpty(message)) {
			// AppConfig.currentUser must be set before submitting, or these reads fail.
			Log.i(TAG, "Constants.user is :" + AppConfig.currentUser.toString());
			AppConfig.currentRecord.setUserId(AppConfig.currentUser.getUserId());
			AppConfig.currentRecord.setUserName(AppConfig.currentUser.getUserName());
			AppConfig.currentRecord.setDate(dateText);
			AppConfig.currentRecord.setPlace(AppConfig.signPlace);
			AppConfig.currentRecord.setContent(message);
			AppConfig.currentRecord.setTeamCode(teamCode);
			AppConfig.currentRecord.setTeamName(corpName);
			AppConfig.currentRecord.setDepartment(AppConfig.currentUser.getCorp());
			// A null auth token is sent as an empty string.
			if (AppConfig.authToken == null) {
				AppConfig.currentRecord.setToken("");
			} else {
				AppConfig.currentRecord.setToken(AppConfig.authToken);
			}

			Log.i(TAG, "printMessage is :" + AppConfig.currentRecord.toString());
			CommitService cs=new CommitService(this,true,team);
			// The feedback is sent with judgment 1, the trimmed message, the upload key and the
			// route code.
			cs.execute(new Judgment(1,
					message,
					pickKey,
					routeCode));
			return;
		}
		Toast.makeText(this,
				getString(R.string.zfdd_activity_feedback_checkFailure),
				Toast.LENGTH_SHORT).show();

	}
	
	/**
	 * 显示反馈问题项
	 */
	private void showQuestions(){
		QuestionsDialog dialog=new QuestionsDialog(this,handler);
		dialog.show();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// The preview returns result code 404 with the edited list. The thumbnails are rebuilt
		// from it, and an empty list sets mediaType to "null" so the next commit skips the upload.
		case 888:
			if (resultCode == 404) {
				if (imageContainer.getChildCount() != 0) {
					imageContainer.removeAllViews();
				}
				imagePaths = data.getStringArrayListExtra("uploadimageList");
				if(imagePaths.size()==0){
					mediaType="null";
				}
				bitmaps=BitmapUtil.loadThumbnails(imagePaths);
				showImages();
				imageContainer.refreshDrawableState();
			}
			break;
		// Clears the container, adds one 60-by-60 sampled thumbnail to the existing bitmaps, then
		// redraws them all. A cancelled capture deletes the prepared file.
		case 303:
			if (resultCode == Activity.RESULT_OK) {
					// 加载照片时并有预览功能
					if (cameraFile != null) {
						if(imageContainer.getChildCount()!=0){
							imageContainer.removeAllViews();
						}
						String absoluteFilePath = cameraFile
								.getAbsolutePath().toString();
						
						imagePaths.add(absoluteFilePath);// 显示图片
						Bitmap bitmap=BitmapUtil.decodeSampledFile(absoluteFilePath, 60, 60);
						bitmaps.add(bitmap);
						showImages();
					}
			} else {
				if (cameraFile != null && cameraFile.exists()) {
					cameraFile.delete();
				}
			}
			
			break;
		// The chooser reports through the custom result code 112 with an int "code" extra: 1 opens
		// the camera and 4 opens the picker.
		case 911:
			if (resultCode == 112) {
				switch (data.getExtras().getInt("code")) {
				case 1://拍照
					takePhoto();
					break;
				case 4://图片
					pickPhotos();
					break;
				default:
					break;
				}
			}
			break;
		// New picks are appended to imagePaths, and thumbnails are reloaded for the whole list,
		// because the container was just cleared.
		case 912:
			 if (resultCode == Activity.RESULT_OK) {
				 if(imageContainer.getChildCount()!=0){
						imageContainer.removeAllViews();
					}
			      imagePaths.addAll(data.getStringArrayListExtra("mSelectList"));
			      bitmaps=BitmapUtil.loadThumbnails(imagePaths);
			      showImages();
			      imageContainer.refreshDrawableState();
			    }
			break;
		default:
			break;

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zfdd_widget_title_back:
			finish();
			break;
		case R.id.zfdd_activity_upload_PhotoandVideo:
			//上传照片或视频
			uploadToken = UptokenService.fetchUptoken();
			System.out.println("--qinniu-------22--" + uploadToken);
			Intent intent=new Intent(this, SelectPicPopupWindow.class);
			intent.putExtra("not", "yes");
			startActivityForResult(intent, 911);
			break;
		case R.id.zfdd_activity_feedback_commit:
			//提交回反馈信息
			if(messageInput.getText().toString()==null|messageInput.getText().toString().equals("")){
				Toast.makeText(this, "请添加执法内容！", Toast.LENGTH_SHORT).show();
			}else{
				// Only "photo" leads to an upload; with no pictures, or an emptied list, the
				// feedback is submitted at once.
				if(mediaType.equals("photo")){
					showProgress();
					uploadImages();
				}else{
					submitFeedback();
				}
			}
			break;
		case R.id.zfdd_activity_feedback_questions:
			//反馈常见问题
			showQuestions();
			
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// imagePaths is set to null before super.onDestroy.
		imagePaths=null;
		super.onDestroy();
	}


}
