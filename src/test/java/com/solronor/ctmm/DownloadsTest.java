package com.solronor.ctmm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solronor.ctmm.utils.listener.MaterialDownloader;
import com.solronor.ctmm.utils.listener.ProgressListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ctmm.server.StubServer;

/** utils/listener: a material zip downloaded from the server and unzipped, and a failed download. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    static class Listener implements ProgressListener {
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
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("heart/"));
            out.putNextEntry(new ZipEntry("heart/frame1.png"));
            out.write(new byte[]{1, 2, 3});
        }
        synchronized (server.state()) {
            server.state().files.put("heart.zip", zip.toByteArray());
        }
        Context context = RuntimeEnvironment.getApplication();
        Listener listener = new Listener();

        new MaterialDownloader(context, "heart", server.baseUrl() + "files/heart.zip").startDownload(listener);
        AppTestSupport.waitFor(() -> listener.message != null || listener.error != null);

        assertEquals(100, listener.progress);
        File unzipped = new File(listener.message);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(unzipped, "frame1.png").toPath()));
        assertFalse(new File(unzipped.getParentFile(), "heart.zip").exists());
    }

    @Test
    public void aMissingMaterialReportsTheDownloadFailure() {
        Context context = RuntimeEnvironment.getApplication();
        Listener listener = new Listener();

        new MaterialDownloader(context, "none", server.baseUrl() + "files/none.zip").startDownload(listener);
        AppTestSupport.waitFor(() -> listener.message != null || listener.error != null);

        assertEquals(context.getString(R.string.beauty_video_material_download_progress_download_failed), listener.error);
        assertTrue(listener.message == null);
    }
}
