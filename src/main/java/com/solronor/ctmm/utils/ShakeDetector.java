package com.solronor.ctmm.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Shake in device detector.
 */
public class ShakeDetector implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Context context;

    private final int SHAKE_THRESHOLD = 2500;
    private final int MIN_INTERVAL = 50;

    private float lastX, lastY, lastZ;
    private long lastTime;

    public interface ShakeListener {
        void onShake();
    }

    private ShakeListener listener;

    public ShakeDetector(Context context) {
        this.context = context;
        registerSensor();
    }

    /**
     * Register sensor
     */
    public void registerSensor() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (null != sensorManager) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (null != accelerometer) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void setOnShakeListener(ShakeListener listener) {
        this.listener = listener;
    }

    public void unregisterSensor() {
        sensorManager.unregisterListener(this);
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        long deltaTime = currentTime - lastTime;
        if (deltaTime < MIN_INTERVAL) {
            return;
        }

        lastTime = currentTime;

        float currentX = event.values[0];
        float currentY = event.values[1];
        float currentZ = event.values[2];

        float deltaX = currentX - lastX;
        float deltaY = currentY - lastY;
        float deltaZ = currentZ - lastZ;

        lastX = currentX;
        lastY = currentY;
        lastZ = currentZ;

        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / deltaTime * 10000;
        if (speed >= SHAKE_THRESHOLD) {
            if (listener != null)
                listener.onShake();
        }
    }


}
