/*
 * Lets the user pick one of six analog clock faces, preview it, and save the choice. onCreate
 * binds the views and gives each GhariAnalogView its own dial image with shared hand images. It
 * then restores the saved clock and color from CustomSharedPreference, builds the color grid,
 * shows the date, and wires tap handlers. Each thumbnail tap changes which preview is visible and
 * records that clock's number in clock_num_ana. Apply writes that number to preferences; cancel
 * and back instead write back the color read at startup. A public static field exposes the live
 * instance through getAnalogClockActivity_obj.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMultipleClockes;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.SelectColorAdapter;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.FacebookInterAds;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.GhariAnalogView;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.galviVelWatchesSetting;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class galviVelAnalogClockActivity extends Activity {

    /**
     * The six preview clocks, each named after the selection number stored in preferences (4, 5,
     * 6, 7, 12, 13); only one is visible at a time.
     */
    GhariAnalogView analog_clock_obj4;
    GhariAnalogView analog_clock_obj5;
    GhariAnalogView analog_clock_obj6;
    GhariAnalogView analog_clock_obj7;
    GhariAnalogView analog_clock_obj12;
    GhariAnalogView analog_clock_obj13;

    /**
     * Thumbnails the user taps; they map to clocks out of order: 1→7, 2→5, 3→6, 4→4, 5→12, 6→13.
     */
    RelativeLayout relAnalogClock1, relAnalogClock2, relAnalogClock3, relAnalogClock4, relAnalogClock5, relAnalogClock6;
    RelativeLayout relColorLayout;
    LinearLayout linearLayout_clock;
    /**
     * Holds the most recently created instance so static access can reach it; onDestroy clears it
     * only when it still points at the dying instance.
     */
    public static galviVelAnalogClockActivity analogClockActivity_obj;
    galviVelWatchesSetting clocksSetting_obj;
    CustomSharedPreference sharedPreference_obj;
    SelectColorAdapter colorAdapter_obj;
    TextView tvDate;


    ImageView ivArrowLeft, ivArrowRight;
    LinearLayout llClockPopup, llColorpopup, llClockLayout;

    /**
     * Number of the clock currently previewed, and the value that apply_clock saves;
     * check_selection overwrites this default during onCreate.
     */
    int clock_num_ana = 6;
    /**
     * Color value saved in preferences at startup; stays -1 only until onCreate reads it, and
     * cancel or back writes it back.
     */
    int color_value__previous=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        setContentView(R.layout.galvivel_analog_clock);

        analogClockActivity_obj = this;

        relAnalogClock1 = findViewById(R.id.analogclock1);
        relAnalogClock2 = findViewById(R.id.analogclock2);
        relAnalogClock3 = findViewById(R.id.analogclock3);
        relAnalogClock4 = findViewById(R.id.analogclock4);
        relAnalogClock5 = findViewById(R.id.analogclock5);
        relAnalogClock6 = findViewById(R.id.analogclock6);
        linearLayout_clock = findViewById(R.id.linear_clock);
        relColorLayout = findViewById(R.id.rel_color);
        tvDate = findViewById(R.id.tv_date);

        ivArrowLeft = findViewById(R.id.iv_arrow_left);
        ivArrowRight = findViewById(R.id.iv_arrow_right);

        llClockPopup = findViewById(R.id.ll_clock);
        llClockLayout = findViewById(R.id.ll_clocks);
        llColorpopup = findViewById(R.id.ll_show_popup);

        sharedPreference_obj = new CustomSharedPreference(this);
        clocksSetting_obj = new galviVelWatchesSetting();
        // These ids must be GhariAnalogView in the layout, because the fields are typed that way
        // and their mDial is used for tinting.
        analog_clock_obj4 = findViewById(R.id.clock4);
        analog_clock_obj5 = findViewById(R.id.clock5);
        analog_clock_obj6 = findViewById(R.id.clock6);
        analog_clock_obj7 = findViewById(R.id.clock7);
        analog_clock_obj12 = findViewById(R.id.clock12);
        analog_clock_obj13 = findViewById(R.id.clock13);

        // Each clock gets a different dial drawable but the same hour, minute and second hand
        // drawables.
        analog_clock_obj5.setClock_drawables(R.drawable.clock2, R.drawable.clock_hour_hand, R.drawable.clock_minute_hand, R.drawable.clock_sec_needle);
        analog_clock_obj6.setClock_drawables(R.drawable.clock3, R.drawable.clock_hour_hand, R.drawable.clock_minute_hand, R.drawable.clock_sec_needle);
        analog_clock_obj7.setClock_drawables(R.drawable.clock4, R.drawable.clock_hour_hand, R.drawable.clock_minute_hand, R.drawable.clock_sec_needle);
        analog_clock_obj4.setClock_drawables(R.drawable.clock1, R.drawable.clock_hour_hand, R.drawable.clock_minute_hand, R.drawable.clock_sec_needle);
        analog_clock_obj12.setClock_drawables(R.drawable.clock5, R.drawable.clock_hour_hand, R.drawable.clock_minute_hand, R.drawable.clock_sec_needle);
        analog_clock_obj13.setClock_drawables(R.drawable.clock6, R.drawable.clock_hour_hand, R.drawable.clock_minute_hand, R.drawable.clock_sec_needle);



        // Snapshot taken before any tap can change the color, so AncClockCancel and onBackPressed
        // can restore it.
        color_value__previous=sharedPreference_obj.getClock_color_value();

        // Runs after all the views and sharedPreference_obj above are assigned, because
        // check_selection dereferences them.
        check_selection();
        color_setting();
        set_date();

        // The two popups act as tabs: one shows the clock list and hides the color grid, the other
        // does the reverse, and the arrows show which one is open.
        llClockPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llClockLayout.setVisibility(View.VISIBLE);
                relColorLayout.setVisibility(View.GONE);
                ivArrowRight.setVisibility(View.GONE);
                ivArrowLeft.setVisibility(View.VISIBLE);
            }
        });

        llColorpopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llClockLayout.setVisibility(View.GONE);
                relColorLayout.setVisibility(View.VISIBLE);
                ivArrowRight.setVisibility(View.VISIBLE);
                ivArrowLeft.setVisibility(View.GONE);
            }
        });

        // Every thumbnail handler follows the same order: reset all highlights, highlight this
        // one, record the clock number, hide all previews, then show the matching preview.
        relAnalogClock1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setRelBack();
                relAnalogClock1.setBackgroundResource(R.drawable.shadow_new_sel);
                clock_num_ana = 7;

                hide_clocks();
                analog_clock_obj7.setVisibility(View.VISIBLE);

            }
        });
        relAnalogClock2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRelBack();
                relAnalogClock2.setBackgroundResource(R.drawable.shadow_new_sel);
                clock_num_ana = 5;

                hide_clocks();
                analog_clock_obj5.setVisibility(View.VISIBLE);

            }
        });
        relAnalogClock3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRelBack();
                relAnalogClock3.setBackgroundResource(R.drawable.shadow_new_sel);
                clock_num_ana = 6;

                hide_clocks();
                analog_clock_obj6.setVisibility(View.VISIBLE);

            }
        });
        relAnalogClock4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRelBack();
                relAnalogClock4.setBackgroundResource(R.drawable.shadow_new_sel);
                clock_num_ana = 4;

                hide_clocks();
                analog_clock_obj4.setVisibility(View.VISIBLE);

            }
        });
        relAnalogClock5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRelBack();
                relAnalogClock5.setBackgroundResource(R.drawable.shadow_new_sel);
                clock_num_ana = 12;
                hide_clocks();
                analog_clock_obj12.setVisibility(View.VISIBLE);

            }
        });
        relAnalogClock6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRelBack();
                relAnalogClock6.setBackgroundResource(R.drawable.shadow_new_sel);
                clock_num_ana = 13;
                hide_clocks();
                analog_clock_obj13.setVisibility(View.VISIBLE);

            }
        });



        Handler handler = new Handler();
        // Posted to a Handler created on the main thread, so the ad call runs on the UI thread
        // about one second after onCreate.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                new FacebookInterAds().showFbInterAnlog();

            }
        }, 1000);
    }

    /**
     * Writes the abbreviated weekday and then day plus full month name, joined by a comma with no
     * space (for example "Mon,05 March"); both use the default locale.
     */
    public void set_date(){
        Date currentTime = Calendar.getInstance().getTime();

        String date = new SimpleDateFormat("dd MMMM").format(currentTime);
        String dayOfTheWeek = new SimpleDateFormat("EE").format(currentTime);

        tvDate.setText(dayOfTheWeek + "," + date);
        
        // Loads the font from the app's assets on every call and fails if date_font.otf is
        // missing.
        Typeface type = Typeface.createFromAsset(getAssets(),"date_font.otf");
        tvDate.setTypeface(type);

    }

    /**
     * Restores the saved clock. The stored number is read again for each branch, and any value
     * other than 4, 6, 7, 12 or 13 falls through to clock 5. Only the 7, 12 and 13 branches also
     * call set_clocks_list on linearLayout_clock.
     */
    public void check_selection() {
        if (sharedPreference_obj.getClok_selected_number() == 4) {
            hide_clocks();
            analog_clock_obj4.setVisibility(View.VISIBLE);

            setRelBack();
            relAnalogClock4.setBackgroundResource(R.drawable.shadow_new_sel);
            clock_num_ana = 4;
            // The tint is applied only when the static GhariAnalogView.isAnalogClockColor flag is
            // set. MULTIPLY keeps the dial's shading: white areas take the saved color and black
            // stays black.
            if(GhariAnalogView.isAnalogClockColor){
                PorterDuffColorFilter filter = new PorterDuffColorFilter(sharedPreference_obj.getClock_color_value(),PorterDuff.Mode.MULTIPLY);
                analog_clock_obj4.mDial.setColorFilter(filter);

            }

        }else if (sharedPreference_obj.getClok_selected_number() == 6) {
            hide_clocks();
            analog_clock_obj6.setVisibility(View.VISIBLE);

            setRelBack();
            relAnalogClock3.setBackgroundResource(R.drawable.shadow_new_sel);
            clock_num_ana = 6;
            if(GhariAnalogView.isAnalogClockColor){
                PorterDuffColorFilter filter = new PorterDuffColorFilter(sharedPreference_obj.getClock_color_value(),PorterDuff.Mode.MULTIPLY);
                analog_clock_obj6.mDial.setColorFilter(filter);

            }

        }else if (sharedPreference_obj.getClok_selected_number() == 7) {
            clocksSetting_obj.set_clocks_list(7, linearLayout_clock, this);
            hide_clocks();

            analog_clock_obj7.setVisibility(View.VISIBLE);

            setRelBack();
            relAnalogClock1.setBackgroundResource(R.drawable.shadow_new_sel);

            clock_num_ana = 7;
            if(GhariAnalogView.isAnalogClockColor){
                PorterDuffColorFilter filter = new PorterDuffColorFilter(sharedPreference_obj.getClock_color_value(),PorterDuff.Mode.MULTIPLY);
                analog_clock_obj7.mDial.setColorFilter(filter);

            }

        }  else if (sharedPreference_obj.getClok_selected_number() == 12) {
            clocksSetting_obj.set_clocks_list(12, linearLayout_clock, this);
            hide_clocks();

            analog_clock_obj12.setVisibility(View.VISIBLE);

            setRelBack();
            relAnalogClock5.setBackgroundResource(R.drawable.shadow_new_sel);

            clock_num_ana = 12;
            if(GhariAnalogView.isAnalogClockColor){
                PorterDuffColorFilter filter = new PorterDuffColorFilter(sharedPreference_obj.getClock_color_value(),PorterDuff.Mode.MULTIPLY);
                analog_clock_obj12.mDial.setColorFilter(filter);

            }

        }  else if (sharedPreference_obj.getClok_selected_number() == 13) {
            clocksSetting_obj.set_clocks_list(13, linearLayout_clock, this);
            hide_clocks();

            analog_clock_obj13.setVisibility(View.VISIBLE);

            setRelBack();
            relAnalogClock6.setBackgroundResource(R.drawable.shadow_new_sel);

            clock_num_ana = 13;
            if(GhariAnalogView.isAnalogClockColor){
                PorterDuffColorFilter filter = new PorterDuffColorFilter(sharedPreference_obj.getClock_color_value(),PorterDuff.Mode.MULTIPLY);
                analog_clock_obj13.mDial.setColorFilter(filter);

            }

        }else{
            hide_clocks();
            analog_clock_obj5.setVisibility(View.VISIBLE);

            setRelBack();
            relAnalogClock2.setBackgroundResource(R.drawable.shadow_new_sel);
            clock_num_ana = 5;
            if(GhariAnalogView.isAnalogClockColor){
                PorterDuffColorFilter filter = new PorterDuffColorFilter(sharedPreference_obj.getClock_color_value(),PorterDuff.Mode.MULTIPLY);
                analog_clock_obj5.mDial.setColorFilter(filter);

            }

        }


    }


    /**
     * Builds one filter and shares it across all six dials, so whichever preview is visible shows
     * the saved color; it does nothing while isAnalogClockColor is false.
     */
    public void apply_color() {
        if (GhariAnalogView.isAnalogClockColor) {
            PorterDuffColorFilter filter_clock1 = new PorterDuffColorFilter(sharedPreference_obj.getClock_color_value(), PorterDuff.Mode.MULTIPLY);

            analog_clock_obj4.mDial.setColorFilter(filter_clock1);
            analog_clock_obj5.mDial.setColorFilter(filter_clock1);
            analog_clock_obj6.mDial.setColorFilter(filter_clock1);
            analog_clock_obj7.mDial.setColorFilter(filter_clock1);
            analog_clock_obj12.mDial.setColorFilter(filter_clock1);
            analog_clock_obj13.mDial.setColorFilter(filter_clock1);


        }
    }

    /**
     * Fills the gv_color grid with a SelectColorAdapter built from this activity and the two fixed
     * integer arguments.
     */
    public void color_setting() {

        colorAdapter_obj = new SelectColorAdapter(this, 14, 2);
        GridView gv_color = findViewById(R.id.gv_color);
        gv_color.setAdapter(colorAdapter_obj);

        gv_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

            }
        });


    }

    /**
     * Returns all six thumbnails to the unselected background, so after a caller highlights one,
     * exactly one is marked.
     */
    public void setRelBack() {
        relAnalogClock1.setBackgroundResource(R.drawable.shadow_new);
        relAnalogClock2.setBackgroundResource(R.drawable.shadow_new);
        relAnalogClock3.setBackgroundResource(R.drawable.shadow_new);
        relAnalogClock4.setBackgroundResource(R.drawable.shadow_new);
        relAnalogClock5.setBackgroundResource(R.drawable.shadow_new);
        relAnalogClock6.setBackgroundResource(R.drawable.shadow_new);
    }


    /**
     * Returns null when no instance exists or after the last one was destroyed, so callers must
     * check.
     */
    public static galviVelAnalogClockActivity getAnalogClockActivity_obj() {
        return analogClockActivity_obj;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (analogClockActivity_obj == this) {
            analogClockActivity_obj = null;  // free the AnalogClockActivity object, unless a newer one took its place
        }
    }


    /**
     * Public with a View parameter, the shape a layout's android:onClick needs. It clears the
     * picture-clock and side-clock flags, saves the chosen clock number and closes. Unlike cancel,
     * it does not restore color_value__previous, so any color saved during the session is kept.
     */
    public void AnaClockApply(View v) {
        sharedPreference_obj.setPictureClock(false);
        sharedPreference_obj.setSideClock(false);
        apply_clock();
        finish();
    }


    /**
     * Persists only the number; the tint color is stored separately in preferences.
     */
    public void apply_clock() {
        sharedPreference_obj.setClock_selected_number(clock_num_ana);
    }

    /**
     * Discards the session: it restores the startup color and closes without saving clock_num_ana,
     * so the stored selection is unchanged.
     */
    public void AncClockCancel(View v) {
        sharedPreference_obj.setClock_color_value(color_value__previous);

        finish();
    }

    /**
     * Behaves like AncClockCancel. It calls finish directly instead of the superclass method.
     */
    @Override
    public void onBackPressed() {
        sharedPreference_obj.setClock_color_value(color_value__previous);

        finish();

    }

    /**
     * Uses GONE rather than INVISIBLE so hidden previews take no layout space; callers then make
     * one clock visible.
     */
    void hide_clocks() {
        analog_clock_obj4.setVisibility(View.GONE);
        analog_clock_obj5.setVisibility(View.GONE);
        analog_clock_obj6.setVisibility(View.GONE);
        analog_clock_obj7.setVisibility(View.GONE);
        analog_clock_obj12.setVisibility(View.GONE);
        analog_clock_obj13.setVisibility(View.GONE);
    }

}
