package com.norlelor.zfdd.activity;

import android.content.Intent;
import android.view.View;

class InsertRecordPhotoListener implements View.OnClickListener {
    final InsertRecordActivity activity;
    InsertRecordPhotoListener(InsertRecordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShowPhotoActivity.class);
        intent.putExtra("uploadimageList", InsertRecordActivity.selectedPhotoPaths);
        intent.putExtra("position", ((android.view.ViewGroup) v.getParent()).indexOfChild(v));
        activity.startActivityForResult(intent, 3333);
    }
}
