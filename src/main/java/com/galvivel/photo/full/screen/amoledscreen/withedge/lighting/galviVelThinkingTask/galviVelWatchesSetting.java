package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;

import java.util.Calendar;

/**
 * Builds clock number 0 to 22 into a container, in the saved clock colour and font. 0 is the
 * new-style clock and 1 the S8 clock (hour and minute in separate texts, refreshed by
 * new_digital_refresh); 4, 5, 6, 7, 12 and 13 are analog clocks; every other number is a digital
 * clock that keeps itself current.
 */
public class galviVelWatchesSetting {

    DigitalGhari newStyleClock = new DigitalGhari();
    DigitalGhari s8Clock = new DigitalGhari();

    public void set_clocks_list(int clock_number, LinearLayout linearLayout_clock, Context context) {
        linearLayout_clock.removeAllViews();
        linearLayout_clock.addView(build_clock(clock_number, context, 60));
    }

    /**
     * size is the text size in sp of a digital clock; an analog clock is three times that in dp
     * across.
     */
    protected View build_clock(int clock_number, Context context, int size) {
        CustomSharedPreference sharedPreference_obj = new CustomSharedPreference(context);
        int color = sharedPreference_obj.getClock_color_value();
        Typeface typeface = new galviVelFontSettings().set_fonts_list(context, sharedPreference_obj.getClock_font_number());
        int dial = analog_dial(clock_number);
        if (dial != 0) {
            GhariAnalogView analogClock = new GhariAnalogView(context);
            analogClock.setClock_drawables(dial, R.drawable.clock_hour_hand, R.drawable.clock_minute_hand, R.drawable.clock_sec_needle);
            analogClock.mDial.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            int diameter = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size * 3, context.getResources().getDisplayMetrics());
            analogClock.setMinimumWidth(diameter);
            analogClock.setMinimumHeight(diameter);
            return analogClock;
        }
        if (clock_number == 0) {
            return newStyleClock.build(context, LinearLayout.VERTICAL, color, typeface, size);
        }
        if (clock_number == 1) {
            return s8Clock.build(context, LinearLayout.HORIZONTAL, color, typeface, size);
        }
        SimpleDigitalGhari digitalClock = new SimpleDigitalGhari(context);
        digitalClock.setTextColor(color);
        digitalClock.setTypeface(typeface);
        digitalClock.setTextSize(size);
        return digitalClock;
    }

    /**
     * The dial of an analog clock number, or 0 for a digital clock.
     */
    static int analog_dial(int clock_number) {
        switch (clock_number) {
            case 4:
                return R.drawable.clock1;
            case 5:
                return R.drawable.clock2;
            case 6:
                return R.drawable.clock3;
            case 7:
                return R.drawable.clock4;
            case 12:
                return R.drawable.clock5;
            case 13:
                return R.drawable.clock6;
            default:
                return 0;
        }
    }

    public DigitalGhari getNewStyleClock() {
        return newStyleClock;
    }

    public DigitalGhari getS8Clock() {
        return s8Clock;
    }

    /**
     * A clock whose hour and minute stand in separate texts; until it is built, a refresh does
     * nothing.
     */
    public static class DigitalGhari {
        TextView tvHour, tvMinute;

        View build(Context context, int orientation, int color, Typeface typeface, int size) {
            LinearLayout clockLayout = new LinearLayout(context);
            clockLayout.setOrientation(orientation);
            tvHour = new TextView(context);
            tvMinute = new TextView(context);
            for (TextView textView : new TextView[]{tvHour, tvMinute}) {
                textView.setTextColor(color);
                textView.setTextSize(size);
                textView.setTypeface(typeface);
                clockLayout.addView(textView);
            }
            tvHour.setTypeface(typeface, Typeface.BOLD);
            new_digital_refresh();
            return clockLayout;
        }

        public void new_digital_refresh() {
            if (tvHour == null) {
                return;
            }
            Calendar calendar = Calendar.getInstance();
            tvHour.setText(String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)));
            tvMinute.setText(String.format("%02d", calendar.get(Calendar.MINUTE)));
        }
    }
}
