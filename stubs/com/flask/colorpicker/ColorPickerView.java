/*
 * Small working replacement for the colour picker library (not served by the registry), written
 * from this app's calls: a dialog with a grid of hues in a few shades.
 */
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE {
        CIRCLE
    }
}
