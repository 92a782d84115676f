/*
 * Covers two download paths, both against a stub server started once and shared by every test.
 * MaterialDownloader fetches a zip by URL, unpacks it and reports progress, the result path or an
 * error through a ProgressListener. VersionChecker's update prompt downloads the app package and
 * then starts the installer, or shows a failure dialog when there is no package. Each test puts
 * the files it needs into the server state, holding that state's monitor, before starting the
 * download. The started helper polls the app's started activities for the screen or view intent
 * each step should produce.
 */
package com.solronor.ctmm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.allenliu.versionchecklib.utils.FileHelper;
import com.allenliu.versionchecklib.v2.ui.UIActivity;
import com.solronor.ctmm.utils.dialog.VersionChecker;

import com.solronor.ctmm.utils.listener.MaterialDownloader;
import com.solronor.ctmm.utils.listener.ProgressListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ctmm.server.StubServer;

/** Downloads: a newer app version through VersionChecker, and utils/listener's material zip. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /**
     * Set once in startServer; every test reads and fills this same instance's state.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    /**
     * Keeps the last value of each callback so a test can poll for the outcome. The fields are
     * volatile so values written by whichever thread runs the callbacks are seen by the waitFor
     * checks.
     */
    static class Listener implements ProgressListener {
        /**
         * The value -1 means no progress has been reported yet, so 100 proves the download
         * finished.
         */
        volatile int progress = -1;
        volatile String message, error;

        @Override
        public void onProgress(int position) {
            progress = position;
        }

        @Override
        public void onError(String error) {
            this.error = error;
        }

        @Override
        public void onMessage(String msg) {
            message = msg;
        }
    }

    @Test
    public void materialIsDownloadedAndUnzipped() throws Exception {
        // Builds the archive in memory: a "heart/" directory entry and a three-byte file inside
        // it.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("heart/"));
            out.putNextEntry(new ZipEntry("heart/frame1.png"));
            out.write(new byte[]{1, 2, 3});
        }
        // The server state is changed under its own monitor.
        synchronized (server.state()) {
            server.state().files.put("heart.zip", zip.toByteArray());
        }
        Context context = RuntimeEnvironment.getApplication();
        Listener listener = new Listener();

        new MaterialDownloader(context, "heart", server.baseUrl() + "files/heart.zip").startDownload(listener);
        // Waits for either result, so a failure ends the wait as well.
        AppTestSupport.waitFor(() -> listener.message != null || listener.error != null);

        assertEquals(100, listener.progress);
        // On success the message is the path of the unpacked directory, and frame1.png sits
        // directly inside it.
        File unzipped = new File(listener.message);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(unzipped, "frame1.png").toPath()));
        // The downloaded archive is gone from the directory's parent after unpacking.
        assertFalse(new File(unzipped.getParentFile(), "heart.zip").exists());
    }

    @Test
    public void aMissingMaterialReportsTheDownloadFailure() {
        Context context = RuntimeEnvironment.getApplication();
        Listener listener = new Listener();

        // The server holds no none.zip, so this request fails.
        new MaterialDownloader(context, "none", server.baseUrl() + "files/none.zip").startDownload(listener);
        AppTestSupport.waitFor(() -> listener.message != null || listener.error != null);

        assertEquals(context.getString(R.string.beauty_video_material_download_progress_download_failed), listener.error);
        assertTrue(listener.message == null);
    }

    /** The next activity the app starts of the given type, within a few seconds of real and virtual time. */
    private static Intent started(Class<?> type) {
        // A one-element array lets the polling lambda hand back the matching intent.
        Intent[] found = new Intent[1];
        AppTestSupport.waitFor(() -> {
            // Each call consumes one started intent, so intents that don't match are dropped while
            // polling.
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            // Passing Intent.class as the type matches any ACTION_VIEW intent, such as the
            // installer launch.
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction()) && type == Intent.class) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the version prompt the check brings and taps its update button. */
    private static void acceptTheUpdate() throws Exception {
        AppTestSupport.grantPermissions();
        VersionChecker.getInstance(RuntimeEnvironment.getApplication()).checkUpdate(false);
        // Builds the prompt activity from the intent the check started, so that its dialog exists
        // to be tapped.
        Robolectric.buildActivity(UIActivity.class, started(UIActivity.class)).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
    }

    @Test
    public void aNewerVersionIsDownloadedForTheInstallerOrItsFailureShown() throws Exception {
        // There is no ctmm.apk on the server yet, so the accepted update fails and a second
        // UIActivity shows the failure.
        acceptTheUpdate();
        Intent failed = started(UIActivity.class);
        Robolectric.buildActivity(UIActivity.class, failed).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        synchronized (server.state()) {
            // Four bytes are stored, and the wait below checks that the downloaded file has that
            // same length.
            server.state().files.put("ctmm.apk", new byte[]{'P', 'K', 3, 4});
        }
        acceptTheUpdate();
        File apk = new File(FileHelper.getDownloadApkCachePath(), "com.solronor.ctmm.apk");
        AppTestSupport.waitFor(() -> apk.length() == 4);
        // The installer is reached through a view intent that carries the package-archive MIME
        // type.
        Intent install = started(Intent.class);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
