/*
 * Shows one inspection record, received as a BookingForm in the "historyData" extra, and lets the
 * user add photos, upload them to Qiniu cloud storage and submit the record. onCreate reads the
 * form and fetches an upload token, then initViews fills the labels and chooses between the
 * route-code layout and the alternate layout. The upload button opens a chooser (request 4444)
 * that leads to the camera (7777) or the picker (5555). Tapping a grid cell opens a preview (6666)
 * that can send back an edited list. The completion button counts local paths in photoPaths, shows
 * a progress dialog and runs EnforceUploadRunnable on a background thread; upload keys gather in
 * the static pickKeys through appendUploadKey. submitEnforce then sends the record and those keys
 * through RecordUploader, with this activity's handler.
 */
package com.norlelor.zfdd.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norlelor.common.util.DeviceUtil;
import com.norlelor.common.widget.mGridView;
import com.norlelor.zfdd.dialog.SelectPicPopupWindow;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.inspection.ReportHeader;
import com.norlelor.zfdd.inspection.model.BookingForm;
import com.norlelor.zfdd.service.RecordUploader;
import com.norlelor.zfdd.service.TeamArrangeTask;
import com.norlelor.zfdd.service.UptokenService;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;

/**
 * Enforce Activity,执法上传使用说明：<BR>
 * 构造Intent时，须传入BookingForm类数据，
 * 如：Intent intent=new Intent(this,EnforceActivity.class);<br>
 * intent.putExtra("historyData", bookingForm);<br> startActivity(intent);
 */
public class EnforceActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private LinearLayout contentLayout;
    private TextView statusText;// 状态
    private TextView statusMessage;// 状态
    private mGridView photoGrid;// 图片列表
    private EnforceImageAdapter photoAdapter;// 照片适配器
    private TextView teamCode;// 编号
    private TextView corpName;// 公司名称
    private TextView guideText;// 导游
    private TextView enforceDate;// 执法日期
    private TextView numberText;
    private LayoutInflater inflater;
    private TextView titleText;// 标题
    private LinearLayout titleBack;// 返回按钮
    private Button rightButton;// 同行人按钮
    private Button photoButton;// 照片和视频
    private ImageButton uploadPhotoButton;// 上传照片和视频
    private LinearLayout newLayout;
    private TextView newCorpName;// 新的订单
    private TextView newNumber;// 新的订单
    private TextView newGuide;// 新的订单
    private TextView newGuideCode;// 新的订单
    /**
     * Recounted from photoPaths on each completion click, and used as the progress dialog's
     * maximum.
     */
    int pendingCount=0;// 需要上传照片数量
    private BookingForm bookingForm;// 订单信息
    /**
     * Display list for the grid. It may mix local file paths with "http" URLs of pictures already
     * uploaded. onCreate sets it to the form's pictures, a preview result replaces it, and
     * onDestroy sets it to null.
     */
    ArrayList<String> photoPaths = new ArrayList<String>();
    /**
     * Replaced wholesale by each picker result; a camera capture appends to it instead.
     */
    public ArrayList<String> selectedPaths = new ArrayList<String>();// 图片路径
    ProgressDialog progressDialog;// 上传进度条
    /**
     * File the camera app writes the full image into; it is set just before each capture is
     * launched.
     */
    private File cameraFile;
    /**
     * Given to RecordUploader so the submit result reaches this activity's handler.
     */
    private Handler handler = new EnforceHandler(this);// 句柄
    /**
     * Static, so every instance of this activity shares it. It is cleared on each completion click
     * and in onDestroy, so one submit's keys do not leak into the next.
     */
    static String pickKeys = "";// 上传后的key
    ImageLoader imageLoader;// 网络加载图片
    protected DisplayImageOptions displayOptions;// 图片加载的参数

    String uploadKey = "";
    /**
     * Static and refetched in onCreate and on every upload-button click; startUpload refuses to
     * run while it is null.
     */
    static String uploadToken ;

    /**
     * 初始化界面
     */
    private void initViews() {

        titleText = (TextView) findViewById(R.id.zfdd_widget_title_title);
        titleText.setText(getResources().getString(
                R.string.zfdd_activity_enforce_title));

        titleBack = (LinearLayout) findViewById(R.id.zfdd_widget_title_back);
        titleBack.setOnClickListener(this);

        rightButton = (Button) findViewById(R.id.zfdd_widget_title_rightButton);
        rightButton.setOnClickListener(this);
        // getPictures() is dereferenced here, so the form must carry a non-null list at this
        // point; an empty list leaves the initial empty list in place.
        if (bookingForm.getPictures().size() > 0) {
            photoPaths=bookingForm.getPictures();
        }
        photoGrid = (mGridView) findViewById(R.id.zfdd_activity_enforce_photo_gridview);
        photoAdapter = new EnforceImageAdapter(this);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(this);

        statusText = (TextView) findViewById(R.id.zfdd_activity_enforce_status);
        statusMessage = (TextView) findViewById(R.id.zfdd_activity_enforce_statusMSG);

        contentLayout = (LinearLayout) findViewById(R.id.zfdd_activity_enforce_layout);

        teamCode = (TextView) findViewById(R.id.zfdd_activity_enforce_cteamcode);
        corpName = (TextView) findViewById(R.id.zfdd_activity_enforce_ccorpname);
        guideText = (TextView) findViewById(R.id.zfdd_activity_enforce_cguide);
        enforceDate = (TextView) findViewById(R.id.zfdd_activity_enforce_enforcedate);
        numberText = (TextView) findViewById(R.id.zfdd_activity_enforce_num);

        newLayout = (LinearLayout) findViewById(R.id.zfdd_activity_enforce_new);
        newCorpName = (TextView) findViewById(R.id.zfdd_activity_enforce_new_ccorpname);
        newNumber = (TextView) findViewById(R.id.zfdd_activity_enforce_new_mun);
        newGuide = (TextView) findViewById(R.id.zfdd_activity_enforce_new_cguide);
        newGuideCode = (TextView) findViewById(R.id.zfdd_activity_enforce_new_cguidecode);

        // The literal string "null" marks a missing field. With no route code, the companion
        // button and content block are hidden and the alternate layout is shown.
        if (bookingForm.getRouteCode().equals("null")) {
            rightButton.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            newLayout.setVisibility(View.VISIBLE);
        }
        // 照片和视频上传
        photoButton = (Button) findViewById(R.id.zfdd_activity_enforce_PhotoandVideo);
        uploadPhotoButton = (ImageButton) findViewById(R.id.zfdd_activity_enforce_upload_PhotoandVideo);


        uploadPhotoButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);

        // The upload button shows only when the judgment is "1" and fewer than 9 photos exist, which
        // matches the 9-photo cap in pickPhotos. A null picture list counts as room to add.
        boolean notPassed = bookingForm.getJudgment().equals("1");
        if ((bookingForm.getPictures() == null || bookingForm.getPictures()
                .size() < 9)
                & notPassed) {
            uploadPhotoButton.setVisibility(View.VISIBLE);
        }

        // The judgment must be a numeric string, or Integer.valueOf throws; "1" shows 不通过 and any
        // other number shows 通过.
        statusText.setText(Integer.valueOf(bookingForm.getJudgment()).intValue() == 1 ? "不通过"
                : "通过");
        // The comment text only matters for a failed check, so for any other judgment the view is
        // made invisible but still keeps its space.
        if (bookingForm.getJudgment().equals("1")) {
            statusMessage.setText(bookingForm.getComment());
        } else {
            statusMessage.setVisibility(View.INVISIBLE);
        }

        bookingForm.getTeamCode();
        // Every field below follows the same pattern: the literal "null" shows 暂无信息. Each getter
        // must return a non-null string, because equals is called on it.
        teamCode.setText(bookingForm.getTeamCode().equals("null") ? "暂无信息"
                : bookingForm.getTeamCode());

        corpName.setText(bookingForm.getSupplier().equals("null") ? "暂无信息"
                : bookingForm.getSupplier());
        int i = 0;
        String guideNames = "";
        // Joins guide names with three spaces between them and none after the last, so A, B, C
        // gives "A   B   C". An empty list leaves the text blank.
        for (; i < bookingForm.getGuides().size(); i++) {
            guideNames = guideNames + ((ReportHeader) bookingForm.getGuides().get(i)).getName();
            if (i < bookingForm.getGuides().size() - 1) {
                guideNames = guideNames + "   ";
            }
        }
        guideText.setText(guideNames);

        enforceDate.setText(bookingForm.getCheckDate().equals("null") ? "暂无信息"
                : bookingForm.getCheckDate());

        numberText
                .setText(bookingForm.getRouteCode().equals("null") ? "暂无信息"
                        : bookingForm.getRouteCode());

        // These four fields fill the alternate layout, which is the one shown when the route code
        // is "null".
        newCorpName.setText(bookingForm.getCorpName().equals("null") ? "暂无信息"
                : bookingForm.getCorpName());

        newNumber
                .setText(bookingForm.getGuestNumber().equals("null") ? "暂无信息"
                        : bookingForm.getGuestNumber());

        newGuide.setText(bookingForm.getRecordGuideName().equals("null") ? "暂无信息"
                : bookingForm.getRecordGuideName());

        newGuideCode.setText(bookingForm.getRecordGuideCode().equals("null") ? "暂无信息"
                : bookingForm.getRecordGuideCode());

    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Only a mounted external store and an installed camera app lead to a capture. The new
        // file's Uri goes in EXTRA_OUTPUT, so the camera writes the full image there, and the
        // result comes back under request 7777.
        if ((Environment.getExternalStorageState()).equals(Environment.MEDIA_MOUNTED)) {// 判断内存是否存在
            Intent takePictureIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                cameraFile = DeviceUtil.createImageFile(getApplicationContext());
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(cameraFile));
                startActivityForResult(takePictureIntent, 7777);
            } else {
                Toast.makeText(getApplicationContext(), R.string.msg_no_camera,
                        Toast.LENGTH_SHORT).show();
            }
        } else {// 内存不存在
            Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 选择图片
     */
    private void pickPhotos() {

        // The picker's limit is whatever remains of 9 slots; with 3 photos already shown it may
        // return at most 6. The result comes back under request 5555.
        PhotoPickerActivity.startForResult(EnforceActivity.this,
                9 - photoPaths.size(),
                5555);
    }

    /**
     * 上传文件到七牛云
     *
     * @param data
     * @param key
     * @param token
     */
    final void uploadFile(byte[] data, final String key, final String token) {
        // A new UploadManager is built on each call from AppConfig.uploadConfig. The upload runs
        // asynchronously, so its outcome arrives in EnforceUploadCompleteListener and its progress
        // in EnforceUploadProgressListener, both bound to this activity, rather than as a return
        // value.
        UploadManager uploadManager = new UploadManager(AppConfig.uploadConfig);
        uploadManager.put(data, key, token, new EnforceUploadCompleteListener(this), new UploadOptions(null,
                null, false, new EnforceUploadProgressListener(this), null));
    }

    /**
     * 显示进度条
     */
    private void showProgress() {
        // The maximum is pendingCount, so each finished file can move the bar one step. The back
        // key can dismiss the dialog, but a touch outside it cannot.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage(getString(R.string.dialog_msg));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setTitle("上传");
        progressDialog.setMax(pendingCount);
        progressDialog.show();
    }

    /**
     * 开始上传真实地址
     */
    private void startUpload() {
        // The uploads run on a new thread so the UI thread is not blocked. Without a token,
        // nothing is started and only a toast is shown.
        if (uploadToken != null ) {
            Thread thread = new Thread(new EnforceUploadRunnable(this));
            thread.start();
        } else {
            Toast.makeText(this, "上传失败,未获得请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reset to 0 on every completion click, together with pendingCount and pickKeys.
     */
    int uploadIndex = 0;

    /**
     * static synchronized locks on the class, so appends from different upload threads cannot
     * interleave inside the shared string.
     */
    static synchronized void appendUploadKey(String key) {
        pickKeys += key;
    }

    /**
     * 提交执法信息
     */
    final void submitEnforce() {
        // Location must be known before submitting: currentLocation[0] is sent as longitude and [1] as
        // latitude.
        if (AppConfig.currentLocation == null) {
            Toast.makeText(this, "定位不成功，请稍后再试!", Toast.LENGTH_LONG).show();
        } else {
            // Judgment is always sent as "1". String.valueOf turns a null uuid or comment into the
            // text "null", and cpickey carries every key gathered so far, joined with no
            // separator.
            net.tsz.afinal.http.AjaxParams params = new net.tsz.afinal.http.AjaxParams();
            params.put("uuid", String.valueOf(bookingForm.getUuid()));
            params.put("judgment", "1");
            params.put("longitude", "" + AppConfig.currentLocation[0]);
            params.put("latitude", "" + AppConfig.currentLocation[1]);
            params.put("routecode", bookingForm.getRouteCode());
            params.put("corpname", bookingForm.getCorpName());
            params.put("comment", String.valueOf(bookingForm.getComment()));
            params.put("iguest", bookingForm.getGuestNumber());
            params.put("cguidename",
                    bookingForm.getRecordGuideName());
            params.put("cguidecode",
                    bookingForm.getRecordGuideCode());
            params.put("cplace",
                    bookingForm.getPlace());
            params.put("cpickey", pickKeys);
            // The result comes back through the handler, not as a return value.
            RecordUploader uploader = new RecordUploader(this,
                    handler);
            uploader.uploadRecord(this, params);

        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The chooser reports through the custom result code 112 with an int "code" extra.
            // Only 1 (camera) and 4 (picker) lead anywhere; any other code does nothing.
            case 4444:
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
            // The new picks are appended after the existing entries, and the completion button
            // becomes visible now that there is something to submit.
            case 5555:
                if (resultCode == Activity.RESULT_OK) {
                    photoButton.setVisibility(View.VISIBLE);
                    selectedPaths = data.getStringArrayListExtra("mSelectList");
                    for (String temp : selectedPaths) {
                        photoPaths.add(temp);// 添加到显示列表中
                    }
                    photoAdapter.notifyDataSetChanged();
                }
                break;
            // The preview returns result code 404 with the full edited list, which replaces
            // photoPaths entirely, so deletions made there take effect here.
            case 6666:
                if (resultCode == 404) {
                    if (photoPaths != null) {
                        photoPaths = null;
                    }
                    photoButton.setVisibility(View.VISIBLE);
                    photoPaths = data.getStringArrayListExtra("uploadimageList");
                    photoAdapter.notifyDataSetChanged();
                }
                break;
            // A successful capture adds the same path to both the display list and the selection
            // list.
            case 7777:
                if (resultCode == Activity.RESULT_OK) {
                    //照片图片显示
                    if (cameraFile != null) {
                        photoButton.setVisibility(View.VISIBLE);//显示完成按钮
                        // 显示在缩略图中
                        String absoluteFilePath = cameraFile.getAbsolutePath()
                                .toString();
                        photoPaths.add(absoluteFilePath);// 显示图片
                        // 显示在选择列表中
                        selectedPaths.add(absoluteFilePath);
                        photoAdapter.notifyDataSetChanged();
                    }
                    break;
                } else {
                    // On a cancelled or failed capture, the file created before launch is deleted
                    // so it does not stay on storage.
                    if (cameraFile != null && cameraFile.exists()) {
                        cameraFile.delete();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zfdd_widget_title_back://返回关闭activity
                finish();
                break;
            case R.id.zfdd_widget_title_rightButton://同行人
                // The route code is stored in AppConfig.searchNum as well as passed to the task.
                AppConfig.searchNum = bookingForm.getRouteCode();
                TeamArrangeTask arrangeTask = new TeamArrangeTask(this,
                        true);
                arrangeTask.execute(AppConfig.searchNum);
                break;

            case R.id.zfdd_activity_enforce_upload_PhotoandVideo://照片和视频
                // The token is refetched before the chooser opens, so the value used by a later
                // upload is recent.
                uploadToken = UptokenService.fetchUptoken();

                Intent intent = new Intent(this, SelectPicPopupWindow.class);
                startActivityForResult(intent, 4444);
                break;
            case R.id.zfdd_activity_enforce_PhotoandVideo://服务完成并提交
                // Only local files count as pending: entries that start with "http" are already
                // uploaded. Every entry needs at least four characters for substring(0, 4).
                // 每次提交重新收集
                pendingCount = 0;
                uploadIndex = 0;
                pickKeys = "";
                for (String image : photoPaths) {
                    if (!image.substring(0, 4).equals("http")) {
                        pendingCount++;
                    }
                }
                // With files pending, submitEnforce is not called here. With none pending, the
                // keys are collected first, then the record is submitted.
                if (pendingCount != 0) {
                    showProgress();
                    startUpload();

                } else {
                    // Calling run() directly executes the runnable on the UI thread, not on a new
                    // thread, so it finishes before submitEnforce reads pickKeys.
                    new EnforceUploadRunnable(this).run();
                    submitEnforce();

                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zfdd_activity_enforce);
        // The extra must hold a BookingForm, or the cast fails; initViews then dereferences it
        // without a null check.
        bookingForm = (BookingForm) getIntent().getSerializableExtra(
                "historyData");
        inflater = LayoutInflater.from(this);
        uploadToken = UptokenService.fetchUptoken();

        // ImageLoader is a process-wide singleton; onDestroy calls stop on it.
        imageLoader = ImageLoader.getInstance();
        initViews();
        // Runs after initViews and sets the display list to the form's pictures in every case, even
        // when that list is empty.
        loadPhotos();
        // Thumbnails get rounded corners of radius 20, are cached in memory and on disk, and show
        // placeholder drawables while loading and for an empty or failed URI.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_empty)
                .showImageForEmptyUri(R.drawable.ic_empty) // resource or drawable
                .showImageOnFail(R.drawable.ic_error) // resource or drawable
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20)).build();
    }

    private void loadPhotos() {
        photoPaths = bookingForm.getPictures();
    }

    @Override
    protected void onDestroy() {
        // pickKeys is static, so it is cleared here; otherwise the next instance would start with
        // this one's keys.
        super.onDestroy();
        pickKeys = "";
        imageLoader.stop();
        photoPaths = null;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Sends the current list and the tapped index to the preview; any edits return under
        // request 6666.
        Intent intent = new Intent(EnforceActivity.this,
                ShowPhotoActivity.class);

        intent.putExtra("uploadimageList", photoPaths);
        intent.putExtra("position", position);

        startActivityForResult(intent, 6666);

    }

}
