/*
 * An avatar cropper that stacks an image view, driven by a shared Matrix, under a mask view that
 * darkens everything outside a centred square. setImageSrc decodes a down-sampled, EXIF-rotated
 * bitmap and sets the smallest scale that covers the square. Drags translate the matrix and
 * pinches scale it within limits, and after each change fixBounds moves the image back so no gap
 * opens inside the square. clip() redraws the bitmap with the same matrix into a bitmap the size
 * of the square. The square is set in onSizeChanged, so loading waits until the view has a width.
 */
package com.solronor.ctmm.widget.headclip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 头像裁剪布局：中间为正方形裁剪框，框外半透明遮罩；图片可拖动和双指缩放，但始终铺满裁剪框。
 * clip()返回裁剪框内的图片
 */
public class ClipViewLayout extends FrameLayout {

    private final ImageView imageView;
    /**
     * Bitmap-to-view transform shared by the displayed image, the gestures and clip(); it only
     * ever holds a uniform scale plus a translation.
     */
    private final Matrix matrix = new Matrix();
    /**
     * The square crop area in view coordinates.
     */
    private final RectF clipRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * Scale at which the bitmap just covers the crop square; it is the lower bound for pinching.
     */
    private float minScale;
    /**
     * Last single-finger position. A lastX below zero means the next move only records a position.
     */
    private float lastX;
    private float lastY;

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the image view, so the mask draws on top of it over the same area.
        addView(new ClipMaskView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // 不能缩小到裁剪框无法铺满，最大放大到最小比例的5倍
                factor = Math.max(minScale / scale, Math.min(minScale * 5 / scale, factor));
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Scaling about the focus point can uncover an edge of the square, so the bounds
                // are corrected right after.
                fixBounds();
                return true;
            }
        });
    }

    /**
     * 设置要裁剪的图片（按控件宽度采样，按拍摄方向旋转）
     */
    public void setImageSrc(final Uri uri) {
        // Before the first layout the width is 0 and clipRect is still empty. The call is posted
        // again, repeating until a width exists.
        if (getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    setImageSrc(uri);
                }
            });
            return;
        }
        bitmap = decodeBitmap(uri, getWidth());
        if (bitmap == null) {
            return;
        }
        imageView.setImageBitmap(bitmap);
        // The larger of the two ratios makes both sides cover the square: a 960 px square and a
        // 2000x1500 bitmap give max(0.48, 0.64) = 0.64, i.e. 1280x960.
        minScale = Math.max(clipRect.width() / bitmap.getWidth(), clipRect.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(minScale, minScale);
        // Centres the scaled image in the view. Continuing the example in a 1080x1920 view, the
        // offsets are -100 and 480, so the image covers the square exactly in height.
        matrix.postTranslate((getWidth() - bitmap.getWidth() * minScale) / 2, (getHeight() - bitmap.getHeight() * minScale) / 2);
        imageView.setImageMatrix(matrix);
    }

    /**
     * 裁剪框内的图片
     */
    public Bitmap clip() {
        // The output has the square's size in view pixels, truncated to whole pixels; with no
        // bitmap loaded it is returned blank.
        Bitmap result = Bitmap.createBitmap((int) clipRect.width(), (int) clipRect.height(), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(result);
            // Shifting by the square's corner moves that corner to the output's origin, so drawing
            // with the on-screen matrix reproduces exactly what the square shows.
            canvas.translate(-clipRect.left, -clipRect.top);
            canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Leaves a 20 dp margin on each side of the shorter edge: 1080x1920 at density 3 gives a
        // 960 px square at (60, 480).
        float size = Math.min(w, h) - 2 * 20 * getResources().getDisplayMetrics().density;
        clipRect.set((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap, touches are not consumed and fixBounds, which reads the bitmap, is
        // never reached.
        if (bitmap == null) {
            return false;
        }
        // The scale detector sees every event first, so it can track pinches alongside the drag
        // handling below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                // 手指数变化后重新记录位置，避免图片跳动
                lastX = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only apply with one finger and no pinch in progress, so the two gestures
                // don't both move the matrix.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    if (lastX >= 0) {
                        matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                        fixBounds();
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
        }
        return true;
    }

    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // This reads as the overall scale because the matrix never rotates or scales unevenly.
        return values[Matrix.MSCALE_X];
    }

    /**
     * 保证图片始终盖住裁剪框
     */
    private void fixBounds() {
        // Maps the bitmap's bounds to view coordinates for comparison with the square. Since the
        // scale never drops below minScale, the image is at least as large as the square, so at
        // most one side per axis can leave a gap and one shift closes it. A left edge at 80 with
        // the square at 60 gives dx = -20.
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        if (rect.left > clipRect.left) {
            dx = clipRect.left - rect.left;
        } else if (rect.right < clipRect.right) {
            dx = clipRect.right - rect.right;
        }
        if (rect.top > clipRect.top) {
            dy = clipRect.top - rect.top;
        } else if (rect.bottom < clipRect.bottom) {
            dy = clipRect.bottom - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        // Pushes the corrected matrix to the image view; the gesture handlers rely on this instead
        // of updating it themselves.
        imageView.setImageMatrix(matrix);
    }

    /** The image's bytes: a Uri without a scheme is a file path (HeadSettingActivity passes the picked file's path). */
    private InputStream open(Uri uri) throws IOException {
        return uri.getScheme() == null ? new FileInputStream(uri.getPath()) : getContext().getContentResolver().openInputStream(uri);
    }

    private Bitmap decodeBitmap(Uri uri, int reqWidth) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the dimensions, so the source is opened again for the
            // real decode.
            options.inJustDecodeBounds = true;
            InputStream in = open(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Doubles the sample size while both halved dimensions stay at least reqWidth. A
            // 4000x3000 image with reqWidth 1080 stops at 2, because 4000/4 = 1000 < 1080, and
            // decodes to 2000x1500.
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqWidth) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = open(uri);
            Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
            in.close();
            // Reads the orientation through a third stream, because both decode streams are
            // already closed.
            int degree = readRotation(uri);
            if (decoded != null && degree != 0) {
                Matrix rotate = new Matrix();
                rotate.postRotate(degree);
                // Creates a rotated copy so width and height match the upright photo; the filter
                // flag smooths the resampling.
                decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotate, true);
            }
            return decoded;
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
    }

    private int readRotation(Uri uri) {
        // Returns 0 below API 24, where ExifInterface cannot read from an InputStream.
        if (Build.VERSION.SDK_INT < 24) {
            return 0;
        }
        try (InputStream in = open(uri)) {
            if (in == null) {
                return 0;
            }
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees; flipped or unknown orientations are
            // left unrotated.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 裁剪框外的半透明遮罩和裁剪框边线
     */
    private class ClipMaskView extends View {
        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        ClipMaskView(Context context) {
            super(context);
            maskPaint.setColor(Color.parseColor("#99000000"));
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            // With even-odd filling, the inner rectangle lies inside two contours and stays
            // unfilled, leaving a clear hole over the square.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addRect(clipRect, Path.Direction.CW);
            canvas.drawPath(path, maskPaint);
            canvas.drawRect(clipRect, borderPaint);
        }
    }
}
