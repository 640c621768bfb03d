/*
 * Small working replacement for the indicator seek bar library (not served by the registry),
 * written from this app's calls: a SeekBar whose range comes from android:max and whose tick
 * texts come from android:entries.
 */
package com.warkiz.widget;

public class SeekParams {
    public int progress;
    public float progressFloat;
    /**
     * The text of the tick nearest the progress; null when the bar has no tick texts.
     */
    public String tickText;
}
