package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

/**
 * Analog clock: draws the dial and the hour, minute and second hands at the current time, and
 * redraws every second while attached to a window.
 */
public class GhariAnalogView extends View {

    /**
     * Set when a colour is picked on the analog clock screen, so the dials are drawn tinted.
     */
    public static boolean isAnalogClockColor = false;

    /**
     * The dial drawn under the hands; the screens tint it with a colour filter.
     */
    public Drawable mDial;
    Drawable mHourHand, mMinuteHand, mSecondHand;

    private final Runnable tick_runnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
            postDelayed(this, 1000);
        }
    };

    public GhariAnalogView(Context context) {
        super(context);
    }

    public GhariAnalogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes drawable ids; each drawable is mutated so a colour filter on one clock's dial leaves
     * the other clocks alone.
     */
    public void setClock_drawables(int dial, int hourHand, int minuteHand, int secondHand) {
        mDial = getResources().getDrawable(dial).mutate();
        mHourHand = getResources().getDrawable(hourHand).mutate();
        mMinuteHand = getResources().getDrawable(minuteHand).mutate();
        mSecondHand = getResources().getDrawable(secondHand).mutate();
        invalidate();
    }

    /**
     * As large as its minimum size (the diameter it is given), within the room its parent allows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        Calendar calendar = Calendar.getInstance();
        float seconds = calendar.get(Calendar.SECOND);
        float minutes = calendar.get(Calendar.MINUTE) + seconds / 60f;
        float hours = calendar.get(Calendar.HOUR) + minutes / 60f;
        draw_part(canvas, mDial, 0, left, top, size);
        draw_part(canvas, mHourHand, hours * 30f, left, top, size);
        draw_part(canvas, mMinuteHand, minutes * 6f, left, top, size);
        draw_part(canvas, mSecondHand, seconds * 6f, left, top, size);
    }

    /**
     * Hands are square images pointing up from their centre, turned about the clock's centre.
     */
    void draw_part(Canvas canvas, Drawable drawable, float degrees, int left, int top, int size) {
        if (drawable == null) {
            return;
        }
        canvas.save();
        canvas.rotate(degrees, left + size / 2f, top + size / 2f);
        drawable.setBounds(left, top, left + size, top + size);
        drawable.draw(canvas);
        canvas.restore();
    }
}
