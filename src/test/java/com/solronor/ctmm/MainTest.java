/*
 * Robolectric tests that drive the app's main screen against a stub server, which is started once
 * and shared by the whole class. The helpers register a member through ApiClient using the code
 * the server last issued, store the login session, and then launch the login screen, which
 * forwards to MainActivity. Each test seeds server state under the state's lock, starts the
 * screen, and moves virtual time forward with run. It then polls with waitFor, or collects the
 * activities, popups and dialogs the app opened, and checks what they show or what reached the
 * server.
 */
package com.solronor.ctmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.ui.UIActivity;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.iflytek.cloud.SpeechRecognizer;
import com.solronor.ctmm.api.UrlConfig;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.entity.event.MainEvent;
import com.solronor.ctmm.entity.model.ChatBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.activity.LoginActivity;
import com.solronor.ctmm.ui.activity.integral.ShakeActivity;
import com.solronor.ctmm.ui.activity.shop.ShopWebViewActivity;
import com.solronor.ctmm.utils.MessageCounter;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.utils.UserSessionHelper;
import com.solronor.ctmm.utils.push.DemoIntentService;
import com.solronor.ctmm.utils.speech.SpeechRecognizerManager;
import com.solronor.ctmm.widget.BadgeView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ctmm.server.State;
import ctmm.server.StubServer;

/** The main screen after login: its five tabs, the start-up work of MainPresenter, and the services it starts. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Shared by every test. Its state is not reset between tests, so tests add entries keyed by
     * members they register themselves, and the version test removes its own entry afterwards.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        // Runs once before any test, so the ApiClient calls in the helpers have a server to reach.
        server = AppTestSupport.server();
    }

    @Before
    public void grantPermissions() throws Exception {
        AppTestSupport.grantPermissions();
    }

    @After
    public void clearLocation() {
        // testLocation is static, so the fixed GPS position one test sets would otherwise leak
        // into the tests after it.
        LocationClient.testLocation = null;
    }

    /** Registers a member on the stand-in (sex "3" is unknown); recommendCode may be null. */
    static UserBean register(String sex, String recommendCode) {
        String phone = AppTestSupport.newPhone();
        // Asks the server to issue a code for this phone first; lastCode below can only read a
        // code once it has been sent.
        ApiClient.getInstance().sendCheckCode(phone, "").blockingFirst();
        UserBean bean = new UserBean();
        bean.setMobile(phone);
        bean.setVerCode(AppTestSupport.server().lastCode(phone));
        // The user name is built from the phone's characters from index 7 on. With an 11-digit
        // phone that is the last four digits, e.g. "member1234".
        bean.setUserName("member" + phone.substring(7));
        // logIn uses the same password, so it must stay in step with this one.
        bean.setPassword("secret1");
        bean.setSex(sex);
        bean.setRecommendCode(recommendCode);
        // blockingFirst waits for the reply, so the returned bean already carries the user code
        // the server assigned.
        return ApiClient.getInstance().register(bean).blockingFirst().getData();
    }

    /** Logs the member in as LoginPresenter does: the session cookie and the member's prefs. */
    static void logIn(UserBean member) {
        // The password must match the one register sets, or getData has no user to save.
        UserBean user = ApiClient.getInstance().phoneLogin(member.getMobile(), "secret1", "").blockingFirst().getData();
        UserSessionHelper.saveUserInfo(RuntimeEnvironment.getApplication(), user);
        // The flag is static, so it stays set for every later test until app code clears it.
        MyApplication.isFirstLaunch = true;
    }

    /** Starts the app at the login screen, which opens the main screen for a logged-in member. */
    static MainActivity open() {
        AppTestSupport.launch(LoginActivity.class);
        Intent next = AppTestSupport.nextStarted(1);
        // If no session was saved, the login screen does not forward here and this assertion
        // fails.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Launches with the very intent the login screen built, so any extras it added reach
        // MainActivity.
        return AppTestSupport.launch(MainActivity.class, next);
    }

    static MainActivity start(UserBean member) {
        logIn(member);
        return open();
    }

    /** Lets the looper and the stand-in run for about the given virtual seconds. */
    static void run(int seconds) {
        // Takes ten 100 ms steps per virtual second, so run(8) makes 80 idle calls and advances
        // the main looper by 8 seconds.
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                // The short real sleep gives the threads calling the stub server time to answer
                // and post their results back to the looper.
                Thread.sleep(15);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it; the loop itself
                // carries on.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The activities the app starts within the given virtual seconds. */
    static List<Intent> started(int seconds) {
        List<Intent> all = new ArrayList<>();
        // Drains the queue before each virtual second. An activity started during the final run(1)
        // is therefore not collected.
        for (int i = 0; i < seconds; i++) {
            Intent next;
            while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) all.add(next);
            run(1);
        }
        return all;
    }

    static Intent startedOf(List<Intent> all, Class<?> type) {
        for (Intent i : all) if (type.getName().equals(i.getComponent().getClassName())) return i;
        // Fails the test with the class's short name when none of the collected intents match.
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    static PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String text(View root, int id) {
        // Throws if the id is missing from this root or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenShowsFiveTabsEachWithTheStandInsData() {
        UserBean member = register("2", null);
        // Gives the member 600 points, which the me tab later shows as both the coin count and the
        // "Gold" rank.
        State.PointEntry points = new State.PointEntry();
        points.memberCode = member.getUserCode();
        points.integral = 600;
        // Locks the shared state because the server's own threads read it while answering.
        synchronized (server.state()) {
            server.state().points.add(points);
        }
        MainActivity main = start(member);
        run(8);

        String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.tabTitles);
        assertEquals(5, main.getBinding().bottomTabLayout.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], text(main.getBinding().bottomTabLayout.getTabAt(i).getCustomView(), R.id.tv_name));
        }
        List<androidx.fragment.app.Fragment> tabs = main.getSupportFragmentManager().getFragments();
        // Fragments are taken in the order the manager holds them; the friends tab at index 3 is
        // read later.
        View home = tabs.get(0).getView(), shop = tabs.get(1).getView(), data = tabs.get(2).getView(), me = tabs.get(4).getView();
        // The home list fills from a network reply, so the test waits for it before asserting.
        AppTestSupport.waitFor(() -> ((ListView) home.findViewById(R.id.listView)).getCount() == 1);
        assertEquals(member.getUserName(), text(home, R.id.tvUserName));
        assertEquals(1, ((ListView) home.findViewById(R.id.listView)).getCount());
        String shopPage = Shadows.shadowOf((android.webkit.WebView) shop.findViewById(R.id.bridgeWebView)).getLastLoadedUrl();
        assertTrue(shopPage, shopPage.startsWith(UrlConfig.shopUrl + "#/shop?"));

        main.getBinding().viewpager.setCurrentItem(2);
        run(2);
        // The nickname is cut to its first five characters before the suffix, e.g. "member1234"
        // becomes "membe...的数据".
        assertEquals(member.getUserName().substring(0, 5) + "...的数据", text(data, R.id.tvNickName));
        main.getBinding().viewpager.setCurrentItem(3);
        androidx.viewpager.widget.ViewPager friendPages = tabs.get(3).getView().findViewById(R.id.viewPager);
        // The friends tab's inner pager opens on its second page.
        assertEquals(1, friendPages.getCurrentItem());
        main.getBinding().viewpager.setCurrentItem(0);
        // Posted while the main pager is on tab 0. The event moves the main pager to tab 3 and the
        // inner pager to page 2 before post returns, which is why the next lines assert at once.
        EventBus.getDefault().post(new MainEvent().withIndex("3"));
        assertEquals(3, main.getBinding().viewpager.getCurrentItem());
        assertEquals(2, friendPages.getCurrentItem());
        main.getBinding().viewpager.setCurrentItem(4);
        run(2);
        // the rank name is asked for after the member's centre data, the banners on their own
        AppTestSupport.waitFor(() -> "Gold".equals(text(me, R.id.tvRankName)) && ((ListView) me.findViewById(R.id.bannerListView)).getCount() == 1);
        assertEquals(member.getUserCode(), text(me, R.id.tvMermberCode));
        assertEquals("Gold", text(me, R.id.tvRankName));
        assertEquals("600", text(me, R.id.tvMagicCoin1));
        assertEquals(1, ((ListView) me.findViewById(R.id.bannerListView)).getCount());
    }

    @Test
    public void startUpUploadsPushIdPhoneAndPositionAndKeepsTheAdverts() {
        BDLocation here = new BDLocation();
        // A GPS-type fix with fixed coordinates, which the start-up position upload must send to
        // the server.
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        LocationClient.testLocation = here;
        UserBean member = register("2", null);
        AppTestSupport.launch(LoginActivity.class);
        run(1);
        MainActivity main = start(member);

        Intent service;
        // Drains every service the app started, because Robolectric only records these intents
        // without running the services.
        while ((service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (com.solronor.ctmm.ui.activity.friend.BackgroundService.class.getName().equals(service.getComponent().getClassName())) continue;   // the chat's
            assertEquals(DemoIntentService.class.getName(), service.getComponent().getClassName());
            // Runs each push service by hand so it can receive a client id, which the next
            // assertion expects in PermanentPrefs.
            Robolectric.buildService(DemoIntentService.class, service).create().startCommand(0, 1);
        }
        String clientId = PushManager.getInstance().getClientid(main);
        assertEquals(clientId, PermanentPrefs.get("pushClientId", ""));
        run(6);
        // Waits for three results that arrive separately: a phone record carrying the push id, a
        // nonzero latitude, and the adverts saved locally.
        AppTestSupport.waitFor(() -> {
            State.Phone p = server.state().phones.get(member.getUserCode());
            return p != null && p.getuiPushClientidLast != null && p.lat != 0 && !"".equals(PermanentPrefs.get("welcomeGuideData", ""));
        });
        State.Phone phone = server.state().phones.get(member.getUserCode());
        assertEquals(clientId, phone.getuiPushClientidLast);
        // The server keeps the position as floats, so the comparison allows a tolerance of 1e-4.
        assertEquals(31.2304f, phone.lat, 1e-4);
        assertEquals(121.4737f, phone.lng, 1e-4);
        assertTrue(String.valueOf(PermanentPrefs.get("welcomeGuideData", "")).contains("advert1.jpg"));
    }

    @Test
    public void genderPromptSavesTheAnswerThenOpensTheDailyShake() {
        // Sex "3" is the unknown value, and it is what makes the main screen show the gender
        // popup.
        UserBean member = register("3", null);
        start(member);
        run(3);
        View prompt = latestPopup().getContentView();
        // Tapping the boy image must store sex "2" for this member, and the daily shake screen
        // then opens.
        prompt.findViewById(R.id.iv_boy).performClick();

        startedOf(started(3), ShakeActivity.class);
        assertEquals("2", server.member(member.getMobile()).sex);
    }

    /** The member's shake reward of today is on the server, as the shake screen leaves it. */
    private static void shookToday(UserBean member) {
        State.PointEntry shake = new State.PointEntry();
        shake.memberCode = member.getUserCode();
        shake.reason = "shake";
        shake.integral = 3;
        // Dated today at 08:00, so the server counts the member as having already shaken today.
        // Callers hold the state's lock.
        shake.createDate = LocalDate.now() + " 08:00:00";
        server.state().points.add(shake);
    }

    @Test
    public void aMemberWhoShookTodayGetsTheHomePromoPage() {
        UserBean member = register("1", null);
        synchronized (server.state()) {
            shookToday(member);
        }
        start(member);
        // A member who already shook gets the shop web page instead, with its address passed in
        // the "url" extra.
        String page = startedOf(started(4), ShopWebViewActivity.class).getStringExtra("url");
        assertTrue(page, page.startsWith(UrlConfig.shopBaseUrl + "#/apphomelogo?id=VP1&"));
    }

    @Test
    public void referralPointsPopupCountsTheNewMembers() {
        UserBean member = register("1", null);
        // Registers a second member with the first one's code as the recommender, so the first
        // member has one referral.
        register("2", member.getUserCode());
        synchronized (server.state()) {
            shookToday(member);
        }
        start(member);
        run(6);
        // Polls until the latest popup is the referral popup, since other popups may appear before
        // it during start-up.
        AppTestSupport.waitFor(() -> latestPopup() != null && latestPopup().getContentView().findViewById(R.id.tvNumber) != null);
        View popup = latestPopup().getContentView();
        assertEquals("1", text(popup, R.id.tvNumber));
        // One new member brings 100 points.
        assertEquals("100", text(popup, R.id.tvIntegral1));
    }

    @Test
    public void qrCodeFriendAndDataAuthorisationsReachTheServer() {
        UserBean member = register("1", null), other = register("2", null);
        MainActivity main = start(member);
        // Feeds a scan result through request code 1100 with the other member's code, as if their
        // QR code had been scanned.
        main.onActivityResult(1100, Activity.RESULT_OK, new Intent().putExtra("result_string", other.getUserCode()));
        AppTestSupport.waitFor(() -> {
            synchronized (server.state()) {
                return server.state().friends.getOrDefault(member.getUserCode(), java.util.Set.of()).contains(other.getUserCode());
            }
        });

        synchronized (server.state()) {
            // Seeds a pending data request from the other member; the authData event below is what
            // grants it.
            server.state().dataAuthRequests.computeIfAbsent(member.getUserCode(), k -> new java.util.LinkedHashSet<>()).add(other.getUserCode());
        }
        EventBus.getDefault().post(new MainEvent().withType("authData", other.getUserCode()));
        AppTestSupport.waitFor(() -> {
            synchronized (server.state()) {
                // The grant succeeds once the member appears in the other member's family list.
                return server.state().family.getOrDefault(other.getUserCode(), java.util.List.of()).stream().anyMatch(m -> m.userCode.equals(member.getUserCode()));
            }
        });
    }

    /** Records the home tab's events. */
    public static class HomeEvents {
        /**
         * Only the event types are kept, in the order the events arrive.
         */
        final List<String> types = new ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(com.solronor.ctmm.entity.event.HomeEvent event) {
            types.add(event.getType());
        }
    }

    @Test
    public void sharedProductLinkAtLaunchIsHandedToTheHomeTab() {
        logIn(register("1", null));
        // A share link carrying a product code, delivered to the welcome screen as a view intent.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://127.0.0.1/share?productCode=P1&productType=1"));
        AppTestSupport.launch(com.solronor.ctmm.ui.activity.WelcomeActivity.class,
                link.setClass(RuntimeEnvironment.getApplication(), com.solronor.ctmm.ui.activity.WelcomeActivity.class));
        assertEquals("P1", MyApplication.productCode);
        HomeEvents home = new HomeEvents();
        // Registered before open so that an event posted while the main screen starts is caught.
        EventBus.getDefault().register(home);
        try {
            open();
            assertTrue(home.types.contains("openProdDetailsActivity"));
        } finally {
            // Unregistered in finally so the recorder cannot receive events in later tests, even
            // when the assertion fails.
            EventBus.getDefault().unregister(home);
        }
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = start(register("1", null));
        // The first back press only shows the exit tip.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.sys_exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // No virtual time passes between the two presses, so this one falls within the tip's
        // window and finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void friendsTabBadgeShowsTheUnreadCount() throws Exception {
        UserBean member = register("1", null);
        logIn(member);
        // The stored unread total, keyed by the member's code, is what the friends tab badge shows
        // when the screen opens.
        PreferenceUtils.putPref(member.getUserCode() + "_msg_total_count", 2);
        MainActivity main = open();
        View icon = main.getBinding().bottomTabLayout.getTabAt(3).getCustomView().findViewById(R.id.iv_img);
        assertEquals("2", badgeText(icon));

        ChatBean chat = new ChatBean();
        chat.setFromUser("someone else");
        chat.setTopic("topic1");
        // A message from another user raises the count by one, from 2 to 3, once the looper runs.
        MessageCounter.getInstance().onNewMessage(chat);
        run(1);
        assertEquals("3", badgeText(icon));
    }

    /** The text the BadgeView on this view draws (null when hidden). */
    static String badgeText(View target) throws Exception {
        // Reads BadgeView's static map from each target view to a reference to its badge.
        Field badges = BadgeView.class.getDeclaredField("attachedBadges");
        badges.setAccessible(true);
        Object badge = ((java.lang.ref.Reference<?>) ((java.util.Map<?, ?>) badges.get(null)).get(target)).get();
        Field drawableField = BadgeView.class.getDeclaredField("drawable");
        drawableField.setAccessible(true);
        Object drawable = drawableField.get(badge);
        Field shown = drawable.getClass().getDeclaredField("shown"), text = drawable.getClass().getDeclaredField("text");
        shown.setAccessible(true);
        text.setAccessible(true);
        // Hidden badges return null even when their text is still set.
        return (boolean) shown.get(drawable) ? (String) text.get(drawable) : null;
    }

    @Test
    public void newerVersionOnTheServerBringsTheUpdatePrompt() {
        JsonObject v = new JsonObject();
        v.addProperty("appName", "ctmm");
        v.addProperty("andVersionCode", "3");
        v.addProperty("andOutsideVcode", "2.0.0");
        v.addProperty("andLink", server.baseUrl() + "files/ctmm-2.0.0.apk");
        v.addProperty("andContent", "Faster measuring");
        // Together with the fields above, this is the version entry the server lists; the prompt
        // shows andOutsideVcode in its title and andContent as its message.
        v.addProperty("andUpdateType", "1");
        synchronized (server.state()) {
            server.state().catalogue.getAsJsonArray("appVersions").add(v);
        }
        try {
            start(register("1", null));
            Intent prompt = startedOf(started(10), UIActivity.class);
            // The update screen is built and set up by hand, because the test only receives its
            // intent.
            Robolectric.buildActivity(UIActivity.class, prompt).setup();
            View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title).getRootView();
            assertEquals("发现新版本：2.0.0", text(dialog, R.id.tv_title));
            assertEquals("Faster measuring", text(dialog, R.id.tv_msg));
        } finally {
            synchronized (server.state()) {
                // Removed in finally so later tests on the shared server do not get the update
                // prompt.
                server.state().catalogue.getAsJsonArray("appVersions").remove(v);
            }
        }
    }

    @Test
    public void speechRecognizerStartedByTheMainScreenTurnsSpeechIntoCommands() {
        start(register("1", null));
        List<String> heard = new ArrayList<>();
        SpeechRecognizerManager.RecognizeCallback callback = new SpeechRecognizerManager.RecognizeCallback() {
            @Override
            public void onText(String text) {
                heard.add(text);
            }

            @Override
            public void onEnd() {
                heard.add("end");
            }
        };
        SpeechRecognizerManager.getInstance().setCallback(callback);
        SpeechRecognizerManager.getInstance().startListening();
        // The recognised word reaches the callback as command "2". The assertion checks that
        // deliverResult returns true.
        assertTrue(SpeechRecognizer.deliverResult("{\"ws\":[{\"cw\":[{\"w\":\"下一步\"}]}]}", false));
        // An empty result marked as last ends recognition, which the callback records as "end".
        assertTrue(SpeechRecognizer.deliverResult("{\"ws\":[]}", true));
        assertEquals(List.of("2", "end"), heard);
    }
}
