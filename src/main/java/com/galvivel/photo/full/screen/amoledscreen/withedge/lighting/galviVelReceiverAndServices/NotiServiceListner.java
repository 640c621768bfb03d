/*
 * Listens for posted and removed status-bar notifications and, for notifications from matching
 * apps, asks galviVelServiceNotifiReceiver to show edge lighting, then schedules that service to
 * stop. onCreate seeds the tracked list res with the default SMS package and registers
 * NLServiceReceiver, which lets permitted senders cancel one notification or all of them. Each
 * post starts an AsyncGetListApps task and cancels any earlier one. The task adds installed
 * non-system packages to res in the background, then matches the notification's package on the
 * main thread. ReadAllNotificatio gathers the active notifications into models and hands them to
 * the clock fragments. The ENABLE_NOTI preference is true from onCreate until onDestroy.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelReceiverAndServices;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.Telephony.Sms;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.FullPhotoClock.MainFragmentApplyingImage;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities.galviVelViewClockFragment;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.GetSetNotification;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight.galviVelServiceNotifiReceiver;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight.galviVelSharedPreference;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")

public class NotiServiceListner extends NotificationListenerService {
    private NLServiceReceiver nlservicereciver;
    private SharedPreferences sharedPreferences;
    /**
     * Cleared in ReadAllNotificatio.onPreExecute and set again in its onPostExecute, so it is
     * false while a pass over the active notifications is in flight; being static, it is shared by
     * every instance.
     */
    public static boolean isNotiGet = true;
    /**
     * Set to this instance in onCreate, giving static access to the live listener.
     */
    public static NotiServiceListner notiService_obj;
    /**
     * Replaced by a fresh list on each ReadAllNotificatio run and then passed to the clock
     * fragments.
     */
    public ArrayList<GetSetNotification> models;
    private Context mContext;
    private galviVelSharedPreference beedgeSharedPreference_util_obj;
    /**
     * Package names whose notifications may trigger lighting; it starts with the default SMS
     * package and grows through findApps, and nothing in this class removes entries.
     */
    ArrayList<String> res;
    AsyncGetListApps asyncGetListApps;
    /**
     * Refreshed on each posted notification and copied into the task in onPreExecute, so matching
     * uses the default SMS app as it was when the notification arrived.
     */
    String smsPackage;
    /**
     * One instance is reused for every lighting request; create receives the notification, the
     * preferences and a type flag: 1 for the default SMS app, 0 for the others.
     */
    galviVelServiceNotifiReceiver mNotifiactionService_obj_noti_receiver = new galviVelServiceNotifiReceiver();

    // Collects the package names of all non-system apps.
    private void findApps() {
        PackageManager localPackageManager = mContext.getPackageManager();
        List<PackageInfo> list = localPackageManager.getInstalledPackages(0);
        PackageInfo localPackageInfo;
        for (int i = 0; i < list.size(); i++) {
            localPackageInfo = list.get(i);
            // A clear FLAG_SYSTEM bit means a user-installed app. The contains check keeps res
            // free of duplicates, so running this on every notification adds only apps installed
            // since the last run.
            if ((localPackageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && !res.contains(localPackageInfo.packageName)) {
                res.add(localPackageInfo.packageName);
            }
        }
    }

    /**
     * Compares the class name against every running service that ActivityManager reports;
     * StopService uses it so that it does not stop a service that has already ended.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void StopService() {
        try {
            // Waits the configured edge-corner time plus one second, so the lighting finishes
            // first; for example, a 3000 ms setting stops the service after 4000 ms. The Handler
            // uses the calling thread's looper, which is the main thread because StopService is
            // called from onPostExecute.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isMyServiceRunning(galviVelServiceNotifiReceiver.class)) {
                        mContext.stopService(new Intent(mContext, galviVelServiceNotifiReceiver.class));
                        Log.d("stopMain", "run:         1");
                    }
                }
            }, ((beedgeSharedPreference_util_obj.getEdgecornerTime() + 1000)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        nlservicereciver = new NLServiceReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.noti.NOTIFICATION_LISTENER_SERVICE");
        notiService_obj = this;
        // Only senders holding the app's own signature permission may clear notifications.
        registerReceiver(nlservicereciver, filter, getPackageName() + ".permission.NOTIFICATION_COMMAND", null);
        // res must exist before any notification arrives, and the default SMS package goes in
        // first so that it is tracked before findApps has run.
        res = new ArrayList<>();
        try {
            // getDefaultSmsPackage can return null when no SMS app is set; a failure here leaves
            // res empty until findApps fills it.
            String defaultSmsPackage = Sms.getDefaultSmsPackage(this);
            if (defaultSmsPackage != null) {
                res.add(defaultSmsPackage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        beedgeSharedPreference_util_obj = new galviVelSharedPreference(this);
        // findApps, isMyServiceRunning and StopService all read mContext, so it must be set before
        // the first notification is handled.
        mContext = getApplicationContext();
        // Writes true to ENABLE_NOTI in the GLANCE_PLUS preferences; onDestroy writes false.
        saveStatusNoti(true);

        super.onCreate();
    }


    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Broadcasts a list command on the same action NLServiceReceiver listens for;
        // NLServiceReceiver ignores list, so any effect comes from other receivers of this action.
        Intent i = new Intent("com.noti.NOTIFICATION_LISTENER_SERVICE");
        i.putExtra("command", "list");
        sendBroadcast(i);
        smsPackage = Sms.getDefaultSmsPackage(NotiServiceListner.this);
        try {
            // Only the newest post is handled. A task still pending for an earlier post is
            // cancelled, and a cancelled AsyncTask skips onPostExecute, so that earlier
            // notification triggers no lighting.
            if (asyncGetListApps != null) {
                asyncGetListApps.cancel(true);
                asyncGetListApps = null;
            }
            asyncGetListApps = new AsyncGetListApps(this, sbn);
            asyncGetListApps.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onNotificationPosted(sbn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Intent i = new Intent("com.noti.NOTIFICATION_LISTENER_SERVICE");
        i.putExtra("command", "list");
        sendBroadcast(i);
        // A removal cancels the pending task, whichever notification it belongs to, so lighting is
        // skipped if the removal comes before the scan finishes.
        if (asyncGetListApps != null) {
            asyncGetListApps.cancel(true);
        }
        super.onNotificationRemoved(sbn);
    }

    /**
     * apply writes asynchronously, so a reader may briefly see the old ENABLE_NOTI value.
     */
    private void saveStatusNoti(boolean isStrated) {
        this.sharedPreferences = getSharedPreferences("GLANCE_PLUS", MODE_PRIVATE);
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putBoolean("ENABLE_NOTI", isStrated);
        editor.apply();
    }

    @Override
    public void onNotificationRankingUpdate(RankingMap rankingMap) {
        super.onNotificationRankingUpdate(rankingMap);
        Log.i("iaminq", "onNotification Ranked Update" + rankingMap);
    }

    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch lets onDestroy still save the status and cancel the task.
            unregisterReceiver(nlservicereciver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveStatusNoti(false);
        if (asyncGetListApps != null) {
            asyncGetListApps.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Static nested task that holds the service only through a WeakReference, so a pending task
     * does not keep a destroyed service reachable. The notification and the SMS package are
     * captured per task, so a later post cannot change what this task matches.
     */
    private static class AsyncGetListApps extends AsyncTask<Void, Void, Void> {
        private final WeakReference<NotiServiceListner> be_getNotificationSerWeakReference;
        StatusBarNotification sbn;
        String smsPackge;


        AsyncGetListApps(NotiServiceListner mCorrentClass, StatusBarNotification mSbn) {
            be_getNotificationSerWeakReference = new WeakReference<>(mCorrentClass);
            sbn = mSbn;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread right after execute, before a later post can overwrite
            // smsPackage.
            smsPackge = be_getNotificationSerWeakReference.get().smsPackage;
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Scanning the installed packages is the slow step, so it runs on the worker thread.
            be_getNotificationSerWeakReference.get().findApps();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            NotiServiceListner mNotificationClass = be_getNotificationSerWeakReference.get();
            // Notifications from the default SMS app use type 1 and skip the enabled-settings
            // check that applies to other apps.
            if (sbn.getPackageName().equals(smsPackge)) {
                try {
                    Log.d("notificats_fragment", "notification_settings_fragment: smss ");
                    mNotificationClass.mNotifiactionService_obj_noti_receiver.create(mNotificationClass, sbn, mNotificationClass.beedgeSharedPreference_util_obj, 1);
                    mNotificationClass.StopService();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            try {
                // Because res holds each package at most once, a notification triggers at most one
                // type-0 request.
                for (String s : mNotificationClass.res) {
                    // The default SMS app was lit above already.
                    if (s.equals(sbn.getPackageName()) && !s.equals(smsPackge)) {
                        try {
                            // Requires edge light or notification display to be enabled, and
                            // excludes the app's own package, so its own notifications cannot
                            // trigger lighting.
                            if ((mNotificationClass.beedgeSharedPreference_util_obj.getEdgelightenabled() || mNotificationClass.beedgeSharedPreference_util_obj.getNotificationenabled()) && (!s.equals(mNotificationClass.getPackageName()))) {
                                mNotificationClass.mNotifiactionService_obj_noti_receiver.create(mNotificationClass, sbn, mNotificationClass.beedgeSharedPreference_util_obj, 0);
                                mNotificationClass.StopService();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
    }

    /**
     * Handles commands sent on the listener's action: clearnoti cancels one notification,
     * clearallnoti cancels all of them, and any other command, including list, does nothing.
     */
    class NLServiceReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            try {
                String command = intent.getStringExtra("command");
                if (command == null) {
                    return;
                }
                if (command.equalsIgnoreCase("clearnoti")) {
                    String removeId = intent.getStringExtra("packagerNoti");
                    // Before Lollipop a notification is identified by package, tag and numeric id,
                    // so idNotyRemove is parsed as an int and the tag is null; from Lollipop on,
                    // the same extra is passed as the notification key string. A non-numeric id on
                    // older versions throws, and the catch below absorbs it.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        cancelNotification(removeId, null, Integer.parseInt(intent.getStringExtra("idNotyRemove")));
                    } else {
                        cancelNotification(intent.getStringExtra("idNotyRemove"));
                    }
                } else if (command.equalsIgnoreCase("clearallnoti")) {
                    cancelAllNotifications();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Inner task that reads getActiveNotifications on a worker thread and converts each
     * notification into models through galviVelReceiveNotification.
     */
    public class ReadAllNotificatio extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            isNotiGet = false;
            super.onPreExecute();
            Log.i("iaminnp", "notiiiiiii onPreExecute()");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            galviVelReceiveNotification mGalviVelReceiveNotification = new galviVelReceiveNotification();
            Log.i("iaminnp", "notiiiiiii doInBackGround");
            // models is reassigned to a new list before it is filled, so a consumer still holding
            // the previous list does not see it change.
            models = new ArrayList<>();
            try {
                for (StatusBarNotification sbn : getActiveNotifications()) {
                    mGalviVelReceiveNotification.receiveNotification(NotiServiceListner.this, sbn, models);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.i("iaminnp", "notiiiiiii ONPOSTEXEcute");
            isNotiGet = true;
            // Each fragment is notified only if its static instance exists, and an exception in
            // one fragment does not stop the other.
            if (galviVelViewClockFragment.getShowClockFragment_obj() != null) {
                try {
                    galviVelViewClockFragment.getShowClockFragment_obj().detect_notification(models);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (MainFragmentApplyingImage.getMainFragment_ApplyingImage_obj() != null) {
                try {
                    MainFragmentApplyingImage.getMainFragment_ApplyingImage_obj().detect_notification(models);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    }
}
