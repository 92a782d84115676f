/*
 * Scans a QR code or barcode from the camera preview and returns its text. The camera can open
 * only once the permission is granted and the surface exists, so onResume, surfaceCreated and
 * onRequestPermissionsResult each try to open it, and openCamera ignores repeat calls. Frames go
 * one at a time to a background HandlerThread. The decoding flag, which is read and set on the
 * main thread, drops frames while one is being decoded. The outcome is posted back to the main
 * thread, which either finishes with the text or clears the flag. onPause closes the camera and
 * quits the thread, and onResume builds a fresh one.
 */
package com.solronor.ctmm.widget.qrcode;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：扫描二维码或条形码，扫描结果通过extra "result_string"返回（RESULT_OK）。
 * 传入extra "addFriend"或"searchGoods"时显示对应的提示文字
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Request code for the camera permission; results that carry any other code are ignored.
     */
    private static final int REQUEST_CAMERA = 1;

    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private Camera camera;
    /**
     * Created in onResume and dropped in onPause; a null decodeHandler makes onPreviewFrame
     * discard frames.
     */
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Bound to the main looper because the activity is constructed on the main thread; decode
     * results come back through it, so the decoding flag and the UI are touched only there.
     */
    private final Handler mainHandler = new Handler();
    /**
     * Used only by runnables on the decode thread, one frame at a time; its hints are set once in
     * onCreate.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * True from the moment a frame is handed to the decode thread until the main thread learns the
     * decode found nothing, so at most one frame is pending or being decoded.
     */
    private boolean decoding;
    /**
     * surfaceCreated sets this and surfaceDestroyed clears it, so the permission paths know
     * whether they may open the camera yet.
     */
    private boolean surfaceReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewfinderView = new ViewfinderView(this);
        root.addView(viewfinderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView hintText = new TextView(this);
        hintText.setTextColor(Color.WHITE);
        hintText.setGravity(Gravity.CENTER);
        hintText.setText(getHint());
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // The hint sits 120 dp above the bottom, e.g. 360 px at density 3.
        hintParams.bottomMargin = (int) (120 * getResources().getDisplayMetrics().density);
        root.addView(hintText, hintParams);
        setContentView(root);
        // The camera is not opened here; it waits for surfaceCreated or, if the permission is
        // missing, for the permission result.
        surfaceView.getHolder().addCallback(this);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER spends more time per frame for better accuracy, and CHARACTER_SET makes the
        // decoded bytes be read as UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    private String getHint() {
        // addFriend is checked first, so an intent that carries both extras gets the friend hint.
        if (getIntent().hasExtra("addFriend")) {
            return "扫描好友的二维码，添加好友";
        }
        if (getIntent().hasExtra("searchGoods")) {
            return "扫描商品条形码或二维码";
        }
        return "将二维码/条形码放入框内，即可自动扫描";
    }

    @Override
    protected void onResume() {
        super.onResume();
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // Cleared so that a decode cut off by the last pause cannot leave every new frame
        // rejected.
        decoding = false;
        // Without the permission, the camera opens from onRequestPermissionsResult. With it, the
        // camera opens here only if the surface already exists; otherwise surfaceCreated opens it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else if (surfaceReady) {
            openCamera(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // The camera is closed before the thread quits so no more frames are posted; the nulled
        // handler turns away any frame already in flight.
        closeCamera();
        decodeThread.quit();
        decodeThread = null;
        decodeHandler = null;
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty grantResults array counts as a denial, so the screen closes.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (surfaceReady) {
                openCamera(surfaceView.getHolder());
            }
        } else {
            Toast.makeText(this, "需要相机权限才能扫码", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set before the permission check so that a later grant can still open the camera on this
        // surface.
        surfaceReady = true;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The camera cannot keep previewing into a destroyed surface; surfaceCreated opens it
        // again.
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        // Several callbacks can reach here during one resume, e.g. onResume and surfaceCreated, so
        // a camera that is already open is kept.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none, which joins the IOException path below.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back camera");
            }
            Camera.Parameters params = camera.getParameters();
            Camera.Size size = choosePreviewSize(params);
            params.setPreviewSize(size.width, size.height);
            // Continuous-picture focus is requested only when the camera supports it; otherwise
            // the default focus mode stays.
            if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(params);
            // 竖屏显示
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            // From here on every preview frame arrives in onPreviewFrame, on the main thread that
            // opened the camera.
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // A half-opened camera is released before the toast and finish; RuntimeException also
            // covers Camera.open failing because another client holds the camera.
            closeCamera();
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * 选择最接近屏幕大小的预览尺寸
     */
    private Camera.Size choosePreviewSize(Camera.Parameters params) {
        // Only each size's width is compared, against the longer screen side. For a 1080x2340
        // screen, 2560x1440 (off by 220) wins over 1920x1080 (off by 420).
        int screenLong = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        // With no supported sizes, the camera's current preview size is kept; on equal distance
        // the earlier size wins because the comparison is strict.
        Camera.Size best = params.getPreviewSize();
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : params.getSupportedPreviewSizes()) {
            int diff = Math.abs(size.width - screenLong);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is removed first so no frame reaches onPreviewFrame for a released
            // camera; the null check lets closeCamera run any number of times.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Frames that arrive while a decode is pending, or after onPause, are dropped rather than
        // queued.
        if (decoding || decodeHandler == null) {
            return;
        }
        decoding = true;
        // Read from the callback's camera argument, which hides the field of the same name.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A hit ends the scan; a miss clears the flag so the next frame gets
                        // decoded.
                        if (text != null) {
                            onScanned(text);
                        } else {
                            decoding = false;
                        }
                    }
                });
            }
        });
    }

    /**
     * 识别一帧预览数据（先转成竖屏方向，只取中间扫描框的区域）
     */
    private String decode(byte[] data, int width, int height) {
        // Only the first width*height bytes are used, which is the preview's luminance plane. They
        // are rotated 90 degrees clockwise to match the portrait display: source pixel (x, y)
        // lands at row x, column height-1-y. With width 4 and height 2, pixel (0, 1) goes to index
        // 0 and pixel (0, 0) goes to index 1.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Rotation swaps the sides.
        int rotatedWidth = height;
        int rotatedHeight = width;
        // The crop is a centred square 3/4 of the shorter side, the same share ViewfinderView
        // draws. A 1920x1080 preview becomes 1080x1920, which gives frameSize 810, left 135 and
        // top 555.
        int frameSize = Math.min(rotatedWidth, rotatedHeight) * 3 / 4;
        int left = (rotatedWidth - frameSize) / 2;
        int top = (rotatedHeight - frameSize) / 2;
        // The final false means the crop is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, rotatedWidth, rotatedHeight,
                left, top, frameSize, frameSize, false);
        try {
            // decodeWithState keeps the hints set in onCreate, whereas MultiFormatReader.decode
            // would replace them.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (NotFoundException e) {
            // No code was found in this frame; the caller waits for the next one.
            return null;
        } finally {
            // Reset after every attempt, found or not, so the reader starts clean on the next
            // frame.
            reader.reset();
        }
    }

    private void onScanned(String text) {
        // Closing the camera first stops further frames while the activity finishes.
        closeCamera();
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // A 200 ms vibration confirms the scan.
            vibrator.vibrate(200);
        }
        Intent intent = new Intent();
        // Callers read the text under result_string together with RESULT_OK.
        intent.putExtra("result_string", text);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 扫描框：框外半透明遮罩，框的四个角为绿色
     */
    private static class ViewfinderView extends View {
        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * The path and frame are reused on every draw instead of being allocated inside onDraw.
         */
        private final Path path = new Path();
        private final RectF frame = new RectF();

        ViewfinderView(Context context) {
            super(context);
            maskPaint.setColor(Color.parseColor("#60000000"));
            cornerPaint.setColor(Color.parseColor("#00C853"));
            cornerPaint.setStyle(Paint.Style.STROKE);
            // A 4 dp stroke, converted to pixels.
            cornerPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A centred square 3/4 of the shorter view side; e.g. a 1080x2200 view gives 810, with
            // the frame's left at 135 and its top at 695.
            float size = Math.min(getWidth(), getHeight()) * 3 / 4f;
            frame.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
            path.reset();
            // Under EVEN_ODD the frame lies inside both rectangles and is left unfilled, so only
            // the area outside the frame gets the translucent mask.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRect(frame, Path.Direction.CW);
            canvas.drawPath(path, maskPaint);
            // Each corner arm is a tenth of the frame side, e.g. 81 px for an 810 px frame.
            float corner = size / 10;
            // Two lines per corner, each starting at the corner and running inward along one edge.
            canvas.drawLine(frame.left, frame.top, frame.left + corner, frame.top, cornerPaint);
            canvas.drawLine(frame.left, frame.top, frame.left, frame.top + corner, cornerPaint);
            canvas.drawLine(frame.right, frame.top, frame.right - corner, frame.top, cornerPaint);
            canvas.drawLine(frame.right, frame.top, frame.right, frame.top + corner, cornerPaint);
            canvas.drawLine(frame.left, frame.bottom, frame.left + corner, frame.bottom, cornerPaint);
            canvas.drawLine(frame.left, frame.bottom, frame.left, frame.bottom - corner, cornerPaint);
            canvas.drawLine(frame.right, frame.bottom, frame.right - corner, frame.bottom, cornerPaint);
            canvas.drawLine(frame.right, frame.bottom, frame.right, frame.bottom - corner, cornerPaint);
        }
    }
}
