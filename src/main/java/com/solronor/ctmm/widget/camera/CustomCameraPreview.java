/*
 * Shows a camera preview on a SurfaceView and owns the android.hardware.Camera behind it. Surface
 * callbacks drive the lifecycle: surfaceCreated opens the camera chosen by cameraPosition and
 * starts the preview, surfaceChanged restarts it, and surfaceDestroyed releases it. startPreview
 * applies focus mode, orientation, 1920×1080 sizes and the rear torch, and retries with fewer
 * settings if that fails. The activity sets the starting camera, toggles the torch, switches
 * cameras and takes the picture through the public methods.
 */
package com.solronor.ctmm.widget.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solronor.ctmm.widget.camera.device.CameraOpener;

import java.util.List;

public class CustomCameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private static String TAG = CustomCameraPreview.class.getName();
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /*
    * 1为后置，0为前置
    * */
    private int cameraPosition = 1;

    public CustomCameraPreview(Context context) {
        super(context);
        initHolder();
    }

    public CustomCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHolder();
    }

    public CustomCameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHolder();
    }

    /**
     * Saves the holder for later switchCamera calls. If any step throws, a second attempt applies
     * only orientation and rotation and keeps the camera's own sizes. If that also fails, the
     * camera is released and set to null, which turns takePicture and releaseCamera into no-ops.
     */
    private void startPreview(SurfaceHolder surfaceHolder) {
        try {
            this.surfaceHolder = surfaceHolder;
            camera.setPreviewDisplay(surfaceHolder);
            Camera.Parameters params = camera.getParameters();
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.cancelAutoFocus();
            // Portrait screens get the preview turned 90 degrees, and setRotation(90) gives the
            // JPEG the same turn.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.camera.setDisplayOrientation(90);
                params.setRotation(90);
            } else {
                this.camera.setDisplayOrientation(0);
                params.setRotation(0);
            }

            params.setPreviewSize(1920, 1080);
            params.setPictureSize(1920, 1080);
            camera.setParameters(params);
            camera.startPreview();
            onPreviewStarted();
            // On the rear camera only, the torch is switched on once the preview is running.
            if (cameraPosition == 1) {
                params = camera.getParameters();
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);//开启flash
            }
            // For the front camera, this applies the earlier parameters again unchanged.
            camera.setParameters(params);
        } catch (Exception e) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    camera.setDisplayOrientation(90);
                    parameters.setRotation(90);
                } else {
                    camera.setDisplayOrientation(0);
                    parameters.setRotation(0);
                }
                camera.setParameters(parameters);
                camera.startPreview();
                onPreviewStarted();
            } catch (Exception e1) {
                e.printStackTrace();
                if (camera != null) {
                    camera.release();
                }
                camera = null;
            }
        }
    }

    /**
     * 初始化SurfaceHolder
     */
    private void initHolder() {
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        holder.setKeepScreenOn(true);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * 释放Camera
     */
    public void releaseCamera() {
        /*获得相机参数*/
        if (camera != null) {
            // The null check lets repeated calls do nothing, and nulling camera afterwards makes
            // later takePicture calls skip.
            Camera.Parameters params = camera.getParameters();
            /*相机的闪光灯模式*/
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.stopPreview();
            /*释放camera*/
            camera.release();
            camera = null;
        }
    }

    /**
     * 拍照
     */
    public void takePicture(Camera.PictureCallback pictureCallback) {
        if (camera != null) {
            /*执行拍照操作*/
            camera.takePicture(null, null, pictureCallback);
        }
    }

    /**
     * 开关闪光灯
     */
    public void setTorch(boolean open) {
        // Must only be called while a camera is open.
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    /**
     * 预览回调
     */
    public void onPreviewStarted() {
    }

    /**
     * 切换摄像头
     */
    public int switchCamera() {
        // Opens the first camera facing the other way and restarts the preview on the holder saved
        // by the last startPreview. If no such camera exists, nothing changes and the current
        // position is returned. The caller stores the returned value as its facing.
        int cameraCount = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        /*获得Camera的个数(一般大于1)*/
        cameraCount = Camera.getNumberOfCameras();

        for (int i = 0; i < cameraCount; i++) {
            /*得到每一个摄像头的信息*/
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraPosition == 1) {
                /*现在是后置，变更为前置*/
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    /*Camera关闭*/
                    releaseCamera();
                    /*open打开*/
                    camera = Camera.open(i);
                    cameraPosition = 0;
                    startPreview(surfaceHolder);
                    break;
                }
            } else {
                /*现在是前置，变更为后置*/
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    releaseCamera();
                    camera = Camera.open(i);

                    cameraPosition = 1;
                    startPreview(surfaceHolder);//启动Camera预览
                    break;
                }
            }

        }
        return cameraPosition;
    }

    public void setCameraPosition(int cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    /**
     * The camera is opened by cameraPosition at this point, so setCameraPosition affects the
     * starting camera only if it is called before the surface is created.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        /*
        * CAMERA_FACING_FRONT = 1;
        * CAMERA_FACING_BACK = 0;
        * */
        camera = CameraOpener.openCameraByFacing(cameraPosition);
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview is stopped and started again so that orientation and sizes are reapplied to
        // the changed surface. With no camera open, both attempts in startPreview throw and are
        // caught, leaving camera null.
        if (camera != null) {
            camera.stopPreview();
        }
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released whenever the surface goes away, for example when the activity
        // leaves the screen.
        releaseCamera();
    }
}
