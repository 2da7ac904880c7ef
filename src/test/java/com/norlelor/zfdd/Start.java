/*
 * Runs the app as an interactive session. launch prepares the device: server, storage and camera,
 * plus a hand-held kind chosen by the device system property. It then opens the launcher activity,
 * and run takes one command per line. Screens live on a stack with a parallel stack of request
 * codes. After each command, settle advances real and looper time in 50 ms steps and calls follow
 * to open started activities, start services and pop finished screens with their results. show
 * then prints the top screen, dialog, popup and any new toast.
 */
package com.norlelor.zfdd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norlelor.zfdd.activity.FirstActivity;
import com.norlelor.zfdd.filter.AppConfig;
import com.zallalio.barcode.BCR;
import com.zallalio.barcode.BcrHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start command: runs the app in its host, Robolectric, from the launcher intent, and prints what each
 * screen shows. Commands come one a line on standard input (see README).
 */
@RunWith(AppTestRunner.class)
public class Start {
    /**
     * Newest first: push and peek work on the head, so top() is always the last screen opened.
     */
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Kept in step with stack: open pushes one code, and follow pops one with each finished
     * screen. -1 means no result is delivered.
     */
    final Deque<Integer> requests = new ArrayDeque<>();
    /**
     * Set by follow when a capture intent is started for result; the camera command reads and
     * clears it. Without one, camera throws and run prints the error.
     */
    ShadowActivity.IntentForResult capture;
    /**
     * The last toast text printed, so the same text is not printed again after every later
     * command.
     */
    String lastToast;

    @Test
    public void run() throws Exception {
        // launch builds a separate Start that holds the screens; this runner instance only reads
        // input.
        Start app = launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        // Reads until end of input, so closing standard input ends the session.
        while ((line = in.readLine()) != null) {
            app.run(line);
        }
    }

    /** Starts the stand-in server and the app from the launcher intent, as the start command does. */
    public static Start launch() throws Exception {
        standin.StandInServer.start();
        cardAndCamera();
        // Any other value of the device property registers neither service and leaves Build
        // unchanged.
        if ("new".equals(System.getProperty("device"))) newHandHeld();
        if ("old".equals(System.getProperty("device"))) oldHandHeld();
        Start app = new Start();
        // The component names the app's package and FirstActivity, as a home-screen tap would.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.norlelor.zfdd.activity", FirstActivity.class.getName());
        // Request code -1: the first screen reports its result to no one.
        app.open(launcher, -1);
        app.show();
        return app;
    }

    /** The hand-held's SD card, media scanner and camera app (the "camera" command takes the photo). */
    static void cardAndCamera() {
        // Mounted storage, the media provider and a resolver entry for ACTION_IMAGE_CAPTURE let
        // the app find a camera app. Nothing runs it; the camera command answers in its place.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // MediaScanner is registered under the MediaStore authority, so the app's MediaStore
        // queries, inserts and calls reach it.
        Robolectric.setupContentProvider(MediaScanner.class, android.provider.MediaStore.AUTHORITY);
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        // Only the resolver entry is added; com.android.camera is never started, since follow
        // skips intents with no component.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The media scanner as far as a camera capture to a file asks it: the scanned file keeps its file URI; image rows are kept by Robolectric's FakeMediaProvider. */
    public static class MediaScanner extends android.content.ContentProvider {
        /**
         * Image rows are delegated to this provider; everything else is answered here.
         */
        final org.robolectric.fakes.FakeMediaProvider images = new org.robolectric.fakes.FakeMediaProvider();
        /**
         * attachInfo gives the inner provider this provider's context before any query reaches it.
         */
        @Override public boolean onCreate() { images.attachInfo(getContext(), null); return true; }
        @Override public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new java.io.File(arg)));
            return "scan_file".equals(method) ? out : null;
        }
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return images.query(u, p, s, a, o); }
        @Override public String getType(android.net.Uri u) { return null; }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return images.insert(u, v); }
        /**
         * Deletes and updates change nothing and report 0 rows.
         */
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** The hand-held FirstActivity takes for "NEW" (brand, model, build time after the cutoff), its "bcr" service started. */
    public static void newHandHeld() {
        ShadowBuild.setBrand(AppConfig.deviceBrand);
        ShadowBuild.setModel(AppConfig.deviceModel);
        // One millisecond after the cutoff is the earliest build time that is after it.
        ReflectionHelpers.setStaticField(Build.class, "TIME", AppConfig.cutoffMillis + 1);
        // Registers the "bcr" service that BCR.present feeds.
        BcrHost.start(RuntimeEnvironment.getApplication());
    }

    /** The hand-held FirstActivity takes for "OLD" (build time not after the cutoff), its system's "imisccomm" service registered. */
    public static void oldHandHeld() {
        ShadowBuild.setBrand(AppConfig.deviceBrand);
        ShadowBuild.setModel(AppConfig.deviceModel);
        // 86,400,000 ms, one day before the cutoff.
        ReflectionHelpers.setStaticField(Build.class, "TIME", AppConfig.cutoffMillis - 86400000L);
        // Registers imisccomm once per sandbox; the scan command then presents codes through
        // MisccommDevice.
        com.android.internal.misccomm.MisccommHost.start(RuntimeEnvironment.getApplication());
    }

    /** Runs commands as typed at the start command, printing the screen after each. */
    public void run(String... lines) throws Exception {
        for (String line : lines) {
            // Blank lines and lines starting with # are skipped without printing or settling, so
            // command scripts can carry comments.
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                // Splits into at most three parts, so the last keeps its spaces, e.g. "type
                // zfdd_activity_login_user a b" types "a b".
                command(line.split(" ", 3));
            } catch (Exception e) {
                // A failing command is printed after "!" and the session goes on; settling and
                // showing still happen.
                System.out.println("! " + e);
            }
            // Gives work started by the command 300 ms of real and looper time, which also opens
            // any screen it started.
            settle(300);
            show();
        }
    }

    /** The splash's countdown, then a login with the given account. */
    public void login(String user, String password) throws Exception {
        // Each step runs through run, so the splash and the login screen are printed along the
        // way.
        run("wait 3000", "type zfdd_activity_login_user " + user, "type zfdd_activity_login_password " + password,
                "click zfdd_activity_login_login", "wait 1500");
    }

    /**
     * Dispatches on the first word, with a[1] and a[2] as split by run. A command missing an
     * argument throws ArrayIndexOutOfBoundsException, which run prints.
     */
    void command(String[] a) throws Exception {
        switch (a[0]) {
            case "wait": settle(Long.parseLong(a[1])); break;
            // type with no text clears the field.
            case "type": ((EditText) find(a[1])).setText(a.length > 2 ? a[2] : ""); break;
            case "click": find(a[1]).performClick(); break;
            // Anything but "true", in any case, unchecks.
            case "check": ((CompoundButton) find(a[1])).setChecked(Boolean.parseBoolean(a[2])); break;
            case "item": {
                View v = find(a[1]);
                // A pull-to-refresh wrapper is unwrapped to the inner list that holds the adapter.
                AdapterView<?> list = (AdapterView<?>) (v instanceof com.stay.pull.lib.PullToRefreshBase ? ((com.stay.pull.lib.PullToRefreshBase<?>) v).getRefreshableView() : v);
                int pos = Integer.parseInt(a[2]);
                // The clicked row view is built fresh by the adapter rather than taken from the
                // screen, and the item id comes from the adapter too.
                list.performItemClick(list.getAdapter().getView(pos, null, list), pos, list.getAdapter().getItemId(pos));
                break;
            }
            // The number is a DialogInterface button constant: -1 positive, -2 negative, -3
            // neutral. Only the latest dialog is reached, and it must be an AlertDialog.
            case "button": ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Integer.parseInt(a[1])).performClick(); break;
            case "back":
                // A down and an up are both sent to the top activity, as a real key press delivers
                // them.
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "page": ((ViewPager) find(a[1])).setCurrentItem(Integer.parseInt(a[2])); break;
            case "pref": {
                // a[2] holds KEY VALUE, and the value may contain spaces. Exactly true or false is
                // stored as a boolean, anything else as a string, e.g. "pref settings auto true"
                // stores a boolean.
                String[] kv = a[2].split(" ", 2);
                // Mode 0 is MODE_PRIVATE. commit writes at once, so the next command already sees
                // the value.
                SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences(a[1], 0).edit();
                if (kv[1].matches("true|false")) e.putBoolean(kv[0], Boolean.parseBoolean(kv[1])).commit();
                else e.putString(kv[0], kv[1]).commit();
                break;
            }
            // Does nothing itself; run still settles and prints the screen.
            case "show": break;
            case "cancel": ShadowDialog.getLatestDialog().cancel(); break;
            case "tap": { // a finger on view ID: the view or its nearest clickable parent takes the click
                // If no ancestor is clickable, the loop stops at the root view and that view gets
                // the click.
                View v = find(a[1]);
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
                break;
            }
            case "camera": { // the camera app: a photo (640x480 or WxH) into the capture's EXTRA_OUTPUT, answered RESULT_OK
                // The target is the EXTRA_OUTPUT URI the app put in its capture intent; only its
                // path is used.
                java.io.File file = new java.io.File(((android.net.Uri) capture.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
                file.getParentFile().mkdirs();
                // Defaults to 640x480; "320x240" gives w 320 and h 240.
                String[] size = (a.length > 1 ? a[1] : "640x480").split("x");
                int w = Integer.parseInt(size[0]), h = Integer.parseInt(size[1]);
                java.awt.image.BufferedImage photo = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
                // A gradient: red grows across x, green down y, and blue is fixed at 96, e.g. at x
                // 320 of 640 red is 320*255/640 = 127.
                for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) photo.setRGB(x, y, (x * 255 / w) << 16 | (y * 255 / h) << 8 | 96);
                javax.imageio.ImageIO.write(photo, "jpg", file);
                int request = capture.requestCode;
                // Cleared so a second camera command without a new capture fails instead of
                // answering the old request again.
                capture = null;
                // onActivityResult is protected, so it is called by reflection. The data intent is
                // null, so the app has only the file it named to read the photo from.
                ReflectionHelpers.callInstanceMethod(Activity.class, top(), "onActivityResult", ClassParameter.from(int.class, request),
                        ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
                break;
            }
            case "printer": { // a Bluetooth SPP printer in range answers a running discovery; "busy": it takes 2 s to connect
                android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
                // a[2] is the address, optionally followed by " busy". An address the adapter
                // rejects throws, and run prints it.
                android.bluetooth.BluetoothDevice printer = adapter.getRemoteDevice(a[2].split(" ")[0]);
                shadowOf(printer).setName(a[1]);
                if (a[2].endsWith(" busy")) {
                    // The socket the app would open for this UUID is made to block on connect, and
                    // a background thread unblocks it 2000 ms later.
                    org.robolectric.shadows.ShadowBluetoothSocket socket = shadowOf(printer.createRfcommSocketToServiceRecord(java.util.UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")));
                    socket.blockConnect();
                    // An interrupted sleep just unblocks early.
                    new Thread(() -> { try { Thread.sleep(2000); } catch (InterruptedException e) { } socket.unblockConnect(); }).start();
                }
                // ACTION_FOUND is sent only while the app runs discovery; otherwise the printer
                // stays unseen.
                if (adapter.isDiscovering()) top().sendBroadcast(new Intent(android.bluetooth.BluetoothDevice.ACTION_FOUND).putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, printer));
                else System.out.println("! the printer is not found: no discovery running");
                break;
            }
            case "printout": { // the bytes the printer received over the SPP socket
                java.io.InputStream sink = shadowOf(com.norlelor.zfdd.activity.PrintControlActivity.socket).getOutputStreamSink();
                // Takes as many bytes as the sink reports available in one read; with none,
                // nothing is read.
                byte[] got = new byte[sink.available()];
                if (got.length > 0) sink.read(got);
                StringBuilder hex = new StringBuilder();
                for (byte b : got) hex.append(String.format("%02X ", b));
                // Each byte prints as two hex digits, e.g. 10 as 0A, followed by the same bytes
                // decoded as GB2312.
                System.out.println("-- printer received " + got.length + " bytes: " + hex.toString().trim() + "\n" + new String(got, "GB2312"));
                break;
            }
            case "pull": {
                View v = find(a[1]);
                long t = android.os.SystemClock.uptimeMillis();
                int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
                // A drag at x 50: down at y 10, moves to 250 and 400, up at 550, each 50 ms later
                // in event time than the one before.
                for (int i = 0; i < 4; i++) v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 50, actions[i], 50, i == 0 ? 10 : 100 + i * 150, 0));
                break;
            }
            // Any word other than "down" brings the server back up.
            case "server": standin.StandInServer.running.down = "down".equals(a[1]); break;
            case "press": { // holds a view down for MS, then lets go
                View v = find(a[1]);
                long t = android.os.SystemClock.uptimeMillis();
                // Down and up share down time t. Between them settle moves real and looper time on
                // by MS, so callbacks the down posts with delays up to MS run before the up, and
                // follow may open screens meanwhile.
                v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
                settle(Long.parseLong(a[2]));
                v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 5, 5, 0));
                break;
            }
            case "photo": picture(a[1]); break;
            case "tick": { // checks the check box CHECK_ID in row POS of list ID
                // a[2] is POS then CHECK_ID, e.g. "tick list 2 cb" checks cb in row 2.
                String[] b = a[2].split(" ");
                AdapterView<?> list = (AdapterView<?>) find(a[1]);
                // getView is given no recycled view, so the box checked is in a freshly built row,
                // not one on screen.
                View row = list.getAdapter().getView(Integer.parseInt(b[0]), null, list);
                ((CompoundButton) row.findViewById(top().getResources().getIdentifier(b[1], "id", "com.norlelor.zfdd.activity"))).setChecked(true);
                break;
            }
            case "location": {
                android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(a[1]));
                fix.setLongitude(Double.parseDouble(a[2]));
                // Stamped with the current time so the fix reads as current.
                fix.setTime(System.currentTimeMillis());
                // The fix goes to listeners on the top activity's LocationManager.
                shadowOf((android.location.LocationManager) top().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
                break;
            }
            case "scan": {
                // Rejoins the parts run split, e.g. "scan a b c" presents "a b c".
                String text = a.length > 2 ? a[1] + " " + a[2] : a[1];
                // The old device property routes the code to MisccommDevice; anything else,
                // including no property, goes to BCR.
                if ("old".equals(System.getProperty("device"))) com.android.internal.misccomm.MisccommDevice.present(text);
                else BCR.present(text);
                break;
            }
            // Unknown words print the list of commands.
            default: System.out.println("! commands: wait MS | type ID TEXT | click ID | check ID true|false | item ID POS | button -1|-2|-3 | back | show | scan TEXT | location LAT LON | pull ID | page ID POS | pref FILE KEY VALUE | cancel | tap ID | camera [WxH] | printer NAME ADDRESS [busy] | printout | server down|up | press ID MS | photo DIR/NAME.jpg|png | tick ID POS CHECK_ID");
        }
    }

    /** A picture in the device's image store: a small PNG or JPEG (by its name) under external storage, with its MediaStore row. */
    public static String picture(String name) throws java.io.IOException {
        // Only a .png suffix chooses PNG; any other name is written as JPEG.
        boolean png = name.endsWith(".png");
        android.content.ContentValues row = new android.content.ContentValues();
        // Everything up to and including the last slash is the relative path, the rest the display
        // name, e.g. DCIM/a.jpg gives DCIM/ and a.jpg. With no slash, the path is empty and the
        // whole name is the display name.
        row.put(android.provider.MediaStore.Images.Media.RELATIVE_PATH, name.substring(0, name.lastIndexOf('/') + 1));
        row.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, name.substring(name.lastIndexOf('/') + 1));
        row.put(android.provider.MediaStore.Images.Media.MIME_TYPE, png ? "image/png" : "image/jpeg");
        android.content.ContentResolver store = RuntimeEnvironment.getApplication().getContentResolver();
        // The inserted row's URI is queried back for DATA, the file path the provider gave the
        // row.
        android.database.Cursor c = store.query(store.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row),
                new String[] {android.provider.MediaStore.Images.Media.DATA}, null, null, null);
        c.moveToFirst();
        java.io.File file = new java.io.File(c.getString(0));
        c.close();
        // Folders are made before writing. The 120x90 image is left at its default pixel value,
        // black.
        file.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(120, 90, java.awt.image.BufferedImage.TYPE_INT_RGB), png ? "png" : "jpg", file);
        return file.getPath();
    }

    public Activity top() {
        // Throws NullPointerException once the stack is empty, e.g. after the app closes.
        return stack.peek().get();
    }

    public View find(String name) {
        Activity activity = top();
        // Ids resolve by name in the app package. An unknown name gives 0, which matches no view
        // and ends in the exception below.
        int id = activity.getResources().getIdentifier(name, "id", "com.norlelor.zfdd.activity");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Search order: a showing dialog, a showing popup, the activity, then every attached
        // window; the first match wins.
        View v = dialog != null && dialog.isShowing() && dialog.getWindow() != null
                ? dialog.getWindow().getDecorView().findViewById(id) : null;
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (v == null && popup != null && popup.isShowing()) v = popup.getContentView().findViewById(id);
        if (v == null) v = activity.findViewById(id);
        // Read by reflection: the root views of attached windows, in the order they were added.
        java.util.List<View> windows = ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        // Starting from the end tries the newest window first.
        for (int i = windows.size() - 1; v == null && i >= 0; i--) v = windows.get(i).findViewById(id); // popup windows
        if (v == null) throw new IllegalArgumentException("no view " + name);
        return v;
    }

    void open(Intent intent, int request) {
        // The class is loaded by the name the intent gives, and the intent is passed so the new
        // activity's getIntent returns it.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(Start.<Activity>classOf(intent.getComponent()), intent);
        ActivityController<? extends Activity> below = stack.peek();
        // The screen below is paused before the new one is set up and stopped after, the order
        // Android uses when one activity starts another.
        if (below != null) below.pause();
        stack.push(c);
        // One request code per screen, popped together with the screen in follow.
        requests.push(request);
        c.setup();
        if (below != null) below.stop();
        System.out.println("== screen " + c.get().getClass().getSimpleName());
    }

    /** The activity or service class an intent names. */
    @SuppressWarnings("unchecked")
    static <T> Class<T> classOf(ComponentName name) {
        try {
            // The cast is unchecked, so a wrong class fails only where it is used. A missing class
            // becomes IllegalStateException.
            return (Class<T>) Class.forName(name.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets real time pass for background work and the main looper's clock move on, then follows screen changes. */
    void settle(long ms) throws InterruptedException {
        // Runs in 50 ms steps, rounding up, e.g. 120 ms runs three steps; 0 runs none.
        for (long t = 0; t < ms; t += 50) {
            // Real sleep lets background threads make progress; idleFor then runs main-looper work
            // due within the same 50 ms.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Runs after every step, so a newly started screen is set up before later steps run
            // its work.
            follow();
        }
    }

    void follow() {
        Activity activity = top();
        // Handles at most one started service and one started activity, or one finish, per call.
        // settle calls it every step, so further ones wait for later steps.
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        if (service != null && service.getComponent() != null) {
            System.out.println("== service " + service.getComponent().getClassName());
            // The service is created and given one start command with flags 0 and start id 0; it
            // is never bound or destroyed.
            Robolectric.buildService(Start.<android.app.Service>classOf(service.getComponent()), service).create().startCommand(0, 0);
        }
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        Intent next = forResult != null ? forResult.intent : null;
        // A start for result also appears among the application's plain starts. When both are the
        // same intent, the plain one is taken too, so the next call does not open it a second
        // time.
        if (next != null && next == shadowOf(activity.getApplication()).peekNextStartedActivity()) {
            shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        // Without a start for result, a plain start is taken instead.
        if (next == null) next = shadowOf(activity.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            // The request code is carried only when the opened intent is the for-result one;
            // otherwise -1.
            open(next, forResult != null && forResult.intent == next ? forResult.requestCode : -1);
            // Returns early, so a finish in the same step is handled on the next call.
            return;
        }
        // Intents with no component, like the capture, are not opened. For a capture that came as
        // a plain start, forResult is null, so capture becomes null.
        if (next != null && android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) capture = forResult;
        if (next != null) System.out.println("== started " + next);
        if (activity.isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            int request = requests.pop();
            // Result code and intent are read before the finished screen is destroyed.
            int code = shadowOf(done.get()).getResultCode();
            Intent data = shadowOf(done.get()).getResultIntent();
            done.pause().stop().destroy();
            // Popping the launcher screen ends the session's screens; show then prints nothing.
            if (stack.isEmpty()) {
                System.out.println("== app closed");
                return;
            }
            // The uncovered screen is resumed first, then given the result.
            stack.peek().resume();
            System.out.println("== back to " + top().getClass().getSimpleName() + " (result " + code + ")");
            // Only screens opened for result get onActivityResult, with the request code saved by
            // open.
            if (request >= 0) {
                ReflectionHelpers.callInstanceMethod(Activity.class, top(), "onActivityResult",
                        ClassParameter.from(int.class, request), ClassParameter.from(int.class, code),
                        ClassParameter.from(Intent.class, data));
            }
        }
    }

    void show() {
        // Nothing is printed once the app has closed.
        if (stack.isEmpty()) return;
        Activity activity = top();
        System.out.println("-- " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        // Prints the whole decor view, so title and action bar text appear too.
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is showing is printed; a dismissed latest dialog is skipped.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("-- popup");
            print(popup.getContentView(), "  ");
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // A null toast resets lastToast, so the same text shown again after it prints once more.
        if (toast != null && !toast.equals(lastToast)) System.out.println("-- toast: " + toast);
        lastToast = toast;
    }

    void print(View v, String indent) {
        // Invisible and gone views are skipped together with all their children.
        if (v.getVisibility() != View.VISIBLE) return;
        // Views without an id, or whose id has no resource name, print unnamed.
        String name = v.getId() > 0 ? idName(v) : null;
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            // Check boxes and switches add [x] or [ ].
            String extra = v instanceof CompoundButton ? (((CompoundButton) v).isChecked() ? " [x]" : " [ ]") : "";
            // Unnamed views with empty text are left out.
            if (name != null || text.length() > 0) System.out.println(indent + (name == null ? "" : name + ": ") + text + extra);
        } else if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) v;
            // A list prints its row count and every row built fresh from the adapter. The return
            // skips its on-screen children, so rows are not printed twice.
            System.out.println(indent + name + ": " + list.getAdapter().getCount() + " rows");
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                System.out.println(indent + "  [" + i + "]");
                print(list.getAdapter().getView(i, null, (ViewGroup) list), indent + "    ");
            }
            return;
        } else if (name != null && v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap() != null) {
            // Bitmap images print only their id and size.
            Bitmap b = ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
            System.out.println(indent + name + ": image " + b.getWidth() + "x" + b.getHeight());
        } else if (name != null && v.isClickable()) {
            // Other clickable views with an id print their id and class, so they can be used with
            // click and tap.
            System.out.println(indent + name + " (" + v.getClass().getSimpleName() + ")");
        }
        if (v instanceof ViewGroup) {
            // Children get the parent's indent, so only list rows print deeper.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
        }
    }

    static String idName(View v) {
        try {
            // Throws for ids with no resource entry, such as ids set in code; those become null.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
