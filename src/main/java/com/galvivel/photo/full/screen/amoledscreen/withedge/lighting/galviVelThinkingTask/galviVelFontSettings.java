package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Maps a stored clock font number to its typeface.
 */
public class galviVelFontSettings {

    /**
     * 1 is the serif face and 4 the monospace face; 0 and every other number give the sans-serif
     * face.
     */
    public Typeface set_fonts_list(Context context, int font_number) {
        if (font_number == 1) {
            return Typeface.SERIF;
        } else if (font_number == 4) {
            return Typeface.MONOSPACE;
        }
        return Typeface.SANS_SERIF;
    }
}
