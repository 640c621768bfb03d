/*
 * Shows the full-screen photo clock. onCreateView loads a wallpaper bitmap and one clock layout
 * chosen from CustomSharedPreference, fills in the date and the stored battery level, wires up
 * swipe gestures and the music buttons, and registers a receiver for notification broadcasts.
 * There are two stored sets of values, one for a clock being previewed and one for the applied
 * clock, and getIsFromView picks between them. For clock positions 1 and 2, a background thread
 * redraws the digital clock on the UI thread every ten seconds until threadRunning is cleared.
 * Lists passed to detect_notification fill the music bar and the notification list, depending on
 * two preference switches.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.FullPhotoClock;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.GetSetNotification;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.ListNotifiAdapter;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelReceiverAndServices.NotiServiceListner;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.DetectingGesture;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainFragmentApplyingImage extends Fragment {
    /**
     * Set to the newest instance each time its view is created, so static code can reach the
     * fragment through getMainFragment_ApplyingImage_obj; nothing in this class resets it.
     */
    public static MainFragmentApplyingImage mainFragment_ApplyingImage_obj;
    ListNotifiAdapter adapterNotifiList;
    TextView tvDate, tvBattery, tvTitleSel, tvDataSel, tvMusic;
    LinearLayout linearLayout_clock, llMusic;
    /**
     * Clock index passed to WatchesChangingClass.set_clocks_list; check_newstyle_clock also uses
     * it to decide whether the refresh thread runs.
     */
    int position = 0;
    ImageView imgSelecticon, ivWallPaper;
    ListView grv_noti;
    public final static String SERVICECMD = "com.android.music.musicservicecommand";
    public final static String CMDNAME = "command";
    GestureDetector mGestureDetector;
    public final static String CMDPAUSE = "pause";
    WatchesChangingClass watchSetting_Class_obj;
    public final static String CMDPREVIOUS = "previous";
    public final static String CMDNEXT = "next";
    Button btnPlay, btnFarward, btnPrevious;
    CustomSharedPreference sharedPreference_obj;
    ArrayList<GetSetNotification> notifi_list;
    RelativeLayout rel_notifications;
    boolean isPlay = true;

    public static MainFragmentApplyingImage newInstance() {
        return new MainFragmentApplyingImage();
    }

    /**
     * Loop flag for refresh_thread. It is cleared in onDestroy and for clock positions other than
     * 1 and 2, and the loop only sees the change when its current ten-second sleep ends.
     */
    boolean threadRunning = true;
    /**
     * The last refresh thread started, kept so that run_thread can interrupt it before starting
     * another.
     */
    Thread refresh_thread;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up and preferences created before set_date and musicbtnd_handle run,
        // because both read tvDate, tvBattery and sharedPreference_obj.
        View view = inflater.inflate(R.layout.activity_zeegapapply_image, container, false);
        mainFragment_ApplyingImage_obj = this;

        ivWallPaper = view.findViewById(R.id.img_wallpaper);
        grv_noti = view.findViewById(R.id.grv_noti);
        imgSelecticon = view.findViewById(R.id.img_select_icon);
        tvTitleSel = view.findViewById(R.id.txt_select_title);
        tvDataSel = view.findViewById(R.id.txt_select_data);
        rel_notifications = view.findViewById(R.id.relative_notidata);
        linearLayout_clock = view.findViewById(R.id.linear_clock);
        tvDate = view.findViewById(R.id.tv_date);
        tvBattery = view.findViewById(R.id.txt_battery);
        sharedPreference_obj = new CustomSharedPreference(getActivity());
        watchSetting_Class_obj = new WatchesChangingClass();

        // In view mode the View-prefixed clock number and image path are used, otherwise the
        // applied ones; a stored path of "no" means no picture, so ivWallPaper is left as
        // inflated.
        if (sharedPreference_obj.getIsFromView()) {
            position = sharedPreference_obj.getViewClockNumber();
            watchSetting_Class_obj.set_clocks_list(position, linearLayout_clock, getActivity());
            Log.i("iamingf", " if path == " + sharedPreference_obj.getViewImage_Path());
            if (!sharedPreference_obj.getViewImage_Path().equals("no"))
                ivWallPaper.setImageBitmap(BitmapFactory.decodeFile(sharedPreference_obj.getViewImage_Path()));
        } else {
            position = sharedPreference_obj.getClockNumber();
            watchSetting_Class_obj.set_clocks_list(position, linearLayout_clock, getActivity());
            Log.i("iamingf", " else path == " + sharedPreference_obj.getImage_Path());
            if (!sharedPreference_obj.getImage_Path().equals("no"))
                ivWallPaper.setImageBitmap(BitmapFactory.decodeFile(sharedPreference_obj.getImage_Path()));

        }
        set_date();

        DetectingGesture detectingGesture_obj = new DetectingGesture(getActivity());
        mGestureDetector = new GestureDetector(getActivity(), detectingGesture_obj);
        // Returning true for every event keeps the whole touch sequence on this view, which
        // GestureDetector needs in order to see a gesture from its down event on; DetectingGesture
        // decides what each gesture does.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {

                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });

        musicbtnd_handle(view);
        // Any broadcast with this action triggers a delayed re-read of notifications; onDestroy
        // unregisters this same receiver object.
        getActivity().registerReceiver(getNotificationreceiver, new IntentFilter("com.noti.NOTIFICATION_LISTENER_SERVICE"));

        return view;
    }


    /**
     * Binds the three music buttons to next, previous and play/pause, sets the play icon from the
     * current audio state, and asks the notification listener service for a full read when it is
     * running. It then starts or stops the clock refresh thread.
     */
    void musicbtnd_handle(View view) {
        btnFarward = view.findViewById(R.id.btn_farward);
        btnPrevious = view.findViewById(R.id.btn_previous);
        btnPlay = view.findViewById(R.id.btn_play);
        tvMusic = view.findViewById(R.id.tv_music);
        llMusic = view.findViewById(R.id.ll_music);


        btnFarward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                next_music();

            }
        });

        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                previous_music();

            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pause_music();
            }
        });
        // A failure while reading the audio state is only logged, so the rest of the setup still
        // runs.
        try {
            play_music();
        } catch (Exception e) {
            Log.i("iamind", " play_music exception = r = " + e);
        }
        try {
            // The read is requested only when NotiServiceListner is among the running services and
            // notifications or music control is switched on; any exception from the request is
            // logged and ignored.
            if (isNLServiceRunning()) {
                if (sharedPreference_obj.getNoti_service() || sharedPreference_obj.getMusic_control()) {
                    Log.i("iaminnp", "FragmentClocksDisplay notification list size = ");
                    NotiServiceListner.notiService_obj.new ReadAllNotificatio().execute();
                }

            } else {
                Log.i("iaminu", "FragmentClocksDisplay Notification Not Activated");
            }

        } catch (Exception e) {
            Log.i("iaminq", "FragmentClocksDisplay onBroadcast error = " + e);
        }

        check_newstyle_clock();

    }

    /**
     * Writes the short weekday, a comma with no space, then the two-digit day and the full month
     * name in the default locale. The battery figure is the level stored in preferences followed
     * by a percent sign, not a live reading.
     */
    public void set_date() {
        Date currentTime = Calendar.getInstance().getTime();
        final SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM");
        final String date = sdf.format(currentTime);
        final SimpleDateFormat sdf_new = new SimpleDateFormat("EE");
        final String day_of_week = sdf_new.format(currentTime);
        tvDate.setText(day_of_week + "," + date);
        tvBattery.setText(sharedPreference_obj.getBatteryLevel() + "%");
    }

    public void check_newstyle_clock() {


        // position is the clock this page shows: the previewed one in view mode, else the applied one.
        if (position == 1 || position == 2) {
            threadRunning = true;
            run_thread();
        } else {
            threadRunning = false;
        }

    }

    /**
     * Starts a loop that posts a redraw of clock 1 or 2 to the UI thread every 10 * 1000 = 10000
     * ms. The loop ends when threadRunning is false at the top of a pass, when the fragment has no
     * activity, or when the thread is interrupted during its sleep.
     */
    public void run_thread() {

        // A recreated view starts a new loop, so the one before it is stopped here.
        if (refresh_thread != null) {
            refresh_thread.interrupt();
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (threadRunning) {

                        // Once the fragment is detached, getActivity returns null and the loop
                        // ends instead of posting to a missing activity.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        // Clock views may only be changed on the UI thread, so the redraw is
                        // posted there; position is read when the posted task runs, not when it is
                        // posted.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Photo clock 1 is the new-style clock; 2 is the S8 clock.
                                if (position == 1) {
                                    watchSetting_Class_obj.getNewStyleClock().new_digital_refresh();
                                } else {
                                    watchSetting_Class_obj.getS8Clock().new_digital_refresh();
                                }
                                Log.i("iamino", " Timer call");
                            }
                        });
                        Thread.sleep(10 * 1000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        refresh_thread = t;
        t.start();
    }

    /**
     * Only updates the play button icon, showing the pause icon while music is active and the play
     * icon otherwise; it sends no command to any player.
     */
    public void play_music() {


        AudioManager amanager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (amanager.isMusicActive()) {

            btnPlay.setBackgroundResource(R.drawable.ic_pause);
        } else {

            btnPlay.setBackgroundResource(R.drawable.ic_play);
        }
    }

    /**
     * Toggles playback based on AudioManager.isMusicActive: active music gets a pause command and
     * the play icon, otherwise a play command and the pause icon. Below KITKAT_WATCH the command
     * is sent as a music-service intent broadcast, and from that level on as media button key
     * events.
     */
    public void pause_music() {
        AudioManager amanager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (amanager.isMusicActive()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                Intent i = new Intent(SERVICECMD);
                i.putExtra(CMDNAME, CMDPAUSE);
                isPlay = false;
                getActivity().sendBroadcast(i);
            } else
                sendMediaButton(getActivity(), KeyEvent.KEYCODE_MEDIA_PAUSE);
            btnPlay.setBackgroundResource(R.drawable.ic_play);

        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                Intent i = new Intent(SERVICECMD);
                i.putExtra(CMDNAME, "play");
                isPlay = true;
                getActivity().sendBroadcast(i);
            } else
                sendMediaButton(getActivity(), KeyEvent.KEYCODE_MEDIA_PLAY);
            btnPlay.setBackgroundResource(R.drawable.ic_pause);


        }
    }

    /**
     * Skips to the previous track only while music is active, so a tap with nothing playing does
     * nothing; next_music follows the same pattern with the next command.
     */
    public void previous_music() {
        AudioManager amanager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        if (amanager.isMusicActive()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                Intent m = new Intent(SERVICECMD);
                m.putExtra(CMDNAME, CMDPREVIOUS);
                getActivity().sendBroadcast(m);

            } else
                sendMediaButton(getActivity(), KeyEvent.KEYCODE_MEDIA_PREVIOUS);

        }
    }

    public void next_music() {
        AudioManager amanager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        if (amanager.isMusicActive()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                Intent n = new Intent(SERVICECMD);
                n.putExtra(CMDNAME, CMDNEXT);
                getActivity().sendBroadcast(n);

            } else
                sendMediaButton(getActivity(), KeyEvent.KEYCODE_MEDIA_NEXT);
        }
    }


    /**
     * Imitates a full button press by sending a key-down and then a key-up ACTION_MEDIA_BUTTON
     * intent for the same key code, both as ordered broadcasts with no receiver permission.
     */
    private static void sendMediaButton(Activity ac, int keyCode) {
        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        Intent downIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        downIntent.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
        ac.sendOrderedBroadcast(downIntent, null);
        KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
        Intent upIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        upIntent.putExtra(Intent.EXTRA_KEY_EVENT, upEvent);
        ac.sendOrderedBroadcast(upIntent, null);
    }


    @Override
    public void onDestroy() {
        // Clearing the flag lets the refresh thread exit at its next wake-up; the receiver
        // registered in onCreateView is removed before the fragment is destroyed.
        threadRunning = false;
        getActivity().unregisterReceiver(getNotificationreceiver);
        super.onDestroy();

    }

    public Boolean get_musicplayers(String packagename) {
        Log.i("iamind", " get music");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File("content://media/internal/audio/media")), "audio/*");
        List<ResolveInfo> resInfos = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resInfos) {
            String installed_package = resolveInfo.activityInfo.applicationInfo.packageName;
            Log.i("iamind", " installed app list =  " + installed_package);
            if (packagename.equals(installed_package)) {
                return true;
            }

        }
        return false;
    }

    /**
     * Handles a notification list in two independent steps controlled by getMusic_control and
     * getNoti_service, so either, both or neither may apply. Both steps store the list in
     * notifi_list, which the item click listener reads at tap time rather than when it is set.
     */
    public void detect_notification(ArrayList<GetSetNotification> model) {
        if (sharedPreference_obj.getMusic_control()) {
            notifi_list = model;
            if (notifi_list != null) {

                int size = notifi_list.size();
                // Each entry from an audio-capable app writes its title to tvMusic, so with
                // several matches the last one in the list is shown; the bar is made visible here
                // and never hidden.
                for (int i = 0; i < size; i++) {
                    if (get_musicplayers(notifi_list.get(i).getPakage())) {
                        tvMusic.setText(notifi_list.get(i).getTitle());
                        llMusic.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if (sharedPreference_obj.getNoti_service()) {
            // The list views are made visible before the null check, so they show even when model
            // is null.
            grv_noti.setVisibility(View.VISIBLE);
            rel_notifications.setVisibility(View.VISIBLE);
            notifi_list = model;
            if (notifi_list != null) {
                adapterNotifiList = new ListNotifiAdapter(notifi_list, getActivity());
                grv_noti.setAdapter(adapterNotifiList);
                // The position parameter here is the tapped row in grv_noti, and it hides the
                // clock position field.
                grv_noti.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            byte[] bitmap;
                            String installed_package = notifi_list.get(position).getPakage();
                            // Rows from this app's own package are ignored. For any other row, the
                            // stored icon bytes are decoded and shown with the entry's title and
                            // name, and a failure is caught and logged, leaving the earlier
                            // selection on screen.
                            if (!installed_package.equals(getActivity().getPackageName())) {
                                Log.i("iamind", " installed app list =  " + installed_package);
                                bitmap = notifi_list.get(position).getImaBitmap();
                                imgSelecticon.setImageBitmap(BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length));
                                tvTitleSel.setText(notifi_list.get(position).getTitle());
                                tvDataSel.setText(notifi_list.get(position).getName());
                            }
                        } catch (Exception e) {
                            Log.i("iamino", "main broadReceiver model list = null error = " + e);
                        }

                    }
                });
            } else {
                Log.i("iaminu", "main broadReceiver model list = null");
            }
        } else {
            Log.i("iaminu", "main broadReceiver Notification Off");
        }
    }


    //notification broadcast receiver
    private BroadcastReceiver getNotificationreceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("iaminq", "FragmentClocksDisplay onBroadcast getParceableLIst");
            // Waits 1000 ms on a Handler for the thread running onReceive, then asks the service
            // to re-read notifications only if NotiServiceListner.isNotiGet is set; errors are
            // logged.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        Log.i("iaminnp", "Overlay BroadCast Handler");
                        if (NotiServiceListner.isNotiGet) {
                            NotiServiceListner.notiService_obj.new ReadAllNotificatio().execute();
                        }
                    } catch (Exception e) {
                        Log.i("iamine", "FragmentClocksDisplay onBroadcast getNotificationreceiver error = " + e);
                    }
                }
            }, 1000);
        }
    };

    /**
     * Finds the listener by comparing each running service's class name with NotiServiceListner's
     * name; the log line is written on every call whatever the result.
     */
    private boolean isNLServiceRunning() {
        Log.i("iaminu", "isNLServiceRunning Off");
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (NotiServiceListner.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns the instance stored by the most recent onCreateView, or null if no view has been
     * created yet.
     */
    public static MainFragmentApplyingImage getMainFragment_ApplyingImage_obj() {
        return mainFragment_ApplyingImage_obj;
    }

}
