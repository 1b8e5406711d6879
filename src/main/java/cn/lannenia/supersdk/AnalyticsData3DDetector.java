/*
 * Registers itself with the default accelerometer at normal rate when constructed and keeps only
 * the newest event, which getSensorEvent returns. It returns null until the first reading arrives,
 * and each new event replaces the last.
 */
package cn.lannenia.supersdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

//keeps the latest accelerometer reading
public class AnalyticsData3DDetector implements SensorEventListener {

	private SensorEvent mSensorEvent;

	public AnalyticsData3DDetector(Context context) {
		SensorManager manager = context.getSystemService(SensorManager.class);
		manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	}

	public SensorEvent getSensorEvent() {
		return mSensorEvent;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		mSensorEvent = event;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
