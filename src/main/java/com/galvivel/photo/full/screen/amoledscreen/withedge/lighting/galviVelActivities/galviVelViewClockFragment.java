/*
 * Shows an always-on overlay built from stored preferences: the selected clock, a memo, the
 * battery level, the date, music buttons and a list of notifications. onCreateView finds the views
 * and applies the font and colour settings. It starts a ten-second refresh thread for clock
 * numbers 0 and 1, registers the notification and battery receivers, and asks the notification
 * listener service to read notifications if that service is running. Notification lists come back
 * through detect_notification, which fills the music line and the list. The static
 * showClockFragment_obj lets other classes reach the live instance, and onDestroy unregisters the
 * two receivers that checks_conditions registered.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.galviVelFontSettings;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.galviVelWatchesSetting;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class galviVelViewClockFragment extends Fragment{

    /**
     * Set in onCreateView to the instance whose view was created most recently;
     * getShowClockFragment_obj returns it.
     */
    public static galviVelViewClockFragment showClockFragment_obj;
    CustomSharedPreference sharedPreference_obj;
    galviVelWatchesSetting clocksSetting_obj;
    galviVelFontSettings fontSettings_obj;
    GestureDetector mGestureDetector;
    LinearLayout linearLayout_clock;
    RelativeLayout relBattery;
    TextView tvBatteryStatus;
    ImageView ivDigiBack;
    /**
     * Action and extras for the music-service broadcast that the music buttons send below
     * KITKAT_WATCH; newer devices get media-button key events instead.
     */
    public static final String SERVICECMD = "com.android.music.musicservicecommand";
    public static final String CMDNAME = "command";
    public static final String CMDTOGGLEPAUSE = "togglepause";
    public static final String CMDSTOP = "stop";
    public static final String CMDPAUSE = "pause";
    public static final String CMDPREVIOUS = "previous";
    public static final String CMDNEXT = "next";
    ArrayList<GetSetNotification> notifi_list;
    ListNotifiAdapter listNotifiAdapter;
    ImageView imgSelecticon;
    TextView tvTitleSel;
    TextView tvDataSel;
    TextView tvMemo;
    TextView tvMusic;
    TextView tvDate;
    Button btnFarward;
    Button btnPrevious;
    Button btnPlay;
    /**
     * Only the pre-KITKAT_WATCH branches of pause_music update this: false after a pause command,
     * true after a play command.
     */
    boolean isPlay = true;
    /**
     * Loop condition for the refresh thread started by run_thread. onDestroy clears it only when
     * the selected clock number is 19; otherwise the loop ends when getActivity() returns null or
     * the sleep is interrupted.
     */
    boolean threadRunning = true;
    LinearLayout llMusic;
    RelativeLayout rel_notifications;
    ListView grv_noti;

    public static galviVelViewClockFragment newInstance()
    {
        return new galviVelViewClockFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup v, Bundle b)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mRootView = inflater.inflate(R.layout.fragment_overlay, v, false);
        // Published first, so the static getter sees this instance even if a later step throws.
        showClockFragment_obj = this;
        clocksSetting_obj = new galviVelWatchesSetting();
        Log.i("iamind" , " Oveerlay fragment");
        fontSettings_obj = new galviVelFontSettings();
        DetectingGesture detectingGesture_obj = new DetectingGesture(getActivity());
        // DetectingGesture receives the events that the root view's touch listener below passes to
        // this detector.
        mGestureDetector = new GestureDetector(getActivity(),detectingGesture_obj);
        linearLayout_clock = mRootView.findViewById(R.id.linear_clock);
        relBattery = mRootView.findViewById(R.id.rel_batteryo);

        imgSelecticon = mRootView.findViewById(R.id.img_select_icon);
        tvTitleSel = mRootView.findViewById(R.id.txt_select_title);
        tvDataSel = mRootView.findViewById(R.id.txt_select_data);
        tvDate = mRootView.findViewById(R.id.tv_date);
        rel_notifications =  mRootView.findViewById(R.id.relative_notidata);
        grv_noti = mRootView.findViewById(R.id.grv_noti);


        tvBatteryStatus = mRootView.findViewById(R.id.txt_battery);
        sharedPreference_obj = new CustomSharedPreference(getActivity());
        // The stored clock number decides which clock is placed into linearLayout_clock; the same
        // number later picks the refresh branch, the date visibility and ivDigiBack.
        clocksSetting_obj.set_clocks_list(sharedPreference_obj.getClok_selected_number(),linearLayout_clock,getActivity());
        tvMemo = mRootView.findViewById(R.id.txt_memo);
        btnFarward = mRootView.findViewById(R.id.btn_farward);
        btnPrevious = mRootView.findViewById(R.id.btn_previous);
        btnPlay = mRootView.findViewById(R.id.btn_play);
        tvMusic = mRootView.findViewById(R.id.tv_music);

        llMusic = mRootView.findViewById(R.id.ll_music);

        ivDigiBack = mRootView.findViewById(R.id.iv_digi_back);

        btnFarward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next_music();
            }
        });
        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previous_music();
            }
        });
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pause_music();
            }
        });
        // The memo and the battery text share the stored clock font and colour, so both match the
        // clock style.
        tvMemo.setTypeface(fontSettings_obj.set_fonts_list(getActivity(),sharedPreference_obj.getClock_font_number()));
        tvBatteryStatus.setTypeface(fontSettings_obj.set_fonts_list(getActivity(),sharedPreference_obj.getClock_font_number()));
        tvMemo.setTextColor(sharedPreference_obj.getClock_color_value());
        tvBatteryStatus.setTextColor(sharedPreference_obj.getClock_color_value());
        // check_newstyle_clock starts the refresh thread when needed. checks_conditions registers
        // both receivers, and onDestroy depends on that, because it unregisters them
        // unconditionally.
        check_newstyle_clock();
        checks_conditions();
        // set_date and play_music share one try, so an exception in set_date also skips
        // play_music; the failure is only logged.
        try {
            set_date();
            play_music();
        }
        catch (Exception e)
        {
            Log.i("iamind"," play_music exception = r = "+e);
        }
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, including ACTION_DOWN, so the gesture
                // detector receives the complete event sequence; without the down event it could
                // not recognise later gestures.
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });



        try {
            // Notifications are requested only if the listener service appears among the running
            // services and the notification list or the music control is enabled. Any exception
            // from the static service reference is caught and logged.
            if (isNLServiceRunning()) {
                if(sharedPreference_obj.getNoti_service() || sharedPreference_obj.getMusic_control()) {
                    NotiServiceListner.notiService_obj.new ReadAllNotificatio().execute();
                }

            } else {
                Log.i("iaminu","OverlayFragment Notification Not Activated");
            }

        }
        catch (Exception e)
        {
            Log.i("iaminq","OverlayFragment onBroadcast error = "+e);
        }
        return mRootView;
    }

    /**
     * Builds text such as "Mon,05 March" by joining the short weekday ("EE") and "dd MMMM" with a
     * comma and no space, using the default locale. It then calls check_s7. Because this runs
     * after checks_conditions, the battery visibility set in check_s7 overrides the one chosen
     * there.
     */
    public void set_date()
    {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat month_date = new SimpleDateFormat("dd MMMM");
        String month_name = month_date.format(date);
        SimpleDateFormat EEE = new SimpleDateFormat("EE");
        String dayOfTheWeek = EEE.format( new java.util.Date());
        String message = dayOfTheWeek + "," + month_name;
        tvDate.setText(message);
        tvDate.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "date_font.otf"));
        check_s7();
    }

    public void check_s7()
    {
        // Clock number 0 hides both the battery row and the date; every other clock shows the
        // date, and the battery row while the battery setting is on.
        if(sharedPreference_obj.getClok_selected_number() == 0) {
            relBattery.setVisibility(View.GONE);
            tvDate.setVisibility(View.GONE);
        }
        else {
            relBattery.setVisibility(sharedPreference_obj.getBabttery_status() ? View.VISIBLE : View.GONE);
            tvDate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(sharedPreference_obj.getClok_selected_number() == 19)
        {
            threadRunning = false;
        }
        getActivity().unregisterReceiver(getNotificationreceiver);
        getActivity().unregisterReceiver(mBatInfoReceiver);
    }
    /**
     * Clears the stored screen status before finishing the host activity; the battery receiver
     * calls this when the battery is low.
     */
    public void finish_layout()
    {
        sharedPreference_obj.setScreen_status(false);
        getActivity().finish();
    }
    public static galviVelViewClockFragment getShowClockFragment_obj()
    {
        return showClockFragment_obj;
    }

    /**
     * Applies the memo, battery and digital-background settings, then registers both receivers. A
     * memo size at or above 70 is clamped, so a stored 90 becomes 70 while 40 stays 40. Because
     * ACTION_BATTERY_CHANGED is a sticky broadcast, the battery receiver is called right after
     * registration with the current level.
     */
    public void checks_conditions()
    {
        //memo
        if(!sharedPreference_obj.getMemoenable())
        {
            tvMemo.setText("");
        }
        else
        {
            tvMemo.setText(sharedPreference_obj.getClock_memo_tetx());
            if(sharedPreference_obj.getClock_memo_size() >= 70)
            {
                tvMemo.setTextSize(70);
            }
            else
            {
                tvMemo.setTextSize(sharedPreference_obj.getClock_memo_size());
            }
        }
        if(sharedPreference_obj.getBabttery_status())
        {
            relBattery.setVisibility(View.VISIBLE);
        }
        else {

            relBattery.setVisibility(View.GONE);

        }
        if(sharedPreference_obj.getClok_selected_number() == 3)
        {
            ivDigiBack.setVisibility(View.VISIBLE);
        }
        else
        {
            ivDigiBack.setVisibility(View.GONE);
        }
        getActivity().registerReceiver(getNotificationreceiver,new IntentFilter("com.noti.NOTIFICATION_LISTENER_SERVICE"));
        getActivity().registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

    }

    /**
     * Only clock numbers 1 and 0 need periodic redraws; run_thread refreshes the new-style clock
     * for 0 and the S8 clock for 1.
     */
    public void check_newstyle_clock()
    {
        if(sharedPreference_obj.getClok_selected_number() == 1 || sharedPreference_obj.getClok_selected_number() == 0)
        {
            run_thread();
        }
    }
    /**
     * Starts a background loop that posts a clock refresh to the UI thread and then sleeps for
     * 10000 ms, so the display updates about every ten seconds. Each pass reads the clock number
     * again, so it chooses between the new-style and S8 clocks at that moment. An interrupt during
     * the sleep ends the loop after printing the trace.
     */
    public void run_thread() {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (threadRunning) {
                        // Once the fragment is detached, getActivity() returns null. Returning
                        // here ends the background thread rather than calling runOnUiThread on a
                        // null reference; the activity is read once so it cannot go in between.
                        Activity activity = getActivity();
                        if (activity == null)
                            return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(sharedPreference_obj.getClok_selected_number()== 0) {
                                    clocksSetting_obj.getNewStyleClock().new_digital_refresh();
                                }
                                else
                                {
                                    clocksSetting_obj.getS8Clock().new_digital_refresh();
                                }
                                Log.i("iamino" , " Timer call");

                            }
                        });
                        Thread.sleep(10000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Plays nothing; it only sets the play button icon from AudioManager.isMusicActive(), showing
     * pause while audio is playing and play otherwise.
     */
    public void play_music() {
        AudioManager mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        if (mAudioManager.isMusicActive()) {
            btnPlay.setBackgroundResource(R.drawable.ic_pause);
        } else {
            btnPlay.setBackgroundResource(R.drawable.ic_play);
        }

    }




    /**
     * Toggles playback based on isMusicActive(): it sends a pause if audio is playing and a play
     * otherwise. The icon changes right away, without waiting for a player to respond. Below
     * KITKAT_WATCH the command goes as a music-service broadcast; from KITKAT_WATCH on it goes as
     * media-button key events.
     */
    public void pause_music()
    {
        AudioManager mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        if (mAudioManager.isMusicActive()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                Intent i = new Intent(SERVICECMD);
                i.putExtra(CMDNAME, CMDPAUSE);
                isPlay = false;
                getActivity().sendBroadcast(i);
            } else {
                sendMediaButton(getActivity(), KeyEvent.KEYCODE_MEDIA_PAUSE);
            }
            btnPlay.setBackgroundResource(R.drawable.ic_play);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                Intent i = new Intent(SERVICECMD);
                i.putExtra(CMDNAME, "play");
                isPlay = true;
                getActivity().sendBroadcast(i);
            } else {
                sendMediaButton(getActivity(), KeyEvent.KEYCODE_MEDIA_PLAY);
            }
            btnPlay.setBackgroundResource(R.drawable.ic_pause);
        }
    }

    /**
     * Sends a previous-track command only while music is active; otherwise the button does
     * nothing.
     */
    public void previous_music()
    {
        AudioManager mAudioManager = (AudioManager) getActivity().getSystemService( Context.AUDIO_SERVICE );
        if(mAudioManager.isMusicActive())
        {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                Intent i = new Intent(SERVICECMD);
                i.putExtra(CMDNAME, CMDPREVIOUS);
                getActivity().sendBroadcast(i);
            }
            else {
                sendMediaButton(getActivity(), KeyEvent.KEYCODE_MEDIA_PREVIOUS);
            }
        }
    }

    /**
     * Sends a next-track command only while music is active, by the same two routes as
     * previous_music.
     */
    public void next_music()
    {
        AudioManager mAudioManager = (AudioManager) getActivity().getSystemService( Context.AUDIO_SERVICE );
        if(mAudioManager.isMusicActive())
        {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                Intent i = new Intent(SERVICECMD);
                i.putExtra(CMDNAME, CMDNEXT);
                getActivity().sendBroadcast(i);
            }
            else {
                sendMediaButton(getActivity(), KeyEvent.KEYCODE_MEDIA_NEXT);

            }
        }

    }

    /**
     * On each notification-listener broadcast, it waits 1000 ms and then asks the service to read
     * all notifications again if NotiServiceListner.isNotiGet is set. onReceive runs on the main
     * thread, so the new Handler posts to the main looper. Exceptions, such as an unset service
     * reference, are printed and ignored.
     */
    private BroadcastReceiver getNotificationreceiver = new   BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(NotiServiceListner.isNotiGet)
                        {
                            NotiServiceListner.notiService_obj.new ReadAllNotificatio().execute();
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        }
    };

    public Boolean get_musicplayers(String musicName)
    {
        Log.i("iamind" , " get music");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File("content://media/internal/audio/media")), "audio/*");

        List<ResolveInfo> resInfos = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resInfo : resInfos) {
            String packageName = resInfo.activityInfo.applicationInfo.packageName;
            Log.i("iamind", " installed app list =  "+ packageName);
            if (musicName.equals(packageName)) {

                return true;
            }
        }
        return false;
    }

    /**
     * With music control on, every notification from a music-player package writes its title to
     * tvMusic. The loop does not stop at the first match, so the last match wins; llMusic is never
     * hidden here once shown. With the notification list on, a new adapter is created on each
     * call. A click looks up the position in the current notifi_list, skips this app's own package
     * and shows the chosen notification's decoded icon, title and name. Any exception, such as
     * from a null icon array, is logged.
     */
    public void detect_notification(ArrayList<GetSetNotification> notifi_list)
    {

        if(sharedPreference_obj.getMusic_control())
        {
            this.notifi_list = notifi_list;
            if (this.notifi_list != null) {
                for(int a = 0; a< this.notifi_list.size(); a++)
                {
                    if(get_musicplayers(this.notifi_list.get(a).getPakage()))
                    {
                        tvMusic.setText(this.notifi_list.get(a).getTitle());
                        llMusic.setVisibility(View.VISIBLE);

                    }
                }
            }
        }
        if(sharedPreference_obj.getNoti_service()) {
            grv_noti.setVisibility(View.VISIBLE);
            rel_notifications.setVisibility(View.VISIBLE);
            this.notifi_list = notifi_list;

            if (this.notifi_list != null) {
                listNotifiAdapter = new ListNotifiAdapter(this.notifi_list, getActivity());
                grv_noti.setAdapter(listNotifiAdapter);
                grv_noti.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            String packageName = galviVelViewClockFragment.this.notifi_list.get(position).getPakage();
                            if (!packageName.equals(getActivity().getPackageName())) {

                                Log.i("iamind", " installed app list =  " + packageName);

                                byte[] mIcon = galviVelViewClockFragment.this.notifi_list.get(position).getImaBitmap();
                                imgSelecticon.setImageBitmap(BitmapFactory.decodeByteArray(mIcon, 0, mIcon.length));
                                tvTitleSel.setText(galviVelViewClockFragment.this.notifi_list.get(position).getTitle());
                                tvDataSel.setText(galviVelViewClockFragment.this.notifi_list.get(position).getName());

                            }
                        } catch (Exception e) {
                            Log.i("iamino", "main broadReceiver model list = null error = " + e);
                        }


                    }

                });
            } else {
                Log.i("iaminu", "main broadReceiver model list = null");
            }
        }
        else {
            Log.i("iaminu", "main broadReceiver Notification Off");
        }
    }

    /**
     * Reports whether a running service's class name matches NotiServiceListner. Integer.MAX_VALUE
     * asks for every running service the system will list.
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
     * Sends a full key press as two ordered ACTION_MEDIA_BUTTON broadcasts, first ACTION_DOWN and
     * then ACTION_UP, with no receiver permission. A receiver acting on key release therefore also
     * gets the up event.
     */
    private static void sendMediaButton(Activity activity, int keyCode)
    {

        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                keyCode);
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.putExtra(Intent.EXTRA_KEY_EVENT, keyEvent);
        activity.sendOrderedBroadcast(intent, null);

        keyEvent = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
        intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.putExtra(Intent.EXTRA_KEY_EVENT, keyEvent);
        activity.sendOrderedBroadcast(intent, null);
    }

    /**
     * Shows EXTRA_LEVEL with a percent sign and stores it. The value is shown as it arrives and is
     * not divided by EXTRA_SCALE; a missing extra gives 0. When battery mode is on, a level below
     * 30 finishes the overlay, so 29 closes it and 30 does not.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            tvBatteryStatus.setText(String.valueOf(level) + "%");
            sharedPreference_obj.setBatteryLevel(level);
            if(sharedPreference_obj.getBabttery_mode() && level < 30)
            {
               finish_layout();
            }
        }

    };

}
