/*
 * Tests what an inspector can do on a team screen after signing in: pass, problem feedback with
 * photos, print preview, Bluetooth printing and the photo viewer. The @Before method clears
 * MainActivity's static lists, the signed-in flag and the TeamDatabase singleton. It then logs in,
 * sets a location, signs in at the first listed place and searches a route code to reach
 * TeamActivity. Results are checked against the last server record, the local team table, views by
 * id, toasts, and the bytes a shadowed Bluetooth socket received. feedbackWithTwoPhotos and
 * printScreenWithPrinter are shared paths into a screen, and printed drains what the socket got.
 */
package com.norlelor.zfdd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norlelor.zfdd.Start;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.filter.TeamDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.norlelor.zfdd.AppTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import standin.StandInServer;

/** Pass, problem feedback with photos, print preview, Bluetooth ticket, photo viewer; on a signed-in team. */
@RunWith(AppTestRunner.class)
public class TeamFeedbackJobsTest {
    String message; // the chosen questions as the dialog lists them
    Start app;

    @Before
    public void openSignedInTeam() throws Exception {
        // Null lists make the main screen load places and teams again for the location set below,
        // instead of reusing another test's results.
        MainActivity.nearbyPlaces = MainActivity.nearbyTeams = MainActivity.locationList = null;
        AppConfig.signedIn = false;
        AppConfig.radius = 5;
        // Clearing the private static instance makes getInstance build a new database object for
        // this test rather than reuse an earlier one.
        ReflectionHelpers.setStaticField(TeamDatabase.class, "instance", null);
        app = Start.launch();
        app.login("inspector1", "Insp2024x");
        // "button -1" presses the dialog's positive button (DialogInterface.BUTTON_POSITIVE is
        // -1), which signs in at list item 0. The search tab then opens the team with that route
        // code.
        app.run("location 30.2492 120.1487", "wait 500", "click rb_sign", "item zfdd_fragment_sign_refreshList 0", "button -1",
                "wait 1500", "click rb_search", "type zfdd_fragment_search_num HZ20261214A", "click zfdd_fragment_search_select", "wait 1500");
        assertTrue(app.top() instanceof TeamActivity);
    }

    /**
     * The last element of the server's records, which is the record a test's commit has just
     * added.
     */
    JsonObject lastRecord() {
        JsonArray records = StandInServer.running.data().getAsJsonArray("records");
        return records.get(records.size() - 1).getAsJsonObject();
    }

    String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /**
     * Opens feedback and requires the upload token to be fetched by then. It picks questions 0 and
     * 2, then takes one landscape and one portrait camera photo.
     */
    void feedbackWithTwoPhotos() throws Exception {
        app.run("click zfdd_activity_team_error", "wait 500");
        assertNotNull(((FeedbackActivity) app.top()).uploadToken);
        app.run("click zfdd_activity_feedback_questions", "item zfdd_dialog_questions_listView 0", "item zfdd_dialog_questions_listView 2");
        Adapter questions = ((AdapterView<?>) app.find("zfdd_dialog_questions_listView")).getAdapter();
        // Numbering follows the order of the picks, not the list positions: item 2 becomes "2.",
        // so two picks give "1.<q0>\r\n2.<q2>\r\n".
        message = "1." + questions.getItem(0) + "\r\n2." + questions.getItem(2) + "\r\n";
        app.run("click zfdd_dialog_questions_ok");
        assertEquals(message, text("zfdd_activity_feedback_msg"));
        for (String size : new String[] {"640x480", "480x640"}) {
            app.run("click zfdd_activity_upload_PhotoandVideo", "wait 300", "click btn_take_photo", "wait 300", "camera " + size);
        }
        assertEquals(2, ((LinearLayout) app.find("zfdd_activity_feedback_show_imageview_layout1")).getChildCount());
    }

    @Test
    public void passCommitsJudgmentZeroStoresTheTeamAndReturnsToMain() throws Exception {
        app.run("click zfdd_activity_team_pass", "wait 1500");
        assertTrue(app.top() instanceof MainActivity);
        JsonObject r = lastRecord();
        // Pass commits judgment "0", against "1" for feedback below.
        assertEquals("0", r.get("cjudgment").getAsString());
        assertEquals("HZ20261214A", r.get("croutecode").getAsString());
        assertEquals("ZJ-2026-0001", r.get("cteamcode").getAsString());
        // The team is also stored locally: the last row of the team table must hold the account,
        // the route code and status "1".
        Cursor c = TeamDatabase.getInstance(app.top()).getReadableDatabase().rawQuery("select account, num, status from team", null);
        assertTrue(c.moveToLast());
        assertEquals(Arrays.asList("inspector1", "HZ20261214A", "1"), Arrays.asList(c.getString(0), c.getString(1), c.getString(2)));
    }

    @Test
    public void feedbackUploadsThePhotosAndCommitsTheirKeys() throws Exception {
        feedbackWithTwoPhotos();
        Start.picture("DCIM/Camera/picked.jpg");
        String empty = Start.picture("DCIM/Camera/empty.jpg");
        // A zero-byte file, so the picker lists it but it holds no image.
        new FileOutputStream(empty).close(); // a picture that does not decode
        ShadowBitmapFactory.setAllowInvalidImageData(false); // to null, as on a device
        app.run("click zfdd_activity_upload_PhotoandVideo", "wait 300", "click btn_pick_photo", "wait 1000",
                "tick photo_picker_grid 1 photo_picker_item_check", "tick photo_picker_grid 2 photo_picker_item_check", "click photo_picker_confirm");
        // Two camera photos plus two picked ones give 4 thumbnails.
        assertEquals(4, ((LinearLayout) app.find("zfdd_activity_feedback_show_imageview_layout1")).getChildCount());
        Throwable[] crash = new Throwable[1];
        // Captures exceptions thrown on any thread while the failed submit runs; the handler is
        // reset to null right after so it does not reach other tests.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        app.run("server down", "click zfdd_activity_feedback_commit", "wait 3000", "cancel", "server up");
        Thread.setDefaultUncaughtExceptionHandler(null);
        assertNull(crash[0]); // the upload of the empty picture fails without a crash
        // The viewer opens on the thumbnails; selecting the empty file's index in imagePaths and
        // removing it leaves three photos.
        app.run("tap index_item", "item show_photo_activity_Gallery " + ((FeedbackActivity) app.top()).imagePaths.indexOf(empty),
                "click show_photo_activity_moveBtn", "click show_photo_activity_backBtn");
        assertEquals(3, ((LinearLayout) app.find("zfdd_activity_feedback_show_imageview_layout1")).getChildCount());
        app.run("click zfdd_activity_feedback_commit", "wait 3000");
        assertTrue(app.top() instanceof PrintDetailsActivity);
        AccountJobsTest.assertOnlyVersionCheckInCleartext();
        JsonObject r = lastRecord();
        assertEquals("1", r.get("cjudgment").getAsString());
        // trim drops the trailing "\r\n" that the dialog adds after the last question.
        assertEquals(message.trim(), r.get("ccomment").getAsString());
        assertEquals("西湖风景名胜区游客中心", r.get("cplace").getAsString());
        JsonArray pictures = r.getAsJsonArray("picatts");
        assertEquals(3, pictures.size());
        // Every stored key is on the upload host and fetching it returns bytes, so the photos were
        // actually uploaded and not just named.
        for (int i = 0; i < 3; i++) {
            String url = pictures.get(i).getAsString();
            assertTrue(url, url.startsWith("http://guideapp-test.cdn.example/"));
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(in.readAllBytes().length > 0);
            }
        }
    }

    @Test
    public void printPreviewShowsTheRecord() throws Exception {
        // Types the message directly instead of choosing questions, then commits.
        app.run("click zfdd_activity_team_error", "wait 500", "type zfdd_activity_feedback_msg 导游未佩戴导游证", "click zfdd_activity_feedback_commit", "wait 1500");
        assertTrue(app.top() instanceof PrintDetailsActivity);
        // Expected order matches the list of ids: place, team code, message, inspector, company,
        // department, and the inspector again for the certificate field.
        assertEquals(Arrays.asList("西湖风景名胜区游客中心", "ZJ-2026-0001", "导游未佩戴导游证", "inspector1", "杭州西湖地接社", "杭州市旅游执法支队", "inspector1"),
                Arrays.asList(text("bluetooh_print_check_place"), text("bluetooh_print_check_teame_number"), text("bluetooh_print_check_abnormal"),
                        text("bluetooh_print_check_person_name"), text("bluetooh_print_check_cCorpName"), text("bluetooh_print_department"),
                        text("bluetooh_print_check_person_certificate")));
        // Checks the format only: a four-digit year, then month, day, hour, minute and second,
        // each followed by its Chinese unit character.
        assertTrue(text("bluetooh_print_check_date").matches("\\d{4}年\\d+月\\d+日 \\d+时\\d+分\\d+秒"));
    }

    /**
     * Commits feedback, confirms the dialog, and turns Bluetooth on with tbtnSwitch. It then runs
     * the given printer step and picks the first device listed in lvDevices.
     */
    void printScreenWithPrinter(String printer) throws Exception {
        app.run("click zfdd_activity_team_error", "wait 500", "type zfdd_activity_feedback_msg 导游未佩戴导游证", "click zfdd_activity_feedback_commit",
                "wait 1500", "click zfdd_dialog_condition_ok", "click tbtnSwitch");
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        app.run(printer, "item lvDevices 0");
    }

    byte[] printed() throws Exception {
        // The shadow socket's sink yields the bytes the app wrote to the socket's output stream.
        // available() gives the size, and read is skipped when nothing was written.
        InputStream sink = shadowOf(PrintControlActivity.socket).getOutputStreamSink();
        byte[] got = new byte[sink.available()];
        if (got.length > 0) sink.read(got);
        return got;
    }

    @Test
    public void bluetoothPrintSendsTheTicket() throws Exception {
        printScreenWithPrinter("printer PT-200 00:11:22:33:44:55");
        assertEquals("已打印订单", ShadowToast.getTextOfLatestToast());
        byte[] got = printed();
        byte[] ticket = AppConfig.currentRecord.buildReport().getBytes("GB2312");
        // The frame is a 2-byte prefix, the GB2312 ticket, and a 1-byte line feed, so a 100-byte
        // ticket arrives as 103 bytes.
        assertEquals(2 + ticket.length + 1, got.length);
        // 0x1B 0x40 is the ESC @ printer-initialise command from ESC/POS, and 0x0A is the trailing
        // line feed.
        assertEquals(Arrays.asList((byte) 0x1B, (byte) 0x40, (byte) 0x0A), Arrays.asList(got[0], got[1], got[got.length - 1]));
        assertEquals(new String(ticket, "GB2312"), new String(got, 2, ticket.length, "GB2312"));
        app.run("click tbtnSwitch");
        // A second tap on the switch turns the adapter off again.
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    @Test
    public void cancelledPrintStopsWithOnlyTheCancelMessage() throws Exception {
        // The same path, but with a printer step that ends in "busy".
        printScreenWithPrinter("printer PT-200 00:11:22:33:44:55 busy");
        int toasts = ShadowToast.shownToastCount();
        app.run("cancel", "wait 3000");
        assertEquals("打印取消！错误代码：null", ShadowToast.getTextOfLatestToast());
        // Counting toasts shows that cancel produces exactly one message and no second success or
        // failure toast.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(0, printed().length);
    }

    @Test
    public void photoViewerShowsAndRemovesTheChosenPhotos() throws Exception {
        feedbackWithTwoPhotos();
        // Copied before the viewer runs, so the comparison below is against the original paths.
        ArrayList<String> paths = new ArrayList<>(((FeedbackActivity) app.top()).imagePaths);
        app.run("tap index_item");
        ShowPhotoActivity viewer = (ShowPhotoActivity) app.top();
        assertEquals(2, ((Gallery) app.find("show_photo_activity_Gallery")).getCount());
        ImageView shown = (ImageView) app.find("show_photo_activity_imageView");
        app.run("item show_photo_activity_Gallery 1");
        // The second photo was taken at 480x640, so a width of 480 shows the selected item is
        // displayed.
        assertEquals(480, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
        app.run("click show_photo_activity_moveBtn");
        // Removing the selected item 1 leaves only the first path in the viewer's list.
        assertEquals(paths.subList(0, 1), viewer.imageUrls);
        app.run("item show_photo_activity_Gallery 0");
        // Calls the gallery's focus listener directly with hasFocus true. The displayed bitmap
        // must not be recycled afterwards.
        viewer.findViewById(R.id.show_photo_activity_Gallery).getOnFocusChangeListener().onFocusChange(null, true);
        assertFalse(((BitmapDrawable) shown.getDrawable()).getBitmap().isRecycled());
        app.run("click show_photo_activity_moveBtn");
        // Removing the last photo closes the viewer and returns to FeedbackActivity with no
        // thumbnails.
        assertTrue(app.top() instanceof FeedbackActivity);
        assertEquals(0, ((LinearLayout) app.find("zfdd_activity_feedback_show_imageview_layout1")).getChildCount());
        app.run("click zfdd_activity_feedback_commit", "wait 1500");
        assertTrue(app.top() instanceof PrintDetailsActivity);
        // A commit with no photos stores an empty picatts array.
        assertEquals(0, lastRecord().getAsJsonArray("picatts").size());
    }
}
