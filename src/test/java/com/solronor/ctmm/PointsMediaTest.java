/*
 * Robolectric tests that drive the app's points, try-on, video and live-push screens against one
 * StubServer started for the whole class. Each test registers a fresh member through ApiClient,
 * which keeps that member's session for later calls. Each test then launches activities through
 * AppTestSupport, waits for asynchronous UI updates and checks both the views and the server's
 * recorded state. Two shadow classes replace the GIF library's loader and decoder so GIF views can
 * be built on the JVM. The shared phone counter and the server persist across tests, so a test
 * that changes the server clock sets it back at its end.
 */
package com.solronor.ctmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.util.Size;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solronor.ctmm.core.ApiClient;
import com.solronor.ctmm.databinding.DressBaseBinding;
import com.solronor.ctmm.databinding.GifDialogBinding;
import com.solronor.ctmm.databinding.MyFragmentBinding;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.entity.model.UserData;
import com.solronor.ctmm.ui.activity.CameraPushMainActivity;
import com.solronor.ctmm.ui.activity.VideoDialogActivity;
import com.solronor.ctmm.ui.activity.VitamioPlayerActivity;
import com.solronor.ctmm.ui.activity.dress.DressImageActivity;
import com.solronor.ctmm.ui.activity.dress.DressImageListActivity;
import com.solronor.ctmm.ui.activity.dress.DressMainActivity;
import com.solronor.ctmm.ui.activity.integral.FansListActivity;
import com.solronor.ctmm.ui.activity.integral.RankActivity;
import com.solronor.ctmm.ui.activity.integral.ShakeActivity;
import com.solronor.ctmm.ui.activity.integral.StrategyActivity;
import com.solronor.ctmm.ui.activity.integral.UserCenterActivity;
import com.solronor.ctmm.ui.activity.shop.ShopWebViewActivity;
import com.solronor.ctmm.ui.message.ChatMessage;
import com.solronor.ctmm.utils.NavigationHelper;
import com.solronor.ctmm.utils.PermanentPrefs;
import com.solronor.ctmm.widget.camera2video.Camera2VideoActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.StreamConfigurationMapBuilder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Clock;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import ctmm.server.PointsApi;
import ctmm.server.StubServer;

/** Points (shake, levels, fans, member centre, guide), try-on, video playing and live push against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"pl.droidsonroids.gif", "com.tencent.rtmp", "com.tencent.liteav", "com.tencent.live2", "com.tencent.trtc", "com.tencent.ugc"}, shadows = {PointsMediaTest.GifLibrary.class, PointsMediaTest.GifDecoder.class})
public class PointsMediaTest {

    /** The host has no GIF decoder library (native code): the library loads as nothing and each GIF is a 1×1 frame. */
    @Implements(className = "pl.droidsonroids.gif.LibraryLoader", isInAndroidSdk = false)
    public static class GifLibrary {
        @Implementation
        protected static void loadLibrary() {
        }
    }

    // Only the AssetFileDescriptor constructor is replaced, with an empty body, so no decoder
    // handle is opened; both size methods ignore the handle they are given.
    @Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
    public static class GifDecoder {
        @Implementation
        protected void __constructor__(android.content.res.AssetFileDescriptor resource) {
        }

        @Implementation
        protected static int getWidth(long handle) {
            return 1;
        }

        @Implementation
        protected static int getHeight(long handle) {
            return 1;
        }
    }

    // Static, so numbers stay unique across every test in one run; the first registration gets
    // counter 1, giving phone 13700000001.
    private static final AtomicInteger phones = new AtomicInteger();
    // Set once before any test and shared by all of them, so state a test changes on it, such as
    // the clock, is seen by later tests unless that test resets it.
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before each test because Robolectric builds a fresh application per test, so grants
        // made for an earlier test do not carry over.
        AppTestSupport.grantPermissions();
        // The host's media: every data source plays one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** A new member registered through the app's API layer (the app keeps the session cookie). */
    private static UserBean register(String recommendCode) {
        // The counter is padded to four digits, so counter 12 gives "13700000012"; past 9999 the
        // number would grow to twelve digits.
        String phone = "1370000" + String.format("%04d", phones.incrementAndGet());
        // blockingFirst waits for the response, so the server has stored the code before lastCode
        // reads it on the next lines.
        ApiClient.getInstance().sendCheckCode(phone, "").blockingFirst();
        UserBean bean = new UserBean();
        bean.setMobile(phone);
        // The code comes straight from the server's record for this phone, so nothing has to be
        // read from an SMS.
        bean.setVerCode(server.lastCode(phone));
        // phone.substring(7) keeps the last four digits of the eleven-digit number, e.g.
        // "member0012".
        bean.setUserName("member" + phone.substring(7));
        bean.setPassword("secret1");
        // Null registers a member with no referrer; the member-centre test passes the first
        // member's user code here to give that member one fan.
        bean.setRecommendCode(recommendCode);
        UserData data = ApiClient.getInstance().register(bean).blockingFirst();
        // Status 0 is treated as success; any other status fails the calling test here, before the
        // returned bean is used.
        assertEquals(0, data.getStatus());
        return data.getData();
    }

    // Looks the service up on each call, so it always reaches the current test's application.
    private static ShadowSensorManager sensors() {
        return Shadows.shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    /** Shakes the phone: the accelerometer swings by 60 m/s² every 100-200 ms, count times. */
    private static void shake(int count) throws InterruptedException {
        // Only a test that has added an accelerometer through sensors().addSensor should call
        // this; otherwise there is no default sensor to put on the events.
        Sensor accelerometer = ((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Runs count + 1 times: step 0 sends a resting reading (x = 0) and later steps alternate
        // 60 and 0. For count 3 the x values are 0, 60, 0, 60.
        for (int i = 0; i <= count; i++) {
            // Advances the looper's clock and real time together, so delayed UI work runs and
            // System.nanoTime timestamps are at least 100 ms apart.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            float x = i == 0 ? 0f : (i % 2 == 1 ? 60f : 0f);
            // z stays at 9.8 so only x changes between readings; the timestamps follow real time
            // because of the sleep above.
            sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setTimestamp(System.nanoTime()).setValues(new float[]{x, 0f, 9.8f}).build());
        }
    }

    @Test
    public void threeShakesEarnTheDaysBeansOnceAndAgainTheNextDay() throws Exception {
        // The sensor must exist before ShakeActivity starts so the activity can find an
        // accelerometer and register for its events.
        sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        register(null);

        ShakeActivity first = AppTestSupport.launch(ShakeActivity.class);
        GifDialogBinding binding = first.getBinding();
        shake(3);
        AppTestSupport.waitFor(() -> binding.relShakeEnd.getVisibility() == View.VISIBLE);
        assertEquals("3", binding.tvCoinNumber.getText().toString());

        // A second round on the same day is expected to finish the activity and open
        // ShopWebViewActivity, with the end panel left hidden.
        ShakeActivity again = AppTestSupport.launch(ShakeActivity.class);
        shake(3);
        AppTestSupport.waitFor(again::isFinishing);
        Intent next = AppTestSupport.nextStarted(1);
        assertEquals(ShopWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, again.getBinding().relShakeEnd.getVisibility());

        // Moves the server's clock one day ahead, so the third launch counts as a new day and
        // earns coins again.
        server.state().clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1));
        ShakeActivity nextDay = AppTestSupport.launch(ShakeActivity.class);
        shake(3);
        AppTestSupport.waitFor(() -> nextDay.getBinding().relShakeEnd.getVisibility() == View.VISIBLE);
        assertEquals("3", nextDay.getBinding().tvCoinNumber.getText().toString());
        // Restores the real clock because the server is shared with the tests that run after this
        // one.
        server.state().clock = Clock.systemDefaultZone();
    }

    @Test
    public void memberCentreShowsPointsLevelAndFansAndOpensRankFansAndGuide() {
        UserBean me = register(null);
        // Registering the second member switches the app's session to that member, which is why
        // the next line logs the first member back in.
        register(me.getUserCode());
        String phone = me.getMobile();
        assertEquals(0, ApiClient.getInstance().phoneLogin(phone, "secret1", "").blockingFirst().getStatus());
        // After claiming 2.5 here, the centre is expected to show "25" as the points value.
        assertEquals(0, ApiClient.getInstance().claimIntegral(2.5f).blockingFirst().getStatus());

        UserCenterActivity centre = AppTestSupport.launch(UserCenterActivity.class);
        MyFragmentBinding binding = centre.getBinding();
        // Waits because the centre fills its views from server responses after launch.
        AppTestSupport.waitFor(() -> "25".equals(binding.tvMagicCoin1.getText().toString()));
        assertEquals("1人", binding.tvFansCount.getText().toString());
        assertEquals(5, binding.myListView.getAdapter().getCount());

        binding.constraintLayoutRank.performClick();
        Intent rank = AppTestSupport.nextStarted(1);
        assertEquals(RankActivity.class.getName(), rank.getComponent().getClassName());
        // Launches the rank screen with the very intent the click produced, so it receives the
        // extras the centre put on it.
        RankActivity ranks = AppTestSupport.launch(RankActivity.class, rank);
        AppTestSupport.waitFor(() -> ranks.getBinding().listView.getAdapter() != null);
        // The test expects three level rows and the current level name "Silver".
        assertEquals(3, ranks.getBinding().listView.getAdapter().getCount());
        assertEquals("Silver", ranks.getBinding().tvRankName.getText().toString());

        binding.tvFansList.performClick();
        Intent fans = AppTestSupport.nextStarted(1);
        FansListActivity fansList = AppTestSupport.launch(FansListActivity.class, fans);
        // The list's adapter holds the rows and, once there is a row, a load-more footer.
        AppTestSupport.waitFor(() -> fansList.getBinding().recyclerView.getAdapter() != null
                && fansList.getBinding().recyclerView.getAdapter().getItemCount() > 0);

        StrategyActivity guide = AppTestSupport.launch(StrategyActivity.class);
        // Clicks position 0 with no view; the expected started intent opens the shop web page,
        // with the asserted text somewhere in its URI.
        guide.getBinding().videoListView.performItemClick(null, 0, 0);
        Intent page = AppTestSupport.nextStarted(1);
        assertEquals(ShopWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.toUri(0).contains("foottypeshar"));
    }

    @Test
    public void videosDownloadOrStreamAndPlayToTheirEnd() {
        // The URL's last path segment, lesson.mp4, becomes the cached file's name, as the
        // assertion below expects.
        String url = server.baseUrl() + "files/lesson.mp4";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoDialogActivity.class).putExtra("videoUrl", url);
        VideoDialogActivity dialog = AppTestSupport.launch(VideoDialogActivity.class, open);
        // The ivKnown view turning visible is the signal the test waits on before checking the
        // downloaded file.
        AppTestSupport.waitFor(() -> dialog.findViewById(R.id.ivKnown).getVisibility() == View.VISIBLE);
        ShadowVideoView downloaded = Shadows.shadowOf((android.widget.VideoView) dialog.findViewById(R.id.videoView));
        assertEquals(dialog.getCacheDir().getPath() + "/lesson.mp4", downloaded.getVideoPath());
        assertTrue(new File(downloaded.getVideoPath()).length() > 0);
        assertEquals(ShadowVideoView.START, downloaded.getCurrentVideoState());
        // ShadowVideoView never plays to the end by itself, so the test calls the completion
        // listener directly; the dialog is expected to finish.
        downloaded.getOnCompletionListener().onCompletion(new MediaPlayer());
        assertTrue(dialog.isFinishing());

        // Opens the streaming player from the dialog with the same URL; the two flags are passed
        // as they stand.
        NavigationHelper.openVideoPlayer(dialog, url, false, true);
        VitamioPlayerActivity player = AppTestSupport.launch(VitamioPlayerActivity.class, AppTestSupport.nextStarted(1));
        ShadowVideoView stream = Shadows.shadowOf((android.widget.VideoView) player.findViewById(R.id.buffer));
        assertEquals(url, stream.getVideoURIString());
        // Prepared is delivered by hand, and the player is expected to start playback from it.
        stream.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, stream.getCurrentVideoState());
        // The preference stored under the URL reads false (the default) until completion, and only
        // completion sets it to true.
        assertEquals(false, PermanentPrefs.get(url, false));
        stream.getOnCompletionListener().onCompletion(new MediaPlayer());
        assertEquals(true, PermanentPrefs.get(url, false));
        assertTrue(player.isFinishing());
    }

    @Test
    public void liveRoomListsAndSendsGoodsAndShowsTheAudiencesMessages() {
        register(null);
        // Room R7 is the same id used for the audience message and the sent-goods record checked
        // below.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CameraPushMainActivity.class)
                .putExtra("livepushurl", "rtmp://127.0.0.1/live/R7").putExtra("authroomid", "R7");
        CameraPushMainActivity live = AppTestSupport.launch(CameraPushMainActivity.class, open);
        View showGoods = live.findViewById(R.id.livepusher_show_goods_list);
        // The goods button becomes visible only after the room has loaded, so the test waits for
        // it.
        AppTestSupport.waitFor(() -> showGoods.getVisibility() == View.VISIBLE);

        PointsApi.audienceSays(server, "R7", "viewer", "how big is P1?");
        ListView messages = live.findViewById(R.id.im_msg_listview);
        // Advances the main looper eight seconds so work posted with a delay of up to that long
        // runs and can fetch the audience's message.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        AppTestSupport.waitFor(() -> messages.getAdapter().getCount() == 1);
        // A message is shown as sender, colon, text, e.g. "viewer:how big is P1?".
        assertEquals("viewer:how big is P1?", ((ChatMessage) messages.getAdapter().getItem(0)).getContent());

        showGoods.performClick();
        ListView goods = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        assertEquals(2, goods.getAdapter().getCount());
        // getView builds the first row outside any layout, and its send button is clicked
        // directly; that row is expected to be product P1 on the server.
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.live_goods_send).performClick();
        String sent = live.getString(R.string.live_goods_send_success);
        AppTestSupport.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state().liveSent.get("R7").contains("P1"));
        // After a successful send the show-goods button is expected to be hidden.
        assertEquals(View.GONE, showGoods.getVisibility());
    }

    @Test
    public void outfitPickedFromTheListShowsItsTryOnImagesNarrationAndProducts() {
        register(null);
        // Saves three body measures for the new member; each DataBean takes the measure's name,
        // its value and two "1" fields.
        for (String[] v : new String[][]{{"chest", "95"}, {"waist", "81"}, {"shoulder", "44"}})
            ApiClient.getInstance().saveMeasure(new com.solronor.ctmm.entity.model.DataBean(v[0], v[1], "1", "1")).blockingFirst();
        java.util.List<MediaPlayer> players = new java.util.ArrayList<>();
        // Every MediaPlayer created from here on is collected, so the narration player can be
        // picked as the last one created.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        DressImageListActivity list = AppTestSupport.launch(DressImageListActivity.class);
        RecyclerView outfits = list.getBinding().recyclerView;
        AppTestSupport.waitFor(() -> outfits.getAdapter() != null);
        assertEquals(2, outfits.getAdapter().getItemCount());
        // RecyclerView creates its item views only during layout, so without measuring and laying
        // out at 1080×1920 getChildAt(0) would return null.
        outfits.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        outfits.layout(0, 0, 1080, 1920);
        android.widget.ListView scenes = outfits.getChildAt(0).findViewById(R.id.sceneListView);
        // Checks the scene count and the first scene title together as one string, e.g. 2 scenes
        // with first title Office gives "2 Office".
        assertEquals("2 Office", scenes.getAdapter().getCount() + " " + ((TextView) scenes.getAdapter().getView(0, null, scenes).findViewById(R.id.tv_title)).getText());
        outfits.getChildAt(0).findViewById(R.id.linearClick).performClick();
        Intent pick = AppTestSupport.nextStarted(1);
        // The tapped outfit's id travels to DressImageActivity as the "dressId" extra.
        assertEquals("D1", pick.getStringExtra("dressId"));

        DressImageActivity dress = AppTestSupport.launch(DressImageActivity.class, pick);
        DressBaseBinding binding = dress.getBinding();
        AppTestSupport.waitFor(() -> binding.dressRecyclerView.getAdapter() != null);
        assertEquals(View.VISIBLE, binding.dotContainer.getVisibility());
        binding.sayText.performClick();
        // Tapping the narration text creates a player whose data source is expected to be
        // dress1.mp4 on the server, playing at once.
        MediaPlayer narration = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(server.baseUrl() + "files/dress1.mp4"), Shadows.shadowOf(narration).getDataSource());
        assertTrue(narration.isPlaying());

        // Seek progress 51 is expected to set the window brightness to 0.2, within 0.001.
        binding.verticalSeekBar.setProgress(51);
        assertEquals(0.2f, dress.getWindow().getAttributes().screenBrightness, 0.001f);

        binding.goText.performClick();
        android.widget.GridView products = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gridView);
        assertEquals(2, products.getAdapter().getCount());
        products.performItemClick(null, 0, 0);   // the shirt's page in the shop, with the size that fits best
        // The regex keeps only the orderId and Size values from the shop route, e.g.
        // "...#/productdetails?orderId=FC1&a=1&Size=M&b=2" becomes "FC1 M". It needs at least one
        // parameter between the two and one after Size.
        assertEquals("FC1 M", AppTestSupport.nextStarted(1).getStringExtra("url").replaceAll(".*#/productdetails\\?orderId=([^&]*)&.*&Size=([^&]*)&.*", "$1 $2"));
    }

    @Test
    public void bodyVideoIsRecordedWithTheBackCameraAndUploaded() throws Exception {
        UserBean me = register(null);
        // Builds a back-facing camera with sensor orientation 90 and 1920×1080 and 1280×720
        // outputs, registered as camera "0" so the recorder has one to open.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics camera = Shadows.shadowOf(back);
        camera.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        camera.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        camera.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(new Size(1920, 1080)).addOutputSize(new Size(1280, 720)).build());
        Shadows.shadowOf((CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);

        // Built with an ActivityController instead of AppTestSupport, so the recorder's result can
        // be delivered back to this same instance later.
        ActivityController<DressMainActivity> main = Robolectric.buildActivity(DressMainActivity.class).setup();
        main.get().findViewById(R.id.tvStart).performClick();
        // The start button launches the recorder for a result; the same intent is reused at the
        // end so the result matches that request.
        Intent record = Shadows.shadowOf(main.get()).getNextStartedActivityForResult().intent;
        Camera2VideoActivity recorder = AppTestSupport.launch(Camera2VideoActivity.class, record);
        FrameLayout frame = recorder.getBinding().frameLayout;
        // The test relies on the frame holding the preview at index 0 and the record button at
        // index 1.
        TextureView preview = (TextureView) frame.getChildAt(0);
        TextView button = (TextView) frame.getChildAt(1);
        // The device's display makes the preview surface available.
        SurfaceTexture surface = new SurfaceTexture(0);
        // Robolectric creates no display surface, so the test sets one on the view and calls the
        // listener as the device would.
        preview.setSurfaceTexture(surface);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 1080, 1920);

        // The user waits for the preview (the camera opens on its own thread), then taps record.
        for (int i = 0; i < 10; i++) {
            // Ten rounds of 100 ms looper time and 50 ms real time let callbacks from the camera
            // thread reach the main thread before recording starts.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        button.performClick();
        // Waits until the button shows the asserted label before writing the recording file.
        AppTestSupport.waitFor(() -> "停止录制".contentEquals(button.getText()));
        // The device's encoder writes the recording.
        File video = new File(recorder.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "body360.mp4");
        // Writes a short file at the path the test expects the recorder to use, so stopping has a
        // non-empty file to upload.
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        button.performClick();
        AppTestSupport.waitFor(recorder::isFinishing);
        // The recorder is expected to finish with result code 1091 once the upload is done.
        assertEquals(1091, Shadows.shadowOf(recorder).getResultCode());
        // The server records each uploaded body video under the member's user code, with a URL
        // under its files path.
        String url = server.state().bodyVideos.get(me.getUserCode());
        assertTrue(url.startsWith(server.baseUrl() + "files/"));
        // Feeding that result code back to the main activity is expected to make it finish.
        Shadows.shadowOf(main.get()).receiveResult(record, 1091, null);
        assertTrue(main.get().isFinishing());
    }
}
