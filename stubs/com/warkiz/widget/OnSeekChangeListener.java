/*
 * Small working replacement for the indicator seek bar library (not served by the registry),
 * written from this app's calls: a SeekBar whose range comes from android:max and whose tick
 * texts come from android:entries.
 */
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
