package com.norlelor.zfdd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norlelor.zfdd.Start;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.filter.TeamDatabase;
import com.stay.pull.lib.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.norlelor.zfdd.AppTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Enforcement history, record detail with rectification photos, new record. */
@RunWith(AppTestRunner.class)
public class RecordJobsTest {
    /**
     * Harness instance, created fresh in login before every test and used by every helper below.
     */
    Start app;

    @Before
    public void login() throws Exception {
        // Dropping cached history and setting judgmentFilter to -1 starts each test with an
        // unfiltered list; the first history assertion expects both passing and failing rows under
        // this value.
        AppConfig.historyRecords = null;
        AppConfig.judgmentFilter = -1;
        // The window runs from 30 days ago to today, which is why the initial list holds exactly
        // three rows.
        AppConfig.dateRange = new String[] {TeamDatabase.getDateDaysAgo(30), TeamDatabase.getDateDaysAgo(0)};
        // Stored as {longitude, latitude}, the same order SignJobsTest asserts on
        // AppConfig.currentLocation.
        AppConfig.currentLocation = new double[] {120.1487, 30.2492};
        app = Start.launch();
        app.login("inspector1", "Insp2024x");
        // Every test starts on the record tab, with one second allowed for the first history
        // request to fill the list.
        app.run("click rb_record", "wait 1000");
    }

    /**
     * Joins each row's text1 with a trailing ';', so two rows give "A;B;"; split(";") drops the
     * final empty piece, so its length equals the row count. Each row view is inflated fresh
     * because convertView is null.
     */
    String rows() {
        AdapterView<?> list = ((PullToRefreshListView) app.find("zfdd_fragment_record_refreshList")).getRefreshableView();
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            s.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(android.R.id.text1)).getText()).append(';');
        }
        return s.toString();
    }

    String text(String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /**
     * Linear scan of the server's records that returns the first one whose field, read as a
     * string, equals value, or null when none matches.
     */
    JsonObject record(String field, String value) {
        for (JsonElement e : StandInServer.running.data().getAsJsonArray("records")) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void historyListsFiltersAndRefreshes() throws Exception {
        assertEquals("ZJ-2026-0001  不通过;ZJ-2026-0002  通过;宁波海港旅行社  不通过;", rows()); // the 45-day-old one is outside
        // The "today" condition leaves only the first record.
        app.run("click zfdd_widget_title_new_rightButton", "click zfdd_dialog_condition_today", "click zfdd_dialog_condition_ok", "wait 1000");
        assertEquals("ZJ-2026-0001  不通过;", rows());
        // The "week" condition combined with "pass" leaves only the passing record.
        app.run("click zfdd_widget_title_new_rightButton", "click zfdd_dialog_condition_week", "click zfdd_dialog_condition_pass",
                "click zfdd_dialog_condition_ok", "wait 1000");
        assertEquals("ZJ-2026-0002  通过;", rows());
        // Pull-to-refresh lists all three rows again, so a refresh does not keep the week/pass
        // condition chosen in the dialog.
        app.run("pull zfdd_fragment_record_refreshList", "wait 1000");
        assertEquals(3, rows().split(";").length);
        // Requests fail while down is set; it is cleared straight after the wait so later steps
        // reach the server.
        StandInServer.running.down = true;
        app.run("pull zfdd_fragment_record_refreshList", "wait 1500");
        StandInServer.running.down = false;
        // Child 0 of the pull-to-refresh view is its refresh header.
        View header = ((ViewGroup) app.find("zfdd_fragment_record_refreshList")).getChildAt(0);
        assertEquals(View.GONE, header.getVisibility()); // the failed request ended the refresh
        // The failed refresh keeps the three rows that were already loaded.
        assertEquals(3, rows().split(";").length);
    }

    @Test
    public void recordDetailSubmitsRectificationPhotos() throws Exception {
        // Row 0 is the failing record, so its detail screen offers rectification upload.
        app.run("item zfdd_fragment_record_refreshList 0", "wait 1000");
        // All six fields are joined with spaces so that one comparison covers the whole header.
        assertEquals("不通过 1.导游未佩戴导游证 ZJ-2026-0001 杭州西湖地接社 张导 HZ20261214A", text("zfdd_activity_enforce_status") + " "
                + text("zfdd_activity_enforce_statusMSG") + " " + text("zfdd_activity_enforce_cteamcode") + " " + text("zfdd_activity_enforce_ccorpname")
                + " " + text("zfdd_activity_enforce_cguide") + " " + text("zfdd_activity_enforce_num"));
        // The record starts with two stored photos.
        assertEquals(2, ((AdapterView<?>) app.find("zfdd_activity_enforce_photo_gridview")).getAdapter().getCount());
        // Places files where the photo picker looks; grid items 1 and 2 in the picker are then
        // these two new pictures.
        Start.picture("DCIM/Camera/fix1.jpg");
        Start.picture("Pictures/fix2.png");
        // The first submit runs with the server down, "cancel" is sent after it fails, and only
        // then does the server come back for the second submit.
        app.run("click zfdd_activity_enforce_upload_PhotoandVideo", "wait 300", "click btn_pick_photo", "wait 1000",
                "tick photo_picker_grid 1 photo_picker_item_check", "tick photo_picker_grid 2 photo_picker_item_check",
                "click photo_picker_confirm", "server down", "click zfdd_activity_enforce_PhotoandVideo", "wait 3000", "cancel",
                "server up", "click zfdd_activity_enforce_PhotoandVideo", "wait 3000"); // a second tap after a failed upload
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        JsonArray photos = record("uuid", "R0001").getAsJsonArray("picatts");
        // Two stored photos plus two uploaded give 4, and index 0 is still the first original, so
        // the uploads go after the existing entries.
        assertEquals(4, photos.size());
        assertEquals("http://guideapp-test.cdn.example/record-0001-1.png", photos.get(0).getAsString());
        // A successful submit leaves the detail screen and returns to MainActivity.
        assertTrue(app.top() instanceof MainActivity);

        // no new photos: the one removed in the viewer leaves the record
        app.run("item zfdd_fragment_record_refreshList 0", "wait 1000", "item zfdd_activity_enforce_photo_gridview 1", "wait 300",
                "click show_photo_activity_moveBtn", "click show_photo_activity_backBtn", "wait 300",
                "click zfdd_activity_enforce_PhotoandVideo", "wait 1500");
        // The list was [orig1, orig2, up1, up2]. Removing grid item 1 takes out orig2 and leaves
        // [orig1, up1, up2], which is why index 1 is now an uploaded key.
        photos = record("uuid", "R0001").getAsJsonArray("picatts");
        assertEquals(3, photos.size());
        assertEquals("http://guideapp-test.cdn.example/record-0001-1.png", photos.get(0).getAsString());
        assertTrue(photos.get(1).getAsString().matches("http://guideapp-test.cdn.example/[0-9a-f-]{36}")); // an uploaded one

        // a network failure keeps the screen and its input
        app.run("item zfdd_fragment_record_refreshList 0", "wait 1000", "item zfdd_activity_enforce_photo_gridview 0", "wait 300",
                "click show_photo_activity_moveBtn", "click show_photo_activity_backBtn", "wait 300");
        // Grid item 0 was removed in the viewer just before, so this submit would shrink the list
        // from 3 to 2.
        StandInServer.running.down = true;
        app.run("click zfdd_activity_enforce_PhotoandVideo", "wait 1500");
        StandInServer.running.down = false;
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("提交失败！"));
        assertTrue(app.top() instanceof EnforceActivity);
        // Three stored photos minus the one removed in the viewer leaves 2 in the grid, and the
        // failed submit did not reset it.
        assertEquals(2, ((AdapterView<?>) app.find("zfdd_activity_enforce_photo_gridview")).getAdapter().getCount());
        app.run("click zfdd_activity_enforce_PhotoandVideo", "wait 1500");
        // The retry on the same screen commits the reduced list.
        assertEquals(2, record("uuid", "R0001").getAsJsonArray("picatts").size());
    }

    /**
     * Opens the new-record form, fills every text field, and picks one gallery photo. Callers then
     * add or remove photos before submitting.
     */
    void fillNewRecord() throws Exception {
        app.run("click fragmentRecord_insertnewrecord", "type insert_record_travelagencyname 杭州青年旅行社", "type insert_record_travelmun 25",
                "type insert_record_tourguide 王导", "type insert_record_tourguidecode D-3301-000444",
                "type insert_record_enforcement_content 3.未按合同安排行程");
        Start.picture("DCIM/Camera/scene.jpg");
        app.run("click insert_record_upload_PhotoandVideo", "wait 300", "click btn_pick_photo", "wait 1000",
                "tick photo_picker_grid 1 photo_picker_item_check", "click photo_picker_confirm");
    }

    @Test
    public void newRecordWithPhotoIsListed() throws Exception {
        fillNewRecord();
        // Adds a 640x360 camera shot next to the picked photo, giving two thumbnails.
        app.run("click insert_record_upload_PhotoandVideo", "wait 300", "click btn_take_photo", "wait 300", "camera 640x360", "wait 300");
        assertEquals(2, ((ViewGroup) app.find("show_imageview_layout")).getChildCount());
        // The same fail-then-retry pattern as the rectification upload: a dropped first submit
        // must not stop the second from going through.
        app.run("server down", "click insert_record_ok", "wait 3000", "cancel", "server up", "click insert_record_ok", "wait 3000");
        assertTrue(app.top() instanceof MainActivity);
        // The new record is appended at the end of the history list, with the failing label.
        assertTrue(rows().endsWith("杭州青年旅行社  不通过;"));
        JsonObject r = record("corpname", "杭州青年旅行社");
        // dlawcheck must equal today's date as TeamDatabase.getDateDaysAgo(0) formats it, so the
        // app stamps the check date itself.
        assertEquals("25 王导 D-3301-000444 3.未按合同安排行程 " + TeamDatabase.getDateDaysAgo(0), r.get("iguest").getAsString() + " "
                + r.get("cguidename").getAsString() + " " + r.get("cguidecode").getAsString() + " " + r.get("ccomment").getAsString()
                + " " + r.get("dlawcheck").getAsString());
        // Both the picked photo and the camera shot are uploaded.
        assertEquals(2, r.getAsJsonArray("picatts").size());
    }

    @Test
    public void newRecordSubmitsAfterTheViewerRemovedEveryPhoto() throws Exception {
        fillNewRecord();
        ((View) app.find("index_item").getParent()).performClick(); // the thumbnail
        // Clicking the thumbnail's parent opened the viewer; moveBtn there removes the only photo,
        // and the record must still submit with an empty picatts array.
        app.run("wait 300", "click show_photo_activity_moveBtn", "wait 300", "click insert_record_ok", "wait 1500");
        assertTrue(app.top() instanceof MainActivity);
        assertEquals(0, record("corpname", "杭州青年旅行社").getAsJsonArray("picatts").size());
    }
}
