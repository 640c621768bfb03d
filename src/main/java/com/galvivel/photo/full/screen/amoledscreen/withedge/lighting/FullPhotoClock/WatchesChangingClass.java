package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.FullPhotoClock;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.R;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelAllAdapters.CustomSharedPreference;
import com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask.galviVelWatchesSetting;

/**
 * Builds the photo clock of position 0 to 7 inside a background frame (iv_digital_bg); positions
 * 1 and 2 are the new-style and S8 clocks. The clock follows the saved photo clock size, at half
 * size in the photo clock grid.
 */
public class WatchesChangingClass extends galviVelWatchesSetting {

    static final int[] photo_clocks = {2, 0, 1, 3, 8, 4, 9, 5};

    @Override
    public void set_clocks_list(int position, LinearLayout linearLayout_clock, Context context) {
        CustomSharedPreference sharedPreference_obj = new CustomSharedPreference(context);
        int size = sharedPreference_obj.getClockSize();
        if (sharedPreference_obj.getNoteSevenSmall()) {
            size = size / 2;
        }
        FrameLayout clockBackground = new FrameLayout(context);
        clockBackground.setId(R.id.iv_digital_bg);
        int padding = size / 2;
        clockBackground.setPadding(padding, padding, padding, padding);
        clockBackground.addView(build_clock(photo_clocks[position], context, size), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        linearLayout_clock.removeAllViews();
        linearLayout_clock.addView(clockBackground, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
