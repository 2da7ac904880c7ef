/*
 * Displays photos, given as http URLs or local file paths, as one large image above a Gallery
 * strip. It lets the user remove photos and then returns the remaining list. onCreate builds the
 * image loader options, readIntent takes the list and starting index, and initViews wires the
 * controls and shows the first photo. Leaving by either back control, or removing the last photo,
 * hands the list back as the result.
 */
package com.norlelor.zfdd.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.norlelor.common.util.BitmapUtil;

import java.util.ArrayList;

public class ShowPhotoActivity extends Activity implements View.OnClickListener {
  ImageView photoView;
  /**
   * Index of the photo shown, which the remove button deletes.
   */
  int currentPosition;
  Bitmap bitmap;

  private TextView titleView;
  private LinearLayout backLayout;
  private Button rightButton;
  private int initialPosition;// 初始化图片 的位置
  /**
   * This empty list is replaced by the intent's list in readIntent; the remove button edits that
   * list in place.
   */
  ArrayList imageUrls = new ArrayList();
  private ShowPhotoAdapter adapter;
  private Gallery gallery;

  private void initViews() {
    titleView = (TextView) findViewById(R.id.zfdd_widget_title_title);
    titleView.setText(getResources().getString(R.string.show_image));
    backLayout = (LinearLayout) findViewById(R.id.zfdd_widget_title_back);
    backLayout.setOnClickListener(this);
    rightButton = (Button) findViewById(R.id.zfdd_widget_title_rightButton);
    rightButton.setVisibility(View.GONE);
    photoView = (ImageView) findViewById(R.id.show_photo_activity_imageView);
    gallery = (Gallery) findViewById(R.id.show_photo_activity_Gallery);
    gallery.refreshDrawableState();
    adapter = new ShowPhotoAdapter(this);
    gallery.setAdapter(adapter);
    gallery.setOnItemClickListener(new ShowPhotoItemClickListener(this));
    loadImage(initialPosition, photoView);
    gallery.setOnFocusChangeListener(new ShowPhotoFocusListener(this));

    Button moveBtn = (Button) findViewById(R.id.show_photo_activity_moveBtn);
    moveBtn.setOnClickListener(this);

    Button goBack = (Button) findViewById(R.id.show_photo_activity_backBtn);
    goBack.setOnClickListener(this);
  }

  ImageLoader imageLoader;
  protected DisplayImageOptions displayOptions;

  final void loadImage(int position, ImageView view) {
    // Entries starting with "http" are fetched by ImageLoader with a fixed query string appended
    // and the options from onCreate. Any other entry is decoded from the file system into bitmap.
    if (((String) imageUrls.get(position)).substring(0, 4).equals("http")) {
      imageLoader.displayImage(
          (String) imageUrls.get(position)
              + "?watermark/1/image/aHR0cDovL250c21zLnBhbG15b3UuY29tL250c21zLXJvdXRlLWFwaS9tYWluL2ltYWdlcy93YXRlcm1hcmsucG5n",
          view, displayOptions);
    } else {
      bitmap = BitmapUtil.decodeFileBySize((String) (imageUrls.get(position)));
      view.setImageBitmap(bitmap);
    }
  }

  private void readIntent() {
    Intent intent = getIntent();
    imageUrls = intent.getStringArrayListExtra("uploadimageList");
    // Both start at the intent's "position" extra, which is 0 when absent; initViews uses
    // initialPosition to pick the first photo shown.
    currentPosition = initialPosition = intent.getIntExtra("position", 0);
  }

  /**
   * 保存并返回图片的list
   */
  private void returnResult() {
    Intent intent = new Intent();
    // The result intent only carries the list back under "uploadimageList", the key readIntent
    // reads, with result code 404; setting its class does not start InsertRecordActivity.
    intent.setClass(this, InsertRecordActivity.class);
    intent.putStringArrayListExtra("uploadimageList", imageUrls);
    setResult(404, intent);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.show_photo_activity_moveBtn:
        // Removing the last photo ends the screen with the result; otherwise the strip refreshes
        // and the photo now in range is shown.
        imageUrls.remove(currentPosition);
        if (imageUrls.size() != 0) {
          adapter.notifyDataSetChanged();
          // For example, with three photos, removing index 2 leaves two and moves currentPosition
          // to 1. Removing index 0 keeps position 0, which now holds the former second photo.
          currentPosition = Math.min(currentPosition, imageUrls.size() - 1);
          loadImage(currentPosition, photoView);

        } else {
          returnResult();
          finish();
        }
        gallery.refreshDrawableState();
        break;
      case R.id.show_photo_activity_backBtn:
        returnResult();
        finish();
        break;
      case R.id.zfdd_widget_title_back:
        returnResult();
        finish();
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_show_photo);
    imageLoader = ImageLoader.getInstance();
    // These options show a placeholder while loading and for empty URIs and an error image on
    // failure. Images are cached in memory and on disk and drawn with corners rounded by 20
    // pixels.
    displayOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_empty)
        .showImageForEmptyUri(R.drawable.ic_empty)
        .showImageOnFail(R.drawable.ic_error)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .displayer(new RoundedBitmapDisplayer(20))
        .build();
    // This order is required because loadImage in initViews needs imageLoader, displayOptions,
    // imageUrls and initialPosition to be set already.
    readIntent();
    initViews();
  }

  @Override
  protected void onDestroy() {
    // Stops ImageLoader's running and pending tasks; the loader is the shared instance from
    // getInstance.
    imageLoader.stop();
    super.onDestroy();
  }
}
