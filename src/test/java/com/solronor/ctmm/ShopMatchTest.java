/*
 * Exercises the shop pages' size-matching and measuring handlers against server state the test
 * seeds itself. login() registers a member and fills in the profile so measuring needs no form. It
 * stores one body, one bust and one foot measurement under that member. It also records today's
 * shake and marks every video push as seen, so no other screen opens over the shop. Each handler
 * call goes through ShopPagesTest.pageCalls, and opened() waits for the next app screen and checks
 * its class before the test reads the intent's extras.
 */
package com.solronor.ctmm;

import static org.junit.Assert.*;

import android.content.Intent;
import android.webkit.WebView;

import com.solronor.ctmm.entity.model.MatchBean;
import com.solronor.ctmm.entity.model.MatchSizeBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.activity.chest.ChestDetailsActivity;
import com.solronor.ctmm.ui.activity.DataDetailsActivity;
import com.solronor.ctmm.ui.activity.DeviceActivity;
import com.solronor.ctmm.ui.activity.MatchResultActivity;
import com.solronor.ctmm.widget.camera.FootMainActivity;
import com.solronor.ctmm.ui.activity.foot.FootMatchResultActivity;
import com.solronor.ctmm.ui.activity.chest.ChestMatchResultActivity;
import com.solronor.ctmm.ui.activity.shop.ProdDetailsActivity;
import com.solronor.ctmm.ui.activity.shop.ShopWebViewActivity;
import com.solronor.ctmm.utils.Constants;
import com.solronor.ctmm.utils.DateUtils;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.UserSessionHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Date;
import java.util.List;

import ctmm.server.State;
import ctmm.server.StubServer;

/** The shop pages' bridge handlers that match sizes and start measuring, for a member with stored body, bust and foot records. */
@RunWith(RobolectricTestRunner.class)
public class ShopMatchTest {
    /**
     * Shared by every test; its state holds the members, measurements and points these tests
     * change.
     */
    static StubServer server;
    /**
     * Set in login(): the member's user code, and the mmCodes of the body and bust records seeded
     * for that member.
     */
    String member, bodyRecord, chestRecord;

    @BeforeClass
    public static void startServer() { server = AppTestSupport.server(); }

    @Before
    public void login() throws Exception {
        AppTestSupport.grantPermissions();
        UserBean registered = MainTest.register("2", null);
        UserSessionHelper.saveUserInfo(RuntimeEnvironment.getApplication(), registered);
        member = registered.getUserCode();
        State.Member me = server.member(registered.getMobile());   // height, weight and age on the profile: measuring starts without the form
        me.height = 165;
        me.weight = 55;
        me.age = 30;
        com.solronor.ctmm.application.MyApplication.userList = null;   // a fresh start: no people cached from another login
        PreferenceUtils.putPref("openAppDate", DateUtils.formatDate(new Date()));   // the app was opened today: no version check
        bodyRecord = seed("body", "chest", "95", "waist", "81", "shoulder", "44");
        chestRecord = seed("chest", "underBust", "75", "upright", "88");
        seed("foot", "footLength", "252", "soleWidth", "96");
        State.PointEntry shake = new State.PointEntry();   // today's shake taken: MainActivity opens no shake screen
        shake.memberCode = member;
        shake.reason = "shake";
        shake.createDate = java.time.LocalDate.now() + " 08:00:00";
        // Server state is changed only while holding its monitor, as in seed() and in the removal
        // inside the first test.
        synchronized (server.state()) {
            server.state().points.add(shake);
            // Each video push in the server's list is recorded as seen by this member under the
            // key "memberCode id", so none is pending for the screens opened below.
            server.state().list("videoPushes").forEach(p -> server.state().pushesSeen.add(member + " " + p.getAsJsonObject().get("id").getAsString()));
        }
    }

    /**
     * Stores one measurement of the given kind for the member from name and value pairs, and
     * returns the mmCode the server state assigned. For example, seed("foot", "footLength", "252",
     * "soleWidth", "96") adds footLength 252.0 and soleWidth 96.0. The pairs must be complete: an
     * odd count leaves partValues[i + 1] out of range.
     */
    String seed(String kind, String... partValues) {
        State.Measurement m = new State.Measurement();
        m.userCode = member;
        m.kind = kind;
        m.createDate = State.now();
        for (int i = 0; i < partValues.length; i += 2) m.values.addProperty(partValues[i], Float.parseFloat(partValues[i + 1]));
        synchronized (server.state()) {
            // The code is drawn and the record added under one lock, so the returned mmCode names
            // a record that is already in the list.
            m.mmCode = server.state().nextCode();
            server.state().measurements.add(m);
        }
        return m.mmCode;
    }

    /**
     * Returns the next started screen of this app and asserts that it is the given class. Each
     * poll removes an intent from the started queue, so intents from other packages are dropped
     * rather than kept for later calls.
     */
    static Intent opened(Class<?> screen) {
        Intent[] next = new Intent[1];   // the matches and records come over the network: real time, not the looper's
        AppTestSupport.waitFor(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().startsWith("com.solronor."));   // not the library's update prompt
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * The size of the first entry in the MatchBean extra's sizeFit list, compared by the tests as
     * a string such as 75B.
     */
    static String best(Intent next, String extra) {
        return ((MatchBean) next.getSerializableExtra(extra)).getSizeFit().get(0).getSize();
    }

    /**
     * The size of the first entry in the infoList extra, a serialized list of MatchSizeBean; the
     * cast is unchecked.
     */
    static String bestListed(Intent next) {
        return ((List<MatchSizeBean>) next.getSerializableExtra("infoList")).get(0).getSize();
    }

    @Test
    public void shopScreenMatchesTheProductForItsCode() throws Exception {
        ShopWebViewActivity shop = ShopPagesTest.openShopScreen("#/goods");
        WebView web = shop.findViewById(R.id.bridgeWebView);
        // Drops the screens started while the shop opened, so opened() sees only those the handler
        // calls start.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // productType picks the result screen, each matched against the member's seeded record of
        // that kind: 1 opens MatchResultActivity for clothes, 2 opens ChestMatchResultActivity for
        // the bust, and 3 opens FootMatchResultActivity for shoes.
        ShopPagesTest.pageCalls(web, "intelligentMatching", "{\"productCode\":\"FC1\",\"productType\":\"1\"}");
        Intent clothes = opened(MatchResultActivity.class);
        assertEquals("FC1 M", clothes.getStringExtra("productCode") + " " + ((List<MatchBean>) clothes.getSerializableExtra("matchBeanList")).get(0).getSizeFit().get(0).getSize());
        ShopPagesTest.pageCalls(web, "intelligentMatching", "{\"productCode\":\"FB1\",\"productType\":\"2\"}");
        assertEquals("75B", best(opened(ChestMatchResultActivity.class), "matchBean"));
        ShopPagesTest.pageCalls(web, "intelligentMatching", "{\"productCode\":\"FS1\",\"productType\":\"3\"}");
        Intent shoes = opened(FootMatchResultActivity.class);
        assertEquals("FS1 40", shoes.getStringExtra("productCode") + " " + best(shoes, "matchBean"));

        // productCodeData opens the product page with its own size list; for FB1 the first listed
        // size equals the bust match 75B from above.
        ShopPagesTest.pageCalls(web, "productCodeData", "{\"productCode\":\"FB1\",\"type\":\"woman\",\"productType\":\"2\"}");
        assertEquals("75B", bestListed(opened(ProdDetailsActivity.class)));
        ShopPagesTest.pageCalls(web, "productCodeData", "{\"productCode\":\"FC1\",\"type\":\"excellentSelection\"}");
        Intent page = opened(ProdDetailsActivity.class);
        assertEquals("FC1 M", page.getStringExtra(Constants.productIdKey) + " " + bestListed(page));
        // Removes the member's body records on the server, so the next clothes lookup has no
        // record to match against.
        synchronized (server.state()) { server.state().measurements.removeIf(m -> member.equals(m.userCode) && m.kind.equals("body")); }
        ShopPagesTest.pageCalls(web, "productCodeData", "{\"productCode\":\"FC1\",\"type\":\"woman\",\"productType\":\"1\"}");
        Intent unmeasured = opened(ProdDetailsActivity.class);   // no body record: the page opens with the server's reason, no sizes
        assertEquals("FC1 null", unmeasured.getStringExtra(Constants.productIdKey) + " " + unmeasured.getSerializableExtra("infoList"));
        assertFalse(unmeasured.getStringExtra("ifMeasure").isEmpty());
        // A prize lookup passes type and winPrizeId through and carries no ifMeasure extra, so
        // that extra reads back as null.
        ShopPagesTest.pageCalls(web, "productCodeData", "{\"productCode\":\"FS1\",\"type\":\"prize\",\"winPrizeId\":\"W9\"}");
        Intent prize = opened(ProdDetailsActivity.class);
        assertEquals("FS1 prize W9 null", prize.getStringExtra(Constants.productIdKey) + " " + prize.getStringExtra("type") + " "
                + prize.getStringExtra("winPrizeId") + " " + prize.getStringExtra("ifMeasure"));
    }

    @Test
    public void shopScreenOpensRecordsAndStartsMeasuring() throws Exception {
        ShopWebViewActivity shop = ShopPagesTest.openShopScreen("#/record");
        WebView web = shop.findViewById(R.id.bridgeWebView);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A person's JSON written escaped so it can sit as a string inside the handler's JSON.
        // With member M, the call below sends {"userCode":"{\"userCode\":\"M\",\"\":\"\"}"}.
        String person = "{\\\"userCode\\\":\\\"" + member + "\\\",\\\"\\\":\\\"\\\"}";

        // The record's data string names the body record by its mmCode and gives a height of 160.
        // The details screen shows the record as the member's own (isMe Y) with that height and a
        // chest value above zero.
        ShopPagesTest.pageCalls(web, "examineDodily", "{\"data\":\"{\\\"mmCode\\\":\\\"" + bodyRecord + "\\\",\\\"height\\\":160}\"}");
        UserBean record = (UserBean) opened(DataDetailsActivity.class).getSerializableExtra("userBean");
        assertEquals("Y 160", record.getIsMe() + " " + Math.round(record.getHeight()));
        assertTrue(record.getSbcChest() > 0);
        // Naming only the person opens that member's latest body record, which is the one seeded,
        // so its chest value matches the one above.
        ShopPagesTest.pageCalls(web, "examineDodily", "{\"userCode\":\"" + person + "\"}");
        UserBean latest = (UserBean) opened(DataDetailsActivity.class).getSerializableExtra("userBean");
        assertEquals(member, latest.getUserCode());
        assertEquals(record.getSbcChest(), latest.getSbcChest(), 0.01);
        ShopPagesTest.pageCalls(web, "ChestData", "{\"data\":\"{\\\"mmCode\\\":\\\"" + chestRecord + "\\\"}\"}");
        assertTrue(opened(ChestDetailsActivity.class).getBooleanExtra("isShowHistory", false));
        // Foot measuring for a named person opens the foot camera with that person and with the
        // account switch hidden.
        ShopPagesTest.pageCalls(web, "measurementFoot", "{\"\":\"310000\",\"data\":\"{}\",\"userCode\":\"" + person + "\"}");
        Intent foot = opened(FootMainActivity.class);
        assertEquals(member + " true", ((UserBean) foot.getSerializableExtra("userBean")).getUserCode() + " " + foot.getStringExtra("hideChangeAccount"));

        PreferenceUtils.putPref("height", "0");
        ShopPagesTest.pageCalls(web, "measurement", "{}");   // no body data stored on the phone: the profile form shows
        assertNotNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.etHeight));
        ShopPagesTest.pageCalls(web, "measurement", "{\"userCode\":\"{\\\"weight\\\":\\\"\\\",\\\"height\\\":\\\"160.5\\\",\\\"age\\\":\\\"30.0\\\",\\\"\\\":\\\"2\\\","
                + "\\\"userName\\\":\\\"kid\\\",\\\"avatar\\\":\\\"\\\",\\\"userCode\\\":\\\"" + member + "\\\"}\"}");   // a person sent without a weight
        android.view.View form = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The form takes the sent values as given: age 30.0 shows as 30, height stays 160.5, and
        // the empty weight shows as 0.0.
        assertEquals("kid 30 160.5 0.0", ((android.widget.TextView) form.findViewById(R.id.etNickName)).getText() + " " + ((android.widget.TextView) form.findViewById(R.id.etAge)).getText()
                + " " + ((android.widget.TextView) form.findViewById(R.id.etHeight)).getText() + " " + ((android.widget.TextView) form.findViewById(R.id.etWeight)).getText());
        // With height, weight and age stored on the phone, measurement skips the form and opens
        // the device screen with measureType 0; isBust below opens it with measureType 1.
        PreferenceUtils.putPref("height", "165");
        PreferenceUtils.putPref("weight", "55");
        PreferenceUtils.putPref("age", "30");
        ShopPagesTest.pageCalls(web, "measurement", "{}");
        assertEquals(0, opened(DeviceActivity.class).getIntExtra("measureType", -1));
        ShopPagesTest.pageCalls(web, "isBust", "{\"\":\"ch1\"}");
        assertEquals(1, opened(DeviceActivity.class).getIntExtra("measureType", -1));
    }

    @Test
    public void shopTabMatchingGoesThroughTheHomeTab() throws Exception {
        // The same matching calls, made from the home tab's web view in MainActivity, must reach
        // the same result screens and sizes as from a shop screen.
        MainActivity main = AppTestSupport.launch(MainActivity.class);
        WebView web = main.findViewById(R.id.bridgeWebView);
        // Runs the page-finished callbacks first, as openShopScreen does for a shop screen.
        ShopPagesTest.pageLoaded(web);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShopPagesTest.pageCalls(web, "intelligentMatching", "{\"productCode\":\"FC1\",\"productType\":\"1\"}");
        assertEquals("FC1", opened(MatchResultActivity.class).getStringExtra("productCode"));
        ShopPagesTest.pageCalls(web, "intelligentMatching", "{\"productCode\":\"FB1\",\"productType\":\"2\"}");
        assertEquals("75B", best(opened(ChestMatchResultActivity.class), "matchBean"));
        ShopPagesTest.pageCalls(web, "intelligentMatching", "{\"productCode\":\"FS1\",\"productType\":\"3\"}");
        assertEquals("40", best(opened(FootMatchResultActivity.class), "matchBean"));
    }
}
