// Stand-in for the second camera QR scanner activity: the same decoder, returning extra "result" to startActivityForResult.
package com.zxing.activity;

public class CaptureActivity extends com.google.zxing.client.android.CaptureActivity {
}
