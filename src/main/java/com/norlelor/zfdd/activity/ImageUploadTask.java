/*
 * Runnable that uploads every path in InsertRecordActivity's static selectedPhotoPaths in order.
 * Each upload uses a new random UUID key and the activity's uploadToken.
 */
package com.norlelor.zfdd.activity;

import android.util.Log;

import com.norlelor.common.util.DeviceUtil;

import java.util.UUID;

class ImageUploadTask implements Runnable {
    final InsertRecordActivity activity;
    ImageUploadTask(InsertRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 0; i < InsertRecordActivity.selectedPhotoPaths.size(); i++) {
            String fPath = InsertRecordActivity.selectedPhotoPaths.get(i);
            // 返回图片的btye[]
            byte[] mImage = DeviceUtil.loadPngBytes(activity, fPath);

            // 生成随机字符串
            String fileName = UUID.randomUUID().toString();
            Log.i("qiniu", "--------------key--------------" + fileName);
            // The key is recorded with a trailing caret before uploadFile is called. It is
            // therefore added whether or not that upload later succeeds.
            InsertRecordActivity.addUploadKey(fileName + "^");

            // 上传到七牛

            activity.uploadFile(mImage, fileName, activity.uploadToken);
        }
    }
}
