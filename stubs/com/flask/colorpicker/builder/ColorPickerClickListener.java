/*
 * Replacement for the colour picker library's positive-button listener, which no registry here
 * serves: it is handed the selected colour.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
