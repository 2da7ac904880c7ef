package com.norlelor.zfdd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.norlelor.zfdd.activity.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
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
@RunWith(RobolectricTestRunner.class)
public class Start {
    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    final Deque<Integer> requests = new ArrayDeque<>();
    String lastToast;

    @Test
    public void run() throws Exception {
        Start app = launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            app.run(line);
        }
    }

    /** Starts the stand-in server and the app from the launcher intent, as the start command does. */
    public static Start launch() throws Exception {
        standin.StandInServer.start();
        Start app = new Start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.norlelor.zfdd.activity", FirstActivity.class.getName());
        app.open(launcher, -1);
        app.show();
        return app;
    }

    /** Runs commands as typed at the start command, printing the screen after each. */
    public void run(String... lines) throws Exception {
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                command(line.split(" ", 3));
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            settle(300);
            show();
        }
    }

    /** The splash's countdown, then a login with the given account. */
    public void login(String user, String password) throws Exception {
        run("wait 3000", "type zfdd_activity_login_user " + user, "type zfdd_activity_login_password " + password,
                "click zfdd_activity_login_login", "wait 1500");
    }

    void command(String[] a) throws Exception {
        switch (a[0]) {
            case "wait": settle(Long.parseLong(a[1])); break;
            case "type": ((EditText) find(a[1])).setText(a.length > 2 ? a[2] : ""); break;
            case "click": find(a[1]).performClick(); break;
            case "check": ((CompoundButton) find(a[1])).setChecked(Boolean.parseBoolean(a[2])); break;
            case "item": {
                AdapterView<?> list = (AdapterView<?>) find(a[1]);
                int pos = Integer.parseInt(a[2]);
                list.performItemClick(list.getAdapter().getView(pos, null, list), pos, list.getAdapter().getItemId(pos));
                break;
            }
            case "button": ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Integer.parseInt(a[1])).performClick(); break;
            case "back": top().onBackPressed(); break;
            case "show": break;
            default: System.out.println("! commands: wait MS | type ID TEXT | click ID | check ID true|false | item ID POS | button -1|-2|-3 | back | show");
        }
    }

    public Activity top() {
        return stack.peek().get();
    }

    public View find(String name) {
        Activity activity = top();
        int id = activity.getResources().getIdentifier(name, "id", "com.norlelor.zfdd.activity");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() && dialog.getWindow() != null
                ? dialog.getWindow().getDecorView().findViewById(id) : null;
        if (v == null) v = activity.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + name);
        return v;
    }

    void open(Intent intent, int request) {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(intent.getComponent()), intent);
        stack.push(c);
        requests.push(request);
        c.setup();
        System.out.println("== screen " + c.get().getClass().getSimpleName());
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(ComponentName name) {
        try {
            return (Class<? extends Activity>) Class.forName(name.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets real time pass for background work and the main looper's clock move on, then follows screen changes. */
    void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
        }
    }

    void follow() {
        Activity activity = top();
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        Intent next = forResult != null ? forResult.intent : null;
        if (next != null && next == shadowOf(activity.getApplication()).peekNextStartedActivity()) {
            shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        if (next == null) next = shadowOf(activity.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            open(next, forResult != null && forResult.intent == next ? forResult.requestCode : -1);
            return;
        }
        if (activity.isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            int request = requests.pop();
            int code = shadowOf(done.get()).getResultCode();
            Intent data = shadowOf(done.get()).getResultIntent();
            done.pause().stop().destroy();
            if (stack.isEmpty()) {
                System.out.println("== app closed");
                return;
            }
            stack.peek().resume();
            System.out.println("== back to " + top().getClass().getSimpleName() + " (result " + code + ")");
            if (request >= 0) {
                ReflectionHelpers.callInstanceMethod(Activity.class, top(), "onActivityResult",
                        ClassParameter.from(int.class, request), ClassParameter.from(int.class, code),
                        ClassParameter.from(Intent.class, data));
            }
        }
    }

    void show() {
        if (stack.isEmpty()) return;
        Activity activity = top();
        System.out.println("-- " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("-- toast: " + toast);
        lastToast = toast;
    }

    void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String name = v.getId() > 0 ? idName(v) : null;
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            String extra = v instanceof CompoundButton ? (((CompoundButton) v).isChecked() ? " [x]" : " [ ]") : "";
            if (name != null || text.length() > 0) System.out.println(indent + (name == null ? "" : name + ": ") + text + extra);
        } else if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) v;
            System.out.println(indent + name + ": " + list.getAdapter().getCount() + " rows");
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                System.out.println(indent + "  [" + i + "]");
                print(list.getAdapter().getView(i, null, (ViewGroup) list), indent + "    ");
            }
            return;
        } else if (name != null && v.isClickable()) {
            System.out.println(indent + name + " (" + v.getClass().getSimpleName() + ")");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
        }
    }

    static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
