/*
 * Reacts to a posted notification by deciding whether to wake the screen and start an edge-light
 * service. create hands the notification to a background task, which, if notifications are enabled
 * in preferences, loads the stored app rows and looks for one whose name equals the notifying
 * package; a match supplies the two colors and copies the title and text. Back on the main thread,
 * a match, or an rSmsCheck of 1, wakes the screen and starts the service chosen by the preferred
 * edge-light type, passing the results as intent extras. The task's fields carry state from the
 * background step to the main-thread step.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.List;

public class galviVelServiceNotifiReceiver {


    /**
     * Reads the large icon before the task starts and wraps it for the context's resources;
     * AsyncTask.execute has to be called from the main thread.
     */
    public void create(Context context, StatusBarNotification statusBarNotification, galviVelSharedPreference akira_sharedPreference_,int rSmsCheck) {
        Bitmap b = statusBarNotification.getNotification().largeIcon;
        BitmapDrawable d = new BitmapDrawable(context.getResources(), b);
        new ReadAllNotificatio(statusBarNotification, context, d, akira_sharedPreference_,rSmsCheck).execute();

    }

    /**
     * Static, so the task holds no reference to the outer receiver, and the context is kept only
     * through a WeakReference, so the running task does not keep it alive.
     */
    public static  class ReadAllNotificatio extends AsyncTask<Void, Void, Void> {
        int rSmsCheck;
        StatusBarNotification statusBarNotification;
        galviVelSharedPreference akira_sharedPreference_;
        Drawable drawable;
        private WeakReference<Context> weakContext;

        String pNameChecker = "";
        List<appDbModel> appDbModels;
        /**
         * Becomes 1 only after a package match; it stays 0 when preferences disable notifications
         * or no row matches.
         */
        private int status = 0;
        String title = "";
        String message = "";
        int color1 = 0;
        int color2 = 0;
        PowerManager.WakeLock screenLock;
        private AppRoomDb mDb;
        private PowerManager.WakeLock mWakeLock;
        private PowerManager mPowerManager;


        public ReadAllNotificatio(StatusBarNotification statusBarNotification, Context ctx, Drawable drawable, galviVelSharedPreference akira_sharedPreference_,int rSmsCheck)
        {
            this.weakContext = new WeakReference<>(ctx);
            this.statusBarNotification = statusBarNotification;
            this.drawable = drawable;
            this.akira_sharedPreference_ = akira_sharedPreference_;
            this.rSmsCheck = rSmsCheck;

        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            if (akira_sharedPreference_.getNotificationenabled()) {
                try {
                    // Runs on the task's worker thread, so the database read does not block the
                    // UI.
                    mDb = AppRoomDb.getInMemoryDatabase(weakContext.get());
                    appDbModels = mDb.appsDao().loadAllUsers();
                    // The first stored row with this package name gives colors, title and message,
                    // and pNameChecker stays the notifying app's package.
                    if (appDbModels.size() != 0) {

                        for (appDbModel appDbModel : appDbModels) {
                            pNameChecker = appDbModel.names;
                            // If nothing matches, the loop ends with pNameChecker set to the last
                            // row's name and the colors still 0. Example: rows "a" and "b" with a
                            // notification from "c" leave pNameChecker "b" and status 0.
                            if (statusBarNotification.getPackageName().equals(pNameChecker)) {

                                color1 = appDbModel.colorbg;
                                color2 = appDbModel.colorborder;
                                // A missing title or text shows as empty.
                                title = statusBarNotification.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE, "").toString();
                                message = statusBarNotification.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT, "").toString();

                                status = 1;
                                Log.d("56AS6D5AS56DAS65D", "turnOnScreen: " + pNameChecker + "           " + title + "           " +
                                         message+ "          " + status+"        " +color1+"           "+color2+"             ");
                                break;
                            }
                        }





                    }
                } catch (Exception e) {
                    // Any exception is only printed, and the fields keep whatever had been set
                    // before it.
                    e.printStackTrace();

                }
            } else {
                status = 0;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread, where AsyncTask makes the fields set in doInBackground
            // visible. Example: no match but rSmsCheck 1 still starts the service, with status 0,
            // empty title and message and colors 0.
            if (status == 1) {
                turnOnScreen(weakContext.get());
            }
            else {
                if (rSmsCheck==1){
                    turnOnScreen(weakContext.get());
                }
            }
            super.onPostExecute(aVoid);
        }

        public void turnOnScreen(final Context ctx) {
            PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP makes the bright lock turn the screen on rather than only keep
            // it on; the package name serves as the lock tag.
            screenLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, ctx.getPackageName());
            // The timed acquire releases the lock by itself after the preference's time in
            // milliseconds, so no explicit release is needed.
            screenLock.acquire( akira_sharedPreference_.getEdgecornerTime());

            // Type 1 starts FlasheSideSerive and type 2 starts EdgeCornerService; any other type
            // only wakes the screen.
            if (akira_sharedPreference_.getEdgeLightType() ==1){

                // From Android M on, nothing starts unless canDrawOverlays reports the overlay
                // permission granted, though the screen still wakes; below M no check is made.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(ctx)) {
                        // A service that is already running is not started again, so it does not
                        // receive this notification's extras.
                        if (!isMyServiceRunning(FlasheSideSerive.class)) {
                            Intent m = new Intent(ctx, FlasheSideSerive.class);
                            // The title travels under the key "pName" and the package under
                            // "package".
                            m.putExtra("pName", title);
                            m.putExtra("package", pNameChecker);
                            m.putExtra("message", message);
                            m.putExtra("color1", color1);
                            m.putExtra("color2", color2);
                            m.putExtra("status", status);
                            ctx.startService(m);
                        }
                    }
                } else {
                    if (!isMyServiceRunning(FlasheSideSerive.class)) {
                        Intent m = new Intent(ctx, FlasheSideSerive.class);
                        m.putExtra("pName", title);
                        m.putExtra("package", pNameChecker);
                        m.putExtra("message", message);
                        m.putExtra("color1", color1);
                        m.putExtra("color2", color2);
                        m.putExtra("status", status);
                        ctx.startService(m);
                    }
                }

            }else if (akira_sharedPreference_.getEdgeLightType() ==2){

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(ctx)) {
                        if (!isMyServiceRunning(EdgeCornerService.class)) {
                            Intent m = new Intent(ctx, EdgeCornerService.class);
                            m.putExtra("pName", title);
                            m.putExtra("package", pNameChecker);
                            m.putExtra("message", message);
                            m.putExtra("color1", color1);
                            m.putExtra("color2", color2);
                            m.putExtra("status", status);
                            ctx.startService(m);
                        }
                    }
                } else {
                    if (!isMyServiceRunning(EdgeCornerService.class)) {
                        Intent m = new Intent(ctx, EdgeCornerService.class);
                        m.putExtra("pName", title);
                        m.putExtra("package", pNameChecker);
                        m.putExtra("message", message);
                        m.putExtra("color1", color1);
                        m.putExtra("color2", color2);
                        m.putExtra("status", status);
                        ctx.startService(m);
                    }
                }

            }
        }
        /**
         * Compares the full class name against each running service ActivityManager reports;
         * Integer.MAX_VALUE asks for all of them.
         */
        private boolean isMyServiceRunning(Class<?> serviceClass) {
            ActivityManager manager = (ActivityManager) weakContext.get().getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
            return false;
        }
    }
}
