/*
 * Checks the start-up flows that talk to the server started once for the class. These are the
 * first-run welcome video download, the later-start advert screen that leads to login, and the
 * one-time upload of the encoded device id from the guide screen. A last test calls the base
 * presenter's onError directly to pin which request errors produce which toast. Permissions are
 * granted before each test. server.installs() keeps its entries from earlier tests, so counts are
 * taken relative to a before value.
 */
package com.solronor.ctmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.VideoView;

import com.solronor.ctmm.core.BasePresenter2;
import com.solronor.ctmm.databinding.SplashBinding;
import com.solronor.ctmm.databinding.VideoPlayerBinding;
import com.solronor.ctmm.ui.activity.GuidePageActivity;
import com.solronor.ctmm.ui.activity.LoginActivity;
import com.solronor.ctmm.ui.activity.WelcomeActivity;
import com.solronor.ctmm.ui.activity.WelcomeVideoActivity;
import com.solronor.ctmm.utils.AppUtils;
import com.solronor.ctmm.utils.FileUtils;
import com.solronor.ctmm.utils.PermanentPrefs;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import ctmm.server.StubServer;

/** The start jobs that talk to the server stand-in, and the API layer's rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    /**
     * Shared by every test in the class; its install list carries over between tests, hence the
     * before counts below.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    @Before
    public void grantPermissions() throws Exception {
        AppTestSupport.grantPermissions();
    }

    @Test
    public void firstStartDownloadsAndPlaysTheWelcomeVideo() {
        WelcomeVideoActivity activity = AppTestSupport.launch(WelcomeVideoActivity.class);
        VideoPlayerBinding binding = activity.getBinding();

        // Polls until the root layout shows and the centre layout is hidden, the state the test
        // treats as the video being ready.
        AppTestSupport.waitFor(() -> binding.rootLayout.getVisibility() == View.VISIBLE
                && binding.linearCenter.getVisibility() == View.GONE);
        String path = Shadows.shadowOf((VideoView) binding.videoView).getVideoPath();
        // The player was given the downloaded file start.mp4 under the download directory, a local
        // path, and that file is not empty.
        assertEquals(FileUtils.DOWNLOAD_PATH + "start.mp4", path);
        assertTrue(new File(path).length() > 0);

        // Skipping leaves the video for the guide screen.
        binding.tvSkip.performClick();
        assertEquals(GuidePageActivity.class.getName(), AppTestSupport.nextStarted(1).getComponent().getClassName());
    }

    @Test
    public void laterStartShowsTheServersAdvertsThenTheLoginScreen() {
        // Sets the notFirstInstallApk flag to false before launch; the launch then fetches the
        // adverts and stores them under welcomeGuideData.
        PermanentPrefs.put("notFirstInstallApk", false);
        AppTestSupport.launch(WelcomeActivity.class);
        // Waits until the server's adverts have been stored, then expects WelcomeActivity to be
        // started again with reopenActivity set to true.
        AppTestSupport.waitFor(() -> !"".equals(PermanentPrefs.get("welcomeGuideData", "")));
        Intent reopen = AppTestSupport.nextStarted(3);
        assertEquals(WelcomeActivity.class.getName(), reopen.getComponent().getClassName());
        assertTrue(reopen.getBooleanExtra("reopenActivity", false));

        // Launching from that intent shows the stored advert and a single-digit countdown from 1
        // to 6 on the skip view.
        WelcomeActivity later = AppTestSupport.launch(WelcomeActivity.class, reopen);
        SplashBinding binding = (SplashBinding) later.getBinding();
        assertEquals(View.VISIBLE, binding.ivAdvert.getVisibility());
        assertTrue(binding.tvSkip.getText().toString().matches("[1-6]"));

        Intent next;
        // Walks the started screens until LoginActivity appears, passing over any other screens
        // started on the way.
        do {
            next = AppTestSupport.nextStarted(10);
        } while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void guideUploadsTheDeviceIdOnce() {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow TelephonyManager reports this device id, and the server is expected to
        // receive it in the form AppUtils.encodeDeviceId gives.
        Shadows.shadowOf(telephony).setDeviceId("864000011112222");
        String imei = AppUtils.encodeDeviceId("864000011112222");
        int before = server.installs().size();

        GuidePageActivity guide = AppTestSupport.launch(GuidePageActivity.class);
        guide.findViewById(R.id.startButton).performClick();
        // Waits for UPLOAD_IMEI_SUCCESS in the permanent prefs; after that exactly one install
        // record must have been added, carrying the encoded id.
        AppTestSupport.waitFor(() -> (boolean) PermanentPrefs.get("UPLOAD_IMEI_SUCCESS", false));
        assertEquals(before + 1, server.installs().size());
        assertEquals(imei, server.installs().get(before).imei);

        AppTestSupport.launch(GuidePageActivity.class).findViewById(R.id.startButton).performClick();
        // Consumes the screen the second start click opened, then checks that this click added no
        // second install record.
        AppTestSupport.nextStarted(1);
        assertEquals(before + 1, server.installs().size());
    }

    @Test
    public void requestErrorsAreShownThroughOnError() {
        // onError is called with no screen attached; only the exception message decides the toast.
        BasePresenter2 viewModel = new BasePresenter2();
        viewModel.onError(new RuntimeException("timeout"));
        assertEquals("请求超时！", ShadowToast.getTextOfLatestToast());
        viewModel.onError(new RuntimeException("HTTP 502 Bad Gateway"));
        assertEquals("网络异常，请稍后访问！", ShadowToast.getTextOfLatestToast());
        // The reset lets the null below show that a 404 produces no toast at all, not that the
        // previous toast is still the latest.
        ShadowToast.reset();
        viewModel.onError(new RuntimeException("HTTP 404 Not Found"));
        assertNull(ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a timeout gives a different toast than it did above, so
        // connectivity is checked before the message text.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        viewModel.onError(new RuntimeException("timeout"));
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
    }
}
