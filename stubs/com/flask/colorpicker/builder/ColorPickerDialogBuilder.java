/*
 * Small working replacement for the colour picker library (not served by the registry), written
 * from this app's calls: a dialog with a grid of hues in a few shades.
 */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final Context context;
    private String title;
    private int initialColor = Color.WHITE;
    private int density = 10;
    private OnColorSelectedListener onColorSelectedListener;
    private String positiveText, negativeText;
    private ColorPickerClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    /**
     * In this stub the wheel type argument is ignored and the dialog always shows a grid of
     * swatches, unlike the library, where it chooses how the colour wheel is drawn.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    /**
     * The number of hues in each row.
     */
    public ColorPickerDialogBuilder density(int density) {
        // In this stub density sets the number of swatches in each grid row, not the density of a
        // colour wheel as in the library.
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener onColorSelectedListener) {
        this.onColorSelectedListener = onColorSelectedListener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    /**
     * A preview of the chosen colour above rows of swatches: the hues at full, 70 % and 40 %
     * brightness, then greys. Each swatch carries its colour as its tag.
     */
    public AlertDialog build() {
        final int[] selectedColor = {initialColor};
        int swatchHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        final View preview = new View(context);
        preview.setBackgroundColor(initialColor);
        content.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, swatchHeight));
        for (int shade = 0; shade < 4; shade++) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < density; i++) {
                final int color = shade < 3
                        ? Color.HSVToColor(new float[]{360f * i / density, 1f, new float[]{1f, 0.7f, 0.4f}[shade]})
                        : Color.HSVToColor(new float[]{0f, 0f, i / (float) Math.max(1, density - 1)});
                View swatch = new View(context);
                swatch.setBackgroundColor(color);
                swatch.setTag(color);
                swatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedColor[0] = color;
                        preview.setBackgroundColor(color);
                        if (onColorSelectedListener != null) {
                            onColorSelectedListener.onColorSelected(color);
                        }
                    }
                });
                row.addView(swatch, new LinearLayout.LayoutParams(0, swatchHeight, 1));
            }
            content.addView(row);
        }
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, selectedColor[0], new Integer[]{selectedColor[0]});
                        }
                    }
                })
                .setNegativeButton(negativeText, negativeListener)
                .create();
    }
}
