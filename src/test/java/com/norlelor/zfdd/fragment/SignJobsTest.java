/*
 * Tests sign-in from the main screen: places listed within a radius of the set location, changing
 * the radius, and signing in from the list or from an address search. It also covers the
 * nearby-team list with refresh and a server error, and the rule that team actions need a sign-in
 * first. @Before clears static lists in MainActivity and InsertAddressActivity, plus AppConfig's
 * location, radius and signed-in flag, so no test inherits another's fix or sign-in. Sign-ins are
 * checked through the last entry of the server's "signs" array and through AppConfig.
 */
package com.norlelor.zfdd.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norlelor.zfdd.Start;
import com.norlelor.zfdd.activity.FeedbackActivity;
import com.norlelor.zfdd.activity.InsertAddressActivity;
import com.norlelor.zfdd.activity.MainActivity;
import com.norlelor.zfdd.activity.TeamActivity;
import com.norlelor.zfdd.filter.AppConfig;
import com.norlelor.zfdd.inspection.model.GeoPoint;
import com.stay.pull.lib.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.norlelor.zfdd.AppTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Sign-in at a place near the fix, address search, nearby teams, enforcement once signed in. */
@RunWith(AppTestRunner.class)
public class SignJobsTest {
    /**
     * Script step with latitude first and longitude second, the reverse of
     * AppConfig.currentLocation's {longitude, latitude} order.
     */
    static final String AT_T0001 = "location 30.2492 120.1487";
    Start app;

    @Before
    public void login() throws Exception {
        MainActivity.nearbyPlaces = MainActivity.nearbyTeams = MainActivity.locationList = InsertAddressActivity.searchResults = null;
        AppConfig.currentLocation = null;
        AppConfig.radius = 5;
        AppConfig.signedIn = false;
        app = Start.launch();
        app.login("inspector1", "Insp2024x");
    }

    ListAdapter list(String id) {
        return ((ListView) app.find(id)).getAdapter();
    }

    /**
     * The newest sign-in the server stored.
     */
    JsonObject lastSign() {
        JsonArray signs = StandInServer.running.data().getAsJsonArray("signs");
        return signs.get(signs.size() - 1).getAsJsonObject();
    }

    /**
     * Checks both the stored strings and AppConfig, which holds {longitude, latitude} to within
     * 1e-9.
     */
    void assertSignedAtDuanqiao() {
        assertEquals("120.152", lastSign().get("longitude").getAsString());
        assertEquals("30.259", lastSign().get("latitude").getAsString());
        assertArrayEquals(new double[] {120.152, 30.259}, AppConfig.currentLocation, 1e-9);
        assertTrue(AppConfig.signedIn);
    }

    @Test
    public void signTabListsPlacesWithinRadiusAndSignsIn() throws Exception {
        app.run("click rb_sign");
        // With no location set yet, the sign tab reports that positioning failed.
        assertEquals("定位不成功，请稍后再试", ShadowToast.getTextOfLatestToast());
        // Switching to search and back reloads the sign list with the new fix.
        app.run(AT_T0001, "wait 500", "click rb_search", "click rb_sign");
        assertEquals(5 + 1, list("zfdd_fragment_sign_refreshList").getCount()); // places within 5 km, and the footer
        app.run("click zfdd_fragment_sign_minus");
        for (int i = 0; i < 6; i++) app.run("click zfdd_fragment_sign_plus");
        // One minus and six plus from the starting 5 give 5 - 1 + 6 = 10, so each tap moves the
        // radius by 1.
        assertEquals("10", ((EditText) app.find("zfdd_fragment_sign_distance")).getText().toString());
        // Applying the radius and switching tabs reloads the list: 8 places within 10 km, plus the
        // footer.
        app.run("click zfdd_fragment_sign_button", "wait 500", "click rb_search", "click rb_sign");
        assertEquals(8 + 1, list("zfdd_fragment_sign_refreshList").getCount());
        // Item 1 is a place row because the footer is at the end, and the positive button confirms
        // the sign-in.
        app.run("item zfdd_fragment_sign_refreshList 1", "button -1", "wait 1500");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("断桥残雪", lastSign().get("elementname").getAsString());
        assertSignedAtDuanqiao();
    }

    @Test
    public void addressSearchListsThatSearchAndSignsInThere() throws Exception {
        // The bottom label opens address search; a one-character query returns a list led by the
        // expected place.
        app.run(AT_T0001, "wait 500", "click rb_sign", "click lableBottomTextView", "type et_address 寺", "click btn_address", "wait 500");
        assertEquals("灵隐寺", ((GeoPoint) list("address_ListView_search").getItem(0)).getTitle());
        app.run("type et_address 断桥", "click btn_address", "wait 500");
        // A second search replaces the earlier results rather than adding to them.
        assertEquals(1, list("address_ListView_search").getCount());
        assertEquals("断桥残雪", ((GeoPoint) list("address_ListView_search").getItem(0)).getTitle());
        app.run("item address_ListView_search 0", "button -1", "wait 1500");
        assertTrue(app.top() instanceof MainActivity);
        assertSignedAtDuanqiao();
    }

    @Test
    public void nearbyTeamsRefreshAndOpen() throws Exception {
        // At this fix, radius 5 finds one team today.
        app.run("location 30.1762 120.0958", "wait 500", "click rb_team", "wait 1000");
        PullToRefreshListView teams = (PullToRefreshListView) app.find("zfdd_fragment_todayteam_refreshList");
        assertEquals(1, teams.getRefreshableView().getAdapter().getCount());
        // The radius is changed directly in AppConfig, and the next pull uses it, finding 2 teams.
        AppConfig.radius = 10;
        app.run("pull zfdd_fragment_todayteam_refreshList", "wait 1000");
        assertEquals(2, teams.getRefreshableView().getAdapter().getCount());
        // Removing "teams" from the server data makes the next team request fail with a
        // server-error toast. It is put back straight after so later requests work.
        JsonElement saved = StandInServer.running.data().remove("teams");
        app.run("pull zfdd_fragment_todayteam_refreshList", "wait 1000");
        StandInServer.running.data().add("teams", saved);
        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, ((ViewGroup) teams).getChildAt(0).getVisibility()); // the refresh header
        // The failed refresh kept the list, so item 0 still opens its team.
        app.run("item zfdd_fragment_todayteam_refreshList 0", "wait 1500");
        assertTrue(app.top() instanceof TeamActivity);
        assertEquals("单号:HZ20261214A", ((TextView) app.find("zfdd_widget_title_title")).getText().toString());
    }

    @Test
    public void teamButtonsAnswerOnceSignedIn() throws Exception {
        String search = "type zfdd_fragment_search_num HZ20261214A";
        // Without a sign-in, pass only shows the sign-in-first toast and stays on the team screen.
        app.run(search, "click zfdd_fragment_search_select", "wait 1500", "click zfdd_activity_team_pass");
        assertEquals("请先签到，后执法", ShadowToast.getTextOfLatestToast());
        // Signs in at the first listed place, then reopens the same team.
        app.run("wait 1500", AT_T0001, "wait 500", "click rb_sign", "item zfdd_fragment_sign_refreshList 0", "button -1", "wait 1500");
        app.run(search, "click zfdd_fragment_search_select", "wait 1500", "click zfdd_activity_team_error", "wait 500");
        assertTrue(app.top() instanceof FeedbackActivity);
        // Once signed in, feedback opens and pass returns to MainActivity.
        app.run("back", "click zfdd_activity_team_pass");
        assertTrue(app.top() instanceof MainActivity);
        assertNotEquals("请先签到，后执法", ShadowToast.getTextOfLatestToast());
    }
}
