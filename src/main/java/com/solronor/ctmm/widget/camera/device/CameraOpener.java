/*
 * Opens the first android.hardware.Camera whose facing matches the requested position, and returns
 * null when none can be opened.
 */
package com.solronor.ctmm.widget.camera.device;

import android.hardware.Camera;

/**
 * 按前后位置打开摄像头
 */
public class CameraOpener {

    /**
     * @param position 1为后置摄像头，0为前置摄像头（与CustomCameraPreview的cameraPosition一致）
     * @return 打开的摄像头；没有对应摄像头或打开失败（如被占用、没有权限）时返回null
     */
    public static Camera openCameraByFacing(int position) {
        // Any value other than 1 selects the front camera.
        int facing = position == 1 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                // Camera.open throws a RuntimeException when the camera is busy or access is
                // denied. This returns null without trying another camera of the same facing.
                try {
                    return Camera.open(i);
                } catch (RuntimeException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
