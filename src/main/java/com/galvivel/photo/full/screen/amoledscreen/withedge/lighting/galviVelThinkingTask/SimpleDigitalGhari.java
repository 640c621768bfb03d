/*
 * A TextView that shows the time as 24-hour HH:mm. Each constructor sets the text once, so it is
 * never empty before attaching. While attached, a runnable posted on attach updates it every
 * second until detach removes the runnable.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Digital clock text (hours:minutes) that keeps itself current while attached to a window.
 */
public class SimpleDigitalGhari extends TextView {

    /**
     * One instance, so removeCallbacks in onDetachedFromWindow stops exactly this repeating tick.
     */
    private final Runnable tick_runnable = new Runnable() {
        @Override
        public void run() {
            show_time();
            postDelayed(this, 1000);
        }
    };

    public SimpleDigitalGhari(Context context) {
        super(context);
        show_time();
    }

    public SimpleDigitalGhari(Context context, AttributeSet attrs) {
        super(context, attrs);
        show_time();
    }

    /**
     * Uses the default time zone; at 14:05 the text is "14:05", and at 09:07 it is "09:07".
     */
    void show_time() {
        setText(new SimpleDateFormat("HH:mm").format(new Date()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(tick_runnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick_runnable);
        super.onDetachedFromWindow();
    }
}
