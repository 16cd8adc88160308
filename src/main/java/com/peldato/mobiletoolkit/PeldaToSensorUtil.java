/*
 * Detects two gestures from accelerometer and proximity events: holding the phone to the ear,
 * reported as call mode, and shaking. A low-pass filter tracks gravity, and subtracting it leaves
 * the motion part, whose summed magnitude gates both checks. start sets the listener and registers
 * for both sensors, and stop unregisters them. The constructor only records which of the two
 * sensors exist.
 */
package com.peldato.mobiletoolkit;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.util.List;

/**
 * Sensor(例：加速度センサー,近接センサー)を取得します。
 * 
 */

public class PeldaToSensorUtil implements SensorEventListener {
	private PeldaToSensorListener mListerner;

	private SensorManager mSensorManager;
	private float orientationX;
	private float orientationY;
	private float orientationZ;
	float[] accel = new float[3];
	private float mProximity = 0;
	private float mProximitityRange;

	private boolean mAcceleromaterSensor = false;
	private boolean mProximitySensor = false;

	public PeldaToSensorUtil(Context context) {
		mSensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		List<Sensor> sensors = mSensorManager
				.getSensorList(Sensor.TYPE_ALL);
		for (int i = 0; i < sensors.size(); i++) {
			int type = sensors.get(i).getType();
			if (type == Sensor.TYPE_ACCELEROMETER) {
				mAcceleromaterSensor = true;
			} else if (type == Sensor.TYPE_PROXIMITY) {
				mProximitySensor = true;
			}
		}
	}

	private void onAccelerometerChanged(float[] values) {
		// Each event adds 10% of the new reading, e.g. a steady 9.8 on Y from 0 gives 0.98 after
		// one event.
		orientationX = values[0] * 0.1f + orientationX * 0.9f;
		orientationY = values[1] * 0.1f + orientationY * 0.9f;
		orientationZ = values[2] * 0.1f + orientationZ * 0.9f;
		accel[0] = values[0] - orientationX;
		accel[1] = values[1] - orientationY;
		accel[2] = values[2] - orientationZ;
		isCallMode(accel);
		isShaked(accel);
	}

	/**
	 * Call mode needs both the accelerometer and the proximity reading.
	 */
	public boolean isAvailableCallMode() {
		return mAcceleromaterSensor && mProximitySensor;
	}

	boolean isCallMode(float[] accel) {
		if (Math.abs(accel[0]) + Math.abs(accel[1]) + Math.abs(accel[2]) > 6) {
			Log.d("PeldaToSensorUtil", "isCallMode x[" + orientationX + "] y["
					+ orientationY + "] z[" + orientationZ + "]");
			// Y above 4 means the device is held fairly upright, and the proximity reading must be
			// under half its maximum range.
			if ((orientationX > -7 && orientationX < 7) && orientationY > 4
					&& (orientationZ > -7 && orientationZ < 7)
					&& mProximity < mProximitityRange) {
				if (mListerner != null) {
					mListerner.onEnterCallMode();
				}
				return true;
			}
		}
		return false;
	}

	private int mShakeCount;

	boolean isShaked(float[] accel) {
		boolean hasShaked = false;
		// The listener fires on every third event above 20, then the count resets. Nothing else
		// clears it, so the three events may be far apart.
		if (Math.abs(accel[0]) + Math.abs(accel[1]) + Math.abs(accel[2]) > 20) {
			hasShaked = true;
			mShakeCount++;
			if (mShakeCount > 2) {
				if (mListerner != null) {
					mListerner.onShaked();
				}
				mShakeCount = 0;
			}
		}
		return hasShaked;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	void onProxymityChanged(float[] values) {
		mProximity = values[0];
		// Reuses the last motion values, so a proximity change alone can enter call mode.
		isCallMode(accel);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			onAccelerometerChanged(event.values);
		} else if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
			onProxymityChanged(event.values);
		}
	}

	public void start(PeldaToSensorListener listener) {
		mListerner = listener;
		List<Sensor> sensors = mSensorManager
				.getSensorList(Sensor.TYPE_ALL);
		for (int i = 0; i < sensors.size(); i++) {
			Sensor sensor = sensors.get(i);
			int type = sensor.getType();
			if (type == Sensor.TYPE_ACCELEROMETER) {
				mSensorManager.registerListener(this, sensor,
						SensorManager.SENSOR_DELAY_UI);
			} else if (type == Sensor.TYPE_PROXIMITY) {
				mSensorManager.registerListener(this, sensor,
						SensorManager.SENSOR_DELAY_UI);
				// Until this runs the range is 0, and the proximity reading starting at 0 fails
				// the below-range test, so call mode cannot fire before start.
				mProximitityRange = sensor.getMaximumRange() / 2;
			}

		}
	}

	public void stop() {
		mSensorManager.unregisterListener(this);
	}
}
