/*
 * Draws a full-screen, touch-through overlay window with a coloured edge stroke and, for status 1,
 * a notification banner, driven by the extras of each start intent. onStartCommand copies colours,
 * texts, package, status and callTrue into fields, then showCustomPopupMenu replaces any earlier
 * overlay and inflates a new one. When edge lighting is enabled it also starts counter_timer.
 * counter_timer recolours the stroke from a Timer thread by posting to the main-thread handler.
 * When callFlag is 2 it also schedules hiding the view after the stored edge time and stopping the
 * service two seconds after that. onDestroy cancels the timers and removes the window.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight.galviVelAchievement.galviVelAchievementView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class FlasheSideSerive extends Service {

    private WindowManager.LayoutParams params;
    /**
     * Set in showCustomPopupMenu and nulled in onDestroy, so onDestroy only removes a view while
     * this is non-null.
     */
    private WindowManager windowManager2;
    /**
     * Stroke layer taken from rel_main's LayerDrawable background; counter_timer's runnable
     * recolours it on each tick.
     */
    GradientDrawable drawableTop;
    /**
     * Root of the current overlay; replaced on every start and also handed to the banner method.
     */
    View view;
    galviVelSharedPreference sharedPreferenUtilClass;
    Handler handler2;
    private galviVelAchievementView primeAchvementView;

    /**
     * runnable is recreated on every timer tick, so removeCallbacks(runnable) drops only the most
     * recent posted one; runnable2 hides the overlay.
     */
    Runnable runnable, runnable2;
    /**
     * Written on the Timer thread and read by the runnable that runs on the main thread.
     */
    int red, green, blue;
    /**
     * Corner radius read from preferences on each start and applied to both the stroke layer and
     * the rounded frame.
     */
    float radiMain;
    Random random;
    Timer timer;
    Handler handler;
    private LinearLayout rel_main;
    /**
     * The previous start's colours act as getIntExtra defaults, so an intent without these extras
     * keeps them.
     */
    int color1 = 0;
    int color2 = 0;
    Resources resources;
    Context mContext;
    /**
     * 1 requests the banner; the delayed stop sets it to 0.
     */
    int status;
    String title = "";
    String message = "";
    String pName = "";
    /**
     * 2, also the default when the extra is absent, makes counter_timer schedule the hide and the
     * stop; any other value leaves the overlay up.
     */
    int callFlag = 2;

    @Override
    public void onCreate() {
        random = new Random();
        handler = new Handler();
        handler2 = new Handler();
        mContext = FlasheSideSerive.this;
        Log.i(EventBus.TAG, "onCreate: servie started");
        sharedPreferenUtilClass = new galviVelSharedPreference(this);

        // Created here so counter_timer always has a timer to cancel before it schedules a new
        // one.
        timer = new Timer();
        resources = getResources();
        super.onCreate();
    }

    RoundedCornerFrame roundedCornerLayout;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the platform passes when it restarts a sticky service, leaves the
        // previous start's fields in place.
        if (intent != null) {
            color1 = intent.getIntExtra("color1", color1);
            color2 = intent.getIntExtra("color2", color2);
            // The banner title comes from the pName extra, while the package name comes from the
            // package extra.
            title = intent.getStringExtra("pName");
            message = intent.getStringExtra("message");
            pName = intent.getStringExtra("package");
            status = intent.getIntExtra("status", 1);
            callFlag = intent.getIntExtra("callTrue", 2);
            Log.d("sstatuysssasd", "turnOnScreen: " + pName + "           " + title + "           " + message + "          " + status + "        " + color1 + "           " + color2 + "             ");
        }
        // Runs after the extras are read, so counter_timer sees this start's callFlag.
        showCustomPopupMenu();


        Drawable drawable = null;
        // An unknown package name makes getApplicationIcon throw; the banner then gets a null
        // icon.
        try {
            drawable = getPackageManager().getApplicationIcon(pName);
        } catch (Exception e) {
            drawable = null;
            e.printStackTrace();
        }


        // The banner shows only for status 1 while getEdgeWithenabled is false, and it uses the
        // view that showCustomPopupMenu has just inflated.
        if (status == 1) {
            Log.d("sstatuysssasd", "turnOnScreen: " + sharedPreferenUtilClass.getEdgeWithenabled());
            try {
                if (!sharedPreferenUtilClass.getEdgeWithenabled())
                    showCustomPopupMenu(view, drawable, title, message, color1, color2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }



    /**
     * Starts random recolouring of the edge stroke and, for callFlag 2, the hide and stop timers.
     */
    private void counter_timer() {
        long times = sharedPreferenUtilClass.getEdgecornerSpeed();
        long diff = 1000;
        // Each start recolours on a timer of its own; the one before it, if any, stops here.
        timer.cancel();
        timer = new Timer();

        // The stored speed sets both delay and period. For example, 5000 gives a first tick after
        // 500 ms and then one every 50 ms. Values of 100 or less use a 1000 ms period, still with
        // a first delay of times/10, which is 10 ms for 100.
        if (times > 100) {
            diff = times / 100;
        } else {
            diff = 1000;
        }

        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Colours are picked on the Timer's background thread; only the drawable change is
                // posted, because views must be touched on the main thread.
                red = random.nextInt(256);
                green = random.nextInt(256);
                blue = random.nextInt(256);
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The stroke is 28 px narrower than the stored width; for example, 40
                        // gives 12.
                        int strokeWidth = sharedPreferenUtilClass.getEdgecornerWidth() - 28;
                        drawableTop.setStroke(strokeWidth, Color.argb(255, red, green, blue));
                        drawableTop.setCornerRadius(radiMain);
                    }
                };
                runOnUiThread(runnable);
            }
        }, times / 10, diff);


        Log.d("sharedPreferenUtilClass", "counter_timer:          " + callFlag);

        if (callFlag == 2) {
            // A newer start replaces the hide and stop timers of the one before it.
            handler2.removeCallbacksAndMessages(null);
            runnable2 = new Runnable() {
                @Override
                public void run() {
                    // Stops the stroke updates and hides the overlay; the window itself stays
                    // attached until onDestroy removes it.
                    handler.removeCallbacks(runnable);
                    timer.cancel();
                    view.setVisibility(View.GONE);
                }
            };
            // The stored edge time is used directly as the delay in milliseconds.
            handler2.postDelayed(runnable2, sharedPreferenUtilClass.getEdgecornerTime());
            // StopService posts on handler2 after the removeCallbacksAndMessages above, so the
            // next start with callFlag 2 cancels this pending stop as well.
            StopService();
        }




    }

    /**
     * Fires two seconds after the hide, so the hide runnable has already run by then.
     */
    private void StopService() {

        try {
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isMyServiceRunning()) {
                        // stopSelf leads to onDestroy, which cancels the timers and removes the
                        // window.
                        stopSelf();
                        status = 0;


                    }
                }
            }, sharedPreferenUtilClass.getEdgecornerTime() + 2000L);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /*
     * Returns true if the service is already running
     */
    private boolean isMyServiceRunning() {
        // From API 26, getRunningServices lists only the caller's own services, which still covers
        // this one.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matches on class name, so any running instance of this service counts.
            if (FlasheSideSerive.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    private void showCustomPopupMenu() {
        radiMain = sharedPreferenUtilClass.getCornerRadius();

        // A repeated start replaces the overlay of the one before it.
        try {
            if (view != null) {
                // Detaches the old overlay at once, before the field is pointed at a new view.
                windowManager2.removeViewImmediate(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            KeyguardManager km = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
            if (km.inKeyguardRestrictedInputMode()) {
                showOverlayActivity(this);
            }

            windowManager2 = (WindowManager) this.getSystemService(WINDOW_SERVICE);
            LayoutInflater iInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent because the WindowManager becomes its parent when it is
            // added.
            view = iInflater.inflate(R.layout.main_screen_light, null);

            rel_main = view.findViewById(R.id.rel_main);
            // Expects rel_main's background to be a LayerDrawable whose drawable_edge layer is a
            // GradientDrawable. Any exception in this block skips the rest of the setup, but
            // addView below still runs.
            drawableTop = (GradientDrawable) ((LayerDrawable) rel_main.getBackground()).findDrawableByLayerId(R.id.drawable_edge);
            // Caught on its own so that a problem with the frame does not stop the edge setup.
            try {
                roundedCornerLayout = view.findViewById(R.id.corner_layout2);
                roundedCornerLayout.setOpacity(250);
                roundedCornerLayout.setColor(getResources().getColor(R.color.black));
                roundedCornerLayout.setCornerRadius(radiMain);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With edge lighting off, the stroke layer is hidden and counter_timer is not called,
            // so this start schedules neither the hide nor the stop.
            if (sharedPreferenUtilClass.getEdgelightenabled()) {
                rel_main.setVisibility(View.VISIBLE);
                counter_timer();
            } else {
                rel_main.setVisibility(View.GONE);
            }

            // Not touchable and not focusable, so touches and keys pass through to the apps below.
            int flag = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // TYPE_APPLICATION_OVERLAY is required from API 26; older releases use
            // TYPE_SYSTEM_OVERLAY with a flag set that leaves out FLAG_SHOW_WHEN_LOCKED.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        flag,
                        PixelFormat.TRANSLUCENT);
            } else {
                params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN |
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            }

            params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

            // Adds the navigation bar height to the display height so the edge reaches the screen
            // bottom, e.g. 1920 + 126 = 2046 px.
            if (isNavigationBarAvailable()) {
                params.height = windowManager2.getDefaultDisplay().getHeight() + returnNavbar();
            } else {
                params.height = windowManager2.getDefaultDisplay().getHeight();
            }
            params.width = WindowManager.LayoutParams.MATCH_PARENT;


            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.x = 0;
            params.y = 0;
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            windowManager2.addView(view, params);
        } catch (Exception e) {
            e.printStackTrace();
        }




    }

    /**
     * Assumes an on-screen bar whenever the device lacks a hardware Back key or a hardware Home
     * key.
     */
    public boolean isNavigationBarAvailable() {
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);

        return (!hasBackKey || !hasHomeKey);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * handler was created in onCreate on the main thread, so posting to it works like the Activity
     * method of the same name.
     */
    private void runOnUiThread(Runnable runnable) {

        handler.post(runnable);
    }

    private int returnNavbar() {

        // Looks up the framework dimen by name; if the id is not found, returnNavbar returns 0 and
        // no height is added.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }

        return 0;
    }


    /**
     * Fills and shows the achievement view inside the given overlay; if the view is not found,
     * neither the banner nor the broadcast happens.
     */
    private void showCustomPopupMenu(View view, Drawable dr, String title, String message, int color1, int color2) {
        primeAchvementView = view.findViewById(R.id.achievementView);
        if (primeAchvementView != null) {
            try {
                primeAchvementView.setVisibility(View.VISIBLE);
                primeAchvementView.bringToFront();
                // The banner gets the given texts, colours and icon plus a duration of 2000, and a
                // tap on it calls dimiss.
                primeAchvementView.setTitle(title)
                        .setMensage(message)
                        .setColor(color1)
                        .setTextColor(color2)
                        .setIcon(dr)
                        .setDuration(2000)
                        .setClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                primeAchvementView.dimiss();
                            }
                        })
                        .show();


            } catch (Exception e) {
                e.printStackTrace();
            }
            // After 500 ms it broadcasts ACTION_CLOSE_SYSTEM_DIALOGS, which collapses open system
            // dialogs such as the notification shade.
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                    mContext.sendBroadcast(it);
                    Log.i(EventBus.TAG, "MyNotifiRemover: Called");
                }
            }, 500);

        }
    }


    @Override
    public void onDestroy() {
        Log.d("windoweViewImmediate", "onDestroy:         ");
        try{
            // handler, handler2 and timer come from onCreate; view and windowManager2 exist only
            // once showCustomPopupMenu has run.
            if (handler != null)
                handler.removeCallbacks(runnable);
            if (handler2 != null)
                handler2.removeCallbacks(runnable2);
            if(timer != null)
                timer.cancel();
            if( view != null)
                view.setVisibility(View.GONE);

            // If removeViewImmediate throws, the field is not nulled, the catch logs the error,
            // and super.onDestroy still runs.
            if(windowManager2 != null){
                windowManager2.removeViewImmediate(view);
                windowManager2 = null;
            }



        }catch (Exception e){
            Log.d("ExceptionException", "onDestroy:         "+e.getMessage());
            e.printStackTrace();
        }

        super.onDestroy();
    }
    private void showOverlayActivity(Context mContext) {
    }

}
