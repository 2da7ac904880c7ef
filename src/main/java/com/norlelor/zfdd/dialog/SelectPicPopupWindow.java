/*
 * An activity used as a popup menu of media choices, meant to be started for a result. Photo
 * choices return result code 112 with a "code" extra of 1 for taking a photo or 4 for picking one.
 * The video choice hands off to GetVideoActivity and forwards its result to the original caller.
 * Cancel, a tap on the outer layout, or any touch no child consumes finishes the activity with no
 * result set.
 */
package com.norlelor.zfdd.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norlelor.zfdd.activity.GetVideoActivity;
import com.norlelor.zfdd.activity.InsertRecordActivity;
import com.norlelor.zfdd.activity.R;

public class SelectPicPopupWindow extends Activity
    implements android.view.View.OnClickListener
{

    private Button cancelButton;
    private Intent launchIntent;
    private Button pickPhotoButton;
    private LinearLayout popLayout;
    private Button takePhotoButton;
    private Button takeVideoButton;
    private Button choseVideoButton;

    public SelectPicPopupWindow()
    {
    }

    private void initViews()
    {
        popLayout = (LinearLayout)findViewById(R.id.pop_layout);
        popLayout.setOnClickListener(this);
        takePhotoButton = (Button)findViewById(R.id.btn_take_photo);
        takePhotoButton.setOnClickListener(this);
        takeVideoButton = (Button)findViewById(R.id.btn_take_video);
        takeVideoButton.setOnClickListener(this);
        choseVideoButton = (Button)findViewById(R.id.btn_chose_video);
        choseVideoButton.setOnClickListener(this);
        pickPhotoButton = (Button)findViewById(R.id.btn_pick_photo);
        pickPhotoButton.setOnClickListener(this);
        cancelButton = (Button)findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        launchIntent = getIntent();
    }

    public void onClick(View view)
    {
        switch(view.getId())
        {
        // Tapping the surrounding layout or Cancel finishes without setting a result, so the caller
        // gets RESULT_CANCELED.
        case R.id.pop_layout:
        case R.id.btn_cancel:
            finish();
            break;
        case R.id.btn_take_video:// 录像，结果（"path"）直接交给调用者
            // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on to
            // GetVideoActivity, which needs plain startActivity here. The following finish removes
            // this menu, so the recorder's result goes straight to the caller.
            startActivity(new Intent(this, GetVideoActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
            break;
        case R.id.btn_take_photo:
            // The component set on this Intent is never started; the Intent only carries the
            // "code" extra back to the caller's onActivityResult.
            Intent intent = new Intent();
            intent.setClass(this, InsertRecordActivity.class);
            intent.putExtra("code", 1);
            setResult(112, intent);
            finish();
            break;
        case R.id.btn_pick_photo:
            Intent pickIntent = new Intent();
            pickIntent.setClass(this, InsertRecordActivity.class);
            pickIntent.putExtra("code", 4);
            setResult(112, pickIntent);
            finish();
            break;
        default:
            break;
        }
        
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.animclearpan);
        initViews();
    }

    /**
     * Touches that no child view consumes, such as those outside the buttons, close the menu.
     */
    public boolean onTouchEvent(MotionEvent motionevent)
    {
        finish();
        return super.onTouchEvent(motionevent);
    }
}
