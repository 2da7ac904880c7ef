/*
 * Covers the main screen after login: its first-run overlay, bottom tabs, title menu and Back,
 * order-number search into TeamActivity, QR scans from the camera and at login, and guide lookup
 * behind device activation. QR pictures are built in-process with ZXing, written to a temp PNG,
 * and handed over through the "camera.image" system property; payloads are a key followed by the
 * JSON enciphered with that key. The @After hook clears that property and the static AppConfig
 * scan and search fields so one test's state does not reach the next.
 */
package com.norlelor.zfdd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.norlelor.common.util.AppVersionUtils;
import com.norlelor.zfdd.Start;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.fragment.PersonalCenterFragment;
import com.norlelor.zfdd.fragment.RecordFragment;
import com.norlelor.zfdd.fragment.TodayTeamFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.norlelor.zfdd.AppTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import security.crypto.HashUtil;

/** The main screen's jobs from the start command: tabs, menu, overlay, Back; order search; QR scans; guide lookup. */
@RunWith(AppTestRunner.class)
public class MainJobsTest {
    @After
    public void reset() {
        System.clearProperty("camera.image");
        AppConfig.scannerType = null;
        AppConfig.searchNum = null;
    }

    static String text(Start app, String id) {
        return ((TextView) app.find(id)).getText().toString();
    }

    /** The QR payload: 4-character key, then the JSON enciphered with it by the project's cipher. */
    static String payload(String key, String json) {
        // Example: key "x9Zq" with the route JSON gives "x9Zq" followed by the digest of that JSON
        // under the same key.
        return key + HashUtil.digest(json, key);
    }

    /** A QR picture (PNG file) of the text, for the camera stand-in. */
    static String qr(String text) throws Exception {
        // Dark modules become RGB 0 and light ones 0xffffff over the full 300 by 300 grid; the
        // temp file's path is what the property takes.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        File f = File.createTempFile("qrcode", ".png");
        ImageIO.write(img, "png", f);
        return f.getPath();
    }

    Start login() throws Exception {
        Start app = Start.launch();
        app.login("inspector1", "Insp2024x");
        return app;
    }

    @Test
    public void mainScreenTabsMenuOverlayAndBack() throws Exception {
        Start app = login();
        MainActivity main = (MainActivity) app.top();
        assertEquals("单号查询", text(app, "zfdd_widget_title_new_title"));
        // The teaching overlay shows on first use; closing it stores first=false in "conf", so it
        // is not shown again.
        assertEquals(View.VISIBLE, app.find("fl_image_teach_first").getVisibility());
        app.run("click ib_image_teach_first");
        assertEquals(View.GONE, app.find("fl_image_teach_first").getVisibility());
        assertFalse(main.getSharedPreferences("conf", 0).getBoolean("first", true));

        app.run("click rb_team");
        assertEquals("今日团队", text(app, "zfdd_widget_title_new_title"));
        // Each tab swaps the fragment in R.id.simple_fragment and sets the title.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.simple_fragment) instanceof TodayTeamFragment);
        app.run("click rb_record");
        assertEquals("执法记录", text(app, "zfdd_widget_title_new_title"));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.simple_fragment) instanceof RecordFragment);
        app.run("click rb_search", "click zfdd_widget_title_new_rightButton");
        ListView menu = (ListView) app.find("lvGroup");
        assertEquals(3, menu.getCount());
        // Row 0's view is passed back in as the convertView for row 1, so the adapter must rebind
        // its text rather than keep row 0's.
        View row = menu.getAdapter().getView(0, null, menu);
        assertEquals("单号查询", ((TextView) menu.getAdapter().getView(1, row, menu).findViewById(R.id.mQQ)).getText().toString()); // row 0 recycled
        app.run("item lvGroup 2");
        assertEquals("个人中心", text(app, "zfdd_widget_title_new_title"));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.simple_fragment) instanceof PersonalCenterFragment);
        app.run("click zfdd_widget_title_new_rightButton", "item lvGroup 1");
        assertEquals("单号查询", text(app, "zfdd_widget_title_new_title"));

        app.run("back");
        // Back on the main screen finishes the activity directly.
        assertTrue(main.isFinishing());
    }

    @Test
    public void orderSearchShowsTeamItineraryAndGuides() throws Exception {
        Start app = login();
        // Searching with an empty number is refused locally with the select checkFailure string.
        app.run("type zfdd_fragment_search_num", "click zfdd_fragment_search_select");
        assertEquals(app.top().getString(R.string.zfdd_activity_select_checkFailure), ShadowToast.getTextOfLatestToast());
        app.run("type zfdd_fragment_search_num NOPE-1", "click zfdd_fragment_search_select", "wait 1000");
        // An unknown number keeps the user on MainActivity with the not-found toast.
        assertEquals("没有找到该团队", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof MainActivity);

        app.run("type zfdd_fragment_search_num HZ20261214A", "click zfdd_fragment_search_select", "wait 1000");
        assertTrue(app.top() instanceof TeamActivity);
        assertEquals("单号:HZ20261214A", text(app, "zfdd_widget_title_title"));
        assertEquals("ZJ-2026-0001", text(app, "zfdd_fragment_team_cteamcode"));
        assertEquals("G7501", text(app, "zfdd_fragment_team_cbgnvehicle"));
        assertEquals("G7520", text(app, "zfdd_fragment_team_cendvehicle"));
        assertEquals("杭州旅游车队", text(app, "zfdd_fragment_team_cmotorcade"));
        assertEquals(3, ((ListView) app.find("zfdd_fragment_route_listView")).getCount());
        app.run("page zfdd_activity_team_viewPager 2", "wait 1000");
        assertEquals("张导", text(app, "zfdd_fragment_guide_cguide"));
        assertEquals("D-3301-000111", text(app, "zfdd_fragment_guide_cguidecode"));
        BitmapDrawable avatar = (BitmapDrawable) ((ImageView) app.find("zfdd_fragment_guide_image")).getDrawable();
        // The guide's picture is loaded from the server, and its width shows the decoded image
        // reached the view.
        assertEquals(16, avatar.getBitmap().getWidth());
    }

    @Test
    public void cameraScanOfRouteCodeOpensTeam() throws Exception {
        Start app = login();
        // The JSON is enciphered under a different key from the one in front, so the scan is
        // rejected and MainActivity stays on top.
        System.setProperty("camera.image", qr("x9Zq" + HashUtil.digest("{\"routecode\":\"HZ20261214B\"}", "othr")));
        app.run("click cameraButton", "wait 1000");
        assertTrue(app.top() instanceof MainActivity);
        System.setProperty("camera.image", qr(payload("x9Zq", "{\"routecode\":\"HZ20261214B\"}")));
        app.run("click cameraButton", "wait 1000");
        assertTrue(app.top() instanceof TeamActivity);
        assertEquals("ZJ-2026-0002", text(app, "zfdd_fragment_team_cteamcode"));
    }

    @Test
    public void offlineScanAtLoginShowsTeamGuideAndAgency() throws Exception {
        Start app = Start.launch();
        System.setProperty("camera.image", qr(payload("Qa7w", "{\"routecode\":\"HZ20261214A\",\"guide\":\"张导\",\"travel\":\"上海春风旅行社\"}")));
        // The offline scan is reached from the login screen without logging in, and shows the
        // fields read from the QR alone.
        app.run("wait 3000", "click zfdd_activity_login_off_line_scan", "wait 500");
        assertTrue(app.top() instanceof OffLineScanActivity);
        assertEquals("HZ20261214A", text(app, "zfdd_activity_off_line_team_number"));
        assertEquals("张导", text(app, "zfdd_activity_off_line_guide_name"));
        assertEquals("上海春风旅行社", text(app, "zfdd_activity_off_line_travelagency"));
    }

    @Test
    public void guideLookupIsLockedUntilActivated() throws Exception {
        Start app = login();
        String device = AppVersionUtils.getDeviceImei(app.top());
        // The activation code is the device id in JSON, enciphered under "IME" with no key prefix.
        System.setProperty("camera.image", qr(HashUtil.digest("{\"active\":\"" + device + "\"}", "IME")));
        app.run("click zfdd_widget_title_new_rightButton", "item lvGroup 0", "wait 1000");
        assertEquals("设备未授权", ShadowToast.getTextOfLatestToast()); // the licence server refuses
        // A refused activation leaves the title on order search and isActive unset in the "IME"
        // preferences.
        assertEquals("单号查询", text(app, "zfdd_widget_title_new_title"));
        assertFalse(app.top().getSharedPreferences("IME", 0).getBoolean("isActive", false));

        app = Start.launch();
        // Setting isActive directly unlocks menu item 0, which then opens the guide and leader
        // search.
        app.run("pref IME isActive true");
        app.login("inspector1", "Insp2024x");
        app.run("click zfdd_widget_title_new_rightButton", "item lvGroup 0");
        assertEquals("导游领队", text(app, "zfdd_widget_title_new_title"));
        app.run("type zfdd_fragment_search_num_leading D-3301-000111", "click zfdd_fragment_search_select_leading", "wait 1000");
        assertTrue(app.top() instanceof GuideLeaderActivity);
        GuideLeaderActivity guide = (GuideLeaderActivity) app.top();
        // baseInfos holds one single-entry map per field; entries 8 and 9 carry the permit's place
        // and date of issue.
        assertEquals(13, guide.baseInfos.size());
        assertEquals("{港澳通行证签发地=杭州}", guide.baseInfos.get(8).toString());
        assertEquals("{港澳通行证发证日期=2019-08-15}", guide.baseInfos.get(9).toString());
        assertEquals(3, ((ListView) app.find("guideList")).getCount());
        assertEquals(4, ((ListView) app.find("leaderList")).getCount());
    }
}
