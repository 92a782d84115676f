/*
 * Robolectric tests drive the measuring screens against a stub server: a tape found by its scan
 * advertisements, the guided and single-point measurements, the data tab, reports, data sharing,
 * size matching and linked devices. openDeviceScreen starts the device screen with one simulated
 * tape and keeps that device and the screen's scan callback in fields. Later calls to reading, or
 * direct calls to scan.onLeScan, feed measurements through those fields. The tests check results
 * through MeasureEvent and MainEvent messages collected from the default EventBus and through the
 * StubServer state shared by the whole class.
 */
package com.solronor.ctmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.entity.event.MainEvent;
import com.solronor.ctmm.entity.event.MeasureEvent;
import com.solronor.ctmm.entity.model.DeviceBean;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.ui.activity.AuthDataActivity;
import com.solronor.ctmm.ui.activity.DataDetailsActivity;
import com.solronor.ctmm.ui.activity.DeviceActivity;
import com.solronor.ctmm.ui.activity.HistoryDataActivity;
import com.solronor.ctmm.ui.activity.MeasureActivity;
import com.solronor.ctmm.ui.activity.MyDevicesActivity;
import com.solronor.ctmm.ui.activity.UartService;
import com.solronor.ctmm.ui.fragment.DataFragment;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.iflytek.cloud.SpeechRecognizer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import ctmm.server.State;
import ctmm.server.StubServer;

/** The measuring area: the tape found by its advertisements, the guided measurement, devices, data. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = {MeasuringTest.GifLibrary.class, MeasuringTest.GifDecoder.class})
public class MeasuringTest {

    /** The host has no GIF decoder library (native code): it loads as nothing and each GIF is a 1x1 frame. */
    @Implements(className = "pl.droidsonroids.gif.LibraryLoader", isInAndroidSdk = false)
    public static class GifLibrary {
        /**
         * An empty body means the native decoder is never loaded, so GIF views can be created on
         * the host JVM.
         */
        @Implementation protected static void loadLibrary() { }
    }

    // Shadows of non-SDK classes apply only because the class-level Config lists their package
    // under instrumentedPackages.
    @Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
    public static class GifDecoder {
        /**
         * Every decoder handle reports one 1x1 frame, whatever the handle value.
         */
        @Implementation protected static int getWidth(long handle) { return 1; }
        @Implementation protected static int getHeight(long handle) { return 1; }
        @Implementation protected static int getNumberOfFrames(long handle) { return 1; }
    }

    // Set once per class in startServer, so every test shares one stub server. Its accounts and
    // measurements build up across tests.
    private static StubServer server;
    // Filled by onMeasureEvent. Each test instance starts with an empty list, and a test can clear
    // it to count only later readings.
    private final List<MeasureEvent> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // Reading server.state() later sees what the app's API calls wrote here.
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before each launch, so a screen that checks permissions finds them already granted.
        AppTestSupport.grantPermissions();
        // Every media source reports a 1000 ms duration and no preparation delay, so a voice
        // prompt prepares and finishes under the shadow clock.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));   // the voice prompts
        // Registration must come before any screen posts events. Registering the same subscriber
        // twice makes EventBus throw, hence the pairing with tearDown.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without this, instances from earlier tests would stay on the default bus and keep
        // collecting events.
        EventBus.getDefault().unregister(this);
    }

    // Subscribes with the default posting mode, so each event is added on whatever thread posts
    // it.
    @Subscribe
    public void onMeasureEvent(MeasureEvent event) {
        events.add(event);
    }

    /** Registers a new account through the app's API client; the session cookie stays with the client. */
    static State.Member login() {
        // Each call registers a fresh account. In tests that call it twice, the API client then
        // acts as the later account, while the earlier member's record stays available through the
        // returned objects.
        return server.member(MainTest.register(null, null).getMobile());
    }

    /** A scan record as DeviceActivity reads it: battery at byte 13, value (low, high) at 14-15, unit at 16. */
    static byte[] advertisement(int battery, int tenths, int unit) {
        // 31 bytes, the size of a legacy BLE advertising payload. Every byte not set below stays
        // zero.
        byte[] record = new byte[31];
        record[13] = (byte) battery;
        // The reading is little-endian. For 1000 tenths, 1000 & 0xff gives 232 here and 1000 >> 8
        // gives 3 in the next byte.
        record[14] = (byte) (tenths & 0xff);
        // Only 16 bits survive: values above 65535 lose their high bits in the byte casts.
        record[15] = (byte) (tenths >> 8);
        record[16] = (byte) unit;
        return record;
    }

    static PopupWindow popup() {
        // Returns the most recent popup the application shadow recorded, or null before any popup.
        // It may already be dismissed, which is why callers also check isShowing.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void tap(PopupWindow popup, int id) {
        // Throws NullPointerException if the popup has no view with that id, so callers wait for
        // the id first.
        popup.getContentView().findViewById(id).performClick();
    }

    /** DeviceActivity scanning, with one tape (named "" as the code wants) advertising. */
    private BluetoothDevice tape;
    // The device screen's own scan callback, captured in openDeviceScreen. Tests call onLeScan on
    // it to deliver advertisements directly.
    private BluetoothAdapter.LeScanCallback scan;

    private DeviceActivity openDeviceScreen(Intent intent) {
        // Turns the device-screen guide preference off before the launch.
        PermanentPrefs.put("guide_device", false);
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // With the adapter reported as off, the screen would ask to enable Bluetooth instead of
        // scanning.
        Shadows.shadowOf(adapter).setEnabled(true);
        tape = ShadowBluetoothDevice.newInstance("C4:7F:51:00:00:01");
        // The tape gets an empty name to match the name the screen filters on.
        Shadows.shadowOf(tape).setName("");
        UartService uart = Robolectric.buildService(UartService.class).create().get();
        // Binding to UartService returns this real service's binder, so the screen gets a
        // connection without a real Bluetooth stack.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), UartService.class), uart.onBind(new Intent()));
        DeviceActivity activity = AppTestSupport.launch(DeviceActivity.class, intent);
        // Keeps only the callback whose class name starts with DeviceActivity's, such as one of
        // its inner classes, and skips callbacks registered by anything else. If none is found,
        // get() throws NoSuchElementException.
        scan = Shadows.shadowOf(adapter).getLeScanCallbacks().stream()
                .filter(c -> c.getClass().getName().startsWith(DeviceActivity.class.getName())).findFirst().get();
        // First advertisement: battery 80, reading 0, unit 0. This is enough for the tape to
        // appear as one row.
        scan.onLeScan(tape, -60, advertisement(80, 0, 0));
        AppTestSupport.waitFor(() -> ((ListView) activity.findViewById(R.id.listView)).getCount() == 1);
        return activity;
    }

    @Test
    public void dataTabsMeasureButtonStartsThe13PointBodyMeasurementWithTheTapeFound() {
        login();
        DataFragment fragment = openDataTab(AppTestSupport.launch(MyDevicesActivity.class));
        fragment.getBinding().bodyMeasure.performClick();
        // The data tab's button starts the device screen, and its intent is launched here with the
        // simulated tape.
        DeviceActivity activity = openDeviceScreen(AppTestSupport.nextStarted(1));
        ListView list = activity.findViewById(R.id.listView);
        BluetoothAdapter bluetooth = ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        Shadows.shadowOf(bluetooth).setEnabled(false);   // Bluetooth off: the tap asks to turn it on, and the new scan starts an empty list
        list.performItemClick(list.getChildAt(0), 0, 0);
        Shadows.shadowOf(bluetooth).setEnabled(true);
        // Answers the enable-Bluetooth request with RESULT_OK, so the screen scans again with an
        // empty list.
        Shadows.shadowOf(activity).receiveResult(Shadows.shadowOf(activity).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, null);
        assertEquals(0, list.getCount());
        // The same tape must advertise again before it returns to the rescanned list.
        scan.onLeScan(tape, -60, advertisement(80, 0, 0));
        AppTestSupport.waitFor(() -> list.getCount() == 1 && list.getChildAt(0) != null);
        list.performItemClick(list.getChildAt(0), 0, 0);   // my own data tab's measurement asks no link

        AppTestSupport.waitFor(() -> popup() != null && popup().getContentView().findViewById(R.id.imageView6) != null);
        tap(popup(), R.id.imageView6);   // 13 points
        // Choosing 13 points leaves 3 in the application's pending count.
        assertEquals(3, MyApplication.pendingCount);
        tap(popup(), R.id.ivMode2);
        Intent measure = AppTestSupport.nextStarted(1);
        assertEquals(MeasureActivity.class.getName(), measure.getComponent().getClassName());
        // The measure screen receives the scanned tape's address as the DeviceBean code.
        assertEquals("C4:7F:51:00:00:01", ((DeviceBean) measure.getSerializableExtra("deviceBean")).getDeviceCode());
    }

    @Test
    public void howToVideosPlayFromTheDeviceScreen() {
        login();
        DeviceActivity activity = openDeviceScreen(new Intent(RuntimeEnvironment.getApplication(), DeviceActivity.class));
        // Fetches the same video data the screen loads, so the expected URLs come from the server,
        // not from constants.
        com.solronor.ctmm.entity.model.VideoBean videos = ApiClient.getInstance().getVideoData().blockingFirst().getData();
        // Each pass opens the how-to popup again: ivMode1 should play the single-video list and
        // ivMode2 the full list.
        for (int mode : new int[]{R.id.ivMode1, R.id.ivMode2}) {
            AppTestSupport.waitFor(() -> {   // once the video links have come
                // The click is repeated on every poll because the popup appears only once the
                // video data has arrived.
                activity.getBinding().videoRelative.performClick();
                return popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.ivMode1) != null;
            });
            tap(popup(), mode);
            Intent player = AppTestSupport.nextStarted(1);
            assertEquals(com.solronor.ctmm.ui.activity.VitamioPlayerActivity.class.getName(), player.getComponent().getClassName());
            assertEquals((mode == R.id.ivMode1 ? videos.getVideoSingleList() : videos.getVideoList()).getAllVideoUrl(), player.getStringExtra("videoUrl"));
        }
    }

    @Test
    public void advertisementBytesGiveTheTapeReadingInCentimetres() {
        login();
        // Clears the measurement tag before a bust measurement (measureType 1) is opened.
        MyApplication.measureTag = "";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceActivity.class).putExtra("measureType", 1);
        DeviceActivity activity = openDeviceScreen(intent);
        ListView list = activity.findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(0), 0, 0);   // a bust measurement needs no link

        // Drops events from connecting, so the two readings below are the first events with data.
        events.clear();
        // Bytes 232 and 3 carry 1000 tenths, which is 100.0.
        scan.onLeScan(tape, -60, advertisement(80, 1000, 0x00));   // 100.0 x 0.91
        // Only the unit byte changes the result, adding 2.2; battery 0x47 is 71.
        scan.onLeScan(tape, -60, advertisement(0x47, 1000, 0x55)); // 100.0 x 0.91 + 2.2
        AppTestSupport.waitFor(() -> events.stream().filter(e -> e.getData() != null).count() == 2);
        assertEquals("91.0", events.get(0).getData());
        assertEquals("93.2", events.get(1).getData());
        // Battery 71 can only come from the second advertisement, so this event reflects the
        // latest one.
        AppTestSupport.waitFor(() -> events.stream().anyMatch(e -> "1".equals(e.isConnect()) && e.getBattery() == 0x47));   // the heartbeat
    }

    /** The tape's advertisement as the scan delivers it; the 250 ms refresh of the measure screen runs. */
    private void reading(int tenths, int unit) {
        // Battery stays 80; only the reading and the unit change.
        scan.onLeScan(tape, -60, advertisement(80, tenths, unit));
        // 300 ms on the main looper covers one 250 ms refresh of the measure screen.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private static String shown(android.widget.AbsListView list, int row, int id) {
        // Builds a fresh row from the adapter with no recycled view. The text reflects the
        // adapter's data even if the list has not been laid out.
        return ((android.widget.TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void bodyMeasuredFromTheHomeTabWithTheTapeReachesTheReportHistoryDataTabAndDevices() throws Exception {
        State.Member me = login();
        // The profile is set on the server's record before the app starts, so the report can judge
        // the values by sex, age, height and weight.
        me.sex = "1";
        me.age = 30;
        me.height = 175;
        me.weight = 70;
        UserBean member = new UserBean();
        member.setMobile(me.mobile);
        PermanentPrefs.put("guide_measure", false);
        // Stores 3 under the key "1" before the measurement starts.
        PermanentPrefs.put("1", 3);   // the how-to videos were seen three times
        // Clears any order number left by earlier tests.
        MyApplication.orderNo = null;
        com.solronor.ctmm.MainActivity main = MainTest.start(member);
        MainTest.run(3);
        // Fragment 0 of the main screen is the home tab.
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        home.findViewById(R.id.btnBodyMeasure).performClick();
        DeviceActivity device = openDeviceScreen(AppTestSupport.nextStarted(1));
        ListView list = device.findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppTestSupport.waitFor(() -> popup() != null && popup().isShowing()
                && popup().getContentView().findViewById(R.id.ivBindDevice) != null);
        tap(popup(), R.id.ivBindDevice);   // link the tape
        AppTestSupport.waitFor(() -> popup().getContentView().findViewById(R.id.imageView2) != null);
        tap(popup(), R.id.imageView2);     // 5 points
        tap(popup(), R.id.ivMode2);
        Intent started = AppTestSupport.nextStarted(1);
        // The measure screen receives the tape chosen in the list as its macAddress.
        assertEquals(tape.getAddress(), started.getStringExtra("macAddress"));
        MeasureActivity measure = AppTestSupport.launch(MeasureActivity.class, started);

        // chest, waist, abdominal, lower waist, hips: 109.2, 81.9, 91.0, 93.2 and 100.1 cm
        int[][] tenths = {{1200, 0}, {900, 0}, {1000, 0}, {1000, 0x55}, {1100, 0}};
        // In 5-point mode the points come in order: chest, waist, abdominal, lower waist, hips.
        // For example, 1200 tenths travel as bytes 0xB0 and 0x04 and become 109.2.
        for (int i = 0; i < tenths.length; i++) {
            reading(0, 0);                                    // the tape reads zero first
            reading(tenths[i][0], tenths[i][1]);
            Thread.sleep(1100);                               // taps within 1 s are ignored
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);   // the tape's heartbeat and the prompt run meanwhile
            // The second point is confirmed by a recognised voice result; the others are confirmed
            // by the next button. deliverResult must return true.
            if (i == 1)                                       // "next step" said aloud
                assertTrue(SpeechRecognizer.deliverResult("{\"ws\":[{\"cw\":[{\"w\":\"下一步\"}]}]}", false));
            else
                measure.findViewById(R.id.linearNext).performClick();
            // After point i the member's server record must hold i + 2 values, for example 2 after
            // the chest.
            int saved = i + 1;
            AppTestSupport.waitFor(() -> server.state().measurements.stream()
                    .anyMatch(m -> me.userCode.equals(m.userCode) && m.values.size() == saved + 1));
        }
        Intent next;
        // Skips other started screens until the history screen starts, or until nextStarted
        // returns null.
        do {
            next = AppTestSupport.nextStarted(5);
        } while (next != null && !HistoryDataActivity.class.getName().equals(next.getComponent().getClassName()));
        HistoryDataActivity history = AppTestSupport.launch(HistoryDataActivity.class, next);
        androidx.recyclerview.widget.RecyclerView records = history.getBinding().recyclerView;
        AppTestSupport.waitFor(() -> ((android.view.ViewGroup) laidOut(records)).getChildCount() == 1);
        android.view.ViewGroup row = (android.view.ViewGroup) records.getChildAt(0);
        // The row's text views 1 to 3 show chest, waist and hips; text 0 is not checked.
        assertEquals("[109.2, 81.9, 100.1]", AppStart.texts(row).subList(1, 4).toString());   // chest, waist, hips
        // Child 7 of the row opens the report.
        row.getChildAt(7).performClick();   // the record's report
        DataDetailsActivity report = AppTestSupport.launch(DataDetailsActivity.class, AppTestSupport.nextStarted(1));
        ListView right = report.getBinding().rightListView, left = report.getBinding().leftListView;
        // The right list's rows 1 to 4 hold chest through lower waist, and the left list's row 4
        // holds hips.
        assertEquals("109.2 81.9 91.0 93.2 100.1", shown(right, 1, R.id.tvValue) + " " + shown(right, 2, R.id.tvValue) + " "
                + shown(right, 3, R.id.tvValue) + " " + shown(right, 4, R.id.tvValue) + " " + shown(left, 4, R.id.tvValue));
        assertEquals("0.8", report.getBinding().tvProportion.getText().toString());   // 81.9 / 100.1
        assertEquals("腰臀比：健康", report.getBinding().tvWasitTitle.getText().toString());
        assertEquals("+5.6", shown(report.getBinding().styleGridView, 5, R.id.tv_value));   // hips 100.1 against the standard 94.5

        // Page 2 of the main screen is the data tab, and it must show the new values without being
        // reopened.
        main.getBinding().viewpager.setCurrentItem(2);
        DataFragment data = (DataFragment) main.getSupportFragmentManager().getFragments().get(2);
        // Body list row 2 shows the chest and row 6 the hips.
        AppTestSupport.waitFor(() -> "109.2".equals(shown(data.getBinding().bodyListView, 2, R.id.et_data)));
        assertEquals("100.1", shown(data.getBinding().bodyListView, 6, R.id.et_data));
        MyDevicesActivity devices = AppTestSupport.launch(MyDevicesActivity.class);
        // Exactly one device row, because the tape was linked during this measurement.
        AppTestSupport.waitFor(() -> ((android.view.ViewGroup) laidOut(devices.getBinding().recyclerView)).getChildCount() == 1);

        MyApplication.pendingCount = 0;   // a measurement type with no parts: the screen closes
        // Relaunching the same intent with no pending parts leaves the activity finishing right
        // after creation.
        assertTrue(AppTestSupport.launch(MeasureActivity.class, started).isFinishing());
    }

    @Test
    public void unfinishedMeasurementIsContinuedInTheSameRecord() throws Exception {
        login();
        String[] nine = {"chest", "waist", "abdominal", "lowerWaist", "hips", "bicep", "thigh", "legLength"};   // my 9-point mode, finished
        for (int i = 0; i < nine.length; i++)
            ApiClient.getInstance().saveMeasure(new com.solronor.ctmm.entity.model.DataBean(nine[i], "80", i == 0 ? "0" : "1", "2")).blockingFirst();
        PermanentPrefs.put("guide_measure", false);
        PermanentPrefs.put("1", 3);
        DeviceActivity device = openDeviceScreen(new Intent(RuntimeEnvironment.getApplication(), DeviceActivity.class));
        ListView list = device.findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppTestSupport.waitFor(() -> popup() != null && popup().getContentView().findViewById(R.id.ivUnBindDevice) != null);
        // Chooses to measure without linking; the next popup is the point choice.
        tap(popup(), R.id.ivUnBindDevice);   // measure without linking the tape
        AppTestSupport.waitFor(() -> popup().getContentView().findViewById(R.id.imageView2) != null);   // not offered again: the points are chosen

        UserBean kid = new UserBean();   // a family member's bust measurement, stopped at 2 of 5 points
        kid.setUserName("kid");
        kid.setSex("1");
        kid.setAge(8);
        kid.setHeight(130);
        kid.setWeight(28);
        // Adds the family member through the API, which becomes the measured person, and keeps its
        // code for the server checks.
        String code = ApiClient.getInstance().addUser(kid).blockingFirst().getData().getUserCode();
        // Only under-bust and upright are stored, so the bust measurement is left unfinished.
        ApiClient.getInstance().uploadChest(new com.solronor.ctmm.entity.model.DataBean(code, "underBust", "70", "0", "1")).blockingFirst();
        ApiClient.getInstance().uploadChest(new com.solronor.ctmm.entity.model.DataBean(code, "upright", "85", "1", "1")).blockingFirst();
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppTestSupport.waitFor(() -> popup().getContentView().findViewById(R.id.ivUnBindDevice) != null);
        tap(popup(), R.id.ivUnBindDevice);
        AppTestSupport.waitFor(() -> popup().getContentView().findViewById(R.id.tv_restart) != null);
        // tv_restart only shows when a measurement is unfinished. Confirming continues it instead
        // of starting over.
        tap(popup(), R.id.tv_confirm);   // continue
        MeasureActivity measure = AppTestSupport.launch(MeasureActivity.class, AppTestSupport.nextStarted(1));
        reading(0, 0);
        reading(1000, 0);
        Thread.sleep(1100);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        measure.findViewById(R.id.linearNext).performClick();   // the point it stopped at, in the same record
        // The upright is now 91.0 from the tape, and the earlier under-bust of 70 is still in the
        // same record.
        AppTestSupport.waitFor(() -> server.state().measurements.stream().anyMatch(m -> code.equals(m.userCode) && "chest".equals(m.kind)
                && m.values.get("upright").getAsFloat() == 91.0f && m.values.get("underBust").getAsFloat() == 70f));

        String[] four = {"chest", "waist", "abdominal", "lowerWaist"};   // the kid's 5-point body measurement, stopped at 4
        for (int i = 0; i < four.length; i++)
            ApiClient.getInstance().uploadMeasure(new com.solronor.ctmm.entity.model.DataBean(code, four[i], "60", i == 0 ? "0" : "1", "1")).blockingFirst();
        // Clears the order number before the next measurement starts.
        MyApplication.orderNo = null;
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppTestSupport.waitFor(() -> popup().getContentView().findViewById(R.id.ivUnBindDevice) != null);
        tap(popup(), R.id.ivUnBindDevice);
        AppTestSupport.waitFor(() -> popup().getContentView().findViewById(R.id.tv_restart) != null);
        tap(popup(), R.id.tv_confirm);
        MeasureActivity body = AppTestSupport.launch(MeasureActivity.class, AppTestSupport.nextStarted(1));
        // Each key must reach 91.0, the 1000-tenths reading.
        for (String key : new String[]{"lowerWaist", "hips"}) {   // the point it stopped at, then the last
            reading(0, 0);
            reading(1000, 0);
            Thread.sleep(1100);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
            body.findViewById(R.id.linearNext).performClick();
            AppTestSupport.waitFor(() -> server.state().measurements.stream().anyMatch(m -> code.equals(m.userCode) && "body".equals(m.kind)
                    && m.values.has(key) && m.values.get(key).getAsFloat() == 91.0f));
        }
        Intent next;
        do {
            next = AppTestSupport.nextStarted(5);
        } while (next != null && !HistoryDataActivity.class.getName().equals(next.getComponent().getClassName()));
        // The history screen shows the kid, the person the continued measurement was for.
        assertEquals("kid", AppTestSupport.launch(HistoryDataActivity.class, next).getBinding().nameText.getText().toString());
    }

    @Test
    public void singlePointResultIsMergedIntoTheBodyOrBustValuesAndSaved() {
        login();
        UserBean kid = new UserBean();
        kid.setUserName("kid");
        kid.setSex("2");
        kid.setAge(12);
        kid.setHeight(150);
        kid.setWeight(40);
        String code = ApiClient.getInstance().addUser(kid).blockingFirst().getData().getUserCode();
        for (String key : new String[]{"neck", "chest", "waist"})
            ApiClient.getInstance().uploadMeasure(new com.solronor.ctmm.entity.model.DataBean(code, key, "60", "1", "3")).blockingFirst();
        // Under-bust goes into the bust record, separate from the body values above.
        ApiClient.getInstance().uploadChest(new com.solronor.ctmm.entity.model.DataBean(code, "underBust", "70", "0", "3")).blockingFirst();
        // The foot record is put straight into server state, so the app can only have read it from
        // the server.
        State.Measurement feet = new State.Measurement();
        feet.kind = "foot";
        feet.userCode = code;
        for (String[] v : new String[][]{{"footLength", "24"}, {"soleWidth", "9"}, {"soleThickness", "3"}, {"instepHigh", "6"}})
            feet.values.addProperty(v[0], Double.parseDouble(v[1]));
        // Locked on the state object while adding to the list.
        synchronized (server.state()) { server.state().measurements.add(feet); }
        // Index 1 of the user list is taken as the member the tab should switch to; the wait below
        // checks that it is the kid.
        MyApplication.pendingUser = ApiClient.getInstance().getUserList().blockingFirst().getData().get(1);

        MyDevicesActivity host = AppTestSupport.launch(MyDevicesActivity.class);   // any of the app's screens hosts the tab
        DataFragment fragment = openDataTab(host);
        AppTestSupport.waitFor(() -> "kid".equals(MyApplication.loginUser.getUserName()));

        // Body list row 3 is the waist; the result must reach the newest history record.
        measureOnePoint(host, fragment.getBinding().bodyListView, 3, 77.7f);    // waist
        AppTestSupport.waitFor(() -> 77.7f == ApiClient.getInstance().getHistory(code).blockingFirst().getData().get(0).getWaist());
        // Chest list row 0 is the under-bust.
        measureOnePoint(host, fragment.getBinding().chestListView, 0, 72.5f);   // under-bust
        AppTestSupport.waitFor(() -> server.state().measurements.stream().anyMatch(m -> code.equals(m.userCode)
                && "chest".equals(m.kind) && m.values.get("underBust").getAsFloat() == 72.5f));

        ListView foot = fragment.getBinding().footListView;   // the foot length, measured again by the foot screens (result 1212)
        foot.getAdapter().getView(0, null, foot).findViewById(R.id.checkBox).performClick();
        // Ticking the foot row starts the foot screens for a result.
        Intent started = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(com.solronor.ctmm.widget.camera.FootMainActivity.class.getName(), started.getComponent().getClassName());
        MyApplication.retakenValue = 25.5;   // where the foot screens leave the length
        // Result code 1212 makes the tab take the retaken length.
        Shadows.shadowOf(host).receiveResult(started, 1212, new Intent());
        // The check reads the same Measurement object added to server state above, so the value
        // must change inside the server's record.
        AppTestSupport.waitFor(() -> feet.values.get("footLength").getAsDouble() == 25.5);
    }

    static DataFragment openDataTab(MyDevicesActivity host) {
        DataFragment fragment = new DataFragment();
        // commitNow attaches the fragment synchronously to the host's content view, so its binding
        // exists when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Both adapters are set only after the tab has loaded its data, which callers depend on.
        AppTestSupport.waitFor(() -> fragment.getBinding().bodyListView.getAdapter() != null
                && fragment.getBinding().chestListView.getAdapter() != null);
        return fragment;
    }

    @Test
    public void dataTabShowsItsGuideOnceAndImportsAScannedId() {
        State.Member owner = login();
        // The second login makes the API client act as me, so the request below comes from me.
        State.Member me = login();
        PermanentPrefs.put("guide_data", true);
        DataFragment fragment = openDataTab(AppTestSupport.launch(MyDevicesActivity.class));
        // Opening the tab once turns its guide flag off.
        assertEquals(false, PermanentPrefs.get("guide_data", true));
        // Request 1010 carries a scanned code in result_string, and the tab sends a data request
        // to that member.
        fragment.onActivityResult(1010, android.app.Activity.RESULT_OK, new Intent().putExtra("result_string", owner.userCode));
        // getOrDefault with an empty set keeps the check false, not throwing, until the owner has
        // any request.
        AppTestSupport.waitFor(() -> server.state().dataAuthRequests.getOrDefault(owner.userCode, java.util.Set.of()).contains(me.userCode));
    }

    /** The data tab's member list, as its switch shows it: me, add by id, my sub-accounts, create one. */
    private static ListView members(DataFragment fragment) {
        // Checking the switch opens the popup that holds the member list.
        fragment.getBinding().switchButton.setChecked(true);
        // Layout gives the list child views, which performItemClick and getChildAt need.
        return (ListView) laidOut(popup().getContentView().findViewById(R.id.listView));
    }

    @Test
    public void dataTabAddsSwitchesAndDeletesFamilyMembers() {
        State.Member me = login();
        ApiClient.getInstance().saveMeasure(new com.solronor.ctmm.entity.model.DataBean("waist", "85", "0", "1")).blockingFirst();
        DataFragment fragment = openDataTab(AppTestSupport.launch(MyDevicesActivity.class));
        ListView body = fragment.getBinding().bodyListView;
        // Body list row 3 shows the saved waist of 85.
        assertEquals("85.0", shown(body, 3, R.id.et_data));

        ListView list = members(fragment);
        // The last row is "create one".
        list.performItemClick(list.getChildAt(list.getCount() - 1), list.getCount() - 1, 0);   // create a member
        View form = popup().getContentView();
        for (int[] f : new int[][]{{R.id.etNickName, 0}, {R.id.etAge, 8}, {R.id.etWeight, 25}, {R.id.etHeight, 120}})
            ((android.widget.EditText) form.findViewById(f[0])).setText(f[1] == 0 ? "kid" : String.valueOf(f[1]));
        form.findViewById(R.id.tv_confirm).performClick();
        // A new member becomes the current user and has no waist value yet, which shows as "0.0".
        AppTestSupport.waitFor(() -> "kid".equals(MyApplication.loginUser.getUserName()) && "0.0".equals(shown(body, 3, R.id.et_data)));
        assertEquals(1, server.state().subaccounts.get(me.userCode).size());

        list = members(fragment);
        list.performItemClick(list.getChildAt(0), 0, 0);   // back to me
        AppTestSupport.waitFor(() -> "85.0".equals(shown(body, 3, R.id.et_data)));

        // The first sub-account of mine on the server is the kid just created.
        String kid = server.state().subaccounts.get(me.userCode).get(0).subaccountCode;   // a measured member's values are typed over and saved
        ApiClient.getInstance().uploadMeasure(new com.solronor.ctmm.entity.model.DataBean(kid, "chest", "60", "0", "1")).blockingFirst();
        // The posted update makes the tab reload its member list, including the kid's new chest
        // value.
        EventBus.getDefault().post(new com.solronor.ctmm.entity.event.DataEvent().withType("updateData"));   // as a finished measurement posts it
        AppTestSupport.waitFor(() -> {
            // Row 2 is the first sub-account, after me and "add by id".
            boolean measured = ((UserBean) members(fragment).getAdapter().getItem(2)).getChest() == 60f;
            // Dismissed on every poll so the next members() call opens a fresh popup.
            popup().dismiss();
            return measured;
        });
        list = members(fragment);
        list.performItemClick(list.getChildAt(2), 2, 0);
        AppTestSupport.waitFor(() -> "60.0".equals(shown(body, 2, R.id.et_data)));
        android.widget.EditText waist = ((android.view.ViewGroup) laidOut(body)).getChildAt(3).findViewById(R.id.et_data);
        // Focus comes before the edit, like a typed value.
        waist.requestFocus();
        waist.setText("70");
        fragment.getBinding().dataDetails.performClick();
        AppTestSupport.waitFor(() -> server.state().measurements.stream().anyMatch(m -> kid.equals(m.userCode) && m.values.has("waist") && m.values.get("waist").getAsFloat() == 70f));

        list = members(fragment);
        // Each member row has its own delete icon.
        list.getChildAt(2).findViewById(R.id.ivDeleteUser).performClick();   // the member, after confirming
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.confirm),
                confirm.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).getText().toString());   // the first button
        // Here the negative button carries the confirm text, so clicking it confirms the deletion.
        confirm.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.waitFor(() -> server.state().subaccounts.get(me.userCode).isEmpty());
    }

    @Test
    public void dataTabSavesMyEditedProfile() {
        State.Member me = login();
        DataFragment fragment = openDataTab(AppTestSupport.launch(MyDevicesActivity.class));
        fragment.getBinding().linearUpdateData.performClick();
        fragment.getBinding().nickNameInput.setText("ann");
        fragment.getBinding().ageInput.setText("28");
        fragment.getBinding().heightInput.setText("165");
        fragment.getBinding().weightInput.setText("60");
        fragment.getBinding().saveDataText.performClick();
        // The server's member record must hold all four edited fields.
        AppTestSupport.waitFor(() -> "ann".equals(me.userName) && me.age == 28 && me.height == 165f && me.weight == 60f);
    }

    @Test
    public void myIdIsShownAsAQrCode() throws Exception {
        State.Member me = login();
        DataFragment fragment = openDataTab(AppTestSupport.launch(MyDevicesActivity.class));
        fragment.getView().findViewById(R.id.tvCTID).performClick();
        // Reads the bitmap of the QR code popup.
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView)
                popup().getContentView().findViewById(R.id.qrCode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Copies the ARGB pixels row by row into the array ZXing reads.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        com.google.zxing.BinaryBitmap image = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // decode throws if no QR code is found, which fails the test.
        assertEquals(me.userCode, new com.google.zxing.qrcode.QRCodeReader().decode(image).getText());
    }

    /** Taps a value's ruler (to DeviceActivity for one point) and hands back the tape's reading as result 1991. */
    private static void measureOnePoint(android.app.Activity host, ListView list, int row, float cm) {
        // Both specs are 0, which is UNSPECIFIED mode; the layout then gives the list a 1080 by
        // 4000 frame.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        View item = list.getAdapter().getView(row, null, list);
        item.findViewById(R.id.linearEdit).performClick();
        Intent started = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(DeviceActivity.class.getName(), started.getComponent().getClassName());
        // Result 1991 carries the length as a float extra named result, which the tab merges into
        // that row's value.
        Shadows.shadowOf(host).receiveResult(started, 1991, new Intent().putExtra("result", cm));
        // Runs the work the result posted to the main looper before the caller checks the server.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void waistToHipStatusFollowsTheBoundsForEachSex() throws Exception {
        // The method is private, so it is found by reflection with its (String, float) signature
        // and made accessible.
        java.lang.reflect.Method status = DataDetailsActivity.class.getDeclaredMethod("getBodyStatus", String.class, float.class);
        status.setAccessible(true);
        // Each case is sex, ratio and expected status. Sex "1" uses higher bounds than sex "2":
        // 0.85 has a different status for each. Sex "3" gives an empty string.
        String[][] cases = {{"1", "0.79", "偏瘦"}, {"1", "0.85", "健康"}, {"1", "0.95", "偏胖"}, {"1", "1.0", "肥胖"},
                {"2", "0.69", "偏瘦"}, {"2", "0.75", "健康"}, {"2", "0.85", "偏胖"}, {"2", "0.95", "肥胖"}, {"3", "0.8", ""}};
        // Each call uses an activity that is built but never created, so the method must not need
        // the activity's lifecycle. Sex and ratio name each failing case.
        for (String[] c : cases)
            assertEquals(c[0] + " " + c[1], c[2], status.invoke(Robolectric.buildActivity(DataDetailsActivity.class).get(), c[0], Float.parseFloat(c[1])));
    }

    // Collected like events, but for MainEvent messages.
    private final List<MainEvent> mainEvents = new ArrayList<>();

    @Subscribe
    public void onMainEvent(MainEvent event) {
        mainEvents.add(event);
    }

    @Test
    public void approvedDataRequestShowsMyDataToTheAsker() {
        State.Member owner = login();
        State.Member asker = login();   // the asker imports the owner's data by id
        // These two calls switch the API client back to the owner, who is the one approving.
        assertEquals(0, ApiClient.getInstance().sendVerifyCode(owner.userCode).blockingFirst().getStatus());
        assertEquals(0, ApiClient.getInstance().phoneLogin(owner.mobile, "secret1", "").blockingFirst().getStatus());

        com.solronor.ctmm.entity.model.AuthDataBean request = new com.solronor.ctmm.entity.model.AuthDataBean();
        // Auth type "1" requests the owner's data for the asker.
        request.setAuthType("1");
        request.setUserCode(asker.userCode);
        request.setOtherCode(owner.userCode);
        com.solronor.ctmm.entity.model.NotifyBean notify = new com.solronor.ctmm.entity.model.NotifyBean();
        notify.setData(request);
        AuthDataActivity activity = AppTestSupport.launch(AuthDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthDataActivity.class).putExtra("notifyBean", notify));
        activity.getBinding().tvConfirm.performClick();
        // The first MainEvent posted by the screen's confirm button must be authData.
        assertEquals("authData", mainEvents.get(0).getType());
        // MainActivity answers the event through MainPresenter.submitValue
        assertEquals(0, ApiClient.getInstance().submitValue(mainEvents.get(0).getUserCode()).blockingFirst().getStatus());
        // After approval, the asker's family list contains the owner.
        assertTrue(server.state().family.get(asker.userCode).stream().anyMatch(m -> owner.userCode.equals(m.userCode)));
    }

    @Test
    public void productIdGetsTheBestFittingSizeForMyBody() {
        State.Member me = login();
        // Sex and memberCode are stored in preferences for the match screen.
        PreferenceUtils.putPref(RuntimeEnvironment.getApplication(), "sex", "1");
        PreferenceUtils.putPref(RuntimeEnvironment.getApplication(), "memberCode", me.userCode);
        for (String[] v : new String[][]{{"chest", "100"}, {"waist", "85"}, {"hips", "101"}})
            ApiClient.getInstance().saveMeasure(new com.solronor.ctmm.entity.model.DataBean(v[0], v[1], "1", "1")).blockingFirst();
        com.solronor.ctmm.ui.activity.MatchActivity match = AppTestSupport.launch(com.solronor.ctmm.ui.activity.MatchActivity.class);
        match.getBinding().productIdInput.setText("FC1");
        match.getBinding().matchText.performClick();
        // A one-slot array lets the lambda store the started intent.
        Intent[] result = new Intent[1];   // the screen asks through its own OkHttp call
        AppTestSupport.waitFor(() -> (result[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The first match's first size fit must be L.
        assertEquals("L", ((List<com.solronor.ctmm.entity.model.MatchBean>) result[0].getSerializableExtra("matchBeanList")).get(0).getSizeFit().get(0).getSize());
    }

    private static View laidOut(android.view.ViewGroup list) {
        // Exact 1080 by 1920 measure and layout specs make the list create its child views. The
        // same view is returned so a caller can read getChildCount right away.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void myDevicesListsRenamesAndUnlinksMyTapes() {
        login();
        // Links one tape through the API so the list starts with a single row.
        ApiClient.getInstance().bindDevice(new DeviceBean("C4:7F:51:00:00:02", "tape", "0")).blockingFirst();
        MyDevicesActivity activity = AppTestSupport.launch(MyDevicesActivity.class);
        androidx.recyclerview.widget.RecyclerView list = activity.getBinding().recyclerView;
        AppTestSupport.waitFor(() -> ((android.view.ViewGroup) laidOut(list)).getChildCount() == 1);
        // The row's views are read from the first child of the first item.
        android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0);

        // Child 2 of the row opens the name popup, and child 3 unlinks.
        row.getChildAt(2).performClick();                                      // the name popup
        ((android.widget.EditText) popup().getContentView().findViewById(R.id.etDeviceName)).setText("kitchen");
        tap(popup(), R.id.tv_confirm);
        // The new name is stored as the device's remarks on the server.
        AppTestSupport.waitFor(() -> "kitchen".equals(ApiClient.getInstance().getDeviceList().blockingFirst().getData().get(0).getRemarks()));

        row.getChildAt(3).performClick();                                      // unlink, after confirming
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> ((android.view.ViewGroup) laidOut(list)).getChildCount() == 0);
        // The server must also have no devices left.
        assertTrue(ApiClient.getInstance().getDeviceList().blockingFirst().getData().isEmpty());
    }
}
