/*
 * Switches the speakerphone and a wake lock from proximity sensor readings. A reading is ignored
 * while a headset is connected, or once after sensorRegistered was set, which this clears.
 * Otherwise, a reading not equal to the maximum range, or any reading while loadingHistory is
 * false, sets loadingHistory, takes the wake lock and closes the speaker. A reading at the maximum
 * range while loadingHistory is true reverses all three.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.tencent.mars.xlog.Log;

class NativeChatDetailActivity$11 implements SensorEventListener {
    final NativeChatDetailActivity activity;

    NativeChatDetailActivity$11(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        Log.i("chat_optimize", "sensorChanged - regist " + this.activity.sensorRegistered + " - headset " + this.activity.isHeadsetConnected());
        if (this.activity.sensorRegistered || this.activity.isHeadsetConnected()) {
            this.activity.sensorRegistered = false;
            return;
        }
        float f = sensorEvent.values[0];
        Log.i("chat_optimize", "isProximity - " + this.activity.loadingHistory + " - range " + f + " - " + this.activity.proximitySensor.getMaximumRange());
        // E.g. with a maximum of 5.0, a reading of 0.0 takes the first branch; 5.0 with
        // loadingHistory true falls through to release.
        if (f != this.activity.proximitySensor.getMaximumRange() || !this.activity.loadingHistory) {
            this.activity.loadingHistory = true;
            this.activity.acquireWakeLock();
            this.activity.closeSpeakphone();
            return;
        }
        this.activity.loadingHistory = false;
        this.activity.releaseWakeLock();
        this.activity.openSpeakphone();
    }
}
