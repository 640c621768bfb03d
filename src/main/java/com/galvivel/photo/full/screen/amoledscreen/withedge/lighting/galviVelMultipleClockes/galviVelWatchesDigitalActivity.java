/*
 * Full-screen picker for digital clock styles, where each preview tile stands for a style number
 * (relS7 0, relS8 1, relDigi 2, relDigiBlue 3, relDigitalclock1 to 4 as 8 to 11). A tile click
 * clears every highlight, marks that tile, stores a font number if the default font (26) is
 * active, rebuilds the clock in linearLayout_clock through galviVelWatchesSetting.set_clocks_list,
 * and sets battery, date and back-image visibility. onCreate restores the saved style and colour
 * preview, then records the stored colour so cancel and back can restore it. Apply saves clock_num
 * as the selected style and closes.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelMultipleClockes;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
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
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.galviVelFontSettings;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.galviVelWatchesSetting;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class galviVelWatchesDigitalActivity extends AppCompatActivity {

    /**
     * color_value__previous starts at -1 and is replaced in onCreate by the stored colour;
     * clock_num is the style number on screen and the value apply_clock saves, staying 1 if no
     * branch of check_selection matches.
     */
    int color_value__previous = -1, clock_num = 1;
    RelativeLayout relDigiBlue, relDigi, relS7, relDigitalclock1, relDigitalclock2, relDigitalclock3, relDigitalclock4, relS8;
    RelativeLayout relColorLayout, relDigiColor;
    LinearLayout llColorpopup, llClockPopup;
    ImageView ivArrowLeft, ivArrowRight, ivDigiBack;
    TextView tvDate;
    LinearLayout llClockLayout;
    LinearLayout linearLayout_clock;
    RelativeLayout relBattery;
    CustomSharedPreference sharedPreference_obj;
    galviVelWatchesSetting clocksSetting_obj;
    SelectColorAdapter colorAdapter_obj;


    //  font number in use; 26 means the default font, in which case each clock picks its own font number
    public static int font_num = 26;

    /**
     * Static handle to the live activity, set in onCreate before the clock is first built and
     * cleared in onDestroy, so readers must expect null.
     */
    public static galviVelWatchesDigitalActivity digitalClocksActivity_obj;

    /**
     * Returns null before any instance has run onCreate and after the current one is destroyed.
     */
    public static galviVelWatchesDigitalActivity getDigitalClocksActivity_obj() {
        return digitalClocksActivity_obj;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or Android throws when the
        // content is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove title bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // Remove notification bar
        setContentView(R.layout.content_digital_clocks);


        relDigiBlue = findViewById(R.id.rel_digi_blue);
        relDigi = findViewById(R.id.rel_digi);
        relS7 = findViewById(R.id.rel_s7);
        relDigitalclock1 = findViewById(R.id.rel_digitalclock1);
        relDigitalclock2 = findViewById(R.id.rel_digitalclock2);
        relDigitalclock3 = findViewById(R.id.rel_digitalclock3);
        relDigitalclock4 = findViewById(R.id.rel_digitalclock4);
        relS8 = findViewById(R.id.rel_s8);
        relColorLayout = findViewById(R.id.rel_color);
        relDigiColor = findViewById(R.id.rel_digi_col);
        relBattery = findViewById(R.id.rel_battery);
        linearLayout_clock = findViewById(R.id.linear_clock);
        tvDate = findViewById(R.id.tv_date);
        ivArrowLeft = findViewById(R.id.iv_arrow_left);
        ivArrowRight = findViewById(R.id.iv_arrow_right);
        llClockPopup = findViewById(R.id.ll_clock);
        llClockLayout = findViewById(R.id.ll_clocks);
        llColorpopup = findViewById(R.id.ll_show_popup);

        // Both helpers and ivDigiBack are assigned before check_selection runs, because it uses
        // all three.
        sharedPreference_obj = new CustomSharedPreference(this);
        clocksSetting_obj = new galviVelWatchesSetting();
        ivDigiBack = findViewById(R.id.iv_digi_back);
        digitalClocksActivity_obj = this;

        // Order matters: check_selection builds the saved clock and may write a font number,
        // color_setting fills the colour grid, then the stored colour is captured as the value to
        // restore.
        check_selection();
        color_setting();
        set_date();

        color_value__previous = sharedPreference_obj.getClock_color_value();

        // Runs after check_selection so battery and date visibility follow the stored style, not
        // the last tile handler.
        check_s7();

        // Each of the two toggles shows one panel and hides the other, and swaps which arrow is
        // visible, so exactly one of llClockLayout and relColorLayout is shown after a tap.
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


        // Handler() binds to the main looper here, so the interstitial call runs on the UI thread
        // one second after onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new FacebookInterAds().showFbInterDigital();
            }
        }, 1000);



        // Tile 1 selects style 8 and refreshes through getS8Clock, the same accessor the relS8
        // tile uses; clock_num is set only after the clock is rebuilt.
        relDigitalclock1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRelBack();
                relDigitalclock1.setBackgroundResource(R.drawable.shadow_new_sel);

                if (font_num == 26)  // default font still in use: choose this clock's own font
                    sharedPreference_obj.setClock_font_number(0);

                clocksSetting_obj.set_clocks_list(8, linearLayout_clock, galviVelWatchesDigitalActivity.this);
                clocksSetting_obj.getS8Clock().new_digital_refresh();
                clock_num = 8;
                relBattery.setVisibility(View.VISIBLE);
                tvDate.setVisibility(View.VISIBLE);
                ivDigiBack.setVisibility(View.GONE);
            }
        });

        // The highlight is set after digitalClocksClicks returns because that method calls
        // setRelBack, which would otherwise wipe it.
        relDigitalclock2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                digitalClocksClicks(9);
                relDigitalclock2.setBackgroundResource(R.drawable.shadow_new_sel);
            }
        });

        relDigitalclock3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                digitalClocksClicks(10);
                relDigitalclock3.setBackgroundResource(R.drawable.shadow_new_sel);
            }
        });

        relDigitalclock4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                digitalClocksClicks(11);
                relDigitalclock4.setBackgroundResource(R.drawable.shadow_new_sel);
            }
        });

        // Style 3 is the only style whose handler makes ivDigiBack visible, and it stores font
        // number 4 when the default font is active.
        relDigiBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRelBack();
                relDigiBlue.setBackgroundResource(R.drawable.shadow_new_sel);

                if (font_num == 26)     // default font still in use: choose this clock's own font
                    sharedPreference_obj.setClock_font_number(4);

                clock_num = 3;
                clocksSetting_obj.set_clocks_list(3, linearLayout_clock, galviVelWatchesDigitalActivity.this);
                relBattery.setVisibility(View.VISIBLE);
                tvDate.setVisibility(View.VISIBLE);
                ivDigiBack.setVisibility(View.VISIBLE);
            }
        });

        relDigi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRelBack();
                relDigi.setBackgroundResource(R.drawable.shadow_new_sel);

                if (font_num == 26) // default font still in use: choose this clock's own font
                    sharedPreference_obj.setClock_font_number(1);

                clock_num = 2;
                clocksSetting_obj.set_clocks_list(2, linearLayout_clock, galviVelWatchesDigitalActivity.this);
                relBattery.setVisibility(View.VISIBLE);
                tvDate.setVisibility(View.VISIBLE);
                ivDigiBack.setVisibility(View.GONE);
            }
        });

        // Style 0 hides battery and date, matching what check_s7 does when the stored style is 0.
        relS7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRelBack();
                relS7.setBackgroundResource(R.drawable.shadow_new_sel);

                if (font_num == 26) // default font still in use: choose this clock's own font
                    sharedPreference_obj.setClock_font_number(0);

                clock_num = 0;
                clocksSetting_obj.set_clocks_list(0, linearLayout_clock, galviVelWatchesDigitalActivity.this);
                clocksSetting_obj.getNewStyleClock().new_digital_refresh();
                relBattery.setVisibility(View.GONE);
                tvDate.setVisibility(View.GONE);
                ivDigiBack.setVisibility(View.GONE);
            }
        });

        relS8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRelBack();
                relS8.setBackgroundResource(R.drawable.shadow_new_sel);

                if (font_num == 26) // default font still in use: choose this clock's own font
                    sharedPreference_obj.setClock_font_number(0);

                clocksSetting_obj.set_clocks_list(1, linearLayout_clock, galviVelWatchesDigitalActivity.this);
                clocksSetting_obj.getS8Clock().new_digital_refresh();
                clock_num = 1;
                relBattery.setVisibility(View.VISIBLE);
                tvDate.setVisibility(View.VISIBLE);
                ivDigiBack.setVisibility(View.GONE);
            }
        });

        // font_num is static, so the choice between these two paths carries over to later
        // instances in the same process.
        if (font_num == 26)
            reset_fonts();
        else
            change_fonts();

    }

    /*
        Resetting the backgrounds of all clock previews and showing the digital clock with the given number
     */
    void digitalClocksClicks(int clock_num) {
        setRelBack();

        if (font_num == 26) // default font still in use: choose this clock's own font
            sharedPreference_obj.setClock_font_number(0);

        clocksSetting_obj.set_clocks_list(clock_num, linearLayout_clock, galviVelWatchesDigitalActivity.this);
        // The parameter shadows the field, so this. is required; without it the field would keep
        // its old value and apply_clock would save the wrong style.
        this.clock_num = clock_num;
        relBattery.setVisibility(View.VISIBLE);
        tvDate.setVisibility(View.VISIBLE);
        ivDigiBack.setVisibility(View.GONE);
    }

    //  setting the date and day texts
    public void set_date() {
        // The day and the date are formatted from the same instant, so they always name one day.
        Calendar temp_cal_obj = Calendar.getInstance();
        Date temp_date_obj = temp_cal_obj.getTime();

        // The text is the short day name, a comma with no space, then the two-digit day of month
        // and full month name, all in the default locale.
        SimpleDateFormat temp_date_format_obj = new SimpleDateFormat("dd MMMM");
        String date_string = temp_date_format_obj.format(temp_date_obj);

        SimpleDateFormat temp_day_Format_obj = new SimpleDateFormat("EE");
        String day_string = temp_day_Format_obj.format(temp_date_obj);

        tvDate.setText(day_string + "," + date_string);
        tvDate.setTypeface(Typeface.createFromAsset(getAssets(), "date_font.otf"));
    }

    //  checking the selection for the digital clock and highlighting it, further changing the color of the
    //  color preview according to the value in sharedPreference_obj
    public void check_selection() {

        // Stored style numbers outside 0, 1, 2, 3, 8, 9, 10 and 11 match no branch: no clock is
        // built, no tile is highlighted and clock_num keeps its initial 1.
        if (sharedPreference_obj.getClok_selected_number() == 0) {
            clocksSetting_obj.set_clocks_list(0, linearLayout_clock, galviVelWatchesDigitalActivity.this);
            clocksSetting_obj.getNewStyleClock().new_digital_refresh();
            setRelBack();
            relS7.setBackgroundResource(R.drawable.shadow_new_sel);
            clock_num = 0;
            ivDigiBack.setVisibility(View.GONE);

        } else if (sharedPreference_obj.getClok_selected_number() == 1) {
            clocksSetting_obj.set_clocks_list(1, linearLayout_clock, galviVelWatchesDigitalActivity.this);
            clocksSetting_obj.getS8Clock().new_digital_refresh();
            setRelBack();
            relS8.setBackgroundResource(R.drawable.shadow_new_sel);
            clock_num = 1;
            ivDigiBack.setVisibility(View.GONE);

        } else if (sharedPreference_obj.getClok_selected_number() == 2) {

            if (font_num == 26) // default font still in use: choose this clock's own font
                sharedPreference_obj.setClock_font_number(1);

            clocksSetting_obj.set_clocks_list(2, linearLayout_clock, galviVelWatchesDigitalActivity.this);
            setRelBack();
            relDigi.setBackgroundResource(R.drawable.shadow_new_sel);
            clock_num = 2;
            ivDigiBack.setVisibility(View.GONE);

        } else if (sharedPreference_obj.getClok_selected_number() == 3) {

            if (font_num == 26)     // default font still in use: choose this clock's own font
                sharedPreference_obj.setClock_font_number(4);

            clocksSetting_obj.set_clocks_list(3, linearLayout_clock, galviVelWatchesDigitalActivity.this);
            setRelBack();
            relDigiBlue.setBackgroundResource(R.drawable.shadow_new_sel);
            clock_num = 3;
            ivDigiBack.setVisibility(View.VISIBLE);

        } else if (sharedPreference_obj.getClok_selected_number() == 8) {

            if (font_num == 26) // default font still in use: choose this clock's own font
                sharedPreference_obj.setClock_font_number(1);

            clocksSetting_obj.set_clocks_list(8, linearLayout_clock, galviVelWatchesDigitalActivity.this);
            setRelBack();
            relDigitalclock1.setBackgroundResource(R.drawable.shadow_new_sel);
            clock_num = 8;
            ivDigiBack.setVisibility(View.GONE);

        } else if (sharedPreference_obj.getClok_selected_number() == 9) {
            // Styles 9 to 11 reuse digitalClocksClicks, which also sets battery and date visible
            // before check_s7 runs.
            digitalClocksClicks(9);
            relDigitalclock2.setBackgroundResource(R.drawable.shadow_new_sel);

        } else if (sharedPreference_obj.getClok_selected_number() == 10) {
            digitalClocksClicks(10);
            relDigitalclock3.setBackgroundResource(R.drawable.shadow_new_sel);

        } else if (sharedPreference_obj.getClok_selected_number() == 11) {
            digitalClocksClicks(11);
            relDigitalclock4.setBackgroundResource(R.drawable.shadow_new_sel);
        }

        // Each drawable type sets colour through its own API; a background of any other type keeps
        // its colour.
        Drawable background = relDigiColor.getBackground();
        if (background instanceof ShapeDrawable) {
            // cast to 'ShapeDrawable'
            ShapeDrawable shapeDrawable = (ShapeDrawable) background;
            shapeDrawable.getPaint().setColor(sharedPreference_obj.getClock_color_value());
        } else if (background instanceof GradientDrawable) {
            // cast to 'GradientDrawable'
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            gradientDrawable.setColor(sharedPreference_obj.getClock_color_value());
        } else if (background instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) background;
            colorDrawable.setColor(sharedPreference_obj.getClock_color_value());
        }
    }

    //  applying color on the relDigiColor preview and clocks
    public void apply_color() {
        // Rebuilds the currently shown style so it is drawn again after a colour change, then
        // tints the preview with the stored colour the same way check_selection does.
        clocksSetting_obj.set_clocks_list(clock_num, linearLayout_clock, galviVelWatchesDigitalActivity.this);

        Drawable background = relDigiColor.getBackground();

        if (background instanceof ShapeDrawable) {
            ShapeDrawable shapeDrawable = (ShapeDrawable) background;
            shapeDrawable.getPaint().setColor(sharedPreference_obj.getClock_color_value());
        } else if (background instanceof GradientDrawable) {
            // cast to 'GradientDrawable'
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            gradientDrawable.setColor(sharedPreference_obj.getClock_color_value());
        } else if (background instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) background;
            colorDrawable.setColor(sharedPreference_obj.getClock_color_value());
        }
    }

    //  Making the back ground of all relative layout which are images, to the default
    public void setRelBack() {
        // Every tile goes back to shadow_new; handlers then set shadow_new_sel on one tile, so
        // only one highlight shows.
        relS7.setBackgroundResource(R.drawable.shadow_new);
        relS8.setBackgroundResource(R.drawable.shadow_new);
        relDigiBlue.setBackgroundResource(R.drawable.shadow_new);
        relDigi.setBackgroundResource(R.drawable.shadow_new);
        relDigitalclock1.setBackgroundResource(R.drawable.shadow_new);
        relDigitalclock2.setBackgroundResource(R.drawable.shadow_new);
        relDigitalclock3.setBackgroundResource(R.drawable.shadow_new);
        relDigitalclock4.setBackgroundResource(R.drawable.shadow_new);
    }

    //  Creates the list of the colors using SelectColorAdapter and assigns to Grid View
    public void color_setting() {
        // The adapter is built with this activity as context and attached to the gv_color grid.
        colorAdapter_obj = new SelectColorAdapter(this, 14, 1);

        GridView grid_obj = findViewById(R.id.gv_color);
        grid_obj.setAdapter(colorAdapter_obj);
        grid_obj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * The (View) signature fits an android:onClick handler. It clears the side-clock and
     * picture-clock flags, saves clock_num, and leaves the stored colour as it is.
     */
    public void DigiClockApply(View view) {
        sharedPreference_obj.setSideClock(false);
        sharedPreference_obj.setPictureClock(false);
        apply_clock();
        finish();
    }

    //  Cancel clicks will bring back the original value
    public void DigiClockCancel(View view) {
        // Puts back the colour captured in onCreate; the selected style number is not written, so
        // the saved style stays unchanged.
        sharedPreference_obj.setClock_color_value(color_value__previous);
        finish();
    }

    //  Back press will bring back the original value
    @Override
    public void onBackPressed() {
        // Restores the captured colour before the default back handling finishes the activity,
        // matching cancel.
        sharedPreference_obj.setClock_color_value(color_value__previous);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Clears the static only if it still points here, so a newer instance that already set it
        // is not nulled by an older one being destroyed.
        if (digitalClocksActivity_obj == this) {
            digitalClocksActivity_obj = null;
        }
        super.onDestroy();
    }

    //  saving the selection number in shared preferences
    public void apply_clock() {
        // Only DigiClockApply calls this, so browsing tiles changes nothing stored until apply.
        sharedPreference_obj.setClock_selected_number(clock_num);
    }

    //  hiding battery and date for the s7 clock, showing them otherwise, and setting the battery percentage
    public void check_s7() {

        // Battery and date are hidden for style 0 and shown for every other stored value.
        if (sharedPreference_obj.getClok_selected_number() == 0) {
            relBattery.setVisibility(View.GONE);
            tvDate.setVisibility(View.GONE);
        } else {
            relBattery.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.VISIBLE);
        }
        TextView tv = findViewById(R.id.txt_battery);
        // The stored level gets a percent sign appended, so a stored 57 shows as 57%.
        tv.setText(sharedPreference_obj.getBatteryLevel() + "%");
    }

    //  used when a font other than the default one is selected
    public void change_fonts() {
        // The instance is not kept, so any effect comes from the galviVelFontSettings constructor
        // alone.
        new galviVelFontSettings();
    }

    public void reset_fonts() {

    }
}
