/*
 * Replacement for the colour picker library's selection listener, which no registry here serves:
 * onColorSelected(int) is told each colour that a touch selects.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
