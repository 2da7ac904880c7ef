// Stand-in for the camera QR scanner activity: decodes the picture named by system property camera.image with zxing core;
// opened by start(caller), it hands the text to the caller's handleScanResult(String), as the callers have no result branch.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.InputStream;

public class CaptureActivity extends Activity {
    private static final int REQUEST_SCAN = 0xc0de;
    private static Activity caller;

    public static void start(Activity activity) {
        caller = activity;
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), REQUEST_SCAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = decode(System.getProperty("camera.image"));
        // A picture with no readable code, or no camera.image property, cancels at once. The
        // library's activity instead keeps the camera preview open and scans until it finds a code
        // or the user backs out.
        if (text != null) setResult(RESULT_OK, new Intent().putExtra("result", text));
        else setResult(RESULT_CANCELED);
        finish();
        Activity to = caller;
        caller = null;
        if (to != null && text != null) {
            try {
                java.lang.reflect.Method handler = to.getClass().getDeclaredMethod("handleScanResult", String.class);
                handler.setAccessible(true);
                handler.invoke(to, text);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String decode(String path) {
        if (path == null) return null;
        try (InputStream in = new FileInputStream(path)) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            if (picture == null) return null;
            int w = picture.getWidth(), h = picture.getHeight();
            int[] pixels = new int[w * h];
            picture.getPixels(pixels, 0, w, 0, 0, w, h);
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
