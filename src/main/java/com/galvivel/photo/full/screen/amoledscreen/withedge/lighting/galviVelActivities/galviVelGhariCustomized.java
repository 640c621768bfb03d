/*
 * Drives a settings screen for an always-on clock display: it shows on/off toggles and two
 * expandable panels, saves every choice through CustomSharedPreference, and shows ads. onCreate
 * finds the views, paints each toggle from the saved preferences in check_conditions, and then
 * wires the click listeners. The notification and music toggles work only while the
 * NotiServiceListner service is running; otherwise a tap opens the system notification-listener
 * settings, and onResume picks up the result through isNotiAllow. The brightness panel and the
 * charging-option panel each have a boolean that tracks whether they are open, and their OK
 * buttons are the only place that panel's value is saved.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelActivities;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelReceiverAndServices.NotiServiceListner;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.FacebookInterAds;

public class galviVelGhariCustomized extends Activity {
    /**
     * Each of these buttons has no text state of its own; its background drawable
     * (toggle_on/toggle_off or up/ic_down) is the only visible sign of the setting it controls.
     */
    Button btnNoti, btnSingle, btnDoubble, btnfiling, btnBattery, btnBatteryMode, btnLocked, btnBrightness, btnChargOpt,
            btnMusicControll;
    /**
     * isBrightVisible and isChargOpt record whether each panel is open, so the same tap opens or
     * closes it; isNotiAllow records that the user was sent to the listener settings screen and
     * has not yet been seen to return with the service running.
     */
    boolean isBrightVisible  = false, isChargOpt = false, isNotiAllow = false;
    CustomSharedPreference sharedPreference_obj;
    RelativeLayout  relBrightnessCont, relChargOpt, relChargOptCont;
    // Brightness
    SeekBar seekBar;
    RelativeLayout relBrightness;
    /**
     * The brightness as a whole percentage, which the brightness OK button saves; the starting 50
     * shows only for the moment before brightness_dialog_new replaces it with the value read from
     * the system.
     */
    int seekbar_val = 50;
    /**
     * The charging option picked in the panel but not yet saved, always 1, 2 or 3 after a row tap;
     * it is written to preferences only by the charging OK button.
     */
    int num = 1;
    // brightness code
    private ContentResolver cResolver;
    private Window window;
    /**
     * Raw system brightness on the 0–255 scale; the seek bar listeners never set it below 20, but
     * it stays 0 if the first system read fails.
     */
    private int brightness;
    TextView txtPerc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request must come before setContentView, because the platform rejects
        // window features requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.content_customize_clocks);

        btnNoti         = findViewById(R.id.btn_noti);
        btnSingle       = findViewById(R.id.btn_single_tap);
        btnDoubble      = findViewById(R.id.btn_double_tap);
        btnfiling       = findViewById(R.id.btn_filing);
        btnBattery      = findViewById(R.id.btn_battery);
        btnMusicControll= findViewById(R.id.btn_music_controll);
        btnBatteryMode  = findViewById(R.id.btn_batterymod);
        btnLocked       = findViewById(R.id.btn_locked);
        btnBrightness   = findViewById(R.id.btn_brightness);
        btnChargOpt     = findViewById(R.id.btn_charg_opt);

        relChargOpt     = findViewById(R.id.rel_charg_opt);
        relChargOptCont = findViewById(R.id.rel_charg_cont);
        relBrightnessCont= findViewById(R.id.rel_bright_cont);
        relBrightness   =   findViewById(R.id.rel_brightness);

        // The preference object must exist before check_conditions runs, because that method reads
        // every saved toggle to choose which drawables to show.
        sharedPreference_obj = new CustomSharedPreference(this);
        // check_conditions
        check_conditions();

        btnNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle flips only while the listener service is running. Otherwise the tap
                // changes no preference and instead opens the system screen where the user can
                // grant notification access.
                if (isNLServiceRunning()){
                    if (sharedPreference_obj.getNoti_service()){
                        sharedPreference_obj.setNoti_service(false);
                        btnNoti.setBackgroundResource(R.drawable.toggle_off);
                    }else {
                        sharedPreference_obj.setNoti_service(true);
                        btnNoti.setBackgroundResource(R.drawable.toggle_on);
                    }
                }else {
                    // This action string is the platform's notification-listener settings screen;
                    // setting isNotiAllow lets onResume turn the toggle on if the service is
                    // running when the user comes back.
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    startActivity(intent);
                    isNotiAllow = true;
                }
            }
        });
        // brightness click
        relBrightnessCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdjustBrightness();
            }
        });
        //Adjust Brightness
        btnBrightness.setOnClickListener(new View.OnClickListener() {
            // The arrow button and the whole brightness row both call AdjustBrightness, so a tap
            // on either opens or closes the same panel.
            @Override
            public void onClick(View v) {
                AdjustBrightness();
            }
        });
        // charging opt click
        relChargOptCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelChargOpt();
            }
        });
        // As with brightness, the row container and its arrow both call SelChargOpt and share the
        // single isChargOpt state.
        btnChargOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelChargOpt();
            }
        });
        // Wires the toggles that check_conditions painted, so the drawables already match the
        // preferences before any tap can flip them.
        clicks_buttons();
        // Show Ad
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted with a 1000 ms delay on a Handler created on the UI thread, so the call
                // runs on the main thread one second after creation, after layout and listener
                // setup are done.
                new FacebookInterAds().showFbInterSettings();
            }
        }, 1000);
        // Native Ad Control
        loadNativeAd();
    }
    /**
     * Checks whether NotiServiceListner is running by scanning every running service the
     * ActivityManager reports (the count limit is Integer.MAX_VALUE) and comparing fully qualified
     * class names; it returns false if no entry matches.
     */
    private boolean isNLServiceRunning(){
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info: manager.getRunningServices(Integer.MAX_VALUE)){
            if (NotiServiceListner.class.getName().equals(info.service.getClassName())){
                return true;
            }
        }
        return false;
    }
    /**
     * Each handler reads the saved value, writes its negation and swaps the drawable to match.
     * Because the preference is read again on every tap, the button cannot drift out of step with
     * what is stored, even after check_conditions repaints it.
     */
    public void clicks_buttons(){
        // single tap
        btnSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sharedPreference_obj.getSingle_tap()) {
                    btnSingle.setBackgroundResource(R.drawable.toggle_off);
                    sharedPreference_obj.setSingle_tap(false);
                } else {
                    btnSingle.setBackgroundResource(R.drawable.toggle_on);
                    sharedPreference_obj.setSingle_tap(true);
                }
            }
        });
        // double tap
        btnDoubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sharedPreference_obj.getDoubble_tap()) {
                    btnDoubble.setBackgroundResource(R.drawable.toggle_off);
                    sharedPreference_obj.setDoubble_tap(false);
                }else {
                    btnDoubble.setBackgroundResource(R.drawable.toggle_on);
                    sharedPreference_obj.setDoubble_tap(true);
                }
            }
        });
        // Filing Tap
        btnfiling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sharedPreference_obj.getFiling_tap()) {
                    btnfiling.setBackgroundResource(R.drawable.toggle_off);
                    sharedPreference_obj.setFiling_tap(false);
                }else {
                    btnfiling.setBackgroundResource(R.drawable.toggle_on);
                    sharedPreference_obj.setFiling_tap(true);
                }
            }
        });
        // Battery Status Tap
        btnBattery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sharedPreference_obj.getBabttery_status()) {
                    btnBattery.setBackgroundResource(R.drawable.toggle_off);
                    sharedPreference_obj.setBabttery_status(false);
                }else {
                    btnBattery.setBackgroundResource(R.drawable.toggle_on);
                    sharedPreference_obj.setBabttery_status(true);
                }
            }
        });
        // Battery Mode Tap
        btnBatteryMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sharedPreference_obj.getBabttery_mode()) {
                    btnBatteryMode.setBackgroundResource(R.drawable.toggle_off);
                    sharedPreference_obj.setBabttery_mode(false);
                }else {
                    btnBatteryMode.setBackgroundResource(R.drawable.toggle_on);
                    sharedPreference_obj.setBabttery_mode(true);
                }
            }
        });
        // Is Locked
        btnLocked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sharedPreference_obj.getIsScreenLocked()) {
                    btnLocked.setBackgroundResource(R.drawable.toggle_off);
                    sharedPreference_obj.setIsScreenLocked(false);
                }else {
                    btnLocked.setBackgroundResource(R.drawable.toggle_on);
                    sharedPreference_obj.setIsScreenLocked(true);
                }
            }
        });
        // Music Controll
        btnMusicControll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same gate as the notification toggle: music control can only be flipped
                // while the listener service runs, and otherwise the tap opens the settings screen
                // and arms the onResume check.
                if (isNLServiceRunning()){
                    if (sharedPreference_obj.getMusic_control()){
                        sharedPreference_obj.setMusic_control(false);
                        btnMusicControll.setBackgroundResource(R.drawable.toggle_off);
                    }else {
                        sharedPreference_obj.setMusic_control(true);
                        btnMusicControll.setBackgroundResource(R.drawable.toggle_on);
                    }
                }else {
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    startActivity(intent);
                    isNotiAllow = true;
                }
            }
        });
    }
    /**
     * Paints every toggle from its saved value. The two listener-dependent settings are trusted
     * only if the service is running right now.
     */
    public void check_conditions(){
        // Noti service is On
        if (isNLServiceRunning()){
            if (sharedPreference_obj.getNoti_service()){
                btnNoti.setBackgroundResource(R.drawable.toggle_on);
            }else {
                btnNoti.setBackgroundResource(R.drawable.toggle_off);
            }
            if (sharedPreference_obj.getMusic_control()){
                btnMusicControll.setBackgroundResource(R.drawable.toggle_on);
            }else {
                btnMusicControll.setBackgroundResource(R.drawable.toggle_off);
            }
        }else {
            // With no running listener both preferences are forced to false, not just drawn as
            // off, so a value saved earlier cannot stay on after access has been lost.
            btnNoti.setBackgroundResource(R.drawable.toggle_off);
            sharedPreference_obj.setNoti_service(false);
            btnMusicControll.setBackgroundResource(R.drawable.toggle_off);
            sharedPreference_obj.setMusic_control(false);
        }
        // These toggles do not depend on any service and simply mirror their saved booleans.
        if (sharedPreference_obj.getSingle_tap()){
            btnSingle.setBackgroundResource(R.drawable.toggle_on);
        }else {
            btnSingle.setBackgroundResource(R.drawable.toggle_off);
        }
        if (sharedPreference_obj.getDoubble_tap()){
            btnDoubble.setBackgroundResource(R.drawable.toggle_on);
        }else {
            btnDoubble.setBackgroundResource(R.drawable.toggle_off);
        }
        if (sharedPreference_obj.getFiling_tap()){
            btnfiling.setBackgroundResource(R.drawable.toggle_on);
        }else {
            btnfiling.setBackgroundResource(R.drawable.toggle_off);
        }
        if (sharedPreference_obj.getBabttery_status()){
            btnBattery.setBackgroundResource(R.drawable.toggle_on);
        }else {
            btnBattery.setBackgroundResource(R.drawable.toggle_off);
        }
        if (sharedPreference_obj.getBabttery_mode()){
            btnBatteryMode.setBackgroundResource(R.drawable.toggle_on);
        }else {
            btnBatteryMode.setBackgroundResource(R.drawable.toggle_off);
        }
        if (sharedPreference_obj.getIsScreenLocked()){
            btnLocked.setBackgroundResource(R.drawable.toggle_on);
        }else {
            btnLocked.setBackgroundResource(R.drawable.toggle_off);
        }
    }

    /**
     * Closing the panel needs no permission. Opening it on API 23+ first requires permission to
     * write system settings, because brightness_dialog_new writes the system brightness when the
     * bar is released.
     */
    public void AdjustBrightness(){
        if (isBrightVisible){
            relBrightness.setVisibility(View.GONE);
            btnBrightness.setBackgroundResource(R.drawable.ic_down);
            isBrightVisible = false;
        }else {
            // Below API 23 there is no runtime check for writing settings, so the panel opens
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(getApplicationContext())) {
                    relBrightness.setVisibility(View.VISIBLE);
                    btnBrightness.setBackgroundResource(R.drawable.up);
                    isBrightVisible = true;
                    brightness_dialog_new();
                } else {
                    // Opens the write-settings permission page for this package only. The panel
                    // stays closed and onResume does not reopen it, so the user has to tap again
                    // after granting.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                relBrightness.setVisibility(View.VISIBLE);
                btnBrightness.setBackgroundResource(R.drawable.up);
                isBrightVisible = true;
                brightness_dialog_new();
            }
        }
    }
    /**
     * Uses a 0–100 bar that starts at the saved percentage, so the value shown and saved is the
     * raw progress. Unlike brightness_dialog_new, it never reads or writes the system brightness
     * or the window.
     */
    public void brightness_dialog(){
        Button btnOk = findViewById(R.id.btn_upd_dok);
        Button btnCancel = findViewById(R.id.btn_upd_dcancel);

        seekBar = findViewById(R.id.seekBar);
        seekBar.setMax(100);
        seekBar.setProgress(sharedPreference_obj.getAmoled_scrren_brightness());
        txtPerc = findViewById(R.id.txtPercentage);
        txtPerc.setText(sharedPreference_obj.getAmoled_scrren_brightness() + " %");
        window = getWindow();

        seekBar.setKeyProgressIncrement(1);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps brightness at least 20 while seekbar_val keeps the unclamped progress, so
                // here the two can differ: for example, progress 5 gives brightness 20 but shows
                // and saves 5 %.
                if (progress <= 20) {
                    brightness = 20;
                } else {
                    brightness = progress;
                }

                seekbar_val = progress;
                txtPerc.setText(seekbar_val + " %");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relBrightness.setVisibility(View.GONE);
                btnBrightness.setBackgroundResource(R.drawable.ic_down);
                isBrightVisible = false;
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreference_obj.setAmoled_scrren_brightness(seekbar_val);
                relBrightness.setVisibility(View.GONE);
                btnBrightness.setBackgroundResource(R.drawable.ic_down);
                isBrightVisible = false;
            }
        });
    }
    /**
     * Prepares the panel on the system's 0–255 scale: it reads the current system brightness,
     * shows it as a percentage, and writes a new level to both the system and this window when the
     * user releases the bar. It re-registers the listeners each time the panel opens, which
     * replaces the earlier ones.
     */
    public void brightness_dialog_new(){
        Button btnOk = findViewById(R.id.btn_upd_dok);
        Button btnCancel = findViewById(R.id.btn_upd_dcancel);
        seekBar = findViewById(R.id.seekBar);
        txtPerc = findViewById(R.id.txtPercentage);
        txtPerc.setText(seekbar_val + " %");
        cResolver = getContentResolver();
        window = getWindow();
        // The maximum of 255 matches the range of the system SCREEN_BRIGHTNESS setting, so
        // progress and the raw brightness use the same units with no scaling.
        seekBar.setMax(255);
        seekBar.setKeyProgressIncrement(1);
        // If the setting cannot be read, the error is only logged, and the bar starts from
        // whatever brightness already holds (0 on the first open).
        try {
            // Get the current system brightness
            brightness = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            // Log an error in case it couldn't be retrieved
            Log.e("Error", "Cannot access system brightness");
            e.printStackTrace();
        }
        seekBar.setProgress(brightness);
        // Converts raw to a percentage for display, truncating the result: a system value of 128
        // gives 128/255·100 ≈ 50.2, shown as 50 %.
        float perc = (brightness / 255f) * 100f;
        // The percentage shown is the one OK stores until the bar is dragged.
        seekbar_val = (int)perc;
        txtPerc.setText(seekbar_val + " %");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The system setting and the window are updated only when the finger lifts, not on
            // every progress step. The window's screenBrightness takes a 0–1 fraction, so a level
            // of 128 becomes about 0.502 and this screen changes at once.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Set the system brightness using the brightness variable value
                Settings.System.putInt(cResolver,
                        Settings.System.SCREEN_BRIGHTNESS, brightness);
                // Get the current window attributes
                WindowManager.LayoutParams layoutpars = window.getAttributes();
                // Set the brightness of this window
                layoutpars.screenBrightness = brightness / 255f;
                // Apply attribute changes to this window
                window.setAttributes(layoutpars);
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Set the minimal brightness level
                // if seek bar is 20 or any value below
                if (progress <= 20) {
                    // This is the lower bound on brightness: any progress from 0 to 20 becomes 20,
                    // so dragging to 10 shows 20/255·100 ≈ 7.8, truncated to 7 %, and the released
                    // level is 20, not 10.
                    brightness = 20;
                } else {
                    brightness = progress;
                }

                // The percentage here is taken from the clamped brightness, not from the raw
                // progress, so the text and the value OK saves never fall below 7 %.
                float perc = (brightness / 255f) * 100f;
                // Apply the value to the parameter
                seekbar_val = (int)perc;
                txtPerc.setText(seekbar_val + " %");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });

        // Cancel only hides the panel and skips saving the percentage; any level already written
        // to the system when the bar was released stays in effect.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relBrightness.setVisibility(View.GONE);
                btnBrightness.setBackgroundResource(R.drawable.ic_down);
                isBrightVisible = false;
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves only the percentage (seekbar_val) to preferences, not the raw 0–255 level;
                // the system brightness itself was already set when the bar was released.
                sharedPreference_obj.setAmoled_scrren_brightness(seekbar_val);
                relBrightness.setVisibility(View.GONE);
                btnBrightness.setBackgroundResource(R.drawable.ic_down);
                isBrightVisible = false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reacts only after this screen itself sent the user to the listener settings. The flag
        // stays set until the service is seen running, so a later resume can still turn the toggle
        // on. Only the notification preference is switched on here; music control is left as it
        // was.
        if(isNotiAllow) {
            if (isNLServiceRunning()) {
                // Noti Service Value Set
                sharedPreference_obj.setNoti_service(true);
                btnNoti.setBackgroundResource(R.drawable.toggle_on);
                isNotiAllow = false;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Opening the panel rebuilds its state through ChargingOption each time, so any choice left
     * pending from an earlier cancel is discarded.
     */
    public void SelChargOpt(){
        if (isChargOpt){
            relChargOpt.setVisibility(View.GONE);
            btnChargOpt.setBackgroundResource(R.drawable.ic_down);
            isChargOpt = false;
        }else {
            relChargOpt.setVisibility(View.VISIBLE);
            btnChargOpt.setBackgroundResource(R.drawable.up);
            isChargOpt = true;
            ChargingOption();
        }
    }
    /**
     * Looks up the three option rows and shows the saved choice as checked by swapping drawables
     * and text colours. Each row tap sets num and moves the highlight, and only OK saves num.
     */
    public void ChargingOption(){
        // The pending choice starts as the saved one, so OK without a tap keeps it.
        num = sharedPreference_obj.getCharg_Optios();
        Button btnCharge1 = findViewById(R.id.btn_charge1);
        Button btnCharge2 = findViewById(R.id.btn_charge2);
        Button btnCharge3 = findViewById(R.id.btn_charge3);
        Button btnChargCancel = findViewById(R.id.btn_charg_cancel);
        Button btnChargOk = findViewById(R.id.btn_charg_ok);
        TextView txtCharge1 = findViewById(R.id.txt_charg1);
        TextView txtCharge2 = findViewById(R.id.txt_charg2);
        TextView txtCharge3 = findViewById(R.id.txt_charg3);
        RelativeLayout relCharge1 = findViewById(R.id.rel_charge1);
        RelativeLayout relCharge2 = findViewById(R.id.rel_charge2);
        RelativeLayout relCharge3 = findViewById(R.id.rel_charge3);

        // The saved option is read once per branch test. A stored value outside 1–3 leaves every
        // row with whatever drawables and colours the layout defines, while num still holds that
        // stored value.
        if (sharedPreference_obj.getCharg_Optios() == 1){
            btnCharge1.setBackgroundResource(R.drawable.btncb_on);
            btnCharge2.setBackgroundResource(R.drawable.btncb_off);
            btnCharge3.setBackgroundResource(R.drawable.btncb_off);
            txtCharge1.setTextColor(getResources().getColor(R.color.linecolor));
            txtCharge2.setTextColor(getResources().getColor(R.color.txtblack));
            txtCharge3.setTextColor(getResources().getColor(R.color.txtblack));
        }else if (sharedPreference_obj.getCharg_Optios() == 2){
            btnCharge1.setBackgroundResource(R.drawable.btncb_off);
            txtCharge1.setTextColor(getResources().getColor(R.color.txtblack));
            txtCharge2.setTextColor(getResources().getColor(R.color.linecolor));
            txtCharge3.setTextColor(getResources().getColor(R.color.txtblack));
            btnCharge2.setBackgroundResource(R.drawable.btncb_on);
            btnCharge3.setBackgroundResource(R.drawable.btncb_off);
        }else if (sharedPreference_obj.getCharg_Optios() == 3){
            btnCharge1.setBackgroundResource(R.drawable.btncb_off);
            btnCharge2.setBackgroundResource(R.drawable.btncb_off);
            btnCharge3.setBackgroundResource(R.drawable.btncb_on);
            txtCharge1.setTextColor(getResources().getColor(R.color.txtblack));
            txtCharge2.setTextColor(getResources().getColor(R.color.txtblack));
            txtCharge3.setTextColor(getResources().getColor(R.color.linecolor));
        }

        // The three row handlers differ only in the number they set and which row they highlight;
        // each sets all three rows, so exactly one looks selected after any tap.
        relCharge1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 1;
                btnCharge1.setBackgroundResource(R.drawable.btncb_on);
                btnCharge2.setBackgroundResource(R.drawable.btncb_off);
                btnCharge3.setBackgroundResource(R.drawable.btncb_off);
                txtCharge1.setTextColor(getResources().getColor(R.color.linecolor));
                txtCharge2.setTextColor(getResources().getColor(R.color.txtblack));
                txtCharge3.setTextColor(getResources().getColor(R.color.txtblack));
            }
        });
        relCharge2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 2;
                btnCharge1.setBackgroundResource(R.drawable.btncb_off);
                btnCharge2.setBackgroundResource(R.drawable.btncb_on);
                btnCharge3.setBackgroundResource(R.drawable.btncb_off);
                txtCharge1.setTextColor(getResources().getColor(R.color.txtblack));
                txtCharge2.setTextColor(getResources().getColor(R.color.linecolor));
                txtCharge3.setTextColor(getResources().getColor(R.color.txtblack));
            }
        });
        relCharge3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 3;
                btnCharge1.setBackgroundResource(R.drawable.btncb_off);
                btnCharge2.setBackgroundResource(R.drawable.btncb_off);
                btnCharge3.setBackgroundResource(R.drawable.btncb_on);
                txtCharge1.setTextColor(getResources().getColor(R.color.txtblack));
                txtCharge2.setTextColor(getResources().getColor(R.color.txtblack));
                txtCharge3.setTextColor(getResources().getColor(R.color.linecolor));
            }
        });

        // Saves the pending num and closes the panel the same way SelChargOpt would, clearing
        // isChargOpt so the next tap on the row opens it again.
        btnChargOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreference_obj.setCharg_Optios(num);
                relChargOpt.setVisibility(View.GONE);
                btnChargOpt.setBackgroundResource(R.drawable.ic_down);
                isChargOpt = false;
            }
        });
        // Closes without saving; since num is reloaded from preferences on the next open, a
        // cancelled pick leaves no trace.
        btnChargCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relChargOpt.setVisibility(View.GONE);
                btnChargOpt.setBackgroundResource(R.drawable.ic_down);
                isChargOpt = false;
            }
        });
    }

    /*
     * Load Facebook Native Ad At Ghari Customized
     * */
    protected void loadNativeAd() {
        // Builds a native banner ad with the placement ID from string resources. The load runs
        // asynchronously, and its result arrives only through the listener below.
        final NativeBannerAd mNativeBannerAd = new NativeBannerAd(this, getString(R.string.facebook_banner));
        mNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A failure is only logged. The ad container gets no view and the border layout
                // keeps its layout-defined visibility; there is no retry.
                Log.i("iamine", "enter intering erro == " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                RelativeLayout relAdBorder = findViewById(R.id.rel_adborder);
                // The ad is rendered into a fixed 120-height template view and added to
                // ad_container, and the border around it is revealed only after a successful load,
                // so no empty frame shows while the ad is loading or after it fails.
                View adView = NativeBannerAdView.render(galviVelGhariCustomized.this, mNativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                LinearLayout nativeAdContainer = findViewById(R.id.ad_container);
                if (nativeAdContainer != null) {
                    nativeAdContainer.addView(adView);
                }
                // Shows the border only if it was GONE, so a border that is already visible is
                // left alone.
                if (relAdBorder.getVisibility()==View.GONE){
                    relAdBorder.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        // Starts the request last, after the listener is attached, so that no callback can be
        // missed.
        mNativeBannerAd.loadAd();
    }
}
