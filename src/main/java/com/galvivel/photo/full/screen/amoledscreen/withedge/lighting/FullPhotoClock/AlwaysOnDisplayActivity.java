/*
 * Shows MainFragmentApplyingImage full screen above the lock screen and blanks the display while
 * the proximity sensor is covered. onCreate wakes the screen, sets the lock-screen window flags,
 * attaches the fragment and hides the system bars. onResume registers the sensor listener and
 * onPause unregisters it. A near reading replaces stayAwakeWakeLock with a proximity screen-off
 * lock and a far reading releases it, so that field is the one lock shared by these methods and
 * onDestroy. A static field exposes the live instance to other classes.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.FullPhotoClock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;

public class AlwaysOnDisplayActivity extends Activity implements SensorEventListener {

    private static final String TAG = "AlwaysOnDisplayActivity";


    /**
     * Its single tag lets onCreate find an overlay fragment that is already attached instead of
     * adding a second one.
     */
    private enum FragmentType {
        OVERLAY("overlay");

        private String tag;

        private FragmentType(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return this.tag;
        }
    }

    PowerManager.WakeLock stayAwakeWakeLock;
    private PowerManager _powerManager;
    private SensorManager sensorManager;
    private Sensor proximity;
    CustomSharedPreference sharedPreference_obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("iamindp", "[onCreate] lock activity");
        super.onCreate(savedInstanceState);
        PowerManager pm = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);
        // Acquiring a bright lock with ACQUIRE_CAUSES_WAKEUP turns the screen on; it is released
        // right away, and the window flags below keep the screen on afterwards.
        stayAwakeWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP, "iamind");
        // Not reference-counted, so one release frees it whatever the number of acquires.
        stayAwakeWakeLock.setReferenceCounted(false);
        stayAwakeWakeLock.acquire();
        stayAwakeWakeLock.release();
        sharedPreference_obj = new CustomSharedPreference(this);

        // The static reference lets other classes reach this activity; onDestroy clears it.
        alwaysOnDisplayActivity_obj = this;
        final Window window = getWindow();
        window.addFlags(0
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        );
        // Reuses the tagged fragment if one exists, otherwise makes a new one; replace puts it in
        // as the whole content view.
        Fragment fragment = getFragmentManager().findFragmentByTag(FragmentType.OVERLAY.getTag());
        if (fragment == null) {
            fragment = MainFragmentApplyingImage.newInstance();
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(android.R.id.content, fragment, FragmentType.OVERLAY.getTag());
        transaction.commit();
        hideSystemUi();

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        proximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For TYPE_PROXIMITY, values[0] is the distance in centimetres. A reading under 2.0 counts
        // as covered and turns the screen off; anything else releases the lock.
        float value = event.values[0];
        Log.i("iaminf", " onSensorChanged = " + value);
        if (value < 2.0f) {
            Log.i("iaminf", "if onSensorChanged = " + value);
            turnOffScreen();
        } else {
            turnOnScreen();
            Log.i("iaminf", "else onSensorChanged = " + value);
        }
    }

    /**
     * Releases whatever lock stayAwakeWakeLock holds. Exceptions from release are swallowed, so
     * repeated calls do not throw.
     */
    public void turnOnScreen() {
        try {
            if (stayAwakeWakeLock != null)
                stayAwakeWakeLock.release();
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed and the lock released first. The static reference is cleared
        // only if it still points to this instance, so a newer instance keeps its own.
        sensorManager.unregisterListener(this);
        turnOnScreen();
        if (alwaysOnDisplayActivity_obj == this) {
            alwaysOnDisplayActivity_obj = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Each call releases the wake lock held before it and acquires a new proximity wake lock in
     * stayAwakeWakeLock, so turnOnScreen releases the only one held.
     */
    public void turnOffScreen() {

        turnOnScreen();
        try {
            // A fresh proximity lock tagged with TAG is made on each call; any failure is only
            // printed, and the screen stays as it was.
            _powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            if (_powerManager != null) {
                stayAwakeWakeLock = _powerManager.newWakeLock(
                        PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
                if (stayAwakeWakeLock != null)
                    stayAwakeWakeLock.acquire();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered while resumed only; onPause unregisters it.
        sensorManager.registerListener(this, proximity, SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    protected void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @SuppressLint("NewApi")
    public void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume down finishes the activity. Returning true for every key consumes each key
        // delivered here, so no other key has an effect.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Log.i("iamind", " Volume Down");
            finish();
        }
        return true;
    }

    //for getting finishactivity function call.
    public void finish_layout() {
        // Clears the screen-status preference before finishing; the plain finish in onKeyDown
        // leaves that preference as it is.
        sharedPreference_obj.setScreen_status(false);
        finish();

    }

    /**
     * for getting maincontext, we are setting it in oncreate method.
     */
    public static AlwaysOnDisplayActivity alwaysOnDisplayActivity_obj;

    /**
     * Returns null before onCreate runs and after onDestroy of the instance it held.
     */
    public static AlwaysOnDisplayActivity getAlwaysOnDisplayActivity_obj() {
        return alwaysOnDisplayActivity_obj;
    }
}
