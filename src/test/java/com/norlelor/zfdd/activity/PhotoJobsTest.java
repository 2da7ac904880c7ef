/*
 * Exercises the media paths of the enforcement record screens: the photo picker with its albums,
 * camera cell and selection limit; holding the shoot button to record video; and the upload
 * chooser and photo viewer. Pictures are placed with Start.picture and photos taken with the
 * "camera" command, then counts are read through the adapters of the grids and lists by id. The
 * shared app field is set by loggedIn, which count then reads.
 */
package com.norlelor.zfdd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.norlelor.zfdd.Start;
import com.norlelor.zfdd.filter.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.norlelor.zfdd.AppTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import standin.StandInServer;

/** The photo picker (albums, limit, camera cell) and the video recorder. */
@RunWith(AppTestRunner.class)
public class PhotoJobsTest {
    Start app;

    /**
     * Counts through the adapter, so items not yet laid out are included.
     */
    int count(String id) {
        return ((AdapterView<?>) app.find(id)).getAdapter().getCount();
    }

    Start loggedIn() throws Exception {
        // Cleared before launch so records kept in a static field from another test do not change
        // what the record list shows.
        AppConfig.historyRecords = null;
        app = Start.launch();
        app.login("inspector1", "Insp2024x");
        return app;
    }

    @Test
    public void pickerShowsAlbumsKeepsTheLimitAndTakesPhotos() throws Exception {
        loggedIn();
        JsonArray photos = StandInServer.running.data().getAsJsonArray("records").get(0).getAsJsonObject().getAsJsonArray("picatts");
        for (int i = 0; i < 5; i++) photos.add(photos.get(0)); // 7 photos: the picker may add 2
        // Two pictures under DCIM/Camera and one under Pictures/Screenshots give the all-images
        // album plus one album per folder, three in all.
        Start.picture("DCIM/Camera/a.jpg");
        Start.picture("DCIM/Camera/b.jpg");
        Start.picture("Pictures/Screenshots/c.png");
        app.run("click rb_record", "wait 1000", "item zfdd_fragment_record_refreshList 0", "wait 1000",
                "click zfdd_activity_enforce_upload_PhotoandVideo", "wait 300", "click btn_pick_photo", "wait 1000");
        assertEquals(1 + 3, count("photo_picker_grid")); // camera cell, two JPEGs and a PNG
        AdapterView<?> albums = (AdapterView<?>) app.find("photo_picker_album_list");
        assertEquals(3, albums.getAdapter().getCount());
        // The album order is not fixed, so the Camera album is picked at whichever of positions 1
        // and 2 holds it.
        app.run("click photo_picker_album_name", "item photo_picker_album_list " + ("Camera".equals(
                ((com.norlelor.zfdd.inspection.model.ItemGroup) albums.getAdapter().getItem(1)).getTitle()) ? 1 : 2));
        assertEquals(2, count("photo_picker_grid")); // no camera cell outside the all-images album
        assertEquals("Camera", ((TextView) app.find("photo_picker_album_name")).getText().toString());
        // Back in the all-images album, item 0 is the camera cell; the photo taken is appended,
        // bringing the record to 8.
        app.run("click photo_picker_album_name", "item photo_picker_album_list 0", "item photo_picker_grid 0", "camera", "wait 300");
        assertEquals(8, count("zfdd_activity_enforce_photo_gridview"));
        String shot = (String) ((AdapterView<?>) app.find("zfdd_activity_enforce_photo_gridview")).getAdapter().getItem(7);
        assertTrue(new File(shot).length() > 0);

        app.run("click zfdd_activity_enforce_upload_PhotoandVideo", "wait 300", "click btn_pick_photo", "wait 1000",
                "tick photo_picker_grid 1 photo_picker_item_check", "tick photo_picker_grid 2 photo_picker_item_check");
        assertEquals(1, ((PhotoPickerActivity) app.top()).photoAdapter.getSelectedPhotos().size()); // 9 - 8 = 1
        // The toast shows the remaining limit, 1, from the second tick refused.
        assertEquals(app.top().getString(R.string.photos_max, 1), ShadowToast.getTextOfLatestToast());
        app.run("click photo_picker_confirm");
        // Confirming adds the one selected photo, reaching 9.
        assertEquals(9, count("zfdd_activity_enforce_photo_gridview"));
    }

    @Test
    public void holdingTheShootButtonRecordsAVideo() throws Exception {
        loggedIn();
        app.run("click rb_record", "wait 1000", "click fragmentRecord_insertnewrecord", "click insert_record_upload_PhotoandVideo",
                "wait 300", "click btn_take_video", "wait 300");
        GetVideoActivity video = (GetVideoActivity) app.top();
        ShadowToast.reset();
        // A 400 ms hold is too short.
        app.run("press shoot_button 400");
        assertEquals("\u89C6\u9891\u5F55\u5236\u65F6\u95F4\u592A\u77ED", ShadowToast.getTextOfLatestToast()); // too short: said so
        assertFalse(video.recorderView.getRecordFile().exists()); // and deleted
        // A 2600 ms hold records long enough to finish with RESULT_OK and return the file path
        // under "path".
        app.run("press shoot_button 2600");
        assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());
        String path = shadowOf(video).getResultIntent().getStringExtra("path");
        assertEquals(video.recorderView.getRecordFile().getAbsolutePath(), path);
        assertTrue(path.endsWith(".mp4") && new File(path).exists());
    }

    @Test
    public void chooserCancelsAndTheViewerShowsThePhotoLeftAfterARemoval() throws Exception {
        loggedIn();
        app.run("click rb_record", "wait 1000", "click fragmentRecord_insertnewrecord");
        // Three photos whose widths differ, so the one shown can be told apart.
        for (String size : new String[] {"330x220", "220x330", "400x300"}) {
            app.run("click insert_record_upload_PhotoandVideo", "wait 300", "click btn_take_photo", "wait 300", "camera " + size);
        }
        // Cancel in the chooser must close it and leave InsertRecordActivity on top.
        app.run("click insert_record_upload_PhotoandVideo", "wait 300", "click btn_cancel", "wait 300");
        assertTrue(app.top() instanceof InsertRecordActivity);
        // Copied before the viewer removes photos, since selectedPhotoPaths is static and may
        // change with them.
        ArrayList<String> paths = new ArrayList<>(InsertRecordActivity.selectedPhotoPaths);
        // Item 2, the 400x300 photo, is selected and then removed.
        app.run("tap index_item", "wait 300", "item show_photo_activity_Gallery 2", "click show_photo_activity_moveBtn");
        ShowPhotoActivity viewer = (ShowPhotoActivity) app.top();
        ImageView shown = (ImageView) app.find("show_photo_activity_imageView");
        assertEquals(220, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth()); // the last photo left
        app.run("click show_photo_activity_moveBtn");
        // A second removal leaves only the first photo, so the viewer shows the 330-wide image.
        assertEquals(paths.subList(0, 1), viewer.imageUrls);
        assertEquals(330, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }
}
