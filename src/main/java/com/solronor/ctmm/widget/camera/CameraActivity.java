/*
 * Runs a guided foot-photo capture screen. The launch extra footType (0–3) and
 * MyApplication.shootType together pick the screen orientation, the starting camera, the overlay
 * image and the scan animation. While the activity is resumed, accelerometer and magnetometer
 * readings flow through onSensorChanged into updateAngles, which checks the two angle boxes when
 * the phone's tilt fits the range for that foot type. Tapping the overlay plays a hint sound, or,
 * when the tilt is right, runs the scan-line animation, and the end of that animation calls
 * takePhoto. The captured JPEG is decoded, rotated and cropped to a 9:16 or 16:9 frame on a worker
 * thread, saved through PhotoSaver, and handed to IntroduceActivity.
 */
package com.solronor.ctmm.widget.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solronor.ctmm.R;
import com.solronor.ctmm.application.MyApplication;
import com.solronor.ctmm.entity.model.UserBean;
import com.solronor.ctmm.utils.BitmapUtils;
import com.solronor.ctmm.utils.ClipboardUtils;
import com.solronor.ctmm.utils.PreferenceUtils;
import com.solronor.ctmm.widget.camera.device.PhotoSaver;
import com.galvovan.mvpvmlib.util.LogUtils;

/**
 * Acts as its own sensor listener and click listener, so every register, unregister and
 * setOnClickListener call passes this.
 */
public class CameraActivity extends Activity implements SensorEventListener, View.OnClickListener {
    /*传感器管理器*/
    private SensorManager sensorManager;
    /*加速度传感器*/
    private Sensor accelerometer;
    /*地磁场传感器*/
    private Sensor magnetometer;
    /*相机预览视图*/
    private CustomCameraPreview preview;
    /*加速度坐标*/
    private float[] accelValues = new float[3];
    /*地磁场坐标*/
    private float[] magValues = new float[3];
    /*
    * 旋转矩阵用来保存磁场和加速度的数据
    * float[9] 保存一个长度为9的一维数组
    * */
    private float[] rotationMatrix = new float[9];
    /*float[3] 保存一个长度为3的数组*/
    private float[] orientationAngles = new float[3];
    /**
     * Overlay the user taps to shoot. Its picture depends on footType, shootType, childFlag and
     * the staff role, and it is made unclickable while the scan animation runs.
     */
    private ImageView cropView;
    /*指示动画*/
    private Animation cropAnimation;

    /**
     * Hint sounds are indexed directly by footType, so footType must stay within 0–3 or onClick
     * goes out of range. The front set is used when shootType is not 1, and the rear set when it
     * is 1.
     */
    private int[] tipSoundsFront = {R.raw.tip1, R.raw.tip2, R.raw.tip3, R.raw.tip3};
    private int[] tipSoundsRear = {R.raw.tip1, R.raw.tip3, R.raw.tip3, R.raw.tip3};
    private MediaPlayer mediaPlayer;
    /**
     * Which foot view is being shot, read from the launch intent. It selects the orientation,
     * overlay, tilt range, rotation and crop, and it is passed on to IntroduceActivity.
     */
    private int footType = 0;
    private CheckBox lightCheck;
    private CheckBox lightCheck2;
    private CheckBox angleCheck;
    private CheckBox angleCheck2;
    private View optionView;

    private ImageView frontView;
    /**
     * Tracks CustomCameraPreview's position: 1 is rear and 0 is front. It starts at 1 to match the
     * preview's default and is updated in onCreate and after each switchCamera. The torch responds
     * only while it is 1.
     */
    private int cameraFacing = 1;
    private LinearLayout topLinear1;
    private LinearLayout topLinear2;
    private ImageView scanLine;
    private ImageView scanLine2;

    /**
     * Last whole-degree angles handled by updateAngles. The -30 start value makes the first
     * reading count as a change unless both angles are exactly -30.
     */
    private int lastRollAngle = -30;
    private int lastPitchAngle = -30;

    /**
     * Converts orientation radians to whole degrees and sets both angle boxes from the range that
     * belongs to footType. roll_angle comes from the first argument, which onSensorChanged passes
     * as the negated roll, and pitch_angle comes from the second.
     */
    private void updateAngles(float azimuth, float pitch, float roll) {
        // The (int) cast truncates toward zero, so -5.9° becomes -5 and still counts as inside ±5,
        // and 95.8° becomes 95 and still counts as inside 80–95.
        int roll_angle = (int) (Math.toDegrees(azimuth));
        int pitch_angle = (int) (Math.toDegrees(pitch));

        LogUtils.logError("-----------rollAngle=" + roll_angle + "-----------pitchAngle=" + pitch_angle);
        // The boxes are touched only when either whole-degree value changes, so repeated identical
        // readings cost nothing but the log line.
        if (roll_angle != lastRollAngle || pitch_angle != lastPitchAngle) {
            lastRollAngle = roll_angle;
            lastPitchAngle = pitch_angle;
            switch (footType) {
                case 0:
                    // Phone held flat: both angles within ±5 degrees.
                    if (roll_angle >= -5 && roll_angle <= 5 &&
                            pitch_angle >= -5 && pitch_angle <= 5) {
                        angleCheck.setChecked(true);
                        angleCheck2.setChecked(true);
                    } else {
                        angleCheck.setChecked(false);
                        angleCheck2.setChecked(false);
                    }
                    break;
                case 1:
                    if (MyApplication.shootType == 0) {
                        // Example: a roll of -0.785 rad is negated to 0.785 rad, which is 45
                        // degrees. That falls in 30–50 and checks both boxes.
                        if (roll_angle >= 30 && roll_angle <= 50) {
                            angleCheck.setChecked(true);
                            angleCheck2.setChecked(true);
                        } else {
                            angleCheck.setChecked(false);
                            angleCheck2.setChecked(false);
                        }
                    } else {
                        // Phone turned onto its side: pitch within ±5, and roll_angle in 80–95 or
                        // in -95 to -80, so either landscape direction passes.
                        if ((pitch_angle >= -5 && pitch_angle <= 5) && ((roll_angle >= 80 && roll_angle <= 95) || (roll_angle >= -95 && roll_angle <= -80))) {
                            angleCheck.setChecked(true);
                            angleCheck2.setChecked(true);
                        } else {
                            angleCheck.setChecked(false);
                            angleCheck2.setChecked(false);
                        }
                    }
                    break;
                case 2:
                    if ((pitch_angle >= -5 && pitch_angle <= 5) && ((roll_angle >= 80 && roll_angle <= 95) || (roll_angle >= -95 && roll_angle <= -80))) {
                        angleCheck.setChecked(true);
                        angleCheck2.setChecked(true);

                    } else {
                        angleCheck.setChecked(false);
                        angleCheck2.setChecked(false);

                    }
                    break;
                case 3:
                    // Only pitch is tested for this view, within 85–95 degrees.
                    if (pitch_angle >= 85 && pitch_angle <= 95) {
                        angleCheck.setChecked(true);
                        angleCheck2.setChecked(true);
                    } else {
                        angleCheck.setChecked(false);
                        angleCheck2.setChecked(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Stops and releases any current player before creating a new one. At most one MediaPlayer is
     * held, and a new sound cuts off the previous one.
     */
    private void playSound(int resId) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = MediaPlayer.create(this, resId);
        mediaPlayer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player the same way playSound does, so it is not held past the activity.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The context is cast to Activity, so callers must pass an Activity or a ClassCastException is
     * thrown. footType travels as the "footType" extra that onCreate reads.
     */
    public static void start2(Context context, int footType) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("footType", footType);
        ((Activity) context).startActivity(intent);
    }

    /**
     * Disables the preview, then requests one picture. If the preview's camera is already gone,
     * takePicture does nothing and no callback follows.
     */
    private void takePhoto() {
        preview.setEnabled(false);
        preview.takePicture(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, final Camera camera) {
                // Decoding, rotating, cropping and saving run on a new thread rather than on the
                // thread that delivers the camera callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        // If there is no data or the picture can't be decoded, nothing is saved,
                        // and the activity stays open with its preview disabled.
                        if (data != null) {
                            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length); //data是字节数据，将其解析成位图
                            // The camera is stopped and released once the bytes are decoded,
                            // because this screen finishes after a single shot.
                            camera.stopPreview();
                            preview.releaseCamera();
                        }
                        if (bitmap != null) {
                            // 这里只需要将拍摄的照片进行裁剪即可
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // The file name is the current time in milliseconds plus the 1-based
                            // foot number. For example, footType 3 gives a name ending in "_4".
                            String saveName = System.currentTimeMillis() + "_" + (footType + 1);
                            Bitmap result;
                            // 进行旋转
                            if (footType == 3) {
                                // footType 3 is framed in portrait. A wider-than-tall bitmap is
                                // turned 90 degrees, and a front-camera bitmap (cameraFacing 0) is
                                // turned another 180.
                                if (width > bitmap.getHeight()) {
                                    bitmap = BitmapUtils.rotateBitmap(bitmap, 90f);
                                    width = bitmap.getWidth();
                                    height = bitmap.getHeight();
                                }
                                if (cameraFacing == 0) {
                                    bitmap = BitmapUtils.rotateBitmap(bitmap, 180f);
                                    width = bitmap.getWidth();
                                    height = bitmap.getHeight();
                                }

                                Bitmap processed = BitmapUtils.processBitmap(bitmap);
                                // Crops to 9:16 portrait. Example: 1080×1440 has a ratio of about
                                // 1.33, so cropWidth = 1440*9/16 = 810 and x = (1080-810)/2 = 135.
                                // A 1080×1920 bitmap has a ratio of 1.7778, which is above
                                // 1.77777, so the else branch keeps the full height with y = 0.
                                if ((float) height / width < 1.77777) {
                                    int cropWidth = height * 9 / 16;
                                    result = Bitmap.createBitmap(processed, Math.abs((width - cropWidth) / 2), 0, cropWidth, height);
                                } else {
                                    int cropHeight = width * 16 / 9;
                                    result = Bitmap.createBitmap(processed, 0, Math.abs((bitmap.getHeight() - cropHeight) / 2), width, cropHeight);
                                }
                            } else {
                                // footType 0 is rotated to portrait and cropped by the same 9:16
                                // rule, but without processBitmap.
                                if (footType == 0) {
                                    if (width > height) {
                                        bitmap = BitmapUtils.rotateBitmap(bitmap, 90f);
                                        width = bitmap.getWidth();
                                        height = bitmap.getHeight();
                                    }
                                    if ((float) height / width < 1.77777) {
                                        int cropWidth = height * 9 / 16;
                                        result = Bitmap.createBitmap(bitmap, Math.abs((width - cropWidth) / 2), 0, cropWidth, height);
                                    } else {
                                        int cropHeight = width * 16 / 9;
                                        result = Bitmap.createBitmap(bitmap, 0, Math.abs((bitmap.getHeight() - cropHeight) / 2), width, cropHeight);
                                    }
                                } else {
                                    //二次拍照旋转180
                                    if (MyApplication.shootType == 1 && footType == 1) {
                                        if (cameraFacing == 0) {
                                            bitmap = BitmapUtils.rotateBitmap(bitmap, 180f);
                                            width = bitmap.getWidth();
                                            height = bitmap.getHeight();
                                        }
                                    }

                                    // A front-camera picture is turned 180 degrees before the
                                    // landscape crop, both here for footType 2 and above for
                                    // footType 1 when shootType is 1.
                                    if (footType == 2) {
                                        if (cameraFacing == 0) {
                                            bitmap = BitmapUtils.rotateBitmap(bitmap, 180f);
                                            width = bitmap.getWidth();
                                            height = bitmap.getHeight();
                                        }
                                    }
                                    // Crops to 16:9 landscape. Example: 1440×1080 has a ratio of
                                    // about 1.33, so cropHeight = 1440*9/16 = 810 and y =
                                    // |(810-1080)/2| = 135. Math.abs turns the negative difference
                                    // into the top offset.
                                    if ((float) width / height < 1.77777) {
                                        int cropHeight = width * 9 / 16;
                                        result = Bitmap.createBitmap(bitmap, 0, Math.abs((cropHeight - height) / 2), width, cropHeight);
                                    } else {
                                        int cropWidth = height * 16 / 9;
                                        result = Bitmap.createBitmap(bitmap, Math.abs((width - cropWidth) / 2), 0, cropWidth, height);
                                    }
                                }
                            }
                            PhotoSaver.savePhoto(CameraActivity.this, result, saveName);
                            // Only the working bitmap is recycled here; the cropped result has
                            // already been passed to PhotoSaver.
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                            // The screen finishes before IntroduceActivity opens. The extras sent
                            // here (resultPath, footType, resultType 1) have the same shape as the
                            // ones returnToIntroduce forwards when an earlier result exists.
                            CameraActivity.this.finish();
                            Intent intent = new Intent(CameraActivity.this, IntroduceActivity.class);
                            intent.putExtra("resultPath", PhotoSaver.getLastSavedPath());
                            intent.putExtra("footType", footType);
                            intent.putExtra("resultType", 1);
                            CameraActivity.this.startActivity(intent);
                        }
                    }
                }).start();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to footType 0. Orientation is requested before setContentView:
        // portrait for 0 and 3, landscape for 1 and 2, and any other value leaves it unchanged.
        footType = getIntent().getIntExtra("footType", 0);
        switch (footType) {
            case 0:
            case 3:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 1:
            case 2:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                break;
        }
        /*设置显示的内容*/
        setContentView(R.layout.activity_custom_camera);
        lightCheck = (CheckBox) findViewById(R.id.cbLight);
        lightCheck2 = (CheckBox) findViewById(R.id.cbLight2);
        // The torch follows this box only on the rear camera (cameraFacing 1). With the front
        // camera the change is ignored. The second box behaves the same way.
        lightCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cameraFacing == 1) {
                    preview.setTorch(isChecked);
                }
            }
        });
        lightCheck2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cameraFacing == 1) {
                    preview.setTorch(isChecked);
                }
            }
        });
        angleCheck = (CheckBox) findViewById(R.id.cbAngle);
        angleCheck2 = (CheckBox) findViewById(R.id.cbAngle2);
        preview = (CustomCameraPreview) findViewById(R.id.camera_surface);

        // Chooses the camera the preview will open. This must run here, before the surface exists,
        // because CustomCameraPreview opens the camera in surfaceCreated. With shootType 0 only
        // footType 2 uses the front camera; otherwise footTypes 1 and 2 do. Branches that skip
        // setCameraPosition keep the preview's default rear camera, which matches cameraFacing 1.
        if (MyApplication.shootType == 0) {
            if (footType == 2) {
                preview.setCameraPosition(0);
                cameraFacing = 0;
            }
        } else {
            if (footType == 1 || footType == 2) {
                preview.setCameraPosition(0);
                cameraFacing = 0;
            } else {
                preview.setCameraPosition(1);
            }
        }
        cropView = (ImageView) findViewById(R.id.camera_crop);
        frontView = (ImageView) findViewById(R.id.camera_front);
        optionView = findViewById(R.id.camera_option);
        topLinear1 = (LinearLayout) findViewById(R.id.linearTop1);
        topLinear2 = (LinearLayout) findViewById(R.id.linearTop2);
        scanLine = (ImageView) findViewById(R.id.scan_line);
        // The staff-role preference changes only the footType 0 overlay.
        boolean isStaffRole = (Boolean) PreferenceUtils.getPref("footRoleType", false);
        switch (footType) {
            case 0:
                if (MyApplication.shootType == 0) {
                    if (isStaffRole) {
                        cropView.setImageResource(R.mipmap.foot_staff_a);
                    } else {
                        cropView.setImageResource(MyApplication.childFlag == 0 ? R.mipmap.foot_a : R.mipmap.foot_a2);
                    }
                } else {
                    if (isStaffRole) {
                        cropView.setImageResource(R.mipmap.foot_staff_111);
                    } else {
                        cropView.setImageResource(R.mipmap.foot_111);
                    }
                }
                cropAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim1);
                frontView.setVisibility(View.GONE);
                break;
            case 1:
                if (MyApplication.shootType == 0) {
                    cropView.setImageResource(MyApplication.childFlag == 0 ? R.mipmap.foot_b : R.mipmap.foot_b_childer);
                    cropAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim2);
                    // shootType is always 0 inside this branch, so the camera-switch button is
                    // hidden.
                    frontView.setVisibility(MyApplication.shootType == 0 ? View.GONE : View.VISIBLE);
                } else {
                    // With shootType 1, footType 1 starts on the front camera. The light boxes are
                    // disabled and the rotated second top bar replaces the first, matching the
                    // front-camera layout that onClick sets.
                    lightCheck.setEnabled(false);
                    lightCheck2.setEnabled(false);
                    topLinear1.setVisibility(View.GONE);
                    topLinear2.setVisibility(View.VISIBLE);
                    topLinear2.setRotation(-180);
                    cropView.setImageResource(R.mipmap.foot2_front_card);
                    cropAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim3);
                }
                break;
            case 2:
                if (MyApplication.shootType == 0) {
                    topLinear1.setVisibility(View.GONE);
                    topLinear2.setVisibility(View.VISIBLE);
                    topLinear2.setRotation(-180);
                    cropView.setImageResource(MyApplication.childFlag == 0 ? R.mipmap.foot3_front : R.mipmap.foot3_front_childer);
                    cropAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim3);
                } else {
                    topLinear1.setVisibility(View.GONE);
                    topLinear2.setVisibility(View.VISIBLE);
                    topLinear2.setRotation(-180);
                    cropView.setImageResource(R.mipmap.foot3_front_card);
                    cropAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim3);
                }

                break;
            case 3:
                if (MyApplication.shootType == 0) {
                    cropView.setImageResource(R.mipmap.foot4_p);
                } else {
                    cropView.setImageResource(R.mipmap.foot4_card);
                }
                cropAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim1);
                break;
            default:
                break;
        }
        // All three taps are routed to onClick.
        cropView.setOnClickListener(this);
        findViewById(R.id.camera_close).setOnClickListener(this);
        frontView.setOnClickListener(this);

        //获取传感器的管理器
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The opening sound plays once. A later playSound call or onPause releases its player.
        playSound(R.raw.camera);
    }

    /**
     * Sensors are unregistered here and again in onStop, and onResume registers them again, so
     * tilt is tracked only while the screen is in the foreground.
     */
    @Override
    protected void onPause() {
        //取消监听
        sensorManager.unregisterListener(this);
        super.onPause();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onStop() {
        //取消监听
        sensorManager.unregisterListener(this);
        super.onStop();
    }

    /**
     * Both sensors are looked up and registered on every resume. Each reading calls
     * onSensorChanged on this activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Get updates from the accelerometer and magnetometer at a constant rate.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        sensorManager.registerListener(this, accelerometer,
                SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, magnetometer,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Each event replaces only its own sensor's stored copy. Orientation is then recomputed
        // from the latest pair, so either sensor triggers an update.
        switch (event.sensor.getType()) {
            /*加速度*/
            case Sensor.TYPE_ACCELEROMETER:
                accelValues = event.values.clone();
                break;
            /*地磁场*/
            case Sensor.TYPE_MAGNETIC_FIELD:
                magValues = event.values.clone();
                break;
        }
        SensorManager.getRotationMatrix(rotationMatrix, null, accelValues, magValues);
        // getOrientation fills orientationAngles with azimuth, pitch and roll, in radians.
        SensorManager.getOrientation(rotationMatrix, orientationAngles);
        float azimuth = orientationAngles[0]; // orientation
        float pitch = orientationAngles[1];
        float roll = orientationAngles[2];
        // The arguments are (-roll, pitch, azimuth), so updateAngles' roll_angle is the negated
        // roll in degrees and its pitch_angle is the pitch.
        updateAngles(-roll, pitch, azimuth);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.camera_crop:
                int soundId = 0;
                // Either angle box being checked is enough to start a shot. Otherwise the hint
                // sound for this foot type plays instead.
                if (angleCheck.isChecked() || angleCheck2.isChecked()) {
                    startScanAnimation();
                    soundId = R.raw.beep;
                } else {
                    soundId = MyApplication.shootType == 1 ? tipSoundsRear[footType] : tipSoundsFront[footType];
                }
                playSound(soundId);
                break;
            case R.id.camera_front:
                // cameraFacing is updated before the light boxes are set. Checking them after a
                // switch to the rear camera therefore turns the torch on through their listeners,
                // and unchecking them on the front camera leaves it alone.
                cameraFacing = preview.switchCamera();
                Animation startAnim = null;
                // Only footType 1 with shootType 1, and footType 2, swap overlay, top bar and
                // animation with the camera. The new animation replaces cropAnimation, so the next
                // scan uses it.
                if (MyApplication.shootType == 1 && footType == 1) {
                    if (cameraFacing == 0) {
                        lightCheck.setChecked(false);
                        lightCheck2.setChecked(false);
                        lightCheck.setEnabled(false);
                        lightCheck2.setEnabled(false);
                        topLinear1.setVisibility(View.GONE);
                        topLinear2.setVisibility(View.VISIBLE);
                        topLinear2.setRotation(-180);
                        cropView.setImageResource(R.mipmap.foot2_front_card);
                        startAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim3);
                    } else {
                        lightCheck.setChecked(true);
                        lightCheck2.setChecked(true);
                        lightCheck.setEnabled(true);
                        lightCheck2.setEnabled(true);
                        cropView.setImageResource(R.mipmap.foot2_rear_card);
                        topLinear1.setVisibility(View.VISIBLE);
                        topLinear2.setVisibility(View.GONE);
                        startAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim1);
                    }
                    cropAnimation = startAnim;
                }
                if (footType == 2) {
                    if (MyApplication.shootType == 0) {
                        if (cameraFacing == 0) {
                            topLinear1.setVisibility(View.GONE);
                            topLinear2.setVisibility(View.VISIBLE);
                            topLinear2.setRotation(-180);
                            cropView.setImageResource(MyApplication.childFlag == 0 ? R.mipmap.foot3_front : R.mipmap.foot3_front_childer);
                            startAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim3);
                        } else {
                            cropView.setImageResource(MyApplication.childFlag == 0 ? R.mipmap.foot3_after : R.mipmap.foot3_after_childer);
                            topLinear1.setVisibility(View.VISIBLE);
                            topLinear2.setVisibility(View.GONE);
                            startAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim1);
                        }
                    } else {
                        if (cameraFacing == 0) {
                            topLinear1.setVisibility(View.GONE);
                            topLinear2.setVisibility(View.VISIBLE);
                            topLinear2.setRotation(-180);
                            cropView.setImageResource(R.mipmap.foot3_front_card);
                            startAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim3);
                        } else {
                            cropView.setImageResource(MyApplication.childFlag == 0 ? R.mipmap.foot3_rear_card : R.mipmap.foot3_rear_card);
                            topLinear1.setVisibility(View.VISIBLE);
                            topLinear2.setVisibility(View.GONE);
                            startAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim1);
                        }
                    }
                    cropAnimation = startAnim;
                }
                break;
            case R.id.camera_close:
                returnToIntroduce();
                break;
        }
    }

    /**
     * Runs the scan line over the overlay and takes the photo when it ends. footType 2 on the
     * front camera uses scan_line2, which is looked up only at this point; every other case uses
     * scanLine.
     */
    public void startScanAnimation() {
        LinearInterpolator lin = new LinearInterpolator();
        cropAnimation.setInterpolator(lin);
        if (footType == 2 && cameraFacing == 0) {
            scanLine2 = (ImageView) findViewById(R.id.scan_line2);
            if (cropAnimation != null) {
                scanLine2.setVisibility(View.VISIBLE);
                scanLine2.startAnimation(cropAnimation);
            }
        } else {
            scanLine.setVisibility(View.VISIBLE);
            if (cropAnimation != null) {
                scanLine.startAnimation(cropAnimation);
            }
        }
        cropAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Blocks further taps on the overlay and hides the option bar while the scan runs,
                // so a second shot can't be started.
                cropView.setClickable(false);
                optionView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scanLine.setVisibility(View.GONE);
                // scanLine2 is set only on the front-camera footType 2 path, so it can still be
                // null here.
                if (scanLine2 != null) {
                    scanLine2.setVisibility(View.GONE);
                }
                // The photo is taken only after the scan animation completes.
                takePhoto();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * super finishes the activity; returnToIntroduce then starts IntroduceActivity and calls
     * finish again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        returnToIntroduce();
    }

    /**
     * canPlayVideo is always false. When the launching intent carried a resultPath that
     * ClipboardUtils.isNullOrEmpty does not flag, that path is forwarded with resultType 1 and the
     * incoming userBean. Otherwise only footType and canPlayVideo are sent.
     */
    private void returnToIntroduce() {
        Intent intent = new Intent(this, IntroduceActivity.class);
        String resultPath = getIntent().getStringExtra("resultPath");
        intent.putExtra("footType", footType);
        intent.putExtra("canPlayVideo", false);
        if (!ClipboardUtils.isNullOrEmpty(resultPath)) {
            intent.putExtra("resultPath", resultPath);
            intent.putExtra("resultType", 1);
            intent.putExtra("userBean", (UserBean)getIntent().getSerializableExtra("userBean"));
        }
        startActivity(intent);
        finish();
    }
}
