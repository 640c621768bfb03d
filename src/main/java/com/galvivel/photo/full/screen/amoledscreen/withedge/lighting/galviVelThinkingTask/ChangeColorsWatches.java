/*
 * Maps a small integer color index to an ARGB color int for the watch color choices.
 */
package com.galvivel.photo.full.screen.amoledscreen.withedge.lighting.galviVelThinkingTask;

import android.content.Context;
import android.graphics.Color;

public class ChangeColorsWatches {

    /**
     * Indices 0 to 13 each return a fixed color, and any other value returns white, the same
     * result as index 0. So 14 and -1 both give the same color as 0. The context argument is not
     * read.
     */
    public int set_color_list(Context context, int current_color) {

        if (current_color == 0) {
            return Color.parseColor("#ffffff");//white
        } if (current_color == 1) {
            return Color.parseColor("#df14ed");//purple
        } if (current_color == 2) {
            return Color.parseColor("#FF4081");//pink
        } if (current_color == 3) {
            return Color.parseColor("#0984ed");//blue
        } if (current_color == 4) {
            // Parsed as #AARRGGBB, the eight-digit form puts alpha first, so this entry is partly
            // transparent. The six-digit entries are fully opaque.
            return Color.parseColor("#d6acabab");//gray
        } if (current_color == 5) {
            return Color.parseColor("#4caf50");//green
        } if (current_color == 6) {
            return Color.parseColor("#0dca8b");//green
        } if (current_color == 7) {
            return Color.parseColor("#ca0d5f");//crimson
        } if (current_color == 8) {
            return Color.parseColor("#17dade");//sky blue
        } if (current_color == 9) {
            return Color.parseColor("#694cf1");///blue
        } if (current_color == 10) {
            return Color.parseColor("#ecf14c");///yellow
        } if (current_color == 11) {
            return Color.parseColor("#7f8307");///olive
        } if (current_color == 12) {
            return Color.parseColor("#df7b5d");// salmon
        } if (current_color == 13) {
            return Color.parseColor("#8c2608");///red
        } else {

            return Color.parseColor("#ffffff");
        }
    }
}
