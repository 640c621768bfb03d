/*
 * Small working replacement for the indicator seek bar library (not served by the registry),
 * written from this app's calls: a SeekBar whose range comes from android:max and whose tick
 * texts come from android:entries.
 */
package com.warkiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    private CharSequence[] tickTexts;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        tickTexts = typedArray.getTextArray(0);
        typedArray.recycle();
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    public void setOnSeekChangeListener(final OnSeekChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SeekParams seekParams = new SeekParams();
                seekParams.progress = progress;
                seekParams.progressFloat = progress;
                if (tickTexts != null && tickTexts.length > 1 && getMax() > 0) {
                    // The ticks stand evenly from 0 to max.
                    int tick = Math.round(progress * (tickTexts.length - 1) / (float) getMax());
                    seekParams.tickText = tickTexts[tick].toString();
                }
                listener.onSeeking(seekParams);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }
}
