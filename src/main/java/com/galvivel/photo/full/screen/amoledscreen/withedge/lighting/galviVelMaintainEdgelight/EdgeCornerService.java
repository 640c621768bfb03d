/*
 * A started service that adds a full-screen, non-touchable overlay window when created. A
 * shimmering border is drawn in it, its colour, speed, radius, width and opacity read from
 * galviVelSharedPreference. EventBus settings events restyle the border while it runs. Each start
 * reads colours, texts, a package and a status from the intent. With status 1 and
 * getEdgeWithenabled false, it shows an achievement popup with that app's icon inside the overlay.
 * With callFlag 2, the default, it schedules stopSelf; onDestroy unregisters from EventBus and
 * removes the overlay. onCreate must build the overlay first, since both the popup and event
 * handling use its views.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Canvas;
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
import android.widget.Toast;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight.galviVelAchievement.galviVelAchievementView;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EdgeCornerService extends Service {


    WindowManager.LayoutParams params;
    View view;
    WindowManager windowManager2;
    galviVelAchievementView primeAchvementView;
    galviVelSharedPreference sharedPreferenUtilClass;
    Shimmer.ColorHighlightBuilder colorShimmer;
    ShimmerFrameLayout container;
    GradientDrawable drawableMain;
    Random random;
    Handler handler;
    Canvas canvas;
    Context mContext;
    Resources resources;

    /**
     * color1, color2 and status keep their last values across starts, because each getIntExtra
     * below falls back to the current field when the extra is absent.
     */
    int color1 = 0, color2 = 0, status;
    String title = "", message = "", pName = "";
    /**
     * 2 means "stop after the timeout"; a start carrying any other callTrue value leaves the
     * service running.
     */
    int callFlag = 2;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.getExtras() != null) {
                color1 = intent.getIntExtra("color1", color1);
                color2 = intent.getIntExtra("color2", color2);
                // The popup title comes from the "pName" extra, while the pName field comes from
                // "package"; unlike the ints, missing string extras become null here.
                title = intent.getStringExtra("pName");
                message = intent.getStringExtra("message");
                pName = intent.getStringExtra("package");
                status = intent.getIntExtra("status", status);
                callFlag = intent.getIntExtra("callTrue",2);

            }
        }


        Drawable icon = null;

        try {
            // icon stays null when the package is not installed, and the popup is then shown
            // without one.
            icon = getPackageManager().getApplicationIcon(pName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            // status is not reset by a start without a "status" extra, so it can repeat the popup
            // decision of the previous start.
            if (status == 1) {
                Log.d("status", "onStartCommand:        "+sharedPreferenUtilClass.getEdgeWithenabled());
                if (!sharedPreferenUtilClass.getEdgeWithenabled()) {
                    showCustomPopupMenu(view, icon, title, message, color1, color2);

                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        Log.d("calLFlFASG", "counter_timer:          " + callFlag);

        // The stop check runs on every start, so each start with callFlag 2 pushes the stop back
        // to a full timeout after it.
        if(callFlag == 2)
            StopService();

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * A navigation bar is assumed when the device lacks either a hardware back key or a hardware
     * home key; only when both exist is the answer false.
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

    @Override
    public void onCreate() {
        // handler is created on the main thread here, so StopService's delayed stop also runs on
        // the main thread.
        random = new Random();
        handler = new Handler();
        canvas = new Canvas();
        mContext = this;
        resources = getResources();
        sharedPreferenUtilClass = new galviVelSharedPreference(this);

        showCustomPopupMenu();
        // Registered once the overlay is built, so a sticky settings event delivered at once
        // finds its views.
        EventBus.getDefault().register(this);
        super.onCreate();
    }

    /**
     * Builds the overlay window once. Errors while building are only printed, and a failed addView
     * shows a permission toast instead of stopping the service.
     */
    private void showCustomPopupMenu() {

        KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (myKM.inKeyguardRestrictedInputMode()) {
            //it is locked
            showOverlayActivity(this);
        }

        try {
            windowManager2 = (WindowManager) getSystemService(WINDOW_SERVICE);
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.edge_galaxy, null);
            View rel = view.findViewById(R.id.relMainGalaxy);
            // The layout must give relMainGalaxy a LayerDrawable background holding a
            // GradientDrawable with id gradientDrawble2; otherwise the cast throws, the rest of
            // the block is skipped and addView below fails.
            LayerDrawable layer = (LayerDrawable) rel.getBackground();

            drawableMain = (GradientDrawable) layer.findDrawableByLayerId(R.id.gradientDrawble2);
            container = view.findViewById(R.id.shimmer_view_container);

            // With the edge light off, setShimmerViews is skipped, so the stroke and radius stay
            // as the layout defines them.
            if(sharedPreferenUtilClass.getEdgelightenabled()){
                container.setVisibility(View.VISIBLE);
                setShimmerViews();
            }
            else {
                container.setVisibility(View.GONE);
            }


            // API 26 and later use TYPE_APPLICATION_OVERLAY; older versions use
            // TYPE_SYSTEM_OVERLAY plus FLAG_DISMISS_KEYGUARD. In both cases the window is not
            // focusable or touchable, so touches pass to the apps underneath.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        , PixelFormat.TRANSLUCENT);
            } else {
                params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, PixelFormat.TRANSLUCENT);

            }
            params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

            // The height is extended by the navigation bar height so the border also covers the
            // area behind that bar, for example 1920 + 126 = 2046 px.
            if (isNavigationBarAvailable()) {
                params.height = windowManager2.getDefaultDisplay().getHeight() + returnNavbar();
            } else {
                params.height = windowManager2.getDefaultDisplay().getHeight();
            }
            params.width = WindowManager.LayoutParams.MATCH_PARENT;

            params.gravity = Gravity.TOP | Gravity.LEFT;
            params.x = 0;
            params.y = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Fails when the app may not draw overlays; the exception is printed and a toast asks
            // for permission.
            windowManager2.addView(view, params);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Permissions required for this feature to work", Toast.LENGTH_SHORT).show();
        }
    }

    private void setShimmerViews() {


        int color1 = sharedPreferenUtilClass.getEdgecornerColor1();
        long speed = sharedPreferenUtilClass.getEdgecornerSpeed();
        float radius = sharedPreferenUtilClass.getCornerRadius();
        // The stored width is reduced by 25 before use as the stroke width, so a stored 30 draws a
        // 5 px border.
        int width = sharedPreferenUtilClass.getEdgecornerWidth() - 25;
        // Converts a percentage to the 0–1 alpha the shimmer builder takes, for example 80 becomes
        // 0.8.
        float opacity = sharedPreferenUtilClass.getEdgecornerOpacity() * 1.0f / 100.0f;

        int color2 = 0;

        // With the gradient off, the highlight colour is transparent, so only the base colour
        // shows.
        if(!sharedPreferenUtilClass.getGradEnabled()) {
            color2 = getResources().getColor(R.color.transparent);
        }
        else {
            color2 = sharedPreferenUtilClass.getEdgecornerColor2();
        }


        colorShimmer = new Shimmer.ColorHighlightBuilder();
        colorShimmer.setBaseColor(color1);
        colorShimmer.setHighlightColor(color2);
        colorShimmer.setBaseAlpha(opacity);
        colorShimmer.setHighlightAlpha(opacity);
        colorShimmer.setDuration(speed);
        container.setShimmer(colorShimmer.build());

        drawableMain.setCornerRadius(radius);
        drawableMain.setStroke(width, color1);

        RoundedCornerFrame roundedCornerFrame = view.findViewById(R.id.corner_layout);
        roundedCornerFrame.setColor(getResources().getColor(R.color.black));
        roundedCornerFrame.setCornerRadius(radius);
        // The black rounded-corner frame uses the same radius as the border stroke, so its corners
        // line up with the border.
        roundedCornerFrame.setOpacity(250);

    }

    /**
     * Sticky delivery on the main thread: the last event posted before registration arrives at
     * once, and the handler can touch the overlay views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(galviVelChatGetterSetter event) {

        galviVelSharedPreference sharedPreferenUtilClass = new galviVelSharedPreference(this);

        int color1 = sharedPreferenUtilClass.getEdgecornerColor1();
        int color2 = sharedPreferenUtilClass.getEdgecornerColor2();
        long speed = sharedPreferenUtilClass.getEdgecornerSpeed();
        float opacity = sharedPreferenUtilClass.getEdgecornerOpacity() * 1.0f / 100.0f;

        // A zero in any event field means "no change": opacity, colour 1 and colour 2 then keep
        // the stored preference values.
        if (event.getOpacityMain() != 0) {
            opacity = event.getOpacityMain() * 1.0f / 100.0f;
        }

        if (event.getColorfg1() != 0) {
            color1 = event.getColorfg1();
        }

        // When the gradient is off, a transparent highlight overrides any colour in the event.
        if (!sharedPreferenUtilClass.getGradEnabled()) {
            color2 = getResources().getColor(R.color.transparent);
        } else if (event.getColorbg1() != 0) {
            color2 = event.getColorbg1();
        }

        colorShimmer = new Shimmer.ColorHighlightBuilder();
        colorShimmer.setBaseColor(color1);
        colorShimmer.setHighlightColor(color2);
        // Only when both the event and the stored opacity are zero are the alphas left at the
        // builder's own defaults.
        if (opacity != 0f) {
            colorShimmer.setBaseAlpha(opacity);
            colorShimmer.setHighlightAlpha(opacity);

        }
        colorShimmer.setDuration(speed);
        container.setShimmer(colorShimmer.build());

        // The radius is applied only when the event's thickness is non-zero; the stroke width
        // itself is not changed here.
        if (event.getThickness() != 0) {
            drawableMain.setCornerRadius(event.getCornerRadius());
        }
    }

    private int returnNavbar() {
        int result = 0;
        // Looks up the platform's navigation_bar_height dimension; when the lookup finds nothing,
        // 0 is returned and the overlay height is unchanged.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    public void onDestroy() {
        try {
            // Checks registration first, because unregistering an object that is not registered is
            // not a silent no-op in EventBus.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // The view is hidden, then removed at once; exceptions here are swallowed so
            // super.onDestroy always runs.
            if (view != null)
                view.setVisibility(View.GONE);
            if (windowManager2 != null) {
                if (view != null) {
                    windowManager2.removeViewImmediate(view);
                    windowManager2 = null;
                }
            }

        } catch (Exception e) {

        }
        super.onDestroy();
    }


    private void showCustomPopupMenu(View view, Drawable drawable_icon, final String title, final String body, int color1, int color2) {

        // Closes the notification shade and other system dialogs so the popup is not hidden behind
        // them.
        Intent closeIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mContext.sendBroadcast(closeIntent);

        // The view passed in is the overlay from onCreate, so the popup lives inside that window
        // and needs it to exist.
        primeAchvementView = view.findViewById(R.id.achievementView);
        primeAchvementView.setVisibility(View.VISIBLE);
        primeAchvementView.bringToFront();
        primeAchvementView.setTitle(title)
                .setMensage(body)
                .setColor(color1)
                .setTextColor(color2)
                .setIcon(drawable_icon)
                .setDuration(2000)
                .setClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        primeAchvementView.dimiss();


                    }
                })
                .show();
    }

    /**
     * Schedules the service to stop getEdgecornerTime() + 2000 after this start, for example 5000
     * gives 7000 ms.
     */
    private void StopService() {
        try {
            // A newer start replaces the stop timer of the one before it.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Stops only if the system still lists this service as running; status is
                    // reset afterwards, so a later instance starts from 0.
                    if (isMyServiceRunning()) {
                        stopSelf();
                        status = 0;
                    }
                }
            }, sharedPreferenUtilClass.getEdgecornerTime() + 2000L);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showOverlayActivity(Context context) {
    }


    private boolean isMyServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Matches running services by this class's name; it returns true on the first match and
        // false if none matches.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (EdgeCornerService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
