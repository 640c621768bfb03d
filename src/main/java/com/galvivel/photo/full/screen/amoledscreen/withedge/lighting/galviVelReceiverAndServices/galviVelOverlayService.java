/*
 * Foreground service that watches screen and call state and opens LockedzeeGapScreenActivity after
 * the screen turns off. onStartCommand posts its notification on Android O and later, loads the
 * preferences and registers overlayReceiver. On screen off, the receiver checks battery level,
 * call state and the sensor lock. Depending on the security setup and the lock-screen preference,
 * it then calls show_amoled at once or after the system lock timeout. show_amoled applies the
 * clock switch and charge option before showOverlayActivity launches the activity half a second
 * later.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelReceiverAndServices;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities.LockedzeeGapScreenActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;

public class galviVelOverlayService extends Service {

    private static final String ACTION_DEBUG = "daichan4649.lockoverlay.action.DEBUG";

    private static final String TAG = "galviVelOverlayService";
    NotificationCompat.Builder builder;
    NotificationManager manager;
    Notification foregroundNotification;
    /**
     * Cleared when a screen-off is handled and set on screen-on; delayed runnables read it when
     * they fire, so a show posted before the user turned the screen back on does nothing.
     */
    boolean screen_on = false;

    CustomSharedPreference sharedPreference_obj;

    private BroadcastReceiver overlayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Handler handler = new Handler();
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                // With battery mode on, getBatteryLevel returns the real percentage, so nothing is
                // shown at 30% or below. With battery mode off, it returns 50, which passes this
                // check.
                if (getBatteryLevel() > 30) {


                    // Nothing is shown while the phone is ringing or in a call, as recorded by the
                    // phone-state branch below, or while the sensor lock preference is set.
                    if (!sharedPreference_obj.getIscalling()) {
                        if (!sharedPreference_obj.getSensorLocked()) {

                            screen_on = false;
                            boolean isSet = galviVelDetectLockReceiver.doesDeviceHaveSecuritySetup(context);

                            if (isSet) {
                                if (sharedPreference_obj.getIsScreenLocked()) {

                                    /*****************************
                                     *
                                     * Show Amoled if lock screen enable
                                     *
                                     */
                                    boolean isLocked = ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();
                                    // The 500 ms default is replaced by the system's
                                    // lock_screen_lock_after_timeout value, or by 0 if that key is
                                    // absent; a read failure keeps 500. For example, a stored 5000
                                    // delays the show by five seconds.
                                    long delay = 500;
                                    try {
                                        delay = android.provider.Settings.Secure.getInt(context.getContentResolver(),
                                                "lock_screen_lock_after_timeout", 0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // If the keyguard is already up, the screen is shown at once;
                                    // otherwise the delayed runnable shows it only if the screen
                                    // has stayed off.
                                    if (isLocked) {
                                        if (!screen_on) {
                                            show_amoled(context);
                                        }
                                    } else {

                                        handler.postDelayed(new Runnable() {

                                            @Override
                                            public void run() {
                                                if (!screen_on) {
                                                    show_amoled(context);

                                                }

                                            }

                                        }, delay);
                                    }
                                    /*****************************
                                     *
                                     * Show Amoled if lock_screen enable end
                                     *
                                     */

                                } else {

                                    /*****************************
                                     *
                                     * Show Amoled if lock_screen disable
                                     *
                                     */
                                    if (!screen_on) {
                                        show_amoled(context);
                                    }
                                    /*****************************
                                     *  end
                                     *
                                     */


                                }

                            } else {
                                /*****************************
                                 *
                                 * Show Amoled if security is disable
                                 *
                                 */
                                if (!screen_on) {
                                    show_amoled(context);
                                }
                                /*****************************
                                 *  end
                                 *
                                 */

                            }
                        }

                    }
                }

            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                Log.i("iamind", "[onReceive]else   battery level = " + getBatteryLevel());
                // Setting screen_on makes any pending delayed show_amoled do nothing.
                screen_on = true;


            } else if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                // Ringing or off-hook counts as a call; idle clears the flag, so screen-off
                // handling resumes when the call ends.
                sharedPreference_obj.setIscalling(TelephonyManager.EXTRA_STATE_RINGING.equals(state)
                        || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state));
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // From Android O, a service started with startForegroundService, as galviVelRebootReceiver
        // does, must call startForeground soon after starting. Creating an existing channel again
        // leaves it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(getApplicationContext(), "CHANNEL_ID");
            manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", "Notification", NotificationManager.IMPORTANCE_LOW);
            //configure the notification channel and setup the notification here..
            manager.createNotificationChannel(notificationChannel);

            builder.setOngoing(false);
            builder.setSmallIcon(R.mipmap.ic_launcher);

            builder.setContentTitle("Always On Display");
            builder.setAutoCancel(true);
            // PendingIntents must declare mutability from Android 12 on.
            builder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            builder.setOnlyAlertOnce(true);

            foregroundNotification = builder.build();

            // Notification id 2 is reused on every start, so later starts replace the same
            // notification.
            startForeground(2, foregroundNotification);
        }
        // Assigned before the receiver is registered because every branch of overlayReceiver reads
        // it.
        sharedPreference_obj = new CustomSharedPreference(this);
        // Registration runs on an AsyncTask worker thread; with no scheduler Handler given,
        // onReceive is still delivered on the main thread.
        new BackTask().execute();


        return super.onStartCommand(intent, flags, startId);
    }


    private class BackTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            registerOverlayReceiver();
            return null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops screen-off handling once the service is destroyed.
        unregisterOverlayReceiver();
        super.onDestroy();
    }

    private void registerOverlayReceiver() {
        // A repeated start registers the receiver once, not once more each time.
        unregisterOverlayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(ACTION_DEBUG);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(overlayReceiver, filter);
    }

    /**
     * On the first registration the receiver is not yet registered, so unregisterReceiver throws;
     * the exception is caught and printed.
     */
    private void unregisterOverlayReceiver() {
        try {
            if (overlayReceiver != null) {
                unregisterReceiver(overlayReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the screen status to showing before launching; galviVelDetectChargeReceiver checks that
     * flag before finishing the activity. NEW_TASK is required to start an activity from a
     * non-activity context, and EXCLUDE_FROM_RECENTS keeps the activity out of the recent-apps
     * list.
     */
    private void showOverlayActivity(final Context context) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                sharedPreference_obj.setScreen_status(true);
                Intent intent = new Intent(context, LockedzeeGapScreenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);

            }

        }, 500);

    }

    /**
     * Registering a null receiver for the sticky ACTION_BATTERY_CHANGED returns the last battery
     * broadcast without subscribing. For example, level 45 of scale 100 with battery mode on gives
     * 45.0.
     */
    public float getBatteryLevel() {
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Fall back to a neutral level when the battery extras are missing.
        if (level == -1 || scale == -1) {
            return 50.0f;
        }
        if (sharedPreference_obj.getBabttery_mode()) {
            return ((float) level / scale) * 100.0f;
        } else {
            return 50.0f;
        }

    }

    /**
     * Charge option 1 shows the screen whatever the charger state, option 2 only while charging,
     * and any other value only while not charging, using the flag that
     * galviVelDetectChargeReceiver stores.
     */
    public void show_amoled(Context context) {
        /*
            To check  clock enable or disable
         */
        if (!sharedPreference_obj.getClock_mainservice()) {
            return;
        }

        if (sharedPreference_obj.getCharg_Optios() == 1) {
            showOverlayActivity(context);
        } else if (sharedPreference_obj.getCharg_Optios() == 2) {
            if (sharedPreference_obj.getCharge_noti_status()) {
                showOverlayActivity(context);

            }
        } else {
            if (!sharedPreference_obj.getCharge_noti_status()) {
                showOverlayActivity(context);

            }
        }

    }

    /**
     * Binding is not supported.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
