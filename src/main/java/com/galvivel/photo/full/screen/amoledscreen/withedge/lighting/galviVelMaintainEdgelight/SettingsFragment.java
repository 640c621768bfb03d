/*
 * Settings screen that restores two on/off switches from galviVelSharedPreference, lists the
 * device's user-installed apps plus the default SMS app, and shows a full-screen overlay popup as
 * a preview and for notification events. onCreateView wires the switches, then starts
 * AsyncGetListApps. That task fills res off the main thread through findApps and then builds the
 * RecyclerView on the main thread through setAdapter. While started, the fragment is registered on
 * EventBus, and each MsgModelNotifi event looks up its package in res and calls
 * showCustomPopupMenu, which owns the single overlay view2 and its dismiss timer. onPause and
 * onStop take the overlay down, and onStop also unregisters and cancels the app scan.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.kyleduo.switchbutton.SwitchButton;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight.galviVelAchievement.galviVelAchievementView;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight.galviVelAchievement.galviVelIterface.galviVelShowListern;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsFragment extends Fragment {

    private RecyclerView recyclerView;
    private SwitchButton switchButtonEnable, switchButtonEnable2;
    private ArrayList<AllAppsGetterSetter> modelList = new ArrayList<>();
    galviVelSharedPreference sharedPreferenUtilClass;
    /**
     * Main-thread handler that carries the delayed dismiss of the popup; showCustomPopupMenu
     * clears every pending callback on it before scheduling a new one.
     */
    Handler handler = new Handler();
    Runnable runnable;
    boolean isWorking = false;
    WindowManager windowManager2;
    galviVelAchievementView akiraakiraAchievementView;
    /**
     * Root of the overlay window most recently added to windowManager2; it is replaced on each
     * popup.
     */
    View view2;
    /**
     * Filled by findApps on a worker thread and null until the first scan runs, so an event
     * arriving earlier fails on the null list and is dropped by the catch in onMessageEvent.
     */
    ArrayList<AppInfo> res;
    AsyncGetListApps asyncGetListApps;

    public SettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Loads the app list off the main thread; it is static and reaches the fragment only through a
     * WeakReference, so the pending task does not keep the fragment strongly reachable.
     */
    private static class AsyncGetListApps extends AsyncTask<Void, Void, Void> {

        private final WeakReference<SettingsFragment> notification_settings_fragmentWeakReference;

        AsyncGetListApps(SettingsFragment notification_settings_fragment) {
            notification_settings_fragmentWeakReference = new WeakReference<>(notification_settings_fragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Runs on a worker thread; findApps only reads the PackageManager and writes res,
            // without touching views. A fragment gone or detached meanwhile is not scanned.
            SettingsFragment fragment = notification_settings_fragmentWeakReference.get();
            if (fragment != null && fragment.getActivity() != null) {
                fragment.findApps();
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // Runs on the main thread after doInBackground has returned, so res is complete before
            // setAdapter reads it; a fragment gone or detached meanwhile gets no list.
            SettingsFragment fragment = notification_settings_fragmentWeakReference.get();
            if (fragment != null && fragment.getActivity() != null && fragment.res != null) {
                fragment.setAdapter();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_settings_, container, false);

        // findViews must run first because it creates sharedPreferenUtilClass, which the following
        // lines read.
        findViews(view);
        // If setChecked here fires the listener, the on branch finds the stored flag already true
        // and skips the preview popup, so restoring state does not show it.
        if (sharedPreferenUtilClass.getNotificationenabled()) {
            switchButtonEnable.setChecked(true);
        } else {
            switchButtonEnable.setChecked(false);
        }
        if (sharedPreferenUtilClass.getEdgeWithenabled()) {
            switchButtonEnable2.setChecked(true);
        } else {
            switchButtonEnable2.setChecked(false);
        }

        try {
            // A new task is created for each created view, and the field keeps it so onStop and
            // onDestroy can cancel it.
            asyncGetListApps = new AsyncGetListApps(this);
            asyncGetListApps.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void findViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        switchButtonEnable = view.findViewById(R.id.swith_enable_notification);
        switchButtonEnable2 = view.findViewById(R.id.switch_edge_without);

        sharedPreferenUtilClass = new galviVelSharedPreference(getActivity());
        // Turning on shows a preview popup only when the stored flag was off, then stores true;
        // turning off stores false and resets the track and thumb colors.
        switchButtonEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    try {
                        switchButtonEnable.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                        switchButtonEnable.requestFocus();
                        if (!sharedPreferenUtilClass.getNotificationenabled()) {
                            showCustomPopupMenu(getActivity().getResources().getDrawable(R.mipmap.ic_launcher), "Your app tittle",getActivity().getResources().getColor(R.color.white),getActivity().getResources().getColor(R.color.font));
                        }

                        sharedPreferenUtilClass.setNotificationenabled(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    sharedPreferenUtilClass.setNotificationenabled(false);
                    switchButtonEnable.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.indicator_2)));
                    switchButtonEnable.setThumbColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                }
            }
        });
        // Same pattern for the second flag, but without a preview popup.
        switchButtonEnable2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    switchButtonEnable2.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
                    switchButtonEnable2.requestFocus();
                    try {

                        sharedPreferenUtilClass.setEdgeWithenabled(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    sharedPreferenUtilClass.setEdgeWithenabled(false);
                    switchButtonEnable2.setBackColor(ColorStateList.valueOf(getResources().getColor(R.color.indicator_2)));
                    switchButtonEnable2.setThumbColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                }
            }
        });
    }

    /**
     * Holder for one app row, with display label, package name and icon, filled by findApps.
     */
    class AppInfo {
        String appname = "";
        String pname = "";
        Drawable icon;
    }

    /**
     * Called on the worker thread of AsyncGetListApps; it replaces res with a fresh list instead
     * of appending to the old one.
     */
    private void findApps() {

        PackageManager packageManager = getActivity().getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);

        res = new ArrayList<>();
        // Read before the loop so the default SMS app can be appended even when it is a system
        // app, which the filter below leaves out.
        String defaultApplication = Telephony.Sms.getDefaultSmsPackage(getActivity());

        for (int i = 0; i < packageInfoList.size(); i++) {
            PackageInfo p = packageInfoList.get(i);
            // Keeps only packages without FLAG_SYSTEM, less the default SMS app, which is appended
            // once below; a failure loading one app's label or icon skips that app and the scan
            // goes on.
            if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !p.packageName.equals(defaultApplication)) {
                try {
                    AppInfo newInfo = new AppInfo();
                    newInfo.appname = p.applicationInfo.loadLabel(getActivity().getPackageManager()).toString();
                    newInfo.pname = p.packageName;
                    newInfo.icon = p.applicationInfo.loadIcon(getActivity().getPackageManager());


                    res.add(newInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        try {
            // The SMS app is appended after the loop, once; if the package is not found,
            // NameNotFoundException is caught and the list holds only the user apps.
            ApplicationInfo app = getActivity().getPackageManager().getApplicationInfo(defaultApplication, 0);
            AppInfo newInfo = new AppInfo();
            newInfo.appname = getActivity().getPackageManager().getApplicationLabel(app).toString();
            newInfo.pname = defaultApplication;
            newInfo.icon = getActivity().getPackageManager().getApplicationIcon(app);
            res.add(newInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * Sticky delivery on the main thread: the last posted MsgModelNotifi is handed over as soon as
     * onStart registers, not only events posted later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgModelNotifi msgModelNotifi) {
        String name = "";
        Drawable icon = null;
        try {
            // The loop does not stop at a match, so when two entries share a package the later one
            // wins; with no match the popup shows a null icon and an empty title.
            for (AppInfo info : res) {
                Log.d("2asda", "onMessageEvent:     " + info);
                if (msgModelNotifi.getpName().equals(info.pname)) {
                    icon = info.icon;
                    name = info.appname;
                }
            }
            showCustomPopupMenu(icon, name, msgModelNotifi.getColorBg(), msgModelNotifi.getColorText());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // cancel(true) may interrupt the worker; a cancelled AsyncTask skips onPostExecute, so
        // setAdapter is not reached.
        asyncGetListApps.cancel(true);
        super.onDestroy();
    }

    /**
     * Fills modelList with one AllAppsGetterSetter per AppInfo, then attaches a new adapter and
     * linear layout manager; it touches the RecyclerView, so it must run on the main thread.
     */
    private void setAdapter() {
        // A recreated view lists the apps anew, not once more after the old rows.
        modelList.clear();
        for (AppInfo appInfo : res) {

            modelList.add(new AllAppsGetterSetter(appInfo.appname, appInfo.icon, appInfo.pname,1));
        }


        RecyclerAdapterApps recyclerAdapter = new RecyclerAdapterApps(getActivity(), modelList);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);
    }

    /**
     * Replaces any current overlay with a newly inflated one showing the given icon, title and
     * colors, dismissed after 1800 ms. The old view and old timer are removed before the new view
     * is built, so an earlier timer cannot dismiss the new popup.
     */
    private void showCustomPopupMenu(Drawable icon, String msgTitle, int bg, int text) {
        try {
            // A non-null window token means the view is still attached, so removeView is only
            // tried on a view the window manager still holds.
            if (view2 != null && view2.getWindowToken() != null) {
                windowManager2.removeView(view2);
                Log.i("ContentValues", "showCustomPopupMenu: view removed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null token removes every pending callback and message on this handler.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);

        if (windowManager2 == null) {
            this.windowManager2 = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        }

        // Inflated with no parent because it becomes the root of its own window.
        view2 = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.content_notific_layout, null);
        view2.setVisibility(View.VISIBLE);
        akiraakiraAchievementView = view2.findViewById(R.id.achievementView);
        akiraakiraAchievementView.bringToFront();
        akiraakiraAchievementView.setTitle(msgTitle)
                .setMensage("Your notification message")
                .setColor(bg)
                .setTextColor(text)
                .setIcon(icon)
                .setDuration(2000)
                .setClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        akiraakiraAchievementView.dimiss();
                    }
                }).setShowListern(new galviVelShowListern() {
            @Override
            public void start() {
                isWorking = true;
                Log.i("LOG", "start");
            }

            @Override
            public void show() {
                Log.i("LOG", "show");
            }

            @Override
            public void dimiss() {
                Log.i("LOG", "dimiss");
            }

            @Override
            public void end() {
            }
        }).show();
        // The dismiss is posted at 1800 ms, shortly before the 2000 ms duration set on the view.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                akiraakiraAchievementView.dimiss();
            }
        }, 1800);
        WindowManager.LayoutParams localLayoutParams2;
        // From Android O, apps must use TYPE_APPLICATION_OVERLAY, and older releases take
        // TYPE_SYSTEM_OVERLAY. Both windows are not touchable and not focusable, so input goes to
        // whatever lies beneath, and only the O branch adds FLAG_SHOW_WHEN_LOCKED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            localLayoutParams2 = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                    PixelFormat.TRANSLUCENT);
        } else {
            localLayoutParams2 = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                            | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    PixelFormat.TRANSLUCENT);
        }

        localLayoutParams2.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        localLayoutParams2.height = WindowManager.LayoutParams.MATCH_PARENT;
        localLayoutParams2.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full-screen window pinned to the top at offset 0,0 and locked to portrait.
        localLayoutParams2.gravity = Gravity.CENTER_VERTICAL | Gravity.TOP;
        localLayoutParams2.x = 0;
        localLayoutParams2.y = 0;
        try {
            // Adding an overlay window can throw, for example when the overlay permission is not
            // granted; the error is only printed and no popup appears.
            windowManager2.addView(view2, localLayoutParams2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides and removes the overlay at once; if view2 is null or not attached, the resulting
     * exception is caught and ignored.
     */
    @Override
    public void onPause() {

        try {
            if (view2.isShown()) {
                view2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            windowManager2.removeViewImmediate(view2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here triggers delivery of a pending sticky MsgModelNotifi to onMessageEvent.
        EventBus.getDefault().register(this);
        // onStop cancels the scan; one cancelled before it listed the apps runs again.
        if (asyncGetListApps != null && asyncGetListApps.isCancelled() && recyclerView.getAdapter() == null) {
            asyncGetListApps = new AsyncGetListApps(this);
            asyncGetListApps.execute();
        }
    }

    /**
     * Undoes onStart and the overlay: it hides the views, removes them from the window manager,
     * unregisters from EventBus and cancels the scan. Each group of steps sits in its own try
     * block, so a null or already removed view does not stop the rest.
     */
    @Override
    public void onStop() {

        try {
            if (handler != null)
                handler.removeCallbacks(runnable);

            if (view2.getVisibility() == View.VISIBLE) {
                view2.setVisibility(View.GONE);
            }

            if (akiraakiraAchievementView.getVisibility() == View.VISIBLE) {
                akiraakiraAchievementView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log.d("onStop", "onStop: " + e.getMessage());
            e.printStackTrace();
        }
        try {
            windowManager2.removeViewImmediate(view2);
            windowManager2.removeViewImmediate(akiraakiraAchievementView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The check means unregister is only called when a matching registration exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (asyncGetListApps != null) {
            asyncGetListApps.cancel(true);
        }
        super.onStop();
    }


}
