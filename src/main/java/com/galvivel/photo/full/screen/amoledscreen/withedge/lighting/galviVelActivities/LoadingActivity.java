/*
 * Home screen logic. It first loads the shared interstitial ad. It then shows the saved
 * main-service flag in a switch and restarts galviVelOverlayService at once if that flag is set.
 * From then on each switch change saves the flag and starts or stops the service. Eight buttons
 * are wired to open the other screens. The flag in CustomSharedPreference is the only state here;
 * the switch and the service both follow it.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.facebook.ads.InterstitialAd;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.FullPhotoClock.PhotoClockActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMaintainEdgelight.EdgeLightActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMultipleClockes.SideWatchActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMultipleClockes.galviVelAnalogClockActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMultipleClockes.galviVelWatchesDigitalActivity;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelReceiverAndServices.galviVelOverlayService;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.FacebookInterAds;

/**
 * Home screen, reached once consent and permissions are given: it keeps the always-on display
 * service running while it is enabled, switches it on and off, and opens every other screen.
 */
public class LoadingActivity extends Activity {

    /**
     * Created in onCreate before the switch or its listener reads it; the listener reaches it
     * through the outer instance.
     */
    CustomSharedPreference sharedPreference_obj;
    Switch switchAodService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        sharedPreference_obj = new CustomSharedPreference(this);

        // Loaded once here; the settings screens show it through FacebookInterAds.
        FacebookInterAds.fb_interstitialAd = new InterstitialAd(this, getString(R.string.facebook_inter_home));
        // Each onCreate puts a new ad in the static field, so a recreated home screen replaces the
        // reference the settings screens would show.
        FacebookInterAds.fb_interstitialAd.loadAd();

        switchAodService = findViewById(R.id.switch_aod_service);
        // The switch is set before its listener is attached, so restoring the saved state does not
        // fire onCheckedChanged and start the service a second time.
        switchAodService.setChecked(sharedPreference_obj.getClock_mainservice());
        if (sharedPreference_obj.getClock_mainservice()) {
            // Starting a service that is already running gives it another start command, not a
            // second instance.
            start_service();
        }
        switchAodService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is saved first, so it already holds the new state when the service is
                // started or stopped.
                sharedPreference_obj.setClock_mainservice(isChecked);
                if (isChecked) {
                    start_service();
                } else {
                    // Stopping uses stopService on every API level; if the service is not running,
                    // the call does nothing.
                    stopService(new Intent(LoadingActivity.this, galviVelOverlayService.class));
                }
            }
        });

        open_screen(R.id.btn_open_digital, galviVelWatchesDigitalActivity.class);
        open_screen(R.id.btn_open_analog, galviVelAnalogClockActivity.class);
        open_screen(R.id.btn_open_side, SideWatchActivity.class);
        open_screen(R.id.btn_open_all_clocks, galviVelAllClockesActivity.class);
        open_screen(R.id.btn_open_customize, galviVelGhariCustomized.class);
        open_screen(R.id.btn_open_memo, galviVelWriteTextActivity.class);
        open_screen(R.id.btn_open_photo, PhotoClockActivity.class);
        open_screen(R.id.btn_open_edge, EdgeLightActivity.class);
    }

    /**
     * The button id must exist in activity_loading; otherwise findViewById returns null and
     * setting the listener throws. screen is final so the anonymous listener can capture it.
     */
    void open_screen(int button_id, final Class<?> screen) {
        findViewById(button_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoadingActivity.this, screen));
            }
        });
    }

    /**
     * A foreground start from API 26, as galviVelRebootReceiver does.
     */
    void start_service() {
        Intent intent = new Intent(this, galviVelOverlayService.class);
        // From Android 8 a service started this way must call startForeground within a few seconds
        // or the system stops it; below that a plain start is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }
}
