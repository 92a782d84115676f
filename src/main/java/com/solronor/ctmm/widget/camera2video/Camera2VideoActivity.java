/*
 * Records video from the back camera with Camera2 and MediaRecorder, then uploads the file.
 * onResume starts a camera thread and asks for permission, or opens the camera once the
 * TextureView surface exists. The device callbacks run on the main looper and start a preview-only
 * capture session. startRecording replaces that session with one that feeds both the preview and
 * the recorder surface, and starts the recorder once it is configured. stopRecording stops the
 * recorder, goes back to preview and passes the file to the presenter. onPause releases the
 * session, device and recorder and ends the thread. The identity of cameraHandler is used to
 * discard a camera that opens after the page has paused.
 */
package com.solronor.ctmm.widget.camera2video;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Size;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galvovan.mvpvmlib.base.BasePresenter;
import com.solronor.ctmm.R;
import com.solronor.ctmm.core.BaseActivity;
import com.solronor.ctmm.databinding.BaseFrameBinding;
import com.solronor.ctmm.presenter.VideoUploadPresenter;
import com.solronor.ctmm.presenter2.HomePresenter;
import com.solronor.ctmm.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 录制人体视频（后置摄像头，Camera2 + MediaRecorder），录完上传（VideoUploadPresenter.uploadBody），
 * 上传并提交成功后以结果码1091关闭
 */
public class Camera2VideoActivity extends BaseActivity<BaseFrameBinding> {

    /**
     * Matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 1;
    // 最长录制时间
    private static final int MAX_DURATION_MS = 30 * 1000;

    /**
     * Created once in createPresenter and reused for the upload.
     */
    private VideoUploadPresenter presenter;
    private TextureView textureView;
    private TextView recordButton;
    private CameraDevice cameraDevice;
    private CameraCaptureSession session;
    private MediaRecorder mediaRecorder;
    /**
     * Chosen in openCamera. Both the preview buffer and the recorder use it, so it must be set
     * before any session is built.
     */
    private Size videoSize;
    /**
     * Degrees taken from the sensor, with 90 when the sensor does not report it. Passed to the
     * recorder as the orientation hint.
     */
    private int sensorOrientation;
    /**
     * Recreated on every onResume and cleared on onPause. Capture sessions and repeating requests
     * run on it.
     */
    private HandlerThread cameraThread;
    private Handler cameraHandler;
    /**
     * The Surface currently wrapping the TextureView. It is released each time a new one is
     * created.
     */
    private Surface previewTarget;
    private File videoFile;
    /**
     * Set to true only on the UI thread, after the recording session is configured and the
     * recorder has started.
     */
    private boolean recording;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_video;
    }

    @Override
    protected BasePresenter createPresenter() {
        if (presenter == null) {
            presenter = new VideoUploadPresenter(this, new HomePresenter(getBinding()));
        }
        return presenter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FrameLayout container = getBinding().frameLayout;
        container.setBackgroundColor(Color.BLACK);
        textureView = new TextureView(this);
        container.addView(textureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recordButton = new TextView(this);
        recordButton.setText("开始录制");
        recordButton.setTextColor(Color.WHITE);
        recordButton.setGravity(Gravity.CENTER);
        recordButton.setBackgroundColor(ContextCompat.getColor(this, R.color.theme_color));
        // 80dp is the unit here, so the button is 160dp by 40dp and sits 40dp above the bottom.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size * 2, size / 2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = size / 2;
        container.addView(recordButton, params);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recording) {
                    stopRecording();
                } else {
                    startRecording();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraThread = new HandlerThread("camera2video");
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper());
        // Without the permission, opening the camera waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else if (textureView.isAvailable()) {
            openCamera();
        } else {
            // The listener opens the camera once the surface becomes available.
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    @Override
    protected void onPause() {
        if (recording) {
            // 录制中离开页面则放弃这段视频
            recording = false;
            // stop() throws a RuntimeException when nothing was recorded. That is ignored here
            // because the clip is being dropped.
            try {
                mediaRecorder.stop();
            } catch (RuntimeException ignored) {
            }
            recordButton.setText("开始录制");
        }
        // The camera is closed before the thread quits, because session callbacks and requests use
        // cameraHandler.
        closeCamera();
        cameraThread.quitSafely();
        // After this, a pending onOpened sees a handler that differs from the one it captured, and
        // closes the camera.
        cameraThread = null;
        cameraHandler = null;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (textureView.isAvailable()) {
                openCamera();
            } else {
                textureView.setSurfaceTextureListener(surfaceTextureListener);
            }
        } else {
            ToastUtils.showShortToast("需要相机权限才能录制视频");
            finish();
        }
    }

    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
        }
    };

    @SuppressLint("MissingPermission")
    private void openCamera() {
        // Prevents a second open when both onResume and the surface listener reach this method.
        if (cameraDevice != null) {
            return;
        }
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = null;
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                // The first back-facing camera in the list is used. Its size and orientation are
                // read at the same time.
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraId = id;
                    StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    videoSize = chooseVideoSize(map.getOutputSizes(MediaRecorder.class));
                    Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    sensorOrientation = orientation == null ? 90 : orientation;
                    break;
                }
            }
            if (cameraId == null) {
                ToastUtils.showShortToast("没有可用的后置摄像头");
                finish();
                return;
            }
            // Captures the handler of this resume, so onOpened can tell whether the page paused,
            // or paused and resumed, in the meantime.
            final Handler openHandler = cameraHandler;
            // Device callbacks are delivered on the main looper, so cameraDevice is only changed
            // on the UI thread.
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    if (openHandler != cameraHandler) {
                        // 页面已暂停，丢弃这次打开的相机
                        camera.close();
                        return;
                    }
                    cameraDevice = camera;
                    startPreview();
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    // A disconnected camera is closed but the page stays open. An error also
                    // closes the page.
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    camera.close();
                    cameraDevice = null;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortToast("相机打开失败");
                            finish();
                        }
                    });
                }
            }, new Handler(Looper.getMainLooper()));
        } catch (CameraAccessException e) {
            ToastUtils.showShortToast("相机打开失败");
            finish();
        }
    }

    /**
     * 选不超过1280x720、宽高比16:9的录制尺寸，没有时用第一个
     */
    private Size chooseVideoSize(Size[] sizes) {
        for (Size size : sizes) {
            // The first size in array order that is 16:9 and at most 1280 wide is chosen. Example:
            // for 1280x720, 1280*9 and 720*16 are both 11520, so it matches. 1920x1080 is too
            // wide.
            if (size.getWidth() <= 1280 && size.getWidth() * 9 == size.getHeight() * 16) {
                return size;
            }
        }
        return sizes[0];
    }

    /**
     * Closes the session first, then the device, then the recorder. Each field is nulled so a
     * later resume starts fresh.
     */
    private void closeCamera() {
        if (session != null) {
            session.close();
            session = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private Surface previewSurface() {
        SurfaceTexture texture = textureView.getSurfaceTexture();
        // The preview buffer is set to the video size, so the preview stream matches the recorder
        // stream in the same session.
        texture.setDefaultBufferSize(videoSize.getWidth(), videoSize.getHeight());
        if (previewTarget != null) {
            previewTarget.release();
        }
        previewTarget = new Surface(texture);
        return previewTarget;
    }

    private void startPreview() {
        if (cameraDevice == null || !textureView.isAvailable()) {
            return;
        }
        try {
            // The current session is dropped before a new one is created on the same device.
            closeSession();
            final CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            Surface surface = previewSurface();
            builder.addTarget(surface);
            cameraDevice.createCaptureSession(Arrays.asList(surface), new SessionCallback(builder), cameraHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void startRecording() {
        if (cameraDevice == null || !textureView.isAvailable()) {
            return;
        }
        try {
            // The recorder must be prepared before getSurface is called below, because
            // MediaRecorder only provides its input surface after prepare().
            closeSession();
            setUpMediaRecorder();
            final CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            Surface surface = previewSurface();
            Surface recorderSurface = mediaRecorder.getSurface();
            builder.addTarget(surface);
            builder.addTarget(recorderSurface);
            // super stores the session and starts the repeating request first. The recorder is
            // then started on the UI thread, so `recording` and the button change together.
            cameraDevice.createCaptureSession(Arrays.asList(surface, recorderSurface), new SessionCallback(builder) {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
                    super.onConfigured(cameraCaptureSession);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recording = true;
                            recordButton.setText("停止录制");
                            mediaRecorder.start();
                        }
                    });
                }
            }, cameraHandler);
        } catch (CameraAccessException | IOException e) {
            // Only a toast is shown here. `recording` stays false, so the next click tries again.
            ToastUtils.showShortToast("录制失败");
        }
    }

    private void setUpMediaRecorder() throws IOException {
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // The name is fixed, so each recording overwrites the previous file.
        videoFile = new File(dir != null ? dir : getFilesDir(), "body360.mp4");
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
        }
        // reset() lets the recorder be reused after a stop. The setters below follow
        // MediaRecorder's required order: source, then format, then output and encoding settings,
        // then prepare().
        mediaRecorder.reset();
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
        // 5 Mbit/s at 30 fps.
        mediaRecorder.setVideoEncodingBitRate(5 * 1000 * 1000);
        mediaRecorder.setVideoFrameRate(30);
        mediaRecorder.setVideoSize(videoSize.getWidth(), videoSize.getHeight());
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // 竖屏拍摄
        mediaRecorder.setOrientationHint(sensorOrientation);
        // When the 30-second limit is reached, the info listener stops the recording on the UI
        // thread, the same way the button does.
        mediaRecorder.setMaxDuration(MAX_DURATION_MS);
        mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopRecording();
                        }
                    });
                }
            }
        });
        mediaRecorder.prepare();
    }

    private void stopRecording() {
        // The guard stops a button click and the max-duration callback from both stopping the same
        // recording.
        if (!recording) {
            return;
        }
        recording = false;
        recordButton.setText("开始录制");
        boolean saved = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // 录制时间太短时没有有效数据
            saved = false;
        }
        // Preview is restarted whether or not the clip is usable. This replaces the recording
        // session.
        startPreview();
        // A clip is rejected when stop() threw, or when the file is missing or empty.
        if (!saved || !videoFile.exists() || videoFile.length() == 0) {
            ToastUtils.showShortToast("录制时间太短，请重新录制");
            return;
        }
        // The whole file is sent as a video/mp4 request body.
        presenter.uploadBody(RequestBody.create(MediaType.parse("video/mp4"), videoFile));
    }

    private void closeSession() {
        if (session != null) {
            session.close();
            session = null;
        }
    }

    /**
     * 会话配置好后按给定请求持续预览（录制时请求同时输出到MediaRecorder）
     */
    private class SessionCallback extends CameraCaptureSession.StateCallback {
        /**
         * A request built from the preview or record template, with its target surfaces already
         * added.
         */
        private final CaptureRequest.Builder builder;

        SessionCallback(CaptureRequest.Builder builder) {
            this.builder = builder;
        }

        @Override
        public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
            // Stored so that closeSession and closeCamera can close it later.
            session = cameraCaptureSession;
            try {
                builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
                session.setRepeatingRequest(builder.build(), null, cameraHandler);
            } catch (CameraAccessException | IllegalStateException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showShortToast("相机预览失败");
                }
            });
        }
    }
}
